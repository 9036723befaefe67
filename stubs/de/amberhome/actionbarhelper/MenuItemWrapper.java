// Stand-in for de.amberhome's ActionBarHelper library (stubs/): an item of a menu.
package de.amberhome.actionbarhelper;

public class MenuItemWrapper extends anywheresoftware.b4a.AbsObjectWrapper<android.view.MenuItem> {
	public int getId() {
		return getObject().getItemId();
	}
}
