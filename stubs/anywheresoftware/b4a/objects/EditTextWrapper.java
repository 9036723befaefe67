// Stand-in for the B4A runtime (stubs/): an EditText; raises EnterPressed when the done key is pressed.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends LabelWrapper {
	@Override
	protected View newView(Context context) {
		return new EditText(context);
	}

	@Override
	protected void innerInitialize(final BA ba, final String event) {
		// This stub raises only EnterPressed; B4A's EditText also raises TextChanged, which the
		// stub never raises.
		getObject().setOnEditorActionListener((v, actionId, keyEvent) -> {
			if (actionId != EditorInfo.IME_ACTION_DONE)
				return false;
			ba.raiseEvent(getObject(), event + "_enterpressed");
			return true;
		});
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}

	public int getInputType() {
		return getObject().getInputType();
	}

	public void setForceDoneButton(boolean done) {
		getObject().setImeOptions(done ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_NULL);
	}

	public void setPasswordMode(boolean password) {
		getObject().setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
	}

	public void setSelectionStart(int start) {
		((EditText) getObject()).setSelection(start);
	}
}
