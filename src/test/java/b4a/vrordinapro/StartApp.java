/*
 * Starts the app under Robolectric and prints an outline of the window that main's current
 * activity shows: one indented line for each shown TextView, with its text, and one for each other
 * clickable view.
 */
package b4a.vrordinapro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): starts the app as Android does and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Android.launch();
		Android.idle(5000);
		System.out.println("== VROrdina Pro, screen of " + main.mostCurrent.getClass().getSimpleName() + " ==");
		print(main.mostCurrent.getWindow().getDecorView(), "");
	}

	private static void print(View v, String indent) {
		// The children of a hidden view are skipped too, because the walk stops here.
		if (!v.isShown())
			return;
		// Buttons, EditTexts and CheckBoxes are TextViews, so they print with their text and not
		// as "button".
		if (v instanceof TextView)
			System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\""
					+ (v.isEnabled() ? "" : " (disabled)"));
		else if (v.hasOnClickListeners())
			System.out.println(indent + "button" + (v.isEnabled() ? "" : " (disabled)"));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
