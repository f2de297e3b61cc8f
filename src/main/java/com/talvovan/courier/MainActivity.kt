/*
 * Hosts a Conductor router in the routerContainer view and, on a fresh start, sets its root to
 * MainController or LoginController as an intent extra chooses. Dependencies come from
 * TalvovanApp.appComponent before super.onCreate, and the content view is set before the router
 * attaches, since the binding looks that view up. Back presses go to the router first, volume-down
 * may open debug options, and while started the activity refreshes the order list on a local
 * "update" broadcast.
 */
package com.talvovan.courier

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import mvp.BaseController
import app.courier.orderlist.OrderListController
import debugoptions.DebugOptionsFacade
import app.login.LoginController
import app.main.MainController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.talvovan.courier.base.BaseActivity
import com.talvovan.courier.databinding.ActivityMainBinding
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import javax.inject.Inject

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction

class MainActivity : BaseActivity() {
    companion object {
        private const val EXTRA_NEXT_CONTROLLER = "MainActivity.EXTRA_NEXT_CONTROLLER"
    }

    enum class NextController { MAIN, LOGIN }

    /**
     * Walks from the root controller tagged for MainController to its first child router, then to
     * the controller tagged for OrderListController. If any step is missing or of another type,
     * the chain yields null and the broadcast does nothing.
     */
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            ((router.getControllerWithTag(MainController::class.java.simpleName) as? MainController)?.childRouters?.firstOrNull()
                ?.getControllerWithTag(OrderListController::class.java.simpleName) as? OrderListController)
                ?.presenter?.refresh()
        }
    }

    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind, R.id.routerContainer)

    private lateinit var router: Router

    @Inject
    lateinit var debugOptionsFacade: DebugOptionsFacade

    /**
     * Assigned only when a new root is built; after a restore that already has a root, it stays
     * uninitialized.
     */
    private lateinit var controller: BaseController<*>

    private lateinit var appUpdateManager: AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        TalvovanApp.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        appUpdateManager = AppUpdateManagerFactory.create(this)

        router = Conductor.attachRouter(this, binding.routerContainer, savedInstanceState)

        // A new root is pushed only when router.hasRootController() returns false.
        if (!router.hasRootController()) {
            // The extra must be present: a missing one reads as null, and the cast to the non-null
            // NextController throws.
            val nextController: NextController =
                intent.getSerializableExtra(EXTRA_NEXT_CONTROLLER) as NextController
            controller = when (nextController) {
                NextController.MAIN -> MainController()
                NextController.LOGIN -> LoginController()
            }

            // Tags the root with its class's simple name, the same tag messageReceiver looks up to
            // find MainController.
            RouterTransaction.with(controller)
                .tag(controller.javaClass.simpleName)
                .also { router.setRoot(it) }
        }
    }

    override fun onBackPressed() {
        if (!router.handleBack()) super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 112 is consumed here and never reaches super; every other code does.
        when (requestCode) {
            112 ->
                Unit
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // The key is consumed only when tryOpen returns true; otherwise the normal volume
            // handling in super follows.
            if (debugOptionsFacade.tryOpen(this)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so refreshes arrive only between onStart and
        // onStop.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageReceiver, IntentFilter("update"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(messageReceiver)
    }

}
