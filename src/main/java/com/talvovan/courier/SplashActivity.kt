package com.talvovan.courier

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.splash.SplashController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.talvovan.courier.databinding.ActivitySplashBinding

import com.bluelinelabs.conductor.Conductor as c_2
import com.bluelinelabs.conductor.Router as m_2
import com.bluelinelabs.conductor.RouterTransaction as n_2

class SplashActivity : AppCompatActivity() {
    private val bindings: ActivitySplashBinding by viewBinding(ActivitySplashBinding::bind, R.id.routerContainer)

    private lateinit var router: m_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The router is rebuilt on the same container with any saved state.
        router = c_2.attachRouter(this, bindings.routerContainer, savedInstanceState)

        // As in MainActivity, the root is pushed only when router.hasRootController() returns false.
        if (!router.hasRootController()) {
            // Unlike MainActivity, this root gets no tag.
            n_2.with(SplashController())
                .also { router.setRoot(it) }
        }
    }

    override fun onBackPressed() {
        if (!router.handleBack()) super.onBackPressed()
    }
}
