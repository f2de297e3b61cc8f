/*
 * Gives toolbars one shared way to show a screen's navigation icon.
 */
package extensions

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/** Navigation icons a screen toolbar can show. */
enum class NavigationIcon { BACK }

/** Shows the navigation icon; the caller sets the navigation click listener. */
fun Toolbar.setupToolbar(icon: NavigationIcon) {
    when (icon) {
        // Progress 1 draws the drawer icon fully turned into its arrow shape.
        NavigationIcon.BACK -> navigationIcon = DrawerArrowDrawable(context).apply { progress = 1f }
    }
}
