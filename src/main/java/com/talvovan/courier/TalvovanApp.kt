package com.talvovan.courier

import android.app.Application

import androidx.lifecycle.ProcessLifecycleOwner

import app.core.CoreComponent
import app.core.CoreComponentImpl
import app.core.CoreModule
import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.AppModule
import app.logging.LoggingTree
import app.module.ContextModule
import app.module.ModuleComponent
import app.module.ModuleComponentImpl

import com.talvovan.courier.fcm.NotificationHandler
import com.google.android.play.core.appupdate.l_2

import javax.inject.Inject

import timber.log.Timber

class TalvovanApp : Application() {
    @Inject
    lateinit var notificationHandler: NotificationHandler

    override fun onCreate() {
        super.onCreate()
        // Builds the dependency graph by hand; the core component gets its own module component.
        val contextModule = ContextModule(this)
        // Every module and component below goes through l_2.h before it is handed to the next
        // constructor.
        l_2.h(contextModule, ContextModule::class.java)
        val moduleComponent = ModuleComponentImpl(contextModule, null)
        val coreContextModule = ContextModule(this)
        l_2.h(coreContextModule, ContextModule::class.java)
        val coreModuleComponent = ModuleComponentImpl(coreContextModule, null)
        val coreModule = CoreModule()
        l_2.h(coreModuleComponent, ModuleComponent::class.java)
        val coreComponent = CoreComponentImpl(coreModule, coreModuleComponent, null)
        val appModule = AppModule(this)
        l_2.h(appModule, AppModule::class.java)
        l_2.h(moduleComponent, ModuleComponent::class.java)
        l_2.h(coreComponent, CoreComponent::class.java)
        // Assigned before injectApp so the graph exists when injection runs and before any
        // activity reads it.
        appComponent = AppComponentImpl(appModule, moduleComponent, coreComponent, null)

        Timber.plant(LoggingTree())
        // Must run before the observer is added: notificationHandler is lateinit and would throw
        // if still unset.
        appComponent.injectApp(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(notificationHandler)
    }

    companion object {
        /**
         * Set once in onCreate; activities read it there, so it must not be touched before
         * Application.onCreate.
         */
        lateinit var appComponent: AppComponent
    }
}
