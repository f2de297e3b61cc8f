package app.di

import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.MainActivity
import com.talvovan.courier.fcm.SoundService
import com.talvovan.courier.service.AppService
import com.talvovan.network.errorHandler.ErrorHandler
import app.datetime.DateLabelFormatter
import app.di2.SubComponent
import app.resources.StringProvider
import app.rx.mappers.AuthPrefs
import app.rx.mappers.LocationPermissionGate
import app.rx.mappers.OrderRepository
import app.rx.mappers.StateStores
import permission.PermissionRequester
import future.WorkManager
import n5.AuthRepository
import nh.Scheduler2
import o5.LocationRepository
import q4.RouteMapSelectorDelegate
import t.ViewModelStoreOwner
import x4.PreferenceStore

interface AppComponent {

    fun locationClient(): PreferenceStore
    /**
     * The three scheduler accessors share one type and differ only by method, so a caller must
     * pick the right one.
     */
    fun ioScheduler(): Scheduler2
    fun mainScheduler(): Scheduler2
    fun computationScheduler(): Scheduler2
    fun cacheStore(): RouteMapSelectorDelegate
    fun errorHandler(): ErrorHandler
    fun schedulerHelper(): WorkManager
    fun syncHelper(): PermissionRequester
    fun authService(): LocationPermissionGate
    fun notificationFactory(): AuthPrefs
    fun localData(): StringProvider
    fun preferenceStore(): DateLabelFormatter
    /**
     * Creates a child graph scoped to the given ViewModelStoreOwner.
     */
    fun createSubcomponent(viewModelStoreOwner: ViewModelStoreOwner): SubComponent
    fun locationRepository(): LocationRepository
    fun prefs(): OrderRepository
    fun apiService(): StateStores
    fun authRepository(): AuthRepository

    // Injectors
    fun injectMainActivity(mainActivity: MainActivity)
    /**
     * Members-injection for framework-instantiated classes, which cannot receive dependencies
     * through their constructors.
     */
    fun injectSoundService(target: SoundService)
    fun injectAppService(appService: AppService)
    fun injectApp(app: TalvovanApp)
}
