// Stand-in for de.amberhome's ActionBarHelper library (stubs/): a PopupMenu that raises ItemClicked.
package de.amberhome.actionbarhelper;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class PopupMenuWrapper extends AbsObjectWrapper<PopupMenu> {
	public void Initialize(final BA ba, String eventName, View anchor) {
		final String event = eventName.toLowerCase(BA.cul) + "_itemclicked";
		setObject(new PopupMenu(ba.context, anchor));
		getObject().setOnMenuItemClickListener(item -> {
			MenuItemWrapper w = new MenuItemWrapper();
			w.setObject(item);
			ba.raiseEvent(getObject(), event, w);
			return true;
		});
	}

	public void AddMenuItem(int id, String title, Drawable icon) {
		getObject().getMenu().add(0, id, id, title).setIcon(icon);
	}

	public void Show() {
		getObject().show();
	}
}
