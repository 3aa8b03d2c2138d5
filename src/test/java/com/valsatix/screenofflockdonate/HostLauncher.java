/*
 * Resolves the launcher intent for the app's own package, expects exactly two activities, and
 * starts each with a copy of that intent. After idling it prints one line per entry: label and
 * class, the action of any activity the entry started, the title of a dialog still showing, and
 * whether the entry finished or stayed open.
 */
package com.valsatix.screenofflockdonate;

import static com.valsatix.screenofflockdonate.Fixtures.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as its launcher does: the package manager resolves the manifest's launcher
 * entries and each is started in turn. Prints what each entry did.
 */
@RunWith(RobolectricTestRunner.class)
public class HostLauncher {

	@SuppressWarnings("unchecked")
	@Test
	public void startLauncherEntries() throws Exception {
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		final List<ResolveInfo> entries = app().getPackageManager().queryIntentActivities(launcher, 0);
		assertEquals(2, entries.size());
		for (ResolveInfo entry : entries) {
			// The copied launcher intent keeps its action, category and package and gets the
			// resolved class, so each activity receives what a launcher would send.
			final Intent start = new Intent(launcher).setClassName(app(), entry.activityInfo.name);
			final Activity activity = Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(entry.activityInfo.name), start).setup().get();
			idle();
			final Intent started = nextActivity();
			// The latest dialog is not tied to this entry, so a dialog an earlier entry left
			// showing would be printed again; a dismissed or absent one prints nothing.
			final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// For an entry that started an action, showed a dialog and finished, the line has the
			// label in quotes, the class in brackets, then started <action>; shows "<title>";
			// finished.
			System.out.println("\"" + entry.loadLabel(app().getPackageManager()) + "\" (" + entry.activityInfo.name + "):"
					+ (started == null ? "" : " started " + started.getAction() + ";")
					+ (dialog == null || !dialog.isShowing() ? "" : " shows \"" + shadowOf(dialog).getTitle() + "\";")
					+ (activity.isFinishing() ? " finished" : " open"));
		}
	}
}
