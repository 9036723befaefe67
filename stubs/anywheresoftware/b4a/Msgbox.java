// Stand-in for the B4A runtime (stubs/): the dialog on screen, and the wait of a modal one.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	public static void show(Dialog dialog) {
		visible = dialog;
		dialog.show();
	}

	/** Handles the main thread's messages until the dialog is closed, as a modal dialog does. */
	public static void waitForModal(Dialog dialog) {
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (dialog.isShowing() && !Thread.interrupted()) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					return;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void dismiss(boolean all) {
		if (visible != null && visible.isShowing()) {
			isDismissing = true;
			visible.dismiss();
		}
		visible = null;
	}
}
