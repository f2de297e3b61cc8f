/*
 * Lets callers add a tab to a TabLayout from a string resource id alone.
 */
package ui

import androidx.annotation.StringRes
import com.google.android.material.tabs.TabLayout

/** Adds a tab titled with the given string resource. */
fun TabLayout.addTab(@StringRes res: Int) {
    addTab(newTab().setText(res))
}
