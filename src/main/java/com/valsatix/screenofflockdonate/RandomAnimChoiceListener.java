/*
 * Stores each tick in the random-animation dialog as a randomSelectAnim_ preference keyed by the
 * full anim_list index, committing it at once.
 */
package com.valsatix.screenofflockdonate;

import android.content.DialogInterface;

final class RandomAnimChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	
	final AnimSelectClickListener parent;
	
	RandomAnimChoiceListener(final AnimSelectClickListener originParent) {
		this.parent = originParent;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {
		// Dialog item 0 is anim_list entry 2, so ticking it writes randomSelectAnim_2 as true.
		parent.activity.prefsEditor.putBoolean ("randomSelectAnim_" + (which + 2), isChecked); // offset by 2
		// for the two entries left out of the list
		parent.activity.prefsEditor.commit ();
	}

}
