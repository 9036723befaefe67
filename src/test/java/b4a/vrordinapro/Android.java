package b4a.vrordinapro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Environment;
import android.provider.Settings;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Does Android's part that Robolectric leaves to its caller: a new process, and the activities and services that the app starts. */
public class Android {
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private static final ArrayDeque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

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
		services.clear();
		activities.clear();
		anywheresoftware.b4a.BA.handler.removeCallbacksAndMessages(null);
		Application app = RuntimeEnvironment.getApplication();
		if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null)
			Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
		Environment.getExternalStorageDirectory().mkdirs();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Delivers the services' start intents that the app sent, creating a service that is not running yet. */
	public static void startServices() throws Exception {
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			ServiceController<? extends Service> s = services.get(i.getComponent().getClassName());
			if (s == null)
				services.put(i.getComponent().getClassName(),
						s = Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create());
			s.withIntent(i).startCommand(0, services.size());
		}
		idle(10);
	}

	/** Creates the activity that the app started last, from its intent. */
	public static ActivityController<? extends Activity> startActivity() throws Exception {
		return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The started activity comes on top of the one that started it, which pauses. */
	private static ActivityController<? extends Activity> start(Intent i) throws Exception {
		if (!activities.isEmpty())
			activities.peek().pause();
		ActivityController<? extends Activity> c = Robolectric.buildActivity(
				Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
		activities.push(c);
		idle(50);
		return c;
	}

	/** The activities on top that finished go, and the one below them resumes. */
	public static void back() {
		while (activities.peek().get().isFinishing())
			activities.pop().pause().stop().destroy();
		activities.peek().resume();
		idle(50);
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
