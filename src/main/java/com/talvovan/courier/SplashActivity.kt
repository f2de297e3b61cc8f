package com.talvovan.courier

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.splash.SplashController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.talvovan.courier.databinding.ActivitySplashBinding

import router.lifecycle.c_2
import router.lifecycle.m_2
import router.lifecycle.n_2

class SplashActivity : AppCompatActivity() {
    private val bindings: ActivitySplashBinding by viewBinding(ActivitySplashBinding::bind, R.id.routerContainer)

    private lateinit var router: m_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The router is rebuilt on the same container with any saved state.
        router = c_2.a(this, bindings.routerContainer, savedInstanceState)

        // As in MainActivity, the root is pushed only when router.l() returns false.
        if (!router.l()) {
            // Unlike MainActivity, this root gets no tag.
            n_2(SplashController())
                .also { router.J(it) }
        }
    }

    override fun onBackPressed() {
        if (!router.k()) super.onBackPressed()
    }
}
