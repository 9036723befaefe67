// Stand-in for the B4A runtime (stubs/): the base of the wrappers, holding the Android object that they wrap.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		if (object == null)
			throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
		return object;
	}

	public boolean IsInitialized() {
		return object != null;
	}
}
