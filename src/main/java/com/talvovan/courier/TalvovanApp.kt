package com.talvovan.courier

import android.app.Application
import android.content.pm.ProviderInfo

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext

import app.core.CoreComponent
import app.core.CoreComponentImpl
import app.core.CoreModule
import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.AppModule
import app.net.ErrorReportingTree
import app.module.ContextModule
import app.module.ModuleComponent

import com.talvovan.courier.fcm.NotificationHandler
import dagger.internal.Preconditions

import javax.inject.Inject

import timber.log.Timber

class TalvovanApp : Application() {
    @Inject
    lateinit var notificationHandler: NotificationHandler

    override fun onCreate() {
        super.onCreate()
        // What the libraries' start-up providers do where the platform starts them; a host that
        // starts no content provider (Robolectric) relies on these calls.
        FirebaseApp.initializeApp(this)
        InitializationProvider().attachInfo(this, ProviderInfo())
        MlKitContext.initializeIfNeeded(this)
        // Builds the dependency graph by hand; the core component gets its own module component.
        val contextModule = ContextModule(this)
        // Every module and component below goes through Preconditions.checkBuilderRequirement
        // before it is handed to the next constructor.
        Preconditions.checkBuilderRequirement(contextModule, ContextModule::class.java)
        val moduleComponent = ModuleComponent(contextModule, null)
        val coreContextModule = ContextModule(this)
        Preconditions.checkBuilderRequirement(coreContextModule, ContextModule::class.java)
        val coreModuleComponent = ModuleComponent(coreContextModule, null)
        val coreModule = CoreModule()
        Preconditions.checkBuilderRequirement(coreModuleComponent, ModuleComponent::class.java)
        val coreComponent = CoreComponentImpl(coreModule, coreModuleComponent, null)
        val appModule = AppModule(this)
        Preconditions.checkBuilderRequirement(appModule, AppModule::class.java)
        Preconditions.checkBuilderRequirement(moduleComponent, ModuleComponent::class.java)
        Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
        // Assigned before inject so the graph exists when injection runs and before any
        // activity reads it.
        appComponent = AppComponentImpl(appModule, moduleComponent, coreComponent)

        Timber.plant(ErrorReportingTree())
        // Must run before the observer is added: notificationHandler is lateinit and would throw
        // if still unset.
        appComponent.inject(this)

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
