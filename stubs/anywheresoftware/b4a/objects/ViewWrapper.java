// Stand-in for the B4A runtime (stubs/): the base of the view wrappers; raises the view's events to the module's subs.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** The view that the wrapper creates. */
	protected View newView(Context context) {
		return new View(context);
	}

	@SuppressWarnings("unchecked")
	public void Initialize(final BA ba, String eventName) {
		final T view = (T) newView(ba.context);
		setObject(view);
		final String event = eventName.toLowerCase(BA.cul);
		if (ba.subExists(event + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(view, event + "_click"));
		if (ba.subExists(event + "_longclick"))
			view.setOnLongClickListener(v -> {
				ba.raiseEvent(view, event + "_longclick");
				return true;
			});
		if (ba.subExists(event + "_focuschanged"))
			view.setOnFocusChangeListener((v, hasFocus) -> ba.raiseEvent(view, event + "_focuschanged", hasFocus));
		innerInitialize(ba, event);
	}

	/** Listeners of a particular kind of view. */
	protected void innerInitialize(BA ba, String event) {
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(android.graphics.drawable.Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private android.widget.AbsoluteLayout.LayoutParams params() {
		return (android.widget.AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	private void relayout() {
		getObject().setLayoutParams(params());
	}

	public void setLeft(int left) {
		params().x = left;
		relayout();
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int top) {
		params().y = top;
		relayout();
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		params().width = width;
		relayout();
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		params().height = height;
		relayout();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	/**
	 * This stub returns nothing; B4A's RequestFocus returns whether the view took the focus.
	 */
	public void RequestFocus() {
		getObject().requestFocus();
	}
}
