/*
 * Declares four no-argument accessors, each returning one shared service, that any implementing
 * component must supply to its consumers.
 */
package app.module

import app.datetime.DateLabelFormatter
import app.output.OutputProvider
import app.resources.StringProvider
import app.settings.MoneyFormatter

/** What the module component hands on to the core and app components. */
interface ParentComponent {
    fun stringProvider(): StringProvider
    fun moneyFormatter(): MoneyFormatter
    fun dateLabelFormatter(): DateLabelFormatter
    fun outputProvider(): OutputProvider
}
