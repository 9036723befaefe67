package b4a.vrordinapro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Environment;
import android.provider.Settings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Does Android's part that Robolectric leaves to its caller: a new process, and the activities and services that the app starts. */
public class Android {
	/** A new process of the app on a device, started from the launcher as the manifest declares it. */
	public static ActivityController<? extends Activity> launch() throws Exception {
		for (Class<?> c : new Class<?>[] {main.class, tavoli.class, ordine.class, communicator.class})
			for (String f : new String[] {"processBA", "mostCurrent", "isFirst", "processGlobalsRun", "previousOne"})
				try {
					java.lang.reflect.Field field = c.getDeclaredField(f);
					field.setAccessible(true);
					field.set(null, f.equals("isFirst") ? (Object) true : field.getType() == boolean.class ? (Object) false : null);
				} catch (NoSuchFieldException e) {
					// not a field of this module
				}
		java.lang.reflect.Field waiting = anywheresoftware.b4a.keywords.Common.class.getDeclaredField("waitingCalls");
		waiting.setAccessible(true);
		((java.util.Map<?, ?>) waiting.get(null)).clear();
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
		Environment.getExternalStorageDirectory().mkdirs();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Creates the activity or the service that the app started last, from its intent; null when it started none. */
	public static Object startNext() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent i = shadowOf(app).getNextStartedService();
		if (i != null)
			return Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Service.class), i)
					.create().startCommand(0, 1).get();
		i = shadowOf(app).getNextStartedActivity();
		return i == null ? null : start(i);
	}

	private static ActivityController<? extends Activity> start(Intent i) throws Exception {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(
				Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
		idle(50);
		return c;
	}

	/** Lets the app's clock run for the given time. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits, on a bounded real time, for work of other threads (sockets) to reach the main thread. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle(10);
			Thread.sleep(10);
		}
	}

	/** The user will press the given button (DialogInterface.BUTTON_...) of the next modal dialog. */
	public static void willAnswer(final int button) {
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		new Thread(() -> {
			for (int i = 0; i < 500; i++) {
				final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d != null && d != before) {
					new Handler(Looper.getMainLooper()).post(() -> d.getButton(button).performClick());
					return;
				}
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
	}
}
