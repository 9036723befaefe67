// Stand-in for the B4A runtime (stubs/): the List collection.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * B4A's List also has IndexOf, InsertAt, AddAll and Sort, which this stub lacks.
 */
public class List extends AbsObjectWrapper<ArrayList<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Clear() {
		getObject().clear();
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public int getSize() {
		return getObject().size();
	}
}
