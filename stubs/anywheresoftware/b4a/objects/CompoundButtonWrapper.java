// Stand-in for the B4A runtime (stubs/): the compound buttons; here the CheckBox.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends LabelWrapper {
		@Override
		protected View newView(Context context) {
			return new CheckBox(context);
		}

		public void setChecked(boolean checked) {
			((CheckBox) getObject()).setChecked(checked);
		}

		public boolean getChecked() {
			return ((CheckBox) getObject()).isChecked();
		}
	}
}
