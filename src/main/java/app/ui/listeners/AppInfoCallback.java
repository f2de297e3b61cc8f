/*
 * One class serving three callback roles: it reads a single long from a database cursor, reports
 * the app's minimum SDK level from a Context, and logs task failures. The static instances are
 * created once and shared.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;

import app.config.ConfigComponents;
import app.storage.EventStore;
import app.tasks.FailureListener;
import app.transport.EventEncoding;
import app.logging.Logger;

public final class AppInfoCallback implements FailureListener, EventStore.Function, ConfigComponents.ValueResolver {
	public static final AppInfoCallback cursorReader;
	public static final AppInfoCallback appInfoReader;
	public static final AppInfoCallback failureLogger;

	public AppInfoCallback(final int size) {
	}

	static {
		cursorReader = new AppInfoCallback(0);
		appInfoReader = new AppInfoCallback(2);
		failureLogger = new AppInfoCallback(3);
	}

	@Override
	public Object apply(final Object object) {
		final Cursor cursor = (Cursor)object;
		final EventEncoding logEvent = EventStore.defaultEncoding;
		Long value;
		// Only the first column of the next row is read; an empty cursor yields 0 rather than
		// null.
		if (cursor.moveToNext()) {
			value = cursor.getLong(0);
		} else {
			value = 0L;
		}
		return value;
	}

	@Override
	public String resolve(final Object o) {
		final Context context = (Context)o;
		final ApplicationInfo applicationInfo = context.getApplicationInfo();
		String string2;
		// ApplicationInfo has minSdkVersion only from API 24, so older devices get an empty
		// string.
		if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
			string2 = String.valueOf(applicationInfo.minSdkVersion);
		} else {
			string2 = "";
		}
		return string2;
	}

	@Override
	public void onFailure(final Exception ex) {
		Logger.error(ex);
	}
}
