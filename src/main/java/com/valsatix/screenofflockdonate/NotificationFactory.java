/*
 * Builds an ongoing notification whose tap opens MainHelper with a launchFromNotification extra
 * set to true. From Ice Cream Sandwich on, it uses the support NotificationCompat builder, with
 * minimum priority from Jelly Bean. Below that, it uses the deprecated Notification constructor
 * and setLatestEventInfo, then swaps in a custom RemoteViews layout coloured from the preferences.
 * Both branches carry the same title, description and tap target.
 */
package com.valsatix.screenofflockdonate;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

// Static factory to allow notifications to be reused between classes
public final class NotificationFactory {
	
	/* Build the notification for the service, appropriate for the current SDK level */
	public static Notification buildNotification(Context context) {
		
		// Assigned in exactly one of the two branches and returned at the end.
		Notification notification;
		
		// Ice Cream Sandwich and above
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			
			// Use support library
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			
			builder.setSmallIcon (R.drawable.icon);
			builder.setContentTitle (context.getString (R.string.notification_title));
			builder.setContentText (context.getString (R.string.notification_desc));
			final Intent iconIntent = new Intent(context, MainHelper.class);
			final Bundle bundle = new Bundle();
			bundle.putBoolean("launchFromNotification", true);
			iconIntent.putExtras(bundle);
			// With request code 0 and flags 0, a later call whose intent matches apart from extras
			// gets back the existing PendingIntent.
			builder.setContentIntent (PendingIntent.getActivity (context, 0, iconIntent, 0));
			
			// Priority is set only on Jelly Bean and later, so older ICS builds keep the builder's
			// default priority.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				builder.setPriority (NotificationCompat.PRIORITY_MIN);
			}
			
			builder.setOngoing (true);
			
			notification = builder.build ();
			
		} else {
			// otherwise old deprecated method
			
			final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (context);
			
			// Honeycomb and later use the app icon, and older releases use the trans drawable as
			// the status bar icon.
			final int icon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? R.drawable.icon : R.drawable.trans;
			final CharSequence tickerText = "Screen Off and Lock";
			final long when = System.currentTimeMillis ();
			
			notification = new Notification(icon, tickerText, when);
			
			// The when value is replaced by the clock times -3 from Gingerbread on, or times 3
			// before it. For example, a clock of 1000 ms gives -3000 or 3000.
			if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
					notification.when = System.currentTimeMillis () * -3;
				} else {
					notification.when = System.currentTimeMillis () * 3;
				}
			}
			
			final CharSequence notificationTitle = context.getString (R.string.notification_title);
			final CharSequence notificationDesc = context.getString (R.string.notification_desc);
			
			final Intent iconIntent = new Intent(context, MainHelper.class);
			final Bundle bundle = new Bundle();
			bundle.putBoolean("launchFromNotification", true);
			iconIntent.putExtras(bundle);
			
			notification.setLatestEventInfo (context, notificationTitle, notificationDesc,
					PendingIntent.getActivity (context, 0, iconIntent, 0));
			
			// The user cannot clear an ongoing entry.
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			
			if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// modify for custom view
				final RemoteViews contentView;
				
				// useDefNotiStyle selects the notify_default layout and its text views, and
				// otherwise the notify layout is used. Both take the title colour from the
				// preferences, defaulting to Color.BLACK, and the description colour, defaulting
				// to 0xFF727272.
				if(preferences.getBoolean ("useDefNotiStyle", false)) {
					contentView = new RemoteViews(context.getPackageName (), R.layout.notify_default);
					contentView.setTextViewText (R.id.TextViewNotificationDefaultTitle, notificationTitle);
					contentView.setTextViewText (R.id.TextViewNotificationDefaultDesc, context.getString (R.string.notification_desc));
					contentView.setTextColor (R.id.TextViewNotificationDefaultTitle, preferences.getInt ("currentNotificationTitleColor",
							Color.BLACK));
					contentView.setTextColor (R.id.TextViewNotificationDefaultDesc, preferences.getInt ("currentNotificationDescColor",
							0xFF727272));
				} else {
					contentView = new RemoteViews(context.getPackageName (), R.layout.notify);
					contentView.setTextViewText (R.id.TextViewNotificationTitle, notificationTitle);
					contentView.setTextViewText (R.id.TextViewNotificationDesc, context.getString (R.string.notification_desc));
					contentView.setTextColor (R.id.TextViewNotificationTitle, preferences.getInt ("currentNotificationTitleColor",
							Color.BLACK));
					contentView.setTextColor (R.id.TextViewNotificationDesc, preferences.getInt ("currentNotificationDescColor",
							0xFF727272));
				}

				// This replaces the standard view that setLatestEventInfo filled in. The tap
				// target set there stays in contentIntent.
				notification.contentView = contentView;
			}
			
		}
		
		return notification;
	}

}
