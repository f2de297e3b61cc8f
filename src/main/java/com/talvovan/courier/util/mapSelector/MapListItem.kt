/*
 * Base for map-chooser entries: subclasses supply a route intent and a scheme, and by default an
 * entry counts as installed when at least one activity handles ACTION_VIEW on the parsed scheme.
 */
package com.talvovan.courier.util.mapSelector

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import com.talvovan.dialogs.alert.DialogListItem

abstract class MapListItem : DialogListItem() {
    abstract fun buildRouteIntent(from: Location, to: Location): Intent

    abstract fun getScheme(): String

    open fun isInstalled(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getScheme()))
        val resolvedActivities = context.packageManager.queryIntentActivities(intent, 0)
        return resolvedActivities.isNotEmpty()
    }

}
