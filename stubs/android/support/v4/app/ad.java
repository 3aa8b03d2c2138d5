/*
 * Stand-in for the Android support library's notification builder, under the shrunken name the
 * app calls. It hands each call on to android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class ad {
	private final Notification.Builder builder;

	public ad(final Context context) {
		builder = new Notification.Builder(context);
	}

	/** Small icon. */
	public ad a(final int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** Title. */
	public ad a(final CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** Text. */
	public ad b(final CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** Content intent. */
	public ad a(final PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** Minimum priority, which keeps the icon out of the status bar. */
	public ad b() {
		builder.setPriority(Notification.PRIORITY_MIN);
		return this;
	}

	/** Ongoing. */
	public ad a() {
		builder.setOngoing(true);
		return this;
	}

	/** Builds the notification. */
	public Notification c() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? builder.build() : builder.getNotification();
	}
}
