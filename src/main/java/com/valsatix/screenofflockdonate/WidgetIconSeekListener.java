/*
 * Rebuilds the widget preview icon only when the user releases one of AppWidgetConfig's seekbars.
 * It reads hue, opacity and saturation, passes them to createPreviewBitmap, and shows the result.
 */
package com.valsatix.screenofflockdonate;

import android.widget.SeekBar;

final class WidgetIconSeekListener implements SeekBar.OnSeekBarChangeListener {
	final AppWidgetConfig widgetConfig;
	
	WidgetIconSeekListener(final AppWidgetConfig parent) {
		widgetConfig = parent;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {

	}
	
	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		// Rebuild the preview icon once the user lets go of a seekbar
		widgetConfig.previewBitmap = AppWidgetConfig.createPreviewBitmap(widgetConfig, 
				widgetConfig.hueSeekBar.getProgress() - 180,
				widgetConfig.opacitySeekBar.getProgress(),
				widgetConfig.saturationSeekBar.getProgress()/10.0f);

		widgetConfig.previewImageView.setImageBitmap(widgetConfig.previewBitmap);
	}
}
