// Stand-in for the B4A runtime (stubs/): the language's keywords, handing on to Android.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * This stub fixes the value at 1 until BALayout.setDeviceScale changes it, while the B4A
	 * runtime holds the device's scale.
	 */
	public static float Density = 1;
	public static final File File = new File();
	private static final HashMap<String, ArrayList<Runnable>> waitingCalls = new HashMap<String, ArrayList<Runnable>>();

	public static class Colors {
		public static final int Black = 0xFF000000;
		public static final int White = 0xFFFFFFFF;

		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}

	public static class Gravity {
		public static final int LEFT = android.view.Gravity.LEFT;
		public static final int RIGHT = android.view.Gravity.RIGHT;
		public static final int TOP = android.view.Gravity.TOP;
		public static final int CENTER = android.view.Gravity.CENTER;
		public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
		public static final int FILL = android.view.Gravity.FILL;
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static List ArrayToList(Object[] items) {
		List list = new List();
		list.Initialize();
		for (Object o : items)
			list.Add(o);
		return list;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static Object Sender(BA ba) {
		return BA.sender;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * This stub returns as soon as the dialog is shown; in B4A, Msgbox is modal and returns only
	 * after the user closes it.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		anywheresoftware.b4a.Msgbox.show(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).create());
	}

	/** A modal dialog: returns the DialogResponse of the button pressed; a button with no text is not shown. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		final int[] answer = {DialogResponse.CANCEL};
		DialogInterface.OnClickListener pressed = (dialog, which) -> answer[0] = which;
		// The icon argument is ignored here, while B4A shows it in the dialog.
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setCancelable(false);
		if (positive.length() > 0)
			b.setPositiveButton(positive, pressed);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, pressed);
		if (negative.length() > 0)
			b.setNegativeButton(negative, pressed);
		AlertDialog dialog = b.create();
		anywheresoftware.b4a.Msgbox.show(dialog);
		anywheresoftware.b4a.Msgbox.waitForModal(dialog);
		return answer[0];
	}

	private static Intent intentOf(BA ba, Object component) throws ClassNotFoundException {
		if (component instanceof Intent)
			return (Intent) component;
		Class<?> c = component instanceof Class ? (Class<?>) component : Class.forName(BA.packageName + "." + component);
		return new Intent(ba.context, c);
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i = intentOf(ba, activity);
		if (ba.activity == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(intentOf(ba, service));
	}

	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.stopService(intentOf(ba, service));
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(ba, component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(ba, component, sub, arg1, arg2);
	}

	/** Runs the sub after the current event; a module that is not running is started first, and the call waits for it. */
	private static void callSubDelayed(final BA ba, Object component, final String sub, final Object... args) {
		final Class<?> c = (Class<?>) component;
		BA.handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					java.lang.reflect.Field running = c.getDeclaredField("mostCurrent");
					running.setAccessible(true);
					if (running.get(null) != null) {
						((BA) c.getField("processBA").get(null)).raiseEvent2(null, true, sub, true, args);
						return;
					}
					ArrayList<Runnable> waiting = waitingCalls.get(c.getName());
					if (waiting == null) {
						waitingCalls.put(c.getName(), waiting = new ArrayList<Runnable>());
						if (Service.class.isAssignableFrom(c))
							StartService(ba, c);
						else
							StartActivity(ba, c);
					}
					waiting.add(this);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/** Called by the runtime when a module has started: the calls that waited for it run now, after the current event. */
	public static void runWaitingCalls(String className) {
		ArrayList<Runnable> waiting = waitingCalls.remove(className);
		if (waiting != null)
			for (Runnable r : waiting)
				BA.handler.post(r);
	}
}
