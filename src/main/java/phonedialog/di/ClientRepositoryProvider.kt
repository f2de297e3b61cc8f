/*
 * Builds a new ClientRepository around the component's order repository on every get(); nothing is
 * cached.
 */
package phonedialog.di

import app.di.AppComponent
import data.ClientRepository
import javax.inject.Provider

class ClientRepositoryProvider(private val component: AppComponent) : Provider<ClientRepository> {
    override fun get(): ClientRepository = ClientRepository(component.orderRepository())
}
