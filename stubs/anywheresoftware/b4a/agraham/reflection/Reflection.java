// Stand-in for agraham's Reflection library (stubs/): static fields and methods of a Target, by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetStaticField(String className, String field) throws ReflectiveOperationException {
		return Class.forName(className).getField(field).get(null);
	}

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws ReflectiveOperationException {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	/** Runs a method of one parameter, given as text and converted to the named type ("java.lang.int" is int). */
	public Object RunMethod2(String method, String param, String type) throws ReflectiveOperationException {
		if (type.equals("java.lang.int"))
			return Target.getClass().getMethod(method, int.class).invoke(Target, Integer.parseInt(param));
		return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, param);
	}
}
