/*
 * Stand-in for the colour picker library's dialog, under the shrunken name the app calls: red,
 * green and blue sliders over a swatch of the colour; OK hands the colour to the listener.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class a implements SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener {
	final AlertDialog dialog;
	final h listener;
	final int alpha;
	final View swatch;
	final SeekBar[] bars = new SeekBar[3];

	public a(final Context context, final int initialColor, final h listener) {
		this.listener = listener;
		alpha = Color.alpha(initialColor);
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		swatch.setMinimumHeight(96);
		layout.addView(swatch);
		final int[] channels = { Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor) };
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(channels[i]);
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		swatch.setBackgroundColor(color());
		dialog = new AlertDialog.Builder(context).setView(layout).setPositiveButton("OK", this)
				.setNegativeButton("Cancel", null).create();
	}

	int color() {
		return Color.argb(alpha, bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
	}

	/** Shows the dialog. */
	public void c() {
		dialog.show();
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		swatch.setBackgroundColor(color());
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public void onClick(final DialogInterface d, final int which) {
		listener.a(color());
	}
}
