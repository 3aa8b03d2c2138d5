/*
 * Checks the ongoing notification and the four widget sizes, which open MainHelper on the home
 * screen and start ScreenOffLockService on the keyguard. It also checks the configuration screen,
 * which recolours the widget icon, saves it per widget id and deletes it with the widget.
 * FileImageDecoder is registered for every test so bitmaps decoded from a file descriptor, such as
 * the saved icon, can be read. Widgets are created and updated through the shadow app widget
 * manager, and providers are called directly.
 */
package com.valsatix.screenofflockdonate;

import static com.valsatix.screenofflockdonate.Fixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowImageDecoder;

/** The ongoing notification, the four widgets and their configuration. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.FileImageDecoder.class)
public class WidgetTest {

	/** Legacy graphics leave SDK 35's file decoder, which reads the saved icon, unshadowed. */
	@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
	public static class FileImageDecoder extends ShadowImageDecoder {
		/**
		 * Replaces the native file-descriptor decoder by reading the descriptor as a stream
		 * through the shadow's input stream decoder with a 4096 byte scratch buffer; length and
		 * preferAnimation are not used.
		 */
		@Implementation
		protected static ImageDecoder nCreate(final FileDescriptor fd, final long length, final boolean preferAnimation,
				final ImageDecoder.Source source) {
			return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[4096], source);
		}
	}

	@Test
	public void notificationIsOngoingAndOpensHelper() {
		final Notification notification = NotificationFactory.buildNotification(app());
		// The ongoing flag must be set, title and text come from notification_title and
		// notification_desc, and a tap opens MainHelper with launchFromNotification true.
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(app().getString(R.string.notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app().getString(R.string.notification_desc), notification.extras.getString(Notification.EXTRA_TEXT));
		final Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainHelper.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("launchFromNotification", false));
	}

	@Test
	public void everySizeOpensHelperAtHomeAndLocksOnTheKeyguard() {
		final AppWidgetManager manager = AppWidgetManager.getInstance(app());
		final ShadowAppWidgetManager widgets = shadowOf(manager);
		// Each of the four provider classes, all MyAppWidgetProvider subclasses, goes through the
		// same home and keyguard checks.
		for (Class<? extends MyAppWidgetProvider> size : new Class[] { MyAppWidgetProviderSmall.class,
				MyAppWidgetProviderMedium.class, MyAppWidgetProviderLarge.class, MyAppWidgetProviderXLarge.class }) {
			// On the home screen the icon must have a drawable and a tap must open MainHelper. The
			// default of true in getBooleanExtra makes the check fail if the extra is missing.
			final int id = widgets.createWidget(size, R.layout.app_widget);
			assertNotNull(((ImageView) widgets.getViewFor(id).findViewById(R.id.widgetIcon)).getDrawable());
			widgets.getViewFor(id).findViewById(R.id.widgetIcon).performClick();
			final Intent home = nextActivity();
			assertEquals(MainHelper.class.getName(), home.getComponent().getClassName());
			assertFalse(home.getBooleanExtra("launchFromNotification", true));

			// Reporting the keyguard host category and running onUpdate again rebuilds the views,
			// after which a tap starts ScreenOffLockService instead.
			final Bundle keyguard = new Bundle();
			keyguard.putInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD);
			manager.updateAppWidgetOptions(id, keyguard);
			widgets.getAppWidgetProviderFor(id).onUpdate(app(), manager, new int[] { id });
			assertNotNull(((ImageView) widgets.getViewFor(id).findViewById(R.id.widgetIcon)).getDrawable());
			widgets.getViewFor(id).findViewById(R.id.widgetIcon).performClick();
			assertEquals(ScreenOffLockService.class.getName(), nextService().getComponent().getClassName());
		}
	}

	@Test
	public void configurationSavesTheRecolouredIconUntilTheWidgetGoes() {
		final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
		final int id = widgets.createWidget(MyAppWidgetProviderMedium.class, R.layout.app_widget);
		final Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		final AppWidgetConfig config = Robolectric.buildActivity(AppWidgetConfig.class, configure).setup().get();
		// The result stays cancelled until the user saves, so leaving the screen early does not
		// add the widget.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
		assertFalse(config.enableWidgetBgCheckBox.isChecked());
		final Bitmap before = config.previewBitmap;
		config.hueSeekBar.setProgress(300);
		// setProgress alone does not report the end of a drag, so onStopTrackingTouch is called by
		// hand to rebuild the preview; hue 300 must change the pixel at (36, 36).
		shadowOf(config.hueSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(config.hueSeekBar);
		assertNotEquals(before.getPixel(36, 36), config.previewBitmap.getPixel(36, 36));

		config.enableWidgetBgCheckBox.setChecked(true);
		// Saving writes modified_widget_icon_<id>.png and widgetUseBackground_<id>, returns
		// RESULT_OK with the widget id and finishes.
		config.findViewById(R.id.widgetSaveButton).performClick();
		final File icon = new File(app().getFilesDir(), "modified_widget_icon_" + id + ".png");
		assertTrue(icon.exists());
		assertTrue(stored().getBoolean("widgetUseBackground_" + id, false));
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(config.isFinishing());

		// Deleting the widget removes its icon file.
		widgets.getAppWidgetProviderFor(id).onDeleted(app(), new int[] { id });
		assertFalse(icon.exists());
	}

	@Test
	public void previewRotatesHueScalesSaturationAndSetsOpacity() {
		// Judged by the checks below, createPreviewBitmap takes hue rotation, alpha and saturation
		// scale in that order. The pixel at (36, 36) is a drawn one, since it carries the
		// requested alpha.
		final int original = AppWidgetConfig.createPreviewBitmap(app(), 0, 255, 1f).getPixel(36, 36);
		final float[] hsv = new float[3];
		Color.colorToHSV(original, hsv);
		final float[] rotated = new float[3];
		Color.colorToHSV(AppWidgetConfig.createPreviewBitmap(app(), 120, 255, 1f).getPixel(36, 36), rotated);
		// A rotation of 120 moves the hue by 120 degrees modulo 360, within one degree; an
		// original hue of 300 would become 60.
		assertEquals((hsv[0] + 120) % 360, rotated[0], 1f);
		// A saturation scale of 0 leaves red, green and blue equal, a grey.
		final int grey = AppWidgetConfig.createPreviewBitmap(app(), 0, 255, 0f).getPixel(36, 36);
		assertEquals(Color.red(grey), Color.green(grey));
		assertEquals(Color.green(grey), Color.blue(grey));
		// Alpha 128 shows on the centre pixel, while the corner at (0, 0) stays fully transparent.
		final Bitmap faded = AppWidgetConfig.createPreviewBitmap(app(), 0, 128, 1f);
		assertEquals(128, Color.alpha(faded.getPixel(36, 36)));
		assertEquals(0, Color.alpha(faded.getPixel(0, 0)));
	}
}
