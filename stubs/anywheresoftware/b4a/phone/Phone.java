// Stand-in for the B4A runtime (stubs/): the Phone library's settings and keyboard.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * B4A's Phone also has Model, SdkVersion and more; only these two are here.
 */
public class Phone {
	public String GetSettings(String setting) {
		return Settings.Secure.getString(BA.applicationContext.getContentResolver(), setting);
	}

	public void HideKeyboard(ActivityWrapper activity) {
		Activity a = activity.activity();
		((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(a.getWindow().getDecorView().getWindowToken(), 0);
	}
}
