/*
 * Creates an ExpandableExtension for an adapter through an unchecked cast, and returns
 * ExpandableExtension's class from b() as its key.
 */
package app.expand

import androidx.recyclerview.widget.RecyclerView
import gg.b_2
import gg.d_2
import gg.l_2
import mg.a_2

class ExpandableExtensionFactory : a_2 {

    @Suppress("UNCHECKED_CAST")
    override fun a(adapter: b_2<*>): d_2<*> =
        ExpandableExtension(adapter as b_2<l_2<out RecyclerView.ViewHolder>>)

    override fun b() = ExpandableExtension::class.java
}
