/*
 * Shows the splash flow by attaching a Conductor router to the routerContainer view and, on a
 * fresh start, making SplashController its root; back presses go to the router first.
 */
package com.talvovan.courier

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.splash.SplashController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.talvovan.courier.databinding.ActivitySplashBinding

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction

class SplashActivity : AppCompatActivity() {
    /**
     * Looked up by R.id.routerContainer, so it can be read only after setContentView has run.
     */
    private val binding: ActivitySplashBinding by viewBinding(ActivitySplashBinding::bind, R.id.routerContainer)

    private lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        router = Conductor.attachRouter(this, binding.routerContainer, savedInstanceState)

        // As in MainActivity, the root is pushed only when router.hasRootController() returns false.
        if (!router.hasRootController()) {
            RouterTransaction.with(SplashController())
                .also { router.setRoot(it) }
        }
    }

    override fun onBackPressed() {
        // handleBack returns false when the router has nothing left to handle, and only then does
        // the activity's default back behaviour run.
        if (!router.handleBack()) super.onBackPressed()
    }
}
