/*
 * Builds the views for this app's widgets and cleans up each widget's saved icon when the widget
 * is removed. For each widget id, onUpdate checks whether the host is the lock screen. Lock-screen
 * widgets get a click that starts ScreenOffLockService directly; all others get a click that opens
 * MainHelper. Both kinds load the icon file "modified_widget_icon_<id>.png" from the app files
 * directory, or the default drawable if that file is absent, and add a background when the
 * "widgetUseBackground_<id>" preference is true. onDeleted removes files under that same name
 * pattern, so the two places must build the name identically.
 */
package com.valsatix.screenofflockdonate;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileNotFoundException;

public class MyAppWidgetProvider extends AppWidgetProvider {

@Override
public void onDeleted(Context context, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			// The name must match the one built in onUpdate; deleteFile returns false rather than
			// throwing when the file is missing.
			context.deleteFile("modified_widget_icon_" + appWidgetId + ".png");
		}
}

@SuppressLint("NewApi")
@Override
public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
	final int N = appWidgetIds.length;
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
	// Perform this loop procedure for each App Widget that belongs to this provider
	for (int i=0; i<N; i++) {
		int appWidgetId = appWidgetIds[i];
		boolean isKeyguardWidget = false;

		// Keyguard widgets lock the screen directly through the service
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// getAppWidgetOptions only exists from API 17, which is why it is guarded. On older
			// devices, or when the host gives no category (-1), the widget takes the home-screen
			// branch.
			int category = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1);
			if (category == AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD) {
				//Keyguard Widget
				isKeyguardWidget = true;
			}
		}

		if (isKeyguardWidget) {
			//start service
			Intent service = new Intent(context, ScreenOffLockService.class);
			// Every lock-screen widget builds the same intent with request code 1, so they all
			// share one PendingIntent.
			PendingIntent servicePI = PendingIntent.getService(context, 1, service, 1);
			
			// Defining what happens when the widget UI is clicked
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget);
			views.setOnClickPendingIntent(R.id.widgetIcon, servicePI); 
			
			// For widget id 7 this resolves to <filesDir>/modified_widget_icon_7.png.
			File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "modified_widget_icon_" + appWidgetId + ".png");
			try {
				// The host doesn't throw for a missing file, so a widget with no saved icon gets the default here.
				if (!file.exists()) throw new FileNotFoundException(file.getPath());
				views.setImageViewUri(R.id.widgetIcon, Uri.fromFile(file));
				}
			catch (Exception e) {
				// This also catches any other failure from setting the URI, so the widget always
				// ends up with some icon.
				views.setImageViewResource(R.id.widgetIcon, R.drawable.widget_icon_org);
			} 
			
			// When the preference is false, nothing is set here, so widgetIconBg keeps whatever
			// the layout defines.
			if (preferences.getBoolean("widgetUseBackground_" + appWidgetId, false)) {
				views.setImageViewResource(R.id.widgetIconBg, R.drawable.widget_icon_bg);
			}
			// Display widget
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}

		else {
			Intent helper = new Intent(context, MainHelper.class);
			Bundle extras = new Bundle();
			// This tells MainHelper that the launch came from the widget and not from a
			// notification.
			extras.putBoolean("launchFromNotification", false);
			helper.putExtras(extras);
			// With request code 0 and an identical intent, all home-screen widgets share this
			// PendingIntent.
			PendingIntent helperPI = PendingIntent.getActivity(context, 0, helper, 0);

			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget);
			views.setOnClickPendingIntent(R.id.widgetIcon, helperPI);
			File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "modified_widget_icon_" + appWidgetId + ".png");
			try {
				if (!file.exists()) throw new FileNotFoundException(file.getPath());
				views.setImageViewUri(R.id.widgetIcon, Uri.fromFile(file));
			}
			catch (Exception e) {
				views.setImageViewResource(R.id.widgetIcon, R.drawable.widget_icon_org);
			}
			if (preferences.getBoolean("widgetUseBackground_"+ appWidgetId, false)) 
				views.setImageViewResource(R.id.widgetIconBg, R.drawable.widget_icon_bg);

			// Display widget
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}
}
