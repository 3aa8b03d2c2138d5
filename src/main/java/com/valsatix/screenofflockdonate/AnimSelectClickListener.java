/*
 * Opens a multi-choice dialog over the settings screen. It lists the anim_list names without the
 * array's first two entries and takes their check states from
 * SettingActivity.getRandomAnimChecked. RandomAnimChoiceListener saves each tick and adds the
 * two-entry offset back.
 */
package com.valsatix.screenofflockdonate;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

final class AnimSelectClickListener implements View.OnClickListener {
	
	final SettingActivity activity;
	
	AnimSelectClickListener(final SettingActivity originActivity) {
		this.activity = originActivity;
	}
	
	@Override
	public final void onClick(final View v) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setOnKeyListener (new DialogSearchKeyListener(this));

		builder.setTitle (activity.getString (R.string.random_animation_select_btn));

		builder.setPositiveButton("Back", new DialogDismissListener(this));

		final String[] animList = activity.getResources ().getStringArray (R.array.anim_list);

		final ArrayList<String> animNames = new ArrayList<String>();
		// Starting at index 2 leaves out the first two array entries, so a five-name array gives
		// three dialog items, indices 0 to 2.
		for (int i = 2; i < animList.length; i++) { // skip the first two entries
			animNames.add (animList[i]);
		}

		final String[] animListWithoutNoneAndColor = new String[animList.length - 2];
		animNames.toArray (animListWithoutNoneAndColor);

		// setMultiChoiceItems reads index n of this array as the state of dialog item n, which is
		// anim_list entry n + 2.
		final boolean[] animSelected = SettingActivity.getRandomAnimChecked (activity);

		builder.setMultiChoiceItems (animListWithoutNoneAndColor, animSelected, new RandomAnimChoiceListener(this));

		final AlertDialog alert = builder.create();

		alert.show ();
	}
	
}
