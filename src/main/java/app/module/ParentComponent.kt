package app.module

import app.datetime.DateLabelFormatter
import app.output.OutputProvider
import app.resources.StringProvider
import app.settings.SettingsProvider

/** What the module component hands on to the core and app components. */
interface ParentComponent {
    fun resourcesProvider(): StringProvider
    fun settingsProvider(): SettingsProvider
    fun cacheProvider(): DateLabelFormatter
    fun outputProvider(): OutputProvider
}
