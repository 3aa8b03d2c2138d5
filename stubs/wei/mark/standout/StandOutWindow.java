/*
 * Stand-in for the StandOut floating-window library: a Service whose subclass gives the view;
 * started through show() it adds that view to the WindowManager as an overlay, started through
 * close() it removes it and stops.
 */
package wei.mark.standout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps at most one window, sized to its content, drawn over other apps and unable to take focus,
 * while the real library keys windows by id and lets subclasses set their layout.
 */
public abstract class StandOutWindow extends Service {
	static final String ACTION_SHOW = "wei.mark.standout.SHOW";
	static final String ACTION_CLOSE = "wei.mark.standout.CLOSE";

	View window;

	/** Shows the window of the given StandOutWindow service. */
	public static void show(final Context context, final Class<? extends StandOutWindow> cls) {
		context.startService(new Intent(context, cls).setAction(ACTION_SHOW));
	}

	/** Closes the window of the given StandOutWindow service. */
	public static void close(final Context context, final Class<? extends StandOutWindow> cls) {
		context.startService(new Intent(context, cls).setAction(ACTION_CLOSE));
	}

	/** The view that the window shows. */
	public abstract View createView();

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		if (intent != null && ACTION_SHOW.equals(intent.getAction())) {
			if (window == null) {
				window = createView();
				getWindowManager().addView(window, new WindowManager.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSLUCENT));
			}
		} else {
			closeWindow();
			stopSelf(startId);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		closeWindow();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	WindowManager getWindowManager() {
		return (WindowManager) getSystemService(WINDOW_SERVICE);
	}

	void closeWindow() {
		if (window != null) {
			getWindowManager().removeView(window);
			window = null;
		}
	}
}
