package app.module

import android.content.Context

/** Hands the application context to the module factories. */
class ContextModule(@JvmField val context: Context)
