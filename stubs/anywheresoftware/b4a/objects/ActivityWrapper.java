// Stand-in for the B4A runtime (stubs/): the Activity object of a module, its layout and its end.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ActivityWrapper {
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ba.vg.addView(view, new android.widget.AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void Finish() {
		ba.activity.finish();
	}

	public android.app.Activity activity() {
		return ba.activity;
	}
}
