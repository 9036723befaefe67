/*
 * Drives one table's order screen: it lays out department tabs, a grid of the selected
 * department's items, the lines of the order being built and their total, all read from the local
 * SQL database through main._sql1. Taps on items and on order lines change three parallel static
 * lists (item code, quantity, variant codes), and each change is followed by a redraw through
 * _mostraordine. Popup menu choices build a text payload and hand it to _inviarichiesta, which
 * starts the communicator service, shows an animated wait panel and uses three timers to retry,
 * send and time out. The reply handlers read the returned stream through _leggirisposta and show
 * it, save it or clear the order.
 */
package b4a.vrordinapro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity that hosts the BA runtime; the static fields below are shared by every instance
 * of this screen in the process, so state such as the order survives the activity being recreated.
 */
public class ordine extends Activity implements B4AActivity{
	/**
	 * Points to the live instance; set in onCreate and onResume and cleared in onPause, so code
	 * that runs later checks it against itself before touching views.
	 */
	public static ordine mostCurrent;
	/**
	 * Becomes true only once WaitForLayout has seen a non-zero width; onCreate resets it so each
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused, not finishing instance so that the next onCreate can finish it; cleared in
     * onDestroy.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * The process-wide BA is created only for the first instance; later instances finish a
     * leftover previous instance instead, so at most one stays alive after a recreate.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.vrordinapro", "b4a.vrordinapro.ordine");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		    
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ordine).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView below, otherwise Android throws.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
		// Cleared until afterFirstLayout builds the new activity BA, so nothing reaches the old
		// instance's BA in between.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The BA-side create event waits for real view sizes, since the layout code works in
        // percentages of the screen; WaitForLayout polls for them.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls every 5 ms on the shared handler until the root layout has a width, then pins its
	 * measured width and height into its layout params and runs afterFirstLayout once.
	 */
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stops when layout was already handled or when the activity was paused in the
			// meantime, which also ends the polling loop.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA, raises the globals and activity_create events, then the first
	 * activity_resume; onResume skips its own resume event while activityBA is still null, so this
	 * is where the first one comes from.
	 */
	private void afterFirstLayout() {
        // A newer instance may have taken over while this one waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.vrordinapro", "b4a.vrordinapro.ordine");
        
        // Kept weakly in the shared process BA so that it does not hold this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the create first and the activity wrapper is
        // rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.vrordinapro.ordine", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals of main and this screen's view wrappers must exist before
        // activity_create runs.
        main.initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ordine) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as FirstTime and then cleared, so only the first instance in the
        // process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or finished this one, in which case no
		// resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ordine) Resume **");
        processBA.raiseEvent(null, "activity_resume", (Object[])null);
        // Reflection keeps the call working on API levels before 11, where the method is absent.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
	}
	/**
	 * Collects menu items added from BA code; onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning false with no items tells Android not to show a menu.
        if (menuItems == null) {
			return false;
		}
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// setShowAsAction with 1 places the item on the action bar when space allows;
			// reflection for the same API-level reason as above.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event is the item's event name in lower case with _click appended, raised
			// on the process BA.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
@Override
	 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if the BA code defines that sub.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises the menu item's click event with its title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return ordine.class;
	}
    /**
     * Lazily cached answers to whether the key subs exist; null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * When activity_keypress exists, Back on API 18 and above is posted to the handler and
	 * consumed at once, so the sub's answer decides later whether the activity finishes; other
	 * keys are handled inline and fall through to Android when the sub returns False.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress with the key code and turns its result into a decision about the key.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result (no answer) or True consumes the key.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// False for Back means the BA code did not handle it, so the default Back
				// behaviour, closing the activity, is done here by hand.
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Same rule as key down: a null or True answer consumes the key, False lets Android handle
		// it.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
    }
	/**
	 * Stores the new intent so that later getIntent calls see it instead of the one that started
	 * the activity.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    /**
     * Raises activity_pause with whether the activity is finishing, marks the process BA paused
     * and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // Null while the first layout has not finished, so there is nothing to pause on the BA
        // side.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ordine) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a paused instance that will come back is remembered for the next onCreate to
        // finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    /**
     * activityBA is null during create, so this resume event is sent only for later resumes.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
     /**
      * Posted resume event that keeps only a weak reference and fires only if the same instance is
      * still the current one when it runs.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		@Override
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ordine) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Forwards results of started activities to the process BA, which routes them to the waiting
	 * BA code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals sub, which is _globals below, creating fresh view wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Table number shown in the title and put into every request payload; set before this screen
 * opens, since _process_globals resets it to 0.
 */
public static int _tavolo = 0;
/**
 * Steps the wait animation every 150 ms while a request is pending.
 */
public static anywheresoftware.b4a.objects.Timer _twait = null;
/**
 * Ends the wait after 18000 ms without a reply.
 */
public static anywheresoftware.b4a.objects.Timer _tout = null;
/**
 * Checks the connection 500 ms after a request is started and then sends it or retries once.
 */
public static anywheresoftware.b4a.objects.Timer _tsend = null;
/**
 * Frame index 0 to 7 of the wait animation.
 */
public static int _twaitstep = 0;
/**
 * Set once the single reconnect in _tsend_tick has been tried.
 */
public static boolean _secondotentativo = false;
/**
 * The five header bytes of the pending request, built in _inviarichiesta and sent with _bufdato.
 */
public static byte[] _heder = null;
public static String _bufdato = "";
public static String _repartosel = "";
/**
 * Index of the order line whose popup is open.
 */
public static int _rigasel = 0;
/**
 * Parallel lists indexed by order line: item code, quantity, and variant codes joined by commas;
 * every add, remove and clear touches all three together.
 */
public static anywheresoftware.b4a.objects.collections.List _righeart = null;
public static anywheresoftware.b4a.objects.collections.List _righeqta = null;
public static anywheresoftware.b4a.objects.collections.List _righevar = null;
/**
 * Variant codes in the order of the line popup's items, so the item with id n maps to index n
 * minus 2.
 */
public static anywheresoftware.b4a.objects.collections.List _listavarianti = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
public anywheresoftware.b4a.objects.PanelWrapper _pntito = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtito = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnico = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _im2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnreparti = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnarticoli = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnordine = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtotale = null;
/**
 * The department tab panels, in the order they were added, for recolouring the selected one.
 */
public anywheresoftware.b4a.objects.collections.List _listareparti = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnwait = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbw1 = null;
public b4a.vrordinapro.main _main = null;
public b4a.vrordinapro.communicator _communicator = null;
public b4a.vrordinapro.tavoli _tavoli = null;
/**
 * Builds the whole screen by hand in percentages of the screen size: title bar 8%, department tabs
 * 8%, item grid from 17% for 38%, order lines from 56% for 36% and the total at 93%.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
// The timers are set up but stay off until a request is sent.
_twait.Initialize(processBA,"Twait",(long) (150));
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tout.Initialize(processBA,"Tout",(long) (18000));
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tsend.Initialize(processBA,"Tsend",(long) (500));
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlmain.Initialize(mostCurrent.activityBA,"pnlMain");
mostCurrent._pnlmain.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmain.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pntito.Initialize(mostCurrent.activityBA,"PnTito");
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pntito.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._pntito.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (59)));
mostCurrent._lbtito.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbtito.setText((Object)("Tavolo "+BA.NumberToString(_tavolo)+" - "+main._mio_operatore));
mostCurrent._lbtito.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (169),(int) (225)));
mostCurrent._lbtito.setTextSize((float) (14));
mostCurrent._pntito.AddView((android.view.View)(mostCurrent._lbtito.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._pnico.Initialize(mostCurrent.activityBA,"pnico");
mostCurrent._pntito.AddView((android.view.View)(mostCurrent._pnico.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (82),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_b1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"3pu_64.png");
mostCurrent._im2.Initialize(mostCurrent.activityBA,"");
mostCurrent._im2.setBitmap((android.graphics.Bitmap)(_b1.getObject()));
mostCurrent._im2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnico.AddView((android.view.View)(mostCurrent._im2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pnreparti.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pnreparti.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._pnarticoli.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pnarticoli.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (17),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (38),mostCurrent.activityBA));
mostCurrent._pnordine.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnordine.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (240),(int) (236)));
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pnordine.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (56),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (36),mostCurrent.activityBA));
mostCurrent._lbtotale.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbtotale.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbtotale.setTextSize((float) (18));
mostCurrent._lbtotale.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._lbtotale.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (93),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._pnwait.Initialize(mostCurrent.activityBA,"pnwait");
// The wait panel is a square half the screen width wide, centred horizontally at 25%, and
// vertically by taking half of the screen height minus its side.
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pnwait.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA))/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._lbw1.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbw1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbw1.setTextSize((float) (14));
mostCurrent._lbw1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pnwait.AddView((android.view.View)(mostCurrent._lbw1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The order lists are initialized only on the first create in the process, so an order being built
// survives the activity being recreated.
if (_firsttime) { 
_righeart.Initialize();
_righeqta.Initialize();
_righevar.Initialize();
 };
// Loads tabs and the first department's items, then draws any order lines left from before.
_caricareparti();
_mostraordine();
// When main asks for it, the previous orders of this table are requested as soon as the screen
// opens.
if (main._chiedivecchiecom==1) { 
_inviarichiesta("^",main._mio_id+"|"+BA.NumberToString(_tavolo),"Ordini precedenti");};
return "";
}
/**
 * Stops all three timers; a request still pending keeps the wait panel visible and is not timed
 * out while paused.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Recolours the department tabs so the one whose tag equals _repartosel is highlighted, then
 * rebuilds the item grid from the database for that department.
 */
public static String  _caricaarticoli() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _i = 0;
int _larghezza = 0;
int _altezza = 0;
for (_i = 0; _i <= mostCurrent._listareparti.getSize()-1; _i++) {
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.setObject((anywheresoftware.b4a.BALayout)(mostCurrent._listareparti.Get(_i)));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.setObject((android.widget.TextView)(_pn.GetView((int) (0)).getObject()));
// Tabs are matched by their tag, which _caricareparti sets to the department code.
if ((BA.ObjectToString(_pn.getTag())).equals(_repartosel)) { 
_pn.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (169),(int) (225)));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_pn.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (59)));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (169),(int) (225)));
 };
}
;
// Old item panels are removed before the new query so the grid never mixes departments.
mostCurrent._pnarticoli.RemoveAllViews();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The sort column comes from _ordinamento, so the ORDER BY clause only ever holds posizione or
// alfa.
_rs.setObject((android.database.Cursor)(main._sql1.ExecQuery2("SELECT codice, alfa, prezzo FROM Articoli WHERE codicereparto = ? ORDER BY "+_ordinamento(main._ordinearti),new String[]{_repartosel})));
// three items a row, the rows sharing the panel's height
_larghezza = (int) (mostCurrent._pnarticoli.getWidth()/(double)3);
_altezza = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA);
// Up to 12 items keep the 9% row height; with more, the rows share the panel height: 13 items give
// (13+2)/3 = 5 rows, each a fifth of the panel high.
if (_rs.getRowCount()>12) { 
_altezza = (int) (mostCurrent._pnarticoli.getHeight()/(double)((_rs.getRowCount()+2)/3));};
for (_i = 0; _i <= _rs.getRowCount()-1; _i++) {
_rs.setPosition(_i);
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(mostCurrent.activityBA,"pnArticolo");
_pn.setTag((Object)(_rs.GetString("codice")));
_pn.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (240),(int) (236)));
// Item i goes to column i mod 3 and row i div 3, inset 2 pixels on each side: item 4 is in column
// 1 of row 1.
mostCurrent._pnarticoli.AddView((android.view.View)(_pn.getObject()),(int) ((_i%3)*_larghezza+2),(int) ((int)(_i/3)*_altezza+2),(int) (_larghezza-4),(int) (_altezza-4));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setText((Object)(_rs.GetString("alfa")+"\n"+_rs.GetString("prezzo")));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb.setTextSize((float) (14));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pn.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),(int) (_larghezza-4),(int) (_altezza-4));
}
;
_rs.Close();
return "";
}
/**
 * Rebuilds the department tabs from the Reparti table, splitting the screen width evenly, selects
 * the first department and then loads its items.
 */
public static String  _caricareparti() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _i = 0;
int _larghezza = 0;
mostCurrent._pnreparti.RemoveAllViews();
// Emptied along with the tab panel so that it stays in step with the tabs now shown.
mostCurrent._listareparti.Initialize();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main._sql1.ExecQuery("SELECT codice, alfa FROM Reparti ORDER BY "+_ordinamento(main._ordinerepa))));
// With no departments the width stays 0, no tab is made and _repartosel keeps its earlier value
// for the item query that follows.
if (_rs.getRowCount()>0) { 
_larghezza = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_rs.getRowCount());};
for (_i = 0; _i <= _rs.getRowCount()-1; _i++) {
_rs.setPosition(_i);
// A reload always returns to the first department, also after a data sync.
if (_i==0) { 
_repartosel = _rs.GetString("codice");};
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(mostCurrent.activityBA,"pnReparto");
_pn.setTag((Object)(_rs.GetString("codice")));
mostCurrent._pnreparti.AddView((android.view.View)(_pn.getObject()),(int) (_i*_larghezza),(int) (0),(int) (_larghezza-2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setText((Object)(_rs.GetString("alfa")));
_lb.setTextSize((float) (16));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pn.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),(int) (_larghezza-2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// The tab's view is kept so _caricaarticoli can recolour it; its first child is the label.
mostCurrent._listareparti.Add((Object)(_pn.getObject()));
}
;
_rs.Close();
_caricaarticoli();
return "";
}
/**
 * Gives each new activity instance its own view wrappers and tab list, since views cannot outlive
 * their activity.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pntito = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtito = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnico = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._im2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnreparti = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnarticoli = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnordine = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtotale = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._listareparti = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnwait = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbw1 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
// a request to the server through communicator: sent with SendData2 once connected; the wait panel shows until the reply or the timeout
public static String  _inviarichiesta(String _tipo,String _dato,String _descrizione) throws Exception{
// The communicator service is started once and the flag in main records that it runs.
int _len = 0;
if (main._serviziotcpattivo==anywheresoftware.b4a.keywords.Common.False) { 
main._serviziotcpattivo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()));
 };
mostCurrent._lbw1.setText((Object)(_descrizione));
// The wait animation restarts from frame 0 and the 18-second timeout is armed before any
// connection is tried.
_twaitstep = (int) (0);
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.True);
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tout.setInterval((long) (18000));
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// header: the type, then the payload's length in 4 bytes, little-endian
_len = _dato.getBytes("UTF8").length;
// The payload's UTF-8 byte count is used, not its character count: a 300-byte payload gives length
// bytes 44, 1, 0, 0 after the type byte.
_heder = new byte[]{(byte) (_tipo.charAt(0)),(byte) (_len%256),(byte) ((_len/256)%256),(byte) ((_len/65536)%256),(byte) (_len/16777216)};
// Kept with the header so that _tsend_tick can send them once the connection is up.
_bufdato = _dato;
_secondotentativo = anywheresoftware.b4a.keywords.Common.False;
// The connection is opened through a delayed call to the service, and _tsend checks its result 500
// ms later.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"AvviaConnessione");
_tsend.setInterval((long) (500));
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// the text of a reply: ends the wait, and lets communicator close the connection
public static String  _leggirisposta(anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outtx) throws Exception{
byte[] _b = null;
// Stops the timeout and the animation first, so a late timer tick cannot report a timeout for a
// request that was answered.
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both the close and the output-stream reset run later on the service, after the bytes have been
// copied out here.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"ChiudiConnessione");
_b = _outtx.ToBytesArray();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"AzzeraOutStream");
// Skips the first 5 bytes of the received data and decodes the rest as UTF-8.
return anywheresoftware.b4a.keywords.Common.BytesToString(_b,(int) (5),(int) (_b.length-5),"UTF8");
}
/**
 * Opens the popup for an order line: item 1 deletes the line, and items from 2 on are the variants
 * allowed for its item.
 */
public static String  _lbriga_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
de.amberhome.actionbarhelper.PopupMenuWrapper _pop = null;
int _i = 0;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The label's tag holds the line's index, set by _mostraordine.
_rigasel = (int)(BA.ObjectToNumber(_lb.getTag()));
_pop = new de.amberhome.actionbarhelper.PopupMenuWrapper();
_pop.Initialize(mostCurrent.activityBA,"PopupRiga",(android.view.View)(_lb.getObject()));
_pop.AddMenuItem((int) (1),"Elimina riga",(android.graphics.drawable.Drawable)(main._getdrawable("delete")));
// the variants of the line's item, and those for every item
_listavarianti.Initialize();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A variant is offered when it is marked for all items or linked to this line's item code.
_rs.setObject((android.database.Cursor)(main._sql1.ExecQuery2("SELECT codice, alfa FROM VariantiArticoli WHERE pertutti = 1 OR codice IN (SELECT codicevariante FROM LinkVarArt WHERE codicearticolo = ?) ORDER BY "+_ordinamento(main._ordinevari),new String[]{BA.ObjectToString(_righeart.Get(_rigasel))})));
for (_i = 0; _i <= _rs.getRowCount()-1; _i++) {
_rs.setPosition(_i);
_listavarianti.Add((Object)(_rs.GetString("codice")));
// Popup id i+2 belongs to the variant at index i of _listavarianti, which is how
// _popupriga_itemclicked finds it.
_pop.AddMenuItem((int) (_i+2),_rs.GetString("alfa"),(android.graphics.drawable.Drawable)(main._getdrawable("v")));
}
;
_rs.Close();
_pop.Show();
return "";
}
// the order's lines, their variants and amounts, and its total, from the prices in the database
public static String  _mostraordine() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
String _testo = "";
int _prezzo = 0;
int _totale = 0;
int _i = 0;
int _altezza = 0;
// Row height is 6% of the screen for up to 6 lines; with more, the panel height is shared: 10
// lines in a 600-pixel panel give 60 pixels each.
mostCurrent._pnordine.RemoveAllViews();
_altezza = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA);
if (_righeart.getSize()>6) { 
_altezza = (int) (mostCurrent._pnordine.getHeight()/(double)_righeart.getSize());};
for (_i = 0; _i <= _righeart.getSize()-1; _i++) {
// Name and price are read from Articoli for each line on every redraw, so changes in the database
// show at once.
_testo = BA.ObjectToString(_righeqta.Get(_i))+" x "+main._sql1.ExecQuerySingleResult2("SELECT alfa FROM Articoli WHERE codice = ?",new String[]{BA.ObjectToString(_righeart.Get(_i))});
_prezzo = (int)(Double.parseDouble(main._sql1.ExecQuerySingleResult2("SELECT prezzo FROM Articoli WHERE codice = ?",new String[]{BA.ObjectToString(_righeart.Get(_i))})));
// An empty variant string splits into one empty part, which the length check skips.
for (String _v : BA.ObjectToString(_righevar.Get(_i)).split(",")) {
if (_v.length()>0) { 
_testo = _testo+", "+main._sql1.ExecQuerySingleResult2("SELECT alfa FROM VariantiArticoli WHERE codice = ?",new String[]{_v});
_prezzo = (int) (_prezzo+Double.parseDouble(main._sql1.ExecQuerySingleResult2("SELECT prezzo FROM VariantiArticoli WHERE codice = ?",new String[]{_v})));
 };
}
;
// A line's amount is the item price plus each variant's price, times the quantity: price 5 with
// variants of 1 and 2 and quantity 2 gives (5+1+2)*2 = 16.
_prezzo = (int) (_prezzo*BA.ObjectToNumber(_righeqta.Get(_i)));
_totale = (int) (_totale+_prezzo);
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"lbRiga");
// The tag is the line's index, so the redraw after every change keeps tags in step with the lists.
_lb.setTag((Object)(_i));
_lb.setText((Object)(_testo+"   "+BA.NumberToString(_prezzo)));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb.setTextSize((float) (16));
mostCurrent._pnordine.AddView((android.view.View)(_lb.getObject()),(int) (4),(int) (_i*_altezza),(int) (mostCurrent._pnordine.getWidth()-8),_altezza);
}
;
mostCurrent._lbtotale.setText((Object)("Totale "+BA.NumberToString(_totale)));
return "";
}
/**
 * Turns main's sort setting into a column name: 1 sorts by posizione, any other value by alfa.
 */
public static String  _ordinamento(int _tipo) throws Exception{
if (_tipo==1) { 
return "posizione";};
return "alfa";
}
/**
 * Handles the reply to a data sync: a reply containing dbPalmare is saved through main._salvadb
 * and the tabs and items are reloaded from it; any other text is shown as an error message.
 */
public static String  _ordinesyncdb(anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outtx) throws Exception{
String _menu = "";
_menu = _leggirisposta(_outtx);
if (_menu.indexOf("dbPalmare")==-1) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_menu,"A T T E N Z I O N E",mostCurrent.activityBA);
 }else {
main._salvadb(_menu,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sincronizzazione eseguita.",anywheresoftware.b4a.keywords.Common.False);
_caricareparti();
 };
return "";
}
/**
 * Shows the reply about the table's previous orders in a message box.
 */
public static String  _ordiniprecedenti(anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outtx) throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(_leggirisposta(_outtx),"Ordini precedenti - Tavolo "+BA.NumberToString(_tavolo),mostCurrent.activityBA);
return "";
}
/**
 * Adds one of the tapped item: an existing line with the same item code gets its quantity raised
 * by 1, otherwise a new line with quantity 1 and no variants is appended.
 */
public static String  _pnarticolo_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
int _i = 0;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.setObject((anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Lines are matched by item code only, so the first line with that code gets the extra unit
// whatever its variants.
for (_i = 0; _i <= _righeart.getSize()-1; _i++) {
if ((BA.ObjectToString(_righeart.Get(_i))).equals(BA.ObjectToString(_pn.getTag()))) { 
_righeqta.Set(_i,(Object)(BA.ObjectToNumber(_righeqta.Get(_i))+1));
_mostraordine();
return "";
 };
}
;
_righeart.Add(_pn.getTag());
_righeqta.Add((Object)(1));
_righevar.Add((Object)(""));
_mostraordine();
return "";
}
/**
 * Opens the main menu; ids 1 to 6 are handled in _popupmenu_itemclicked.
 */
public static String  _pnico_click() throws Exception{
de.amberhome.actionbarhelper.PopupMenuWrapper _pop = null;
_pop = new de.amberhome.actionbarhelper.PopupMenuWrapper();
_pop.Initialize(mostCurrent.activityBA,"PopupMenu",(android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pop.AddMenuItem((int) (1),"Invia comanda",(android.graphics.drawable.Drawable)(main._getdrawable("invia")));
_pop.AddMenuItem((int) (2),"Ordini precedenti",(android.graphics.drawable.Drawable)(main._getdrawable("old")));
_pop.AddMenuItem((int) (3),"Chiedi conto",(android.graphics.drawable.Drawable)(main._getdrawable("prez")));
_pop.AddMenuItem((int) (4),"Ristampa comanda",(android.graphics.drawable.Drawable)(main._getdrawable("printer")));
_pop.AddMenuItem((int) (5),"Sincronizza Dati",(android.graphics.drawable.Drawable)(main._getdrawable("sync")));
_pop.AddMenuItem((int) (6),"Chiudi",(android.graphics.drawable.Drawable)(main._getdrawable("exit")));
_pop.Show();
return "";
}
/**
 * Selects the tapped department by its tag and redraws tabs and items; the order is untouched.
 */
public static String  _pnreparto_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.setObject((anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_repartosel = BA.ObjectToString(_pn.getTag());
_caricaarticoli();
return "";
}
/**
 * Runs a main menu choice; choices 1 to 5 each send one request with a type character and a wait
 * text, and 6 closes the screen.
 */
public static String  _popupmenu_itemclicked(de.amberhome.actionbarhelper.MenuItemWrapper _item) throws Exception{
String _comanda = "";
int _i = 0;
switch (_item.getId()) {
case 1: {
// An empty order is refused with a message and nothing is sent.
if (_righeart.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Nessun articolo nella comanda!","A T T E N Z I O N E",mostCurrent.activityBA);
return "";
 };
// the lines: article code;quantity;variant codes joined by commas
_comanda = main._mio_id+"|"+BA.NumberToString(_tavolo)+"|"+main._mio_codiceoperatore;
for (_i = 0; _i <= _righeart.getSize()-1; _i++) {
_comanda = _comanda+"|"+BA.ObjectToString(_righeart.Get(_i))+";"+BA.ObjectToString(_righeqta.Get(_i))+";"+BA.ObjectToString(_righevar.Get(_i));
}
;
_inviarichiesta("a",_comanda,"Invio comanda");
 break; }
case 2: {
_inviarichiesta("^",main._mio_id+"|"+BA.NumberToString(_tavolo),"Ordini precedenti");
 break; }
case 3: {
_inviarichiesta("`",main._mio_id+"|"+BA.NumberToString(_tavolo),"Chiedi conto");
 break; }
case 4: {
_inviarichiesta("]",main._mio_id+"|"+BA.NumberToString(_tavolo),"Ristampa comanda");
 break; }
case 5: {
// The sync request carries only main's device id, no table.
_inviarichiesta("c",main._mio_id,"Sincronizzazione");
 break; }
case 6: {
// Closing keeps the static order lists, so the same order shows again the next time this screen
// opens in the process.
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Runs a line popup choice: id 1 removes the line from all three lists, any other id appends the
 * chosen variant code to the line's variants.
 */
public static String  _popupriga_itemclicked(de.amberhome.actionbarhelper.MenuItemWrapper _item) throws Exception{
String _var = "";
if (_item.getId()==1) { 
_righeart.RemoveAt(_rigasel);
_righeqta.RemoveAt(_rigasel);
_righevar.RemoveAt(_rigasel);
 }else {
// Codes are joined with commas: "" becomes "V1", then "V1,V2" after a second choice.
_var = BA.ObjectToString(_righevar.Get(_rigasel));
if (_var.length()>0) { 
_var = _var+",";};
// Relies on _listavarianti still holding the list built when this popup opened.
_righevar.Set(_rigasel,(Object)(_var+BA.ObjectToString(_listavarianti.Get((int) (_item.getId()-2)))));
 };
_mostraordine();
return "";
}
/**
 * Creates the process-wide timers and lists; the lists still need Initialize, which
 * _activity_create does on first create.
 */
public static String  _process_globals() throws Exception{
_tavolo = 0;
_twait = new anywheresoftware.b4a.objects.Timer();
_tout = new anywheresoftware.b4a.objects.Timer();
_tsend = new anywheresoftware.b4a.objects.Timer();
_twaitstep = 0;
_secondotentativo = false;
_heder = null;
_bufdato = "";
_repartosel = "";
_rigasel = 0;
_righeart = new anywheresoftware.b4a.objects.collections.List();
_righeqta = new anywheresoftware.b4a.objects.collections.List();
_righevar = new anywheresoftware.b4a.objects.collections.List();
_listavarianti = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Shows the reply to the bill request in a message box titled with the table.
 */
public static String  _ricevichiediconto(anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outtx) throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(_leggirisposta(_outtx),"Tavolo "+BA.NumberToString(_tavolo),mostCurrent.activityBA);
return "";
}
/**
 * An exact OK reply means the order was accepted: the lists are cleared and the screen closes; any
 * other text is shown and the order stays for another try.
 */
public static String  _riceviinviocomanda(anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outtx) throws Exception{
String _testo = "";
_testo = _leggirisposta(_outtx);
if ((_testo).equals("OK")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Comanda inviata.",anywheresoftware.b4a.keywords.Common.False);
_righeart.Clear();
_righeqta.Clear();
_righevar.Clear();
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(_testo,"A T T E N Z I O N E",mostCurrent.activityBA);
 };
return "";
}
/**
 * Shows the reply to the reprint request in a message box titled with the table.
 */
public static String  _riceviristampacomanda(anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outtx) throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(_leggirisposta(_outtx),"Tavolo "+BA.NumberToString(_tavolo),mostCurrent.activityBA);
return "";
}
/**
 * Fires when no reply came within the interval: stops all timers, hides the wait panel, asks the
 * service to close the connection and tells the user to retry.
 */
public static String  _tout_tick() throws Exception{
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"ChiudiConnessione");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Timeout Connessione! Riprovare...",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * One-shot check after a request starts: once main reports a connection the request is sent;
 * without one a single reconnect is tried and checked again after 1000 ms.
 */
public static String  _tsend_tick() throws Exception{
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (main._connessioneok==anywheresoftware.b4a.keywords.Common.False) { 
// After the second failed check nothing more is tried here and the wait lasts until _tout fires.
if (_secondotentativo==anywheresoftware.b4a.keywords.Common.False) { 
_secondotentativo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"AvviaConnessione");
_tsend.setInterval((long) (1000));
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
// The communicator's receive counters and header are reset before sending so the coming reply is
// counted from zero.
communicator._totalebyte = 0;
communicator._totalebyteattesi = 0;
communicator._header = "";
communicator._syncorigin = 3;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"SendData2",(Object)(_heder),(Object)(_bufdato));
 };
return "";
}
/**
 * Shows the next wait frame as the panel background; frame n is the asset tmp followed by n twice,
 * so step 3 loads tmp33.png.
 */
public static String  _twait_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _lv = null;
_lv = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tmp"+BA.NumberToString(_twaitstep)+BA.NumberToString(_twaitstep)+".png").getObject()));
_lv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnwait.setBackground((android.graphics.drawable.Drawable)(_lv.getObject()));
// Steps wrap from 7 back to 0, so eight frames repeat.
_twaitstep = (int) ((_twaitstep+1)%8);
return "";
}
}
