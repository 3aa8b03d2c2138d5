package com.valsatix.screenofflockdonate;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a configured widget. It wires the click action, writes a per-widget recoloured icon file,
 * stores the background choice, and returns RESULT_OK.
 */
final class WidgetSaveClickListener implements View.OnClickListener {
	final AppWidgetConfig widgetConfig;
	
	WidgetSaveClickListener(final AppWidgetConfig parent) {
		widgetConfig = parent;
	}

	@Override
	public final void onClick(final View v) {

		// Read the widget id from the launching intent
		Context context = widgetConfig;
		Bundle extras = widgetConfig.getIntent().getExtras();
		// Without extras, appWidgetId keeps whatever it held before. Every id-based step below
		// uses it.
		if(extras != null) {
			widgetConfig.appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// Grab appwidget manager
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		boolean isKeyguardWidget = false;
		// getAppWidgetOptions needs API 17. Below that, every widget is treated as a home screen
		// widget.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Bundle options = appWidgetManager.getAppWidgetOptions(widgetConfig.appWidgetId);
			// check at run time if its a keyguard widget
			isKeyguardWidget = options.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1) == AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD;
		}
		
		// Set OnClickPendingIntent to run code based on if the final set widget is homescreen or lockscreen
		PendingIntent pi;
		// Keyguard widgets start ScreenOffLockService directly. Home screen widgets open
		// MainHelper with launchFromNotification false. Request codes 1 and 0 keep the two
		// PendingIntents apart.
		if(isKeyguardWidget) {
			// Keyguard widget; get the screen off lock service intent and set it as the pending intent
			pi = PendingIntent.getService(context, 1, new Intent(context, ScreenOffLockService.class), 1);
		} else {
			// Grab an intent that will do your main action for the button, and then grab its pending intent
			Intent intent = new Intent(context, MainHelper.class);		
			Bundle bundleExtra = new Bundle();
			bundleExtra.putBoolean("launchFromNotification", false);
			intent.putExtras(bundleExtra);
			pi = PendingIntent.getActivity(context, 0, intent, 0);
		}

		// Grab remote view
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget);

		// Set the pending intent as on click
		views.setOnClickPendingIntent(R.id.widgetIcon, pi);

		// Build the recoloured widget icon
		Bitmap bitmap = AppWidgetConfig
				.createPreviewBitmap(widgetConfig,
						widgetConfig.hueSeekBar.getProgress() - 180,
						widgetConfig.opacitySeekBar.getProgress(),
						widgetConfig.saturationSeekBar.getProgress() / 10.0f);

		// This flag has no widget id suffix, so it applies to every widget, unlike the background
		// key.
		widgetConfig.preferencesEditor.putBoolean("widgetUseGrayscale", false);

		// The file name carries the widget id, so widget 12 writes modified_widget_icon_12.png.
		// The URI below must build the same name.
		try {		
			// save new widget bitmap
			FileOutputStream out = widgetConfig.openFileOutput("modified_widget_icon_" + widgetConfig.appWidgetId + ".png", Context.MODE_WORLD_READABLE);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Read new image path from the file directory
		views.setImageViewUri(R.id.widgetIcon, Uri.fromFile(
				new File(context.getFilesDir().getAbsolutePath() + File.separator + "modified_widget_icon_" + widgetConfig.appWidgetId + ".png")));

		// If the option is checked, add the icon background; 
		// and remember that the option is checked when configing it again
		if (widgetConfig.enableWidgetBgCheckBox.isChecked()) {
			views.setImageViewResource(R.id.widgetIconBg,  R.drawable.widget_icon_bg);
			// Stored per widget id so that reconfiguring a widget can restore its background
			// choice.
			widgetConfig.preferencesEditor.putBoolean("widgetUseBackground_" + widgetConfig.appWidgetId, true);
		} else {		
			widgetConfig.preferencesEditor.putBoolean("widgetUseBackground_" + widgetConfig.appWidgetId, false);
		}
		// This one commit saves both the grayscale flag and the background flag.
		widgetConfig.preferencesEditor.commit();

		// Update the widget
		appWidgetManager.updateAppWidget(widgetConfig.appWidgetId, views);

		// Finish the config activity
		Intent resultValue = new Intent();
		// RESULT_OK with EXTRA_APPWIDGET_ID tells the widget host to keep the widget it just
		// added.
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetConfig.appWidgetId);
		widgetConfig.setResult(Activity.RESULT_OK, resultValue);
		
		widgetConfig.finish();
	}
}
