// Stand-in for the B4A runtime (stubs/): any view, such as the Sender of an event.
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
