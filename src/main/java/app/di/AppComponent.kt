/*
 * Declares an application-wide dependency graph. Accessor methods hand out shared objects such as
 * schedulers, formatters, stores, permission helpers and the work manager. The inject methods fill
 * in the dependencies of an activity, two services and the application object. All three scheduler
 * accessors return the same Scheduler type, so callers choose one by the method they call.
 */
package app.di

import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.MainActivity
import com.talvovan.courier.fcm.SoundService
import com.talvovan.courier.service.AppService
import com.talvovan.network.errorHandler.ErrorHandler
import app.datetime.DateLabelFormatter
import app.output.OutputProvider
import app.resources.StringProvider
import app.rx.mappers.AuthPrefs
import app.rx.mappers.LocationPermissionGate
import app.rx.mappers.OrderRepository
import app.rx.mappers.StateStores
import app.settings.MoneyFormatter
import permission.PermissionRequester
import androidx.work.WorkManager
import io.reactivex.Scheduler
import routing.RouteMapSelectorDelegate
import androidx.lifecycle.ViewModelStoreOwner
import behavior.RuntimeBehavior

interface AppComponent {

    fun runtimeBehavior(): RuntimeBehavior
    fun ioScheduler(): Scheduler
    fun mainScheduler(): Scheduler
    fun computationScheduler(): Scheduler
    fun routeMapSelectorDelegate(): RouteMapSelectorDelegate
    fun errorHandler(): ErrorHandler
    fun workManager(): WorkManager
    fun permissionRequester(): PermissionRequester
    fun locationPermissionGate(): LocationPermissionGate
    fun authPrefs(): AuthPrefs
    fun stringProvider(): StringProvider
    fun dateLabelFormatter(): DateLabelFormatter
    /**
     * Unlike the other accessors, this one takes an argument, so each SubComponent it returns is
     * built for the ViewModelStoreOwner that is passed in.
     */
    fun subComponent(owner: ViewModelStoreOwner): SubComponent
    fun outputProvider(): OutputProvider
    fun orderRepository(): OrderRepository
    fun stateStores(): StateStores
    fun moneyFormatter(): MoneyFormatter

    // Injectors
    fun inject(activity: MainActivity)
    fun inject(service: SoundService)
    fun inject(service: AppService)
    fun inject(app: TalvovanApp)
}
