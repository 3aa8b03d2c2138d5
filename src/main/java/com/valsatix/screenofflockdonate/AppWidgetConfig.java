/*
 * Lets the user recolour the widget icon before the widget is placed. The three bars share one
 * WidgetIconSeekListener, and the preview starts from createPreviewBitmap with no hue shift, full
 * opacity and unchanged saturation. The widget id comes from the launching intent and forms part
 * of the background flag's key, widgetUseBackground_ followed by the id. The fields are
 * package-visible, so the listeners in this package that receive this activity can reach them.
 */
package com.valsatix.screenofflockdonate;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Widget configure screen: recolours the widget icon with the hue, opacity and saturation bars
 * and saves it through WidgetSaveClickListener.
 */
public class AppWidgetConfig extends Activity {
	/**
	 * Stays INVALID_APPWIDGET_ID when the intent has no extras or no id. The background key then
	 * ends in that invalid id.
	 */
	int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	SeekBar hueSeekBar;
	SeekBar opacitySeekBar;
	SeekBar saturationSeekBar;
	SharedPreferences.Editor preferencesEditor;
	CheckBox enableWidgetBgCheckBox;
	Bitmap previewBitmap;
	ImageView previewImageView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Backing out before saving leaves the widget unplaced
		setResult(RESULT_CANCELED);
		setContentView(R.layout.widget_config);
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();

		// the layout opens the bars at no change: hue 180 of 360, opacity 255, saturation 10 of 20
		final WidgetIconSeekListener seekListener = new WidgetIconSeekListener(this);
		hueSeekBar = (SeekBar) findViewById(R.id.hueSeekBar);
		hueSeekBar.setOnSeekBarChangeListener(seekListener);
		opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
		opacitySeekBar.setOnSeekBarChangeListener(seekListener);
		saturationSeekBar = (SeekBar) findViewById(R.id.saturationSeekBar);
		saturationSeekBar.setOnSeekBarChangeListener(seekListener);
		enableWidgetBgCheckBox = (CheckBox) findViewById(R.id.enableWidgetBgCheckBox);
		// Defaults to unchecked when this widget id has no stored flag.
		enableWidgetBgCheckBox.setChecked(preferences.getBoolean("widgetUseBackground_" + appWidgetId, false));

		// Hue 0, opacity 255 and saturation 1 leave every pixel as decoded. This matches the
		// neutral positions the bars open at.
		previewBitmap = createPreviewBitmap(this, 0, 255, 1f);
		previewImageView = (ImageView) findViewById(R.id.previewImageView);
		previewImageView.setImageBitmap(previewBitmap);
		findViewById(R.id.widgetSaveButton).setOnClickListener(new WidgetSaveClickListener(this));
	}

	/**
	 * The widget icon with its hue rotated by the given degrees, its saturation scaled and its
	 * alpha scaled by opacity (0 to 255), as a new bitmap.
	 */
	static Bitmap createPreviewBitmap(final Context context, final int hue, final int opacity, final float saturation) {
		// Decodes the icon again on every call, so each change starts from the untouched original
		// and earlier edits do not pile up.
		final Bitmap original = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_icon_org);
		final int width = original.getWidth();
		final int height = original.getHeight();
		final int[] pixels = new int[width * height];
		original.getPixels(pixels, 0, width, 0, 0, width, height);
		final float[] hsv = new float[3];
		for (int i = 0; i < pixels.length; i++) {
			Color.colorToHSV(pixels[i], hsv);
			// Adding 360 before the modulo keeps a negative shift in range. For example, hue 30
			// shifted by -180 gives (30 - 180 + 360) % 360 = 210.
			hsv[0] = (hsv[0] + hue + 360) % 360;
			// Values above 1 are clamped. For example, saturation 0.8 scaled by 1.5 gives 1.2,
			// which is stored as 1.
			hsv[1] = Math.min(1f, hsv[1] * saturation);
			// Uses integer scaling of each pixel's own alpha. For example, alpha 200 at opacity
			// 128 gives 25600 / 255 = 100 after truncation.
			pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]) * opacity / 255, hsv);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
