/*
 * Runs the start-up screen of a table-ordering client. It hosts the B4A runtime in an Android
 * activity, builds a login screen with an on-screen numeric keypad and a server setup panel
 * entirely in code, and keeps a local SQLite copy of operators, rooms, departments, articles and
 * variants. onCreate waits for the first layout through WaitForLayout. afterFirstLayout then
 * raises the process_globals, globals, activity_create and activity_resume events, which reach the
 * underscore-prefixed static subs below. After that, chained timers drive start-up, the send and
 * retry of server requests, the wait animation and the timeout. State lives in static fields and
 * in the view wrappers of mostCurrent, so view-touching subs need a current instance.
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
 * Activity that implements the B4AActivity contract: the runtime adds menu items through
 * addMenuItem and raises lifecycle and key events by name through processBA.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Instance now in the foreground. onCreate and onResume set it, onPause clears it. Every
	 * static sub that touches a view dereferences it, so such a sub throws a NullPointerException
	 * if it runs while no instance is current.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set once WaitForLayout sees a measured layout, so a
	 * stray re-posted runnable cannot call afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first afterFirstLayout of the process. It selects the one-time creation
	 * of processBA and is passed to activity_create as its firsttime argument.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, so the process-wide objects of all four modules are created
     * only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built from the application context on the first onCreate and
	 * reused by later instances. Timers, services and all event dispatch go through it, so static
	 * state survives the activity being recreated.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime context bound to this activity and its layout. It stays null until
	 * afterFirstLayout, and onResume uses that null to tell that creation is still pending.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Created lazily by addMenuItem. A null list makes onCreateOptionsMenu return false, so no
	 * options menu is shown.
	 */
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Together with includeTitle below, these constants make onCreate request a full-screen window
	 * with no title bar.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next non-first onCreate
     * finishes it, so at most one old copy of this screen is left behind, and the weak reference
     * does not keep it in memory.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			// Only the first instance of the process creates processBA and loads the event subs of
			// this class. Later instances reuse it, which is why the static fields keep their
			// values across rotations and relaunches.
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.vrordinapro", "b4a.vrordinapro.main");
			processBA.loadHtSubs(this.getClass());
			// Screen density is given to BALayout once, so later dip and percentage conversions
			// scale to the device.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		    
		} else if (previousOne != null) {
			// A previous instance that is still alive and is not this object gets finished,
			// leaving this one as the only live copy.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        if (!includeTitle) {
        	// Android throws if a window feature is requested after content has been set, so this
        	// must stay ahead of setContentView.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
		// Drops the weak link to the old activity context, so nothing is dispatched to a stale
		// activity before afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // First poll of the layout after 5 ms. Activity creation itself continues in
        // WaitForLayout, not here.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls the main-thread handler every 5 ms until the root layout has a nonzero width, then
	 * pins its size and starts afterFirstLayout. The percentage helpers used by _activity_create
	 * need real sizes, so views cannot be built before this point.
	 */
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			// onPause may have cleared mostCurrent between posts. In that case the runnable stops,
			// and creation only continues once a later onCreate posts again.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				// A width of 0 means the layout is not measured yet, so the same runnable is
				// re-posted instead of building views against zero sizes.
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezing the measured size in the layout params keeps later size changes, such as
			// the soft keyboard, from resizing the root, so the percentage positions stay valid.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the size is known. A stale instance that is no longer mostCurrent
	 * does nothing, because its views would belong to a screen that is gone.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The activity BA owns the layout and points to processBA. Storing it weakly on the shared
		// context lets services and other modules reach the current activity without keeping it
		// alive.
		activityBA = new BA(this, layout, processBA, "b4a.vrordinapro", "b4a.vrordinapro.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new view tree.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only when the runtime reports shell mode are the SHELL and CREATE events raised here and
        // the activity wrapper rebound. Otherwise this block is skipped.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.vrordinapro.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order is required: process globals create the timers, SQL and player used by
        // _activity_create, and _globals creates the view wrappers that _activity_create
        // initializes and adds.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Dispatches to _activity_create with isFirst as its firsttime flag. After this isFirst
        // turns false for every later instance in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or been replaced, so resume is only
		// raised if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        // The first resume is raised here and not in onResume, because activityBA was still null
        // when onResume ran.
        processBA.raiseEvent(null, "activity_resume", (Object[])null);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 // Called through reflection and only from API 11, so the options menu is rebuilt
                 // with any items added during activity_create.
                 Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (menuItems == null) {
			return false;
		}
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // From API 11 an item flagged addToBar gets setShowAsAction(1) through
				        // reflection. A reflection failure is only printed, and the item stays in
				        // the overflow menu.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises <eventName>_click with its name lowercased under BA.cul, e.g. an
			// event name of Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
@Override
	 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when an activity_windowfocuschanged sub exists, so a
       // missing handler costs nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Bridges an Android menu click to the runtime: it raises <eventName>_click with the item
	 * title as sender and always reports the click as handled.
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
    /**
     * Returns the class object that other code passes as the target of CallSubDelayed or
     * StartActivity, as _popupmenu_itemclicked does to reach HandleBackKey.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Tri-state caches: null means not yet checked. Each handler asks processBA once whether its
     * sub exists and then reuses the answer.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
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
	 * Runs the activity_keypress sub either from the handler queue, through run with kc, or
	 * directly through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the sub consumes the key. A false result for Back finishes
		 * the activity and still consumes it. A false result for any other key returns false, so
		 * onKeyDown passes it on to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the newest launch intent
		// instead of the one that created the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		// A null _activity means creation never reached afterFirstLayout, so no pause event is
		// raised for an activity_create that never ran.
		super.onPause();
        if (_activity == null)
            return;
        // Open message boxes are dismissed before the pause event, so a modal dialog does not
        // outlive the paused window.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(): true when the activity is being finished, false when it is
        // only going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent here makes ResumeMessage and WaitForLayout skip this instance from
        // now on.
        mostCurrent = null;
        // Only an instance that is merely backgrounded is remembered, so a later onCreate can
        // finish it. A finishing one needs no cleanup.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a destroyed activity is never finished again by a later
		// onCreate.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set before anything else so static subs triggered while resuming find this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume is posted, not raised inline, so it runs after the framework has finished
        // onResume.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
     /**
      * Raises activity_resume from the handler queue. The weak reference keeps the activity
      * collectable, and run skips the event if another instance became current or this one paused
      * before the message ran.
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
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Forwards results from activities started for a result to processBA, which routes them to
		// whichever runtime object made the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals event, which reaches _globals and creates fresh view wrappers and
	 * per-activity state for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * True when at least one of the three activities of the app has a current instance, that is,
     * one that has resumed and not yet paused.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (tavoli.mostCurrent != null);
vis = vis | (ordine.mostCurrent != null);
        return vis;}

/**
 * Runs the process_globals sub of main, communicator, tavoli and ordine once per process, in that
 * order. Any checked exception is rethrown unchecked, so a failure there stops activity creation.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
communicator._process_globals();
tavoli._process_globals();
ordine._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
	public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Click sound loaded from click2.wav in _activity_create and played on key presses when
 * _attivasuoni is 1. _handlebackkey releases it before finishing.
 */
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp1 = null;
/**
 * Text-to-speech engine, initialized once in _activity_resume. _tts1_ok records whether
 * _tts1_ready reported success, and _handlebackkey only speaks when it did.
 */
public static anywheresoftware.b4a.obejcts.TTS _tts1 = null;
public static boolean _tts1_ok = false;
/**
 * Terminal id read from the android_id setting when the process is first created. It is shown in
 * the setup panel and appended to every request frame.
 */
public static String _mio_id = "";
/**
 * Code and name of the operator who logged in, filled either by the local check in _invialoginsinc
 * or by _salvadb.
 */
public static String _mio_codiceoperatore = "";
public static String _mio_operatore = "";
/**
 * 1 turns on the click sound and the spoken exit prompt, 0 turns them off. It is loaded from
 * VRordinaSetup.txt and set from checkbox ck1 on save.
 */
public static int _attivasuoni = 0;
/**
 * 0 lets _invialoginsinc first check the login against the local Operatore table. Any other value
 * always goes to the server. Bound to checkbox ck2.
 */
public static int _sincrologin = 0;
public static String _iphost = "";
public static long _portahost = 0L;
/**
 * Read by _tsend_tick to decide between sending the request and retrying the connection. In this
 * class it is only reset in _process_globals.
 */
public static boolean _connessioneok = false;
/**
 * Set to true when the communicator service is started, so that StartService is called only once.
 * _handlebackkey stops the service only when this flag is true.
 */
public static boolean _serviziotcpattivo = false;
/**
 * 1 is an operator login plus database sync, 2 a data-only sync started from the popup menu. It
 * selects the wait-panel labels and whether _salvadb checks the login.
 */
public static int _tiposincro = 0;
/**
 * Database VR_DB.s3db in the external storage root, opened by _checkdb and written by _salvadb.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Each timer turns itself off at the start of its tick handler. _tlogo steps the logo animation
 * every 100 ms, and _tmain fires once 100 ms after create.
 */
public static anywheresoftware.b4a.objects.Timer _tlogo = null;
public static anywheresoftware.b4a.objects.Timer _tmain = null;
/**
 * _twait animates the wait panel every 150 ms. _tsend waits 500 ms, or 1000 ms before its retry,
 * to send the request. _tout gives up after 18 s for registration or 58 s for a sync.
 */
public static anywheresoftware.b4a.objects.Timer _twait = null;
public static anywheresoftware.b4a.objects.Timer _tsend = null;
public static anywheresoftware.b4a.objects.Timer _tout = null;
/**
 * Sort modes for departments, articles and variants, read from VRordinaSetup1.txt with a default
 * of 1.
 */
public static int _ordinerepa = 0;
public static int _ordinearti = 0;
public static int _ordinevari = 0;
/**
 * Display options read from VRordinaSetup2c.txt by _loadauto, each defaulting to 0 when the file
 * is missing.
 */
public static int _refreshdopocom = 0;
public static int _chiedivecchiecom = 0;
public static int _veditutteinfo = 0;
/**
 * True on SDK levels above 25. It adds the fourth item to the popup menu and gates the handling of
 * that item.
 */
public static boolean _versioneok = false;
public static int _stampapreconto = 0;
/**
 * Per-instance view wrappers. _globals replaces them for every new instance, _activity_create
 * initializes and places them, and static subs reach them through mostCurrent.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
public anywheresoftware.b4a.objects.PanelWrapper _pntito = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtito = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlogin = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _im2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblogin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpass = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etlogin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etpass = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn7 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn8 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn9 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn0 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pncanc = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnok = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb0 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnkey = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbkey = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnico = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnsetup = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etip = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbporta = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etporta = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ck1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ck2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbmac = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnsalva = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbsalva = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnann = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbann = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnreg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbreg = null;
/**
 * Current frame, 1 to 8, of the wait animation played by _twait_tick. 1 means the first frame is
 * next.
 */
public static int _twaitstep = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnwait = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbw1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbw2 = null;
/**
 * Field that receives digits from the on-screen keypad: 1 for login, 2 for password, and 0 for
 * none, in which case the keypad does nothing.
 */
public static int _nfocus = 0;
/**
 * While true, focusing the login or password field hides the soft keyboard, so input comes from
 * the on-screen keypad. The pnkey panel toggles it.
 */
public static boolean _tastierano = false;
/**
 * Request frame built by _invialoginsinc or _pnreg_click and sent by _tsend_tick once the
 * connection is up.
 */
public static String _bufouttx = "";
/**
 * Allows exactly one reconnect per request: cleared when a request starts and set by the first
 * retry in _tsend_tick.
 */
public static boolean _secondotentativo = false;
/**
 * Module references that serve as targets for StartService, StartActivity and CallSubDelayed.
 */
public b4a.vrordinapro.communicator _communicator = null;
public b4a.vrordinapro.tavoli _tavoli = null;
public b4a.vrordinapro.ordine _ordine = null;
/**
 * On the first create of the process it resets the session state, reads the terminal id and opens
 * the database. Every create then sets up the five timers as disabled, loads the click sound and
 * builds the whole view tree, with positions given as percentages of the screen. Keypad, fields
 * and the icon start disabled, and _tlogo_tick enables them after the logo animation. Only _tmain
 * is started, at the end.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _lv = null;
if (_firsttime) { 
_serviziotcpattivo = anywheresoftware.b4a.keywords.Common.False;
_twaitstep = (int) (0);
_nfocus = (int) (0);
// On the first create the soft keyboard starts suppressed. _globals runs before this sub and sets
// _tastierano to false, so later instances start with the soft keyboard allowed.
_tastierano = anywheresoftware.b4a.keywords.Common.True;
_bufouttx = "";
_tiposincro = (int) (1);
_ordinerepa = (int) (1);
_ordinearti = (int) (1);
_ordinevari = (int) (1);
_refreshdopocom = (int) (0);
_stampapreconto = (int) (0);
_chiedivecchiecom = (int) (0);
_veditutteinfo = (int) (0);
_secondotentativo = anywheresoftware.b4a.keywords.Common.False;
// The id must be read before the setup panel label below uses _mio_id. Later instances reuse the
// stored static value.
_leggi_androidid();
_checkdb();
 };
// Initialize binds each timer to its Tlogo_Tick, Tmain_Tick and so on sub. All start disabled, so
// nothing ticks until a later step enables them.
_tlogo.Initialize(processBA,"Tlogo",(long) (100));
_tlogo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmain.Initialize(processBA,"Tmain",(long) (100));
_tmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_twait.Initialize(processBA,"Twait",(long) (150));
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tsend.Initialize(processBA,"Tsend",(long) (500));
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tout.Initialize(processBA,"Tout",(long) (18000));
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mp1.Initialize();
_mp1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"click2.wav");
mostCurrent._pnlmain.Initialize(mostCurrent.activityBA,"pnlMain");
mostCurrent._pnlmain.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Root panel covering 100%x by 100%y. All other screen parts are children of it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmain.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pntito.Initialize(mostCurrent.activityBA,"PnTito");
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pntito.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._pntito.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (59)));
mostCurrent._lbtito.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbtito.setText((Object)("VROrdina Pro - versione 8.4.0"));
// A color of 0 is fully transparent, so the label shows the title bar color behind it. The same
// pattern is used on the labels below.
mostCurrent._lbtito.setColor((int) (0));
mostCurrent._lbtito.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (169),(int) (225)));
mostCurrent._lbtito.setTextSize((float) (14));
mostCurrent._lbtito.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._pntito.AddView((android.view.View)(mostCurrent._lbtito.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._pnico.Initialize(mostCurrent.activityBA,"pnico");
mostCurrent._pntito.AddView((android.view.View)(mostCurrent._pnico.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (82),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pnico.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (59)));
mostCurrent._b1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"3pu_64.png");
// The image uses the event name pnico, so tapping it raises the same pnico_click as its panel, and
// that click opens the popup menu.
mostCurrent._im2.Initialize(mostCurrent.activityBA,"pnico");
mostCurrent._im2.setBitmap((android.graphics.Bitmap)(mostCurrent._b1.getObject()));
mostCurrent._im2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Width and height are both 5%y, which keeps the icon square whatever the screen aspect ratio.
mostCurrent._pnico.AddView((android.view.View)(mostCurrent._im2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._im2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlogo.Initialize(mostCurrent.activityBA,"PnLogo");
// Width is 50%x and height 23%x, both from the screen width, so the logo keeps its shape. On a
// 1080 px wide screen that is 540 by about 248 px, centred horizontally from 25%x.
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pnlogo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (11),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (23),mostCurrent.activityBA));
// A single BitmapDrawable is re-initialized for each later image background (canc1, OK1, key)
// until a new one is made for the wait panel.
_lv = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Logo.png").getObject()));
_lv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnlogo.setBackground((android.graphics.drawable.Drawable)(_lv.getObject()));
mostCurrent._pnlogin.Initialize(mostCurrent.activityBA,"pnLogin");
// The login panel starts at 35%y, below the logo. _tlogo_tick lifts it by 20%y once the logo has
// shrunk away.
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pnlogin.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._pnlogin.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (240),(int) (236)));
mostCurrent._lblogin.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblogin.setText((Object)("Login"));
mostCurrent._lblogin.setColor((int) (0));
mostCurrent._lblogin.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblogin.setTextSize((float) (18));
mostCurrent._lblogin.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._lblogin.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._etlogin.Initialize(mostCurrent.activityBA,"etlogin");
mostCurrent._etlogin.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._etlogin.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._etlogin.setTextSize((float) (18));
mostCurrent._etlogin.setText((Object)(""));
mostCurrent._etlogin.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Bit.Or adds bit 128 to the input type the field already has and keeps its other bits.
mostCurrent._etlogin.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._etlogin.getInputType(),128));
mostCurrent._etlogin.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._etlogin.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The field stays disabled until the logo animation ends, so no input reaches it during start-up.
mostCurrent._etlogin.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbpass.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbpass.setText((Object)("Password"));
mostCurrent._lbpass.setColor((int) (0));
mostCurrent._lbpass.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbpass.setTextSize((float) (18));
mostCurrent._lbpass.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._lbpass.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._etpass.Initialize(mostCurrent.activityBA,"etpass");
mostCurrent._etpass.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._etpass.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._etpass.setTextSize((float) (18));
mostCurrent._etpass.setText((Object)(""));
mostCurrent._etpass.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etpass.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._etpass.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._etpass.getInputType(),128));
mostCurrent._etpass.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._etpass.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (18),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._etpass.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The keypad is a 3-column grid at 4, 32 and 60 %x, with rows at 27, 35, 43 and 51 %y, each key
// 26%x by 7%y. Each digit label gets its panel's event name, so a tap on either the label or the
// panel raises the same pnN_click.
mostCurrent._pn1.Initialize(mostCurrent.activityBA,"pn1");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pn1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pn1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lb1.Initialize(mostCurrent.activityBA,"pn1");
mostCurrent._lb1.setText((Object)("1"));
mostCurrent._lb1.setColor((int) (0));
mostCurrent._lb1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lb1.setTextSize((float) (22));
mostCurrent._lb1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pn1.AddView((android.view.View)(mostCurrent._lb1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pn1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn2.Initialize(mostCurrent.activityBA,"pn2");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pn2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pn2.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lb2.Initialize(mostCurrent.activityBA,"pn2");
mostCurrent._lb2.setText((Object)("2"));
mostCurrent._lb2.setColor((int) (0));
mostCurrent._lb2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lb2.setTextSize((float) (22));
mostCurrent._lb2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pn2.AddView((android.view.View)(mostCurrent._lb2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pn2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn3.Initialize(mostCurrent.activityBA,"pn3");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pn3.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pn3.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lb3.Initialize(mostCurrent.activityBA,"pn3");
mostCurrent._lb3.setText((Object)("3"));
mostCurrent._lb3.setColor((int) (0));
mostCurrent._lb3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lb3.setTextSize((float) (22));
mostCurrent._lb3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pn3.AddView((android.view.View)(mostCurrent._lb3.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pn3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn4.Initialize(mostCurrent.activityBA,"pn4");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pn4.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pn4.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lb4.Initialize(mostCurrent.activityBA,"pn4");
mostCurrent._lb4.setText((Object)("4"));
mostCurrent._lb4.setColor((int) (0));
mostCurrent._lb4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lb4.setTextSize((float) (22));
mostCurrent._lb4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pn4.AddView((android.view.View)(mostCurrent._lb4.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pn4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn5.Initialize(mostCurrent.activityBA,"pn5");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pn5.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pn5.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lb5.Initialize(mostCurrent.activityBA,"pn5");
mostCurrent._lb5.setText((Object)("5"));
mostCurrent._lb5.setColor((int) (0));
mostCurrent._lb5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lb5.setTextSize((float) (22));
mostCurrent._lb5.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pn5.AddView((android.view.View)(mostCurrent._lb5.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pn5.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn6.Initialize(mostCurrent.activityBA,"pn6");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pn6.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pn6.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lb6.Initialize(mostCurrent.activityBA,"pn6");
mostCurrent._lb6.setText((Object)("6"));
mostCurrent._lb6.setColor((int) (0));
mostCurrent._lb6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lb6.setTextSize((float) (22));
mostCurrent._lb6.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pn6.AddView((android.view.View)(mostCurrent._lb6.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pn6.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn7.Initialize(mostCurrent.activityBA,"pn7");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pn7.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pn7.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lb7.Initialize(mostCurrent.activityBA,"pn7");
mostCurrent._lb7.setText((Object)("7"));
mostCurrent._lb7.setColor((int) (0));
mostCurrent._lb7.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lb7.setTextSize((float) (22));
mostCurrent._lb7.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pn7.AddView((android.view.View)(mostCurrent._lb7.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pn7.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn8.Initialize(mostCurrent.activityBA,"pn8");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pn8.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pn8.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lb8.Initialize(mostCurrent.activityBA,"pn8");
mostCurrent._lb8.setText((Object)("8"));
mostCurrent._lb8.setColor((int) (0));
mostCurrent._lb8.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lb8.setTextSize((float) (22));
mostCurrent._lb8.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pn8.AddView((android.view.View)(mostCurrent._lb8.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pn8.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn9.Initialize(mostCurrent.activityBA,"pn9");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pn9.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pn9.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lb9.Initialize(mostCurrent.activityBA,"pn9");
mostCurrent._lb9.setText((Object)("9"));
mostCurrent._lb9.setColor((int) (0));
mostCurrent._lb9.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lb9.setTextSize((float) (22));
mostCurrent._lb9.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pn9.AddView((android.view.View)(mostCurrent._lb9.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pn9.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Bottom-left key: backspace for the focused field, drawn with canc1.png on the accent color.
mostCurrent._pncanc.Initialize(mostCurrent.activityBA,"pnCanc");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pncanc.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (51),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pncanc.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (169),(int) (225)));
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"canc1.png").getObject()));
_lv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pncanc.setBackground((android.graphics.drawable.Drawable)(_lv.getObject()));
mostCurrent._pncanc.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn0.Initialize(mostCurrent.activityBA,"pn0");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pn0.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (51),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pn0.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lb0.Initialize(mostCurrent.activityBA,"pn0");
mostCurrent._lb0.setText((Object)("0"));
mostCurrent._lb0.setColor((int) (0));
mostCurrent._lb0.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lb0.setTextSize((float) (22));
mostCurrent._lb0.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pn0.AddView((android.view.View)(mostCurrent._lb0.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pn0.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Bottom-right key: submits the login through _pnok_click, drawn with OK1.png.
mostCurrent._pnok.Initialize(mostCurrent.activityBA,"pnOK");
mostCurrent._pnlogin.AddView((android.view.View)(mostCurrent._pnok.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (51),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._pnok.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (169),(int) (225)));
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"OK1.png").getObject()));
_lv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnok.setBackground((android.graphics.drawable.Drawable)(_lv.getObject()));
mostCurrent._pnok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnkey.Initialize(mostCurrent.activityBA,"pnkey");
// The keyboard toggle starts at 96%y, almost off screen, and hidden. _tlogo_tick moves it up by
// 20%y and shows it. Its height is 20%x.
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pnkey.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"key.png").getObject()));
_lv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnkey.setBackground((android.graphics.drawable.Drawable)(_lv.getObject()));
mostCurrent._pnkey.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbkey.Initialize(mostCurrent.activityBA,"pnkey");
mostCurrent._lbkey.setText((Object)("Attiva Tastiera"));
mostCurrent._lbkey.setColor((int) (0));
mostCurrent._lbkey.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbkey.setTextSize((float) (14));
mostCurrent._lbkey.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP|anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
// Top is 96%y plus 20%x, which is directly under the toggle panel. The two views move together in
// _tlogo_tick.
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._lbkey.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (96),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._lbkey.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Setup panel, hidden at start. Popup item 1 fills it from the current settings and shows it, and
// CHIUDI hides it again.
mostCurrent._pnsetup.Initialize(mostCurrent.activityBA,"pnSetup");
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pnsetup.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (76),mostCurrent.activityBA));
mostCurrent._pnsetup.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (241),(int) (240),(int) (236)));
mostCurrent._lbmac.Initialize(mostCurrent.activityBA,"");
// Shows the terminal id as it was when this instance was created.
mostCurrent._lbmac.setText((Object)("ID terminale: "+_mio_id));
mostCurrent._lbmac.setColor((int) (0));
mostCurrent._lbmac.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (169),(int) (225)));
mostCurrent._lbmac.setTextSize((float) (16));
mostCurrent._lbmac.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pnsetup.AddView((android.view.View)(mostCurrent._lbmac.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._lbip.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbip.setText((Object)("Indirizzo IP del server"));
mostCurrent._lbip.setColor((int) (0));
mostCurrent._lbip.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbip.setTextSize((float) (18));
mostCurrent._lbip.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._pnsetup.AddView((android.view.View)(mostCurrent._lbip.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._etip.Initialize(mostCurrent.activityBA,"etIP");
mostCurrent._etip.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._etip.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._etip.setTextSize((float) (18));
mostCurrent._etip.setText((Object)(""));
mostCurrent._etip.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Setup fields use fixed input types: 3 here for the address and 2 for the port. The content is
// still validated character by character on save and register.
mostCurrent._etip.setInputType((int) (3));
mostCurrent._etip.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnsetup.AddView((android.view.View)(mostCurrent._etip.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._lbporta.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbporta.setText((Object)("Porta TCP del server"));
mostCurrent._lbporta.setColor((int) (0));
mostCurrent._lbporta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbporta.setTextSize((float) (18));
mostCurrent._lbporta.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._pnsetup.AddView((android.view.View)(mostCurrent._lbporta.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (23),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._etporta.Initialize(mostCurrent.activityBA,"etPorta");
mostCurrent._etporta.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._etporta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._etporta.setTextSize((float) (18));
mostCurrent._etporta.setText((Object)(""));
mostCurrent._etporta.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._etporta.setInputType((int) (2));
mostCurrent._etporta.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnsetup.AddView((android.view.View)(mostCurrent._etporta.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (28),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The two checkboxes mirror _sincrologin and _attivasuoni. Popup item 1 sets them from those
// fields, and SALVA writes them back.
mostCurrent._ck2.Initialize(mostCurrent.activityBA,"ck2");
mostCurrent._ck2.setColor((int) (0));
mostCurrent._ck2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._ck2.setTextSize((float) (18));
mostCurrent._ck2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
mostCurrent._ck2.setText((Object)("Avvia Sincronizzazione al Login"));
mostCurrent._ck2.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnsetup.AddView((android.view.View)(mostCurrent._ck2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (37),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._ck1.Initialize(mostCurrent.activityBA,"ck1");
mostCurrent._ck1.setColor((int) (0));
mostCurrent._ck1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._ck1.setTextSize((float) (18));
mostCurrent._ck1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
mostCurrent._ck1.setText((Object)("Attiva Suoni"));
mostCurrent._ck1.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnsetup.AddView((android.view.View)(mostCurrent._ck1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// CHIUDI and SALVA sit side by side at 51%y, and REGISTRA TERMINALE spans below at 64%y. All three
// stay disabled until the setup panel is opened, except pnReg, which is never enabled here.
mostCurrent._pnann.Initialize(mostCurrent.activityBA,"pnAnn");
mostCurrent._pnsetup.AddView((android.view.View)(mostCurrent._pnann.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (51),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (38),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._pnann.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (59)));
mostCurrent._lbann.Initialize(mostCurrent.activityBA,"pnAnn");
mostCurrent._lbann.setText((Object)("CHIUDI"));
mostCurrent._lbann.setColor((int) (0));
mostCurrent._lbann.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (169),(int) (225)));
mostCurrent._lbann.setTextSize((float) (16));
mostCurrent._lbann.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pnann.AddView((android.view.View)(mostCurrent._lbann.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (34),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._pnann.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnsalva.Initialize(mostCurrent.activityBA,"pnSalva");
mostCurrent._pnsetup.AddView((android.view.View)(mostCurrent._pnsalva.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (47),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (51),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (38),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._pnsalva.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (59)));
mostCurrent._lbsalva.Initialize(mostCurrent.activityBA,"pnSalva");
mostCurrent._lbsalva.setText((Object)("SALVA"));
mostCurrent._lbsalva.setColor((int) (0));
mostCurrent._lbsalva.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (169),(int) (225)));
mostCurrent._lbsalva.setTextSize((float) (16));
mostCurrent._lbsalva.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pnsalva.AddView((android.view.View)(mostCurrent._lbsalva.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (34),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._pnsalva.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnreg.Initialize(mostCurrent.activityBA,"pnReg");
mostCurrent._pnsetup.AddView((android.view.View)(mostCurrent._pnreg.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (64),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._pnreg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (59)));
mostCurrent._lbreg.Initialize(mostCurrent.activityBA,"pnReg");
mostCurrent._lbreg.setText((Object)("REGISTRA TERMINALE"));
mostCurrent._lbreg.setColor((int) (0));
mostCurrent._lbreg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (169),(int) (225)));
mostCurrent._lbreg.setTextSize((float) (16));
mostCurrent._lbreg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pnreg.AddView((android.view.View)(mostCurrent._lbreg.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._pnreg.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnsetup.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnwait.Initialize(mostCurrent.activityBA,"pnwait");
// A square of 50%x centred on screen: top is (100%y − 50%x)/2. On a 1080×1920 screen that gives
// (1920 − 540)/2 = 690 px.
mostCurrent._pnlmain.AddView((android.view.View)(mostCurrent._pnwait.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA))/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
// A new drawable is made here, so re-initializing it for the wait frames no longer touches the
// earlier backgrounds.
_lv = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tmp00.png").getObject()));
_lv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnwait.setBackground((android.graphics.drawable.Drawable)(_lv.getObject()));
mostCurrent._lbw1.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbw1.setText((Object)(""));
mostCurrent._lbw1.setColor((int) (0));
mostCurrent._lbw1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbw1.setTextSize((float) (14));
mostCurrent._lbw1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The label y positions use PerX because the panel's height is derived from the width, which keeps
// them at the same relative place inside the square.
mostCurrent._pnwait.AddView((android.view.View)(mostCurrent._lbw1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (19),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._lbw2.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbw2.setText((Object)(""));
mostCurrent._lbw2.setColor((int) (0));
mostCurrent._lbw2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbw2.setTextSize((float) (14));
mostCurrent._lbw2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pnwait.AddView((android.view.View)(mostCurrent._lbw2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Start-up continues in _tmain_tick 100 ms later, with setup loading and the logo animation.
_tmain.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Any send still pending from before the pause is cancelled, and its interval goes back to 500 ms.
 * The TTS engine is created only once, and its ready event sets _tts1_ok.
 */
public static String  _activity_resume() throws Exception{
_tsend.setInterval((long) (500));
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Not(_tts1.IsInitialized())) { 
_tts1.Initialize(processBA,"TTS1");};
return "";
}
/**
 * Opens VR_DB.s3db in the external root in both cases. Only when the file did not exist beforehand
 * does it drop and recreate all nine tables. A failing statement is recorded with setLastException
 * and the rest of the block is skipped, so start-up goes on with whatever tables were created.
 */
public static String  _checkdb() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"VR_DB.s3db")) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"VR_DB.s3db",anywheresoftware.b4a.keywords.Common.True);
 }else {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"VR_DB.s3db",anywheresoftware.b4a.keywords.Common.True);
try {
// Each table is dropped with IF EXISTS before being created, so the block can run on a partly
// created file without failing on an existing table.
_sql1.ExecNonQuery("DROP TABLE IF EXISTS Operatore");
_sql1.ExecNonQuery("CREATE TABLE Operatore (codice TEXT, alfa TEXT, login TEXT, pass TEXT)");
_sql1.ExecNonQuery("DROP TABLE IF EXISTS Sala");
_sql1.ExecNonQuery("CREATE TABLE Sala (codice TEXT, alfa TEXT, numtavoli INTEGER, deltatavoli INTEGER)");
_sql1.ExecNonQuery("DROP TABLE IF EXISTS VariantiArticoli");
_sql1.ExecNonQuery("CREATE TABLE VariantiArticoli (codice TEXT, alfa TEXT, prezzo INTEGER, pertutti INTEGER, posizione INTEGER)");
_sql1.ExecNonQuery("DROP TABLE IF EXISTS Reparti");
_sql1.ExecNonQuery("CREATE TABLE Reparti (codice TEXT, alfa TEXT, posizione INTEGER)");
_sql1.ExecNonQuery("DROP TABLE IF EXISTS Articoli");
_sql1.ExecNonQuery("CREATE TABLE Articoli (codice TEXT, alfa TEXT, prezzo INTEGER, aliquota INTEGER, codicereparto TEXT, posizione INTEGER)");
_sql1.ExecNonQuery("DROP TABLE IF EXISTS LinkVarArt");
_sql1.ExecNonQuery("CREATE TABLE LinkVarArt (ID INTEGER PRIMARY KEY, codicevariante TEXT, codicearticolo TEXT)");
_sql1.ExecNonQuery("DROP TABLE IF EXISTS InfoCDP");
_sql1.ExecNonQuery("CREATE TABLE InfoCDP (codice TEXT, alfa TEXT)");
_sql1.ExecNonQuery("DROP TABLE IF EXISTS MsgForCDP");
_sql1.ExecNonQuery("CREATE TABLE MsgForCDP (codice TEXT, testo TEXT, CDP TEXT)");
_sql1.ExecNonQuery("DROP TABLE IF EXISTS TipoOrdinamento");
_sql1.ExecNonQuery("CREATE TABLE TipoOrdinamento (reparti INTEGER, articoli INTEGER, varianti INTEGER)");
 } 
catch (Exception e532) {
			processBA.setLastException(e532);
};
 };
return "";
}
/**
 * Disables all twelve keypad panels, the ten digits plus cancel and OK. Popup item 1 uses it while
 * the setup panel is open.
 */
public static String  _disabletasti() throws Exception{
mostCurrent._pn1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn5.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn6.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn7.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn8.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn9.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn0.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pncanc.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Re-enables the same twelve keypad panels. CHIUDI calls it when closing the setup panel.
 */
public static String  _enabletasti() throws Exception{
mostCurrent._pn1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn5.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn6.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn7.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn8.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn9.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn0.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pncanc.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnok.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Enter on the login field only hides the soft keyboard. Focus does not move to the password
 * field.
 */
public static String  _etlogin_enterpressed() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Records the login field as the keypad target when it gains focus and hides the soft keyboard
 * when _tastierano is true. Losing focus leaves _nfocus unchanged.
 */
public static String  _etlogin_focuschanged(boolean _hasfocus1) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
if (_hasfocus1) { 
_nfocus = (int) (1);
if (_tastierano) { 
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.HideKeyboard(mostCurrent._activity);
 };
 };
return "";
}
/**
 * Enter on the password field submits the login, the same as the OK key, with _tiposincro set to
 * 1.
 */
public static String  _etpass_enterpressed() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.HideKeyboard(mostCurrent._activity);
_tiposincro = (int) (1);
_invialoginsinc();
return "";
}
/**
 * Same as the login handler but makes the password field, _nfocus = 2, the keypad target.
 */
public static String  _etpass_focuschanged(boolean _hasfocus1) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
if (_hasfocus1) { 
_nfocus = (int) (2);
if (_tastierano) { 
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.HideKeyboard(mostCurrent._activity);
 };
 };
return "";
}
/**
 * Looks up a drawable resource by name through reflection. The numeric id is read from the app's
 * R$drawable class and passed to getResources().getDrawable, so _getdrawable("impo") returns the
 * drawable whose field is named impo.
 */
public static Object  _getdrawable(String _name) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _res = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_res = 0;
// resolve the drawable id by name from the app's R$drawable class
_res = (int)(BA.ObjectToNumber(_r.GetStaticField(BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"))+".R$drawable",_name)));
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod("getResources");
return _r.RunMethod2("getDrawable",BA.NumberToString(_res),"java.lang.int");
}
/**
 * Runs for every new instance before _activity_create and gives it fresh, uninitialized view
 * wrappers. It also resets the wait step, the focus target, the keyboard flag, the frame buffer
 * and the retry flag. Process-level settings and the database are left alone.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pntito = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtito = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlogo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlogin = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._im2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._b1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._lblogin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbpass = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._etlogin = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etpass = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pn1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pn2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pn3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pn4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pn5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pn6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pn7 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pn8 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pn9 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pn0 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pncanc = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnok = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb0 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnkey = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbkey = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnico = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnsetup = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbip = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._etip = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbporta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._etporta = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ck1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._ck2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lbmac = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnsalva = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbsalva = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnann = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbann = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnreg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbreg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnwait = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbw1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbw2 = new anywheresoftware.b4a.objects.LabelWrapper();
_twaitstep = 0;
_nfocus = 0;
_tastierano = false;
_bufouttx = "";
_secondotentativo = false;
return "";
}
/**
 * Asks for confirmation before closing, first hiding the wait panel and speaking the prompt when
 * sounds and TTS are both on. Msgbox2 blocks until answered. Only Si stops the service, if it was
 * started, releases the player, turns off all five timers and finishes the activity.
 */
public static String  _handlebackkey() throws Exception{
int _a = 0;
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_attivasuoni==1 && _tts1_ok==anywheresoftware.b4a.keywords.Common.True) { 
_tts1.Speak("Si conferma l'uscita ?",anywheresoftware.b4a.keywords.Common.True);};
_a = anywheresoftware.b4a.keywords.Common.Msgbox2("Si conferma l'uscita ?","A T T E N Z I O N E","Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_a==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_serviziotcpattivo) { 
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()));
 };
_mp1.Release();
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tlogo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Checks the login and starts a sync. Type 1 requires both fields to be non-empty. When
 * _sincrologin is 0 and Operatore has rows, a local match opens tavoli at once without contacting
 * the server, and a mismatch stops here. Otherwise, including with an empty table or a failing
 * query, it starts the service once, shows the wait panel, arms a 58 s timeout, builds the request
 * frame and asks the communicator to connect. _tsend_tick sends the frame 500 ms later.
 */
public static String  _invialoginsinc() throws Exception{
int _ii = 0;
int _ii2 = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _conn = "";
if (_tiposincro==1) { 
_ii = mostCurrent._etlogin.getText().trim().length();
_ii2 = mostCurrent._etpass.getText().trim().length();
if (_ii==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Inserire la Login!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etlogin.RequestFocus();
return "";
 };
if (_ii2==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Inserire la Password!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etpass.RequestFocus();
return "";
 };
if (_sincrologin==0) { 
try {
// count() comes back as text and is parsed as a double, then truncated, e.g. "3" becomes 3.
_ii = (int)(Double.parseDouble(_sql1.ExecQuerySingleResult("SELECT count() FROM Operatore")));
if (_ii>0) { 
_conn = "SELECT login, pass, codice, alfa FROM Operatore WHERE login = ? AND pass = ?";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Login and password are trimmed and bound as parameters. Only the first matching row supplies the
// operator code and name.
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery2(_conn,new String[]{mostCurrent._etlogin.getText().trim(),mostCurrent._etpass.getText().trim()})));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
_mio_codiceoperatore = _rs.GetString("codice");
_mio_operatore = _rs.GetString("alfa");
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Operatore non autorizzato!","A T T E N Z I O N E",mostCurrent.activityBA);
return "";
 };
// After a local match the fields are cleared before tavoli opens, so the credentials are not on
// screen when the user comes back.
mostCurrent._etlogin.setText((Object)(""));
mostCurrent._etpass.setText((Object)(""));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._tavoli.getObject()));
return "";
 };
 } 
       catch (Exception e50) {
			processBA.setLastException(e50); };
 };
 };
if (_serviziotcpattivo==anywheresoftware.b4a.keywords.Common.False) { 
_serviziotcpattivo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()));
 };
// Wait-panel captions depend on the request: login plus DB sync for type 1, data sync for type 2.
if (_tiposincro==1) { 
mostCurrent._lbw1.setText((Object)("Login operatore"));
mostCurrent._lbw2.setText((Object)("Sync DB"));
 }else {
mostCurrent._lbw1.setText((Object)("Sincronizzazione"));
mostCurrent._lbw2.setText((Object)("Dati DB"));
 };
_twaitstep = (int) (1);
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.True);
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// A sync is given 58 s before _tout_tick gives up, against 18 s for a registration.
_tout.setInterval((long) (58000));
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The frame is "c", a character holding the id length, three zero characters, then the id, for
// example 5 + 16 = 21 characters for a 16-character id. The five-character header matches the five
// bytes that _mainsyncdb skips in a reply.
_bufouttx = "c"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_mio_id.length()))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+_mio_id;
try {
_secondotentativo = anywheresoftware.b4a.keywords.Common.False;
// CallSubDelayed only queues AvviaConnessione on the communicator. Its own errors happen later and
// are not caught here, so this catch only covers queuing the call and arming _tsend.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"AvviaConnessione");
_tsend.setInterval((long) (500));
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e99) {
			processBA.setLastException(e99);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("ERRORE CONNESSIONE!",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Reads SDK_INT through reflection and sets _versioneok only for levels above 25. The terminal id
 * comes from the android_id system setting.
 */
public static String  _leggi_androidid() throws Exception{
anywheresoftware.b4a.phone.Phone _phone1 = null;
int _sdkvers = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_phone1 = new anywheresoftware.b4a.phone.Phone();
_sdkvers = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_sdkvers = (int)(BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")));
if (_sdkvers>25) { 
_versioneok = anywheresoftware.b4a.keywords.Common.True;
 }else {
_versioneok = anywheresoftware.b4a.keywords.Common.False;
 };
_mio_id = _phone1.GetSettings("android_id");
return "";
}
/**
 * Reads four numbers, one per line, from VRordinaSetup2c.txt in internal storage, in the order
 * refresh, old orders, show-all and pre-bill. parseDouble accepts "1" or "1.0", and the value is
 * truncated to int. A non-numeric or absent line makes the parse throw out of this sub. Without
 * the file all four are 0.
 */
public static String  _loadauto() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VRordinaSetup2c.txt")) { 
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VRordinaSetup2c.txt").getObject()));
_refreshdopocom = (int)(Double.parseDouble(_tr.ReadLine()));
_chiedivecchiecom = (int)(Double.parseDouble(_tr.ReadLine()));
_veditutteinfo = (int)(Double.parseDouble(_tr.ReadLine()));
_stampapreconto = (int)(Double.parseDouble(_tr.ReadLine()));
_tr.Close();
 }else {
_refreshdopocom = (int) (0);
_chiedivecchiecom = (int) (0);
_veditutteinfo = (int) (0);
_stampapreconto = (int) (0);
 };
return "";
}
/**
 * Reads the department, article and variant sort modes, three lines, from VRordinaSetup1.txt and
 * truncates each to int. Without the file all three are 1.
 */
public static String  _loadordine() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VRordinaSetup1.txt")) { 
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VRordinaSetup1.txt").getObject()));
_ordinerepa = (int)(Double.parseDouble(_tr.ReadLine()));
_ordinearti = (int)(Double.parseDouble(_tr.ReadLine()));
_ordinevari = (int)(Double.parseDouble(_tr.ReadLine()));
_tr.Close();
 }else {
_ordinerepa = (int) (1);
_ordinearti = (int) (1);
_ordinevari = (int) (1);
 };
return "";
}
public static String  _loadsetup() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VRordinaSetup.txt")) { 
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VRordinaSetup.txt").getObject()));
_iphost = _tr.ReadLine();
_portahost = (long)(Double.parseDouble(_tr.ReadLine()));
_attivasuoni = (int)(Double.parseDouble(_tr.ReadLine()));
_sincrologin = (int)(Double.parseDouble(_tr.ReadLine()));
_tr.Close();
 }else {
_iphost = "0.0.0.0";
_portahost = (long) (4444);
_attivasuoni = (int) (0);
_sincrologin = (int) (0);
 };
return "";
}
/**
 * Handles a sync reply. It stops the timeout and animation, queues the connection close, decodes
 * the reply text and queues a reset of the output stream. A reply without "dbPalmare" is shown to
 * the user as-is. Otherwise _salvadb stores it, checking the login when _tiposincro is 1. A false
 * result stops here, since _salvadb already showed its message. On success a login sync clears the
 * fields and opens tavoli.
 */
public static String  _mainsyncdb(anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outtx) throws Exception{
byte[] _b = null;
String _menu = "";
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"ChiudiConnessione");
 } 
       catch (Exception e633) {
			processBA.setLastException(e633); };
// The reply must be at least 5 bytes long. A shorter array gives a negative length and
// BytesToString throws.
_b = _outtx.ToBytesArray();
// the first 5 bytes are the packet header
_menu = anywheresoftware.b4a.keywords.Common.BytesToString(_b,(int) (5),(int) (_b.length-5),"UTF8");
// The stream reset is queued after the bytes have been copied out, so clearing it cannot affect
// _menu.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"AzzeraOutStream");
if (_menu.indexOf("dbPalmare")==-1) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_menu,"A T T E N Z I O N E",mostCurrent.activityBA);
 }else {
// The login is checked only for type 1. A data-only sync, type 2, replaces the tables whatever is
// in the login fields.
if (_salvadb(_menu,_tiposincro==1)==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sincronizzazione eseguita.",anywheresoftware.b4a.keywords.Common.False);
if (_tiposincro==1) { 
mostCurrent._etlogin.setText((Object)(""));
mostCurrent._etpass.setText((Object)(""));
mostCurrent._etlogin.RequestFocus();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._tavoli.getObject()));
 };
 };
return "";
}
/**
 * Digit key 0: plays the click when sounds are on, appends the digit to the field chosen by
 * _nfocus, puts the cursor after the last character and refocuses that field. Appending makes the
 * text non-empty, so the length check always passes, e.g. "12" becomes "120" with the cursor at 3.
 * With _nfocus 0 only the sound plays.
 */
public static String  _pn0_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText()+"0"));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 }else if(_nfocus==2) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText()+"0"));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
return "";
}
/**
 * Keys 1 to 9 repeat the logic of _pn0_click, each appending its own digit.
 */
public static String  _pn1_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText()+"1"));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 }else if(_nfocus==2) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText()+"1"));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
return "";
}
public static String  _pn2_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText()+"2"));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 }else if(_nfocus==2) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText()+"2"));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
return "";
}
public static String  _pn3_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText()+"3"));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 }else if(_nfocus==2) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText()+"3"));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
return "";
}
public static String  _pn4_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText()+"4"));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 }else if(_nfocus==2) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText()+"4"));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
return "";
}
public static String  _pn5_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText()+"5"));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 }else if(_nfocus==2) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText()+"5"));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
return "";
}
public static String  _pn6_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText()+"6"));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 }else if(_nfocus==2) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText()+"6"));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
return "";
}
public static String  _pn7_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText()+"7"));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 }else if(_nfocus==2) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText()+"7"));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
return "";
}
public static String  _pn8_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText()+"8"));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 }else if(_nfocus==2) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText()+"8"));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
return "";
}
public static String  _pn9_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText()+"9"));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 }else if(_nfocus==2) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText()+"9"));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
return "";
}
/**
 * Closes the setup panel without saving. It brings back the keyboard toggle and the keypad and
 * disables CHIUDI and SALVA again. Values typed in the panel are discarded, because popup item 1
 * reloads them from the fields each time.
 */
public static String  _pnann_click() throws Exception{
mostCurrent._pnkey.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbkey.setVisible(anywheresoftware.b4a.keywords.Common.True);
_enabletasti();
mostCurrent._pnann.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnsalva.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnsetup.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Backspace on the field chosen by _nfocus, e.g. "123" becomes "12". An empty field is left as it
 * is and no refocus happens. The cursor is only moved when text remains, since there is nothing to
 * place it after otherwise.
 */
public static String  _pncanc_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
if (_nfocus==1) { 
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setText((Object)(mostCurrent._etlogin.getText().substring((int) (0),mostCurrent._etlogin.getText().length()-1)));
if (mostCurrent._etlogin.getText().length()>0) { 
mostCurrent._etlogin.setSelectionStart(mostCurrent._etlogin.getText().length());};
mostCurrent._etlogin.RequestFocus();
 };
 }else if(_nfocus==2) { 
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setText((Object)(mostCurrent._etpass.getText().substring((int) (0),mostCurrent._etpass.getText().length()-1)));
if (mostCurrent._etpass.getText().length()>0) { 
mostCurrent._etpass.setSelectionStart(mostCurrent._etpass.getText().length());};
mostCurrent._etpass.RequestFocus();
 };
 };
return "";
}
/**
 * Opens a popup menu anchored to the view that raised the click, the icon panel or its image,
 * since both share the pnico event name. Items 1 to 3 are always added. Item 4 is added only when
 * _versioneok is true. Selections arrive in _popupmenu_itemclicked through the PopupMenu event
 * prefix.
 */
public static String  _pnico_click() throws Exception{
de.amberhome.actionbarhelper.PopupMenuWrapper _pop = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _sen = null;
_pop = new de.amberhome.actionbarhelper.PopupMenuWrapper();
_sen = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sen.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pop.Initialize(mostCurrent.activityBA,"PopupMenu",(android.view.View)(_sen.getObject()));
_pop.AddMenuItem((int) (1),"Configurazione",(android.graphics.drawable.Drawable)(_getdrawable("impo")));
_pop.AddMenuItem((int) (2),"Sincronizza Dati",(android.graphics.drawable.Drawable)(_getdrawable("sync")));
_pop.AddMenuItem((int) (3),"Chiudi VROrdina Pro",(android.graphics.drawable.Drawable)(_getdrawable("exit")));
if (_versioneok) { 
_pop.AddMenuItem((int) (4),"Verifica Green Pass",(android.graphics.drawable.Drawable)(_getdrawable("vc")));
 };
_pop.Show();
return "";
}
/**
 * Toggles whether the soft keyboard is suppressed. The label names the action the next tap
 * performs: "Attiva Tastiera" while suppressed, "Disattiva Tastiera" while allowed. Focus returns
 * to the login field so the new mode takes effect there.
 */
public static String  _pnkey_click() throws Exception{
if (_tastierano) { 
_tastierano = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lbkey.setText((Object)("Disattiva Tastiera"));
 }else {
_tastierano = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbkey.setText((Object)("Attiva Tastiera"));
 };
mostCurrent._etlogin.RequestFocus();
return "";
}
/**
 * OK key: plays the click when sounds are on and submits an operator login, type 1.
 */
public static String  _pnok_click() throws Exception{
if (_attivasuoni==1) { 
_mp1.Play();};
_tiposincro = (int) (1);
_invialoginsinc();
return "";
}
/**
 * Validates the server address and port with the same rules as _pnsalva_click, asks for
 * confirmation and sends a registration request. The request is framed like a sync but starts with
 * "_", and the timeout is 18 s. The reply is handled by _registrazioneterminale. Unlike saving, it
 * does not change the stored address or port.
 */
public static String  _pnreg_click() throws Exception{
String _ip = "";
String _prt = "";
String _pprec = "";
int _i = 0;
int _asc = 0;
long _cont = 0L;
int _punti = 0;
String _pcorr = "";
String _pcor2 = "";
String _c = "";
int _tr = 0;
_ip = mostCurrent._etip.getText().trim();
_prt = mostCurrent._etporta.getText().trim();
_pprec = "";
if (_ip.length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Inserire l'indirizzo IP del server!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etip.RequestFocus();
 }else {
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._etip.getText().trim()).equals("0.0.0.0"))) { 
// _cont counts the numeric groups, _punti the dots
_asc = (int) (0);
_cont = (long) (1);
_punti = (int) (0);
_pcorr = "";
_pcor2 = "";
for (_i = 0; _i <= _ip.length()-1; _i++) {
_pcorr = _ip.substring(_i,(int) (_i+1));
if ((_pcorr).equals(".")) { 
if (_i==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Indirizzo IP del server errato!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etip.RequestFocus();
return "";
 }else if((_pprec).equals(".")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Indirizzo IP del server errato!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etip.RequestFocus();
return "";
 };
_punti = (int) (_punti+1);
_pcor2 = ".";
 }else {
_asc = ("0123456789").indexOf(_pcorr);
if (_asc==-1) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Indirizzo IP del server errato!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etip.RequestFocus();
return "";
 };
if ((_pprec).equals(".")) { 
_cont = (long) (_cont+1);
_pcor2 = _pcorr;
 }else {
_pcor2 = _pprec;
 };
 };
_pprec = _pcor2;
 }
;
if ((_cont!=4 || _punti!=3)) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Indirizzo IP del server errato!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etip.RequestFocus();
return "";
 };
 };
if (_prt.length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Inserire la porta TCP del server","A T T E N Z I O N E",mostCurrent.activityBA);
 }else {
_i = (int) (0);
_c = "";
// The port must be one or more decimal digits. Each character is looked up in "0123456789", and
// the first one not found stops with a message.
while (_i!=_prt.length()) {
_c = _prt.substring(_i,(int) (_i+1));
if ((("0123456789")).indexOf(_c)==-1) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Porta TCP del server errato!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etporta.RequestFocus();
return "";
 };
_i = (int) (_i+1);
 }
;
// Only an explicit No cancels. Any other result of Msgbox2 goes on to the registration.
_tr = anywheresoftware.b4a.keywords.Common.Msgbox2("Si conferma la registrazione del Terminale ?","A T T E N Z I O N E","Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_tr==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
return "";};
if (_serviziotcpattivo==anywheresoftware.b4a.keywords.Common.False) { 
_serviziotcpattivo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()));
 };
mostCurrent._lbw1.setText((Object)("Registrazione"));
mostCurrent._lbw2.setText((Object)("Terminale"));
_twaitstep = (int) (1);
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.True);
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tout.setInterval((long) (18000));
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The same five-character header layout as the sync frame in _invialoginsinc, with "_" instead of
// "c" as the first character.
_bufouttx = "_"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_mio_id.length()))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+_mio_id;
try {
_secondotentativo = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"AvviaConnessione");
_tsend.setInterval((long) (500));
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e87) {
			processBA.setLastException(e87);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("ERRORE CONNESSIONE!",anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
return "";
}
/**
 * Validates the address and port as _pnreg_click does, then updates the in-memory settings and
 * overwrites VRordinaSetup.txt with four lines: address, port, sounds flag and sync-at-login flag.
 * An empty address or port only shows a message. The setup panel stays open after saving.
 */
public static String  _pnsalva_click() throws Exception{
String _ip = "";
String _prt = "";
String _pprec = "";
int _i = 0;
int _asc = 0;
long _cont = 0L;
int _punti = 0;
String _pcorr = "";
String _pcor2 = "";
String _c = "";
String _as = "";
String _sl = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
_ip = mostCurrent._etip.getText().trim();
_prt = mostCurrent._etporta.getText().trim();
_pprec = "";
if (_ip.length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Inserire l'indirizzo IP del server!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etip.RequestFocus();
 }else {
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._etip.getText().trim()).equals("0.0.0.0"))) { 
// _cont counts the numeric groups, _punti the dots
_asc = (int) (0);
_cont = (long) (1);
_punti = (int) (0);
_pcorr = "";
_pcor2 = "";
for (_i = 0; _i <= _ip.length()-1; _i++) {
_pcorr = _ip.substring(_i,(int) (_i+1));
if ((_pcorr).equals(".")) { 
if (_i==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Indirizzo IP del server errato!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etip.RequestFocus();
return "";
 }else if((_pprec).equals(".")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Indirizzo IP del server errato!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etip.RequestFocus();
return "";
 };
_punti = (int) (_punti+1);
_pcor2 = ".";
 }else {
_asc = ("0123456789").indexOf(_pcorr);
if (_asc==-1) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Indirizzo IP del server errato!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etip.RequestFocus();
return "";
 };
if ((_pprec).equals(".")) { 
_cont = (long) (_cont+1);
_pcor2 = _pcorr;
 }else {
_pcor2 = _pprec;
 };
 };
_pprec = _pcor2;
 }
;
if ((_cont!=4 || _punti!=3)) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Indirizzo IP del server errato!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etip.RequestFocus();
return "";
 };
 };
if (_prt.length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Inserire la porta TCP del server","A T T E N Z I O N E",mostCurrent.activityBA);
 }else {
_i = (int) (0);
_c = "";
while (_i!=_prt.length()) {
_c = _prt.substring(_i,(int) (_i+1));
if ((("0123456789")).indexOf(_c)==-1) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Porta TCP del server errato!","A T T E N Z I O N E",mostCurrent.activityBA);
mostCurrent._etporta.RequestFocus();
return "";
 };
_i = (int) (_i+1);
 }
;
_iphost = _ip;
// The port text is already known to be only digits and is parsed through a double, e.g. "4444"
// becomes 4444L.
_portahost = (long)(Double.parseDouble(_prt));
_attivasuoni = (int) (0);
if (mostCurrent._ck1.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_attivasuoni = (int) (1);};
_as = BA.NumberToString(_attivasuoni);
_sincrologin = (int) (0);
if (mostCurrent._ck2.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_sincrologin = (int) (1);};
_sl = BA.NumberToString(_sincrologin);
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Append is false, so the file is rewritten from scratch, in the line order _loadsetup reads.
_tw.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"VRordinaSetup.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
_tw.WriteLine(_ip);
_tw.WriteLine(_prt);
_tw.WriteLine(_as);
_tw.WriteLine(_sl);
_tw.Close();
anywheresoftware.b4a.keywords.Common.Msgbox("Salvataggio eseguito con successo!","A T T E N Z I O N E",mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Plays the click when sounds are on, then acts on the item id. 1 opens the setup panel filled
 * from the current settings with the keypad disabled. 2 starts a data-only sync. 3 queues the exit
 * confirmation. 4, on newer SDKs only, launches another app through its launch intent. Other ids
 * do nothing.
 */
public static String  _popupmenu_itemclicked(de.amberhome.actionbarhelper.MenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pa = null;
anywheresoftware.b4a.objects.IntentWrapper _appintent = null;
if (_attivasuoni==1) { 
_mp1.Play();};
switch (_item.getId()) {
case 1: {
_disabletasti();
mostCurrent._pnkey.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbkey.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etip.setText((Object)(_iphost));
// The port is a long and is shown as its plain number, e.g. 4444.
mostCurrent._etporta.setText((Object)(_portahost));
mostCurrent._ck1.setChecked(anywheresoftware.b4a.keywords.Common.False);
if (_attivasuoni==1) { 
mostCurrent._ck1.setChecked(anywheresoftware.b4a.keywords.Common.True);};
mostCurrent._ck2.setChecked(anywheresoftware.b4a.keywords.Common.False);
if (_sincrologin==1) { 
mostCurrent._ck2.setChecked(anywheresoftware.b4a.keywords.Common.True);};
mostCurrent._pnann.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnsalva.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnsetup.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
_tiposincro = (int) (2);
_invialoginsinc();
 break; }
case 3: {
// Queued rather than called directly, so the blocking Msgbox2 in _handlebackkey runs after this
// popup event has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(getObject()),"HandleBackKey");
 break; }
case 4: {
if (_versioneok) { 
_pa = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_appintent = new anywheresoftware.b4a.objects.IntentWrapper();
// Uses the launch intent of the named package. Any exception from starting it is recorded, and a
// toast tells the user the app could not be started.
_appintent = _pa.GetApplicationIntent("it.ministerodellasalute.verificaC19");
try {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_appintent.getObject()));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Impossibile avviare VerificaC19. Verificare l'installazione...",anywheresoftware.b4a.keywords.Common.False);
 };
 };
 break; }
}
;
return "";
}
/**
 * Creates the process-wide objects, meaning player, TTS, database handle and the five timers, and
 * zeroes the shared settings. initializeProcessGlobals calls it once per process, before any
 * activity_create.
 */
public static String  _process_globals() throws Exception{
_mp1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_tts1 = new anywheresoftware.b4a.obejcts.TTS();
_tts1_ok = false;
_mio_id = "";
_mio_codiceoperatore = "";
_mio_operatore = "";
_attivasuoni = 0;
_sincrologin = 0;
_iphost = "";
_portahost = 0L;
_connessioneok = false;
_serviziotcpattivo = false;
_tiposincro = 0;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_tlogo = new anywheresoftware.b4a.objects.Timer();
_tmain = new anywheresoftware.b4a.objects.Timer();
_twait = new anywheresoftware.b4a.objects.Timer();
_tsend = new anywheresoftware.b4a.objects.Timer();
_tout = new anywheresoftware.b4a.objects.Timer();
_ordinerepa = 0;
_ordinearti = 0;
_ordinevari = 0;
_refreshdopocom = 0;
_chiedivecchiecom = 0;
_veditutteinfo = 0;
_versioneok = false;
_stampapreconto = 0;
return "";
}
/**
 * Handles a registration reply in the same way as _mainsyncdb: it stops the wait UI, queues the
 * close, skips the 5-byte header and queues the stream reset. "OK" shows a success toast. The
 * node-limit text shows a fixed message. Any other text is shown as-is.
 */
public static String  _registrazioneterminale(anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outtx) throws Exception{
byte[] _b = null;
String _menu = "";
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"ChiudiConnessione");
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); };
_b = _outtx.ToBytesArray();
_menu = anywheresoftware.b4a.keywords.Common.BytesToString(_b,(int) (5),(int) (_b.length-5),"UTF8");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"AzzeraOutStream");
if (_menu.equals("OK")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Registrazione eseguita con successo!",anywheresoftware.b4a.keywords.Common.False);
 }else if(_menu.equals("SUPERATO MASSIMO NODI DI RETE")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Massimo numero di Terminali gia registrati!","A T T E N Z I O N E",mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(_menu,"A T T E N Z I O N E",mostCurrent.activityBA);
 };
return "";
}
// stores the data of a sync reply in the database; with _verificalogin, first checks the login fields against its operators
public static boolean  _salvadb(String _menu,boolean _verificalogin) throws Exception{
anywheresoftware.b4a.objects.collections.List _listcodici = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _listalfa = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _listcampo3 = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _listcampo4 = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _listcampo5 = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _listprezzoart = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _listivaart = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _listrepart = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _listposart = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _listlinkart = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _listlinkvar = new anywheresoftware.b4a.objects.collections.List();
_listcodici.Initialize();
_listalfa.Initialize();
_listcampo3.Initialize();
_listcampo4.Initialize();
_listcampo5.Initialize();
_listprezzoart.Initialize();
_listivaart.Initialize();
_listrepart.Initialize();
_listposart.Initialize();
_listlinkart.Initialize();
_listlinkvar.Initialize();
_listcodici.Clear();
_listalfa.Clear();
_listcampo3.Clear();
_listcampo4.Clear();
String _resto = "";
String _blocco = "";
String _campo = "";
String _conn = "";
int _ph = 0;
int _pf = 0;
_resto = _menu;
while (true) {
_ph = _resto.indexOf("<Operatore>");
if (_ph==-1) { 
break;
 };
_resto = _resto.substring(_ph);
_pf = _resto.indexOf("</Operatore>");
_blocco = _resto.substring((int) (0),_pf);
_resto = _resto.substring((int) (_pf+12));
_campo = _blocco.substring((int) (_blocco.indexOf("<codop>")+7));
_listcodici.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<alfaop>")+8));
_listalfa.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<loginop>")+9));
_listcampo3.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<pwdop>")+7));
_listcampo4.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
 }
;
// The login is checked against the operators in the reply, not against the database. The first row
// whose login and password both match sets the operator code and name.
if (_verificalogin) { 
String _log = mostCurrent._etlogin.getText().trim();
String _pass = mostCurrent._etpass.getText().trim();
boolean _trovato = false;
if (_listcodici.getSize()>0) { 
for (int _i = 0; _i <= _listcodici.getSize()-1; _i++) {
if (BA.ObjectToString(_listcampo3.Get(_i)).equals(_log) && BA.ObjectToString(_listcampo4.Get(_i)).equals(_pass)) { 
_trovato = anywheresoftware.b4a.keywords.Common.True;
_mio_codiceoperatore = BA.ObjectToString(_listcodici.Get(_i));
_mio_operatore = BA.ObjectToString(_listalfa.Get(_i));
break;
 };
 }
 };
// Without a match the method returns false before any table is touched, so the local database
// keeps its previous content. The wait UI is also stopped here, because _mainsyncdb returns
// without doing so.
if (_trovato==anywheresoftware.b4a.keywords.Common.False) { 
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox("Operatore non autorizzato!","A T T E N Z I O N E",mostCurrent.activityBA);
return anywheresoftware.b4a.keywords.Common.False;
 };
 };
try {
// Operator rows are replaced outside a transaction. If an insert fails, the later rows are
// skipped, the earlier ones stay, and the other sections are still processed.
_sql1.ExecNonQuery("DELETE FROM Operatore");
for (int _i = 0; _i <= _listcodici.getSize()-1; _i++) {
_conn = "INSERT INTO Operatore (codice,alfa,login,pass) VALUES (?,?,?,?)";
_sql1.ExecNonQuery2(_conn,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_listcodici.Get(_i)),BA.ObjectToString(_listalfa.Get(_i)),BA.ObjectToString(_listcampo3.Get(_i)),BA.ObjectToString(_listcampo4.Get(_i))}));
 }
 } 
       catch (Exception e180) {
			processBA.setLastException(e180); };
_listcodici.Clear();
_listalfa.Clear();
_listcampo3.Clear();
_listcampo4.Clear();
_resto = _menu;
while (true) {
_ph = _resto.indexOf("<Sala>");
if (_ph==-1) { 
break;
 };
_resto = _resto.substring(_ph);
_pf = _resto.indexOf("</Sala>");
_blocco = _resto.substring((int) (0),_pf);
_resto = _resto.substring((int) (_pf+7));
_campo = _blocco.substring((int) (_blocco.indexOf("<codsala>")+9));
_listcodici.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<alfasala>")+10));
_listalfa.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<numtavoli>")+11));
_listcampo3.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<deltatavoli>")+13));
_listcampo4.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
 }
;
try {
_sql1.ExecNonQuery("DELETE FROM Sala");
for (int _i = 0; _i <= _listcodici.getSize()-1; _i++) {
// Table counts are converted with ObjectToNumber. Non-numeric text throws inside the try, which
// stops the Sala inserts at that row.
int _numtavoli = (int) (BA.ObjectToNumber(_listcampo3.Get(_i)));
int _deltatavoli = (int) (BA.ObjectToNumber(_listcampo4.Get(_i)));
_conn = "INSERT INTO Sala (codice,alfa,numtavoli,deltatavoli) VALUES (?,?,?,?)";
_sql1.ExecNonQuery2(_conn,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_listcodici.Get(_i)),BA.ObjectToString(_listalfa.Get(_i)),_numtavoli,_deltatavoli}));
 }
 } 
       catch (Exception e205) {
			processBA.setLastException(e205); };
_listcodici.Clear();
_listalfa.Clear();
_listcampo3.Clear();
_listcampo4.Clear();
_listcampo5.Clear();
_resto = _menu;
while (true) {
_ph = _resto.indexOf("<VarianteArticolo>");
if (_ph==-1) { 
break;
 };
_resto = _resto.substring(_ph);
_pf = _resto.indexOf("</VarianteArticolo>");
_blocco = _resto.substring((int) (0),_pf);
_resto = _resto.substring((int) (_pf+19));
_campo = _blocco.substring((int) (_blocco.indexOf("<codvar>")+8));
_listcodici.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<alfavar>")+9));
_listalfa.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<prezzovar>")+11));
_listcampo3.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<generalvar>")+12));
_listcampo4.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<posizione>")+11));
_listcampo5.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
 }
;
try {
_sql1.ExecNonQuery("DELETE FROM VariantiArticoli");
 } 
       catch (Exception e234) {
			processBA.setLastException(e234); };
// Each insert batch runs in its own transaction. TransactionSuccessful is reached only if every
// insert succeeds, and EndTransaction sits outside the try, so any failure rolls back the whole
// batch.
_sql1.BeginTransaction();
try {
for (int _i = 0; _i <= _listcodici.getSize()-1; _i++) {
String _va = BA.ObjectToString(_listcodici.Get(_i));
String _alfa = BA.ObjectToString(_listalfa.Get(_i));
int _prz = (int) (BA.ObjectToNumber(_listcampo3.Get(_i)));
String _generale = BA.ObjectToString(_listcampo4.Get(_i));
int _posizione = (int) (BA.ObjectToNumber(_listcampo5.Get(_i)));
int _pertutti = 0;
// Only the exact text "True" marks a variant as valid for all articles, pertutti = 1. Any other
// value stores 0.
if ((_generale).equals("True")) { 
_pertutti = (int) (1);
 };
_conn = "INSERT INTO VariantiArticoli (codice,alfa,prezzo,pertutti,posizione) VALUES (?,?,?,?,?)";
_sql1.ExecNonQuery2(_conn,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_va,_alfa,_prz,_pertutti,_posizione}));
 }
_sql1.TransactionSuccessful();
 } 
       catch (Exception e245) {
			processBA.setLastException(e245); };
_sql1.EndTransaction();
_listcodici.Clear();
_listalfa.Clear();
_listcampo3.Clear();
_listcampo4.Clear();
_listcampo5.Clear();
_listprezzoart.Clear();
_listivaart.Clear();
_listrepart.Clear();
_listposart.Clear();
_listlinkart.Clear();
_listlinkvar.Clear();
// Departments are numbered 1, 2, … in reply order. Articles are numbered across all departments
// without restarting, e.g. department A with two articles and B with one gives A=1 and B=2, with
// articles 1, 2 and 3.
int _posrep = 1;
int _posart = 1;
_resto = _menu;
while (true) {
_ph = _resto.indexOf("<Reparto>");
if (_ph==-1) { 
break;
 };
_resto = _resto.substring(_ph);
_pf = _resto.indexOf("</Reparto>");
_blocco = _resto.substring((int) (0),_pf);
_resto = _resto.substring((int) (_pf+10));
_campo = _blocco.substring((int) (_blocco.indexOf("<codrep>")+8));
String _codrep = _campo.substring((int) (0),_campo.indexOf("</")).trim();
_listcodici.Add((Object)(_codrep));
_campo = _blocco.substring((int) (_blocco.indexOf("<alfarep>")+9));
_listalfa.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_listcampo3.Add((Object)(_posrep));
_posrep++;
// Each pass cuts _blocco just after the next "<Articolo>" (10 characters) and reads that article's
// fields from there. Each article also stores its department code, so the Articoli rows can
// reference their department.
while (true) {
_ph = _blocco.indexOf("<Articolo>");
if (_ph==-1) { 
break;
 };
_blocco = _blocco.substring((int) (_ph+10));
_campo = _blocco.substring((int) (_blocco.indexOf("<codart>")+8));
String _codart = _campo.substring((int) (0),_campo.indexOf("</")).trim();
_listcampo4.Add((Object)(_codart));
_campo = _blocco.substring((int) (_blocco.indexOf("<alfaart>")+9));
_listcampo5.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<prezzoart>")+11));
_listprezzoart.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<ivaart>")+8));
_listivaart.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_listrepart.Add((Object)(_codrep));
_listposart.Add((Object)(_posart));
_posart++;
// The link search is limited to the text up to this article's "</Articolo>", so links of the next
// article are not counted twice.
String _articolo = _blocco.substring((int) (0),_blocco.indexOf("</Articolo>"));
// Each "<LinkVariante>" (14 characters) adds one pair of this article code and the variant code
// that follows up to the next "</". An article with no links adds nothing.
while (true) {
_ph = _articolo.indexOf("<LinkVariante>");
if (_ph==-1) { 
break;
 };
_articolo = _articolo.substring((int) (_ph+14));
_listlinkart.Add((Object)(_codart));
_listlinkvar.Add((Object)(_articolo.substring((int) (0),_articolo.indexOf("</")).trim()));
 }
;
 }
;
 }
;
try {
// The three tables are emptied together before any insert, so departments, articles and links are
// never mixed across syncs.
_sql1.ExecNonQuery("DELETE FROM Reparti");
_sql1.ExecNonQuery("DELETE FROM Articoli");
_sql1.ExecNonQuery("DELETE FROM LinkVarArt");
 } 
       catch (Exception e402) {
			processBA.setLastException(e402); };
_sql1.BeginTransaction();
try {
for (int _i = 0; _i <= _listcodici.getSize()-1; _i++) {
_conn = "INSERT INTO Reparti (codice,alfa,posizione) VALUES (?,?,?)";
_sql1.ExecNonQuery2(_conn,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_listcodici.Get(_i)),BA.ObjectToString(_listalfa.Get(_i)),(int) (BA.ObjectToNumber(_listcampo3.Get(_i)))}));
 }
_sql1.TransactionSuccessful();
 } 
       catch (Exception e411) {
			processBA.setLastException(e411); };
_sql1.EndTransaction();
_sql1.BeginTransaction();
try {
for (int _i = 0; _i <= _listcampo4.getSize()-1; _i++) {
String _codart = BA.ObjectToString(_listcampo4.Get(_i));
String _alfa = BA.ObjectToString(_listcampo5.Get(_i));
int _prz = (int) (BA.ObjectToNumber(_listprezzoart.Get(_i)));
int _al = (int) (BA.ObjectToNumber(_listivaart.Get(_i)));
String _codrep = BA.ObjectToString(_listrepart.Get(_i));
int _posizione = (int) (BA.ObjectToNumber(_listposart.Get(_i)));
_conn = "INSERT INTO Articoli (codice,alfa,prezzo,aliquota,codicereparto,posizione) VALUES (?,?,?,?,?,?)";
_sql1.ExecNonQuery2(_conn,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_codart,_alfa,_prz,_al,_codrep,_posizione}));
 }
_sql1.TransactionSuccessful();
 } 
       catch (Exception e422) {
			processBA.setLastException(e422); };
_sql1.EndTransaction();
// The link transaction is opened only when the reply contained at least one link.
if (_listlinkart.getSize()>0) { 
_sql1.BeginTransaction();
try {
for (int _i = 0; _i <= _listlinkart.getSize()-1; _i++) {
_conn = "INSERT INTO LinkVarArt (codicevariante,codicearticolo) VALUES (?,?)";
_sql1.ExecNonQuery2(_conn,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_listlinkvar.Get(_i)),BA.ObjectToString(_listlinkart.Get(_i))}));
 }
_sql1.TransactionSuccessful();
 } 
       catch (Exception e434) {
			processBA.setLastException(e434); };
_sql1.EndTransaction();
 };
_listcodici.Clear();
_listalfa.Clear();
_resto = _menu;
// Info rows have a code and a description and are replaced as a whole in their own transaction.
while (true) {
_ph = _resto.indexOf("<InfoCDP>");
if (_ph==-1) { 
break;
 };
_resto = _resto.substring(_ph);
_pf = _resto.indexOf("</InfoCDP>");
_blocco = _resto.substring((int) (0),_pf);
_resto = _resto.substring((int) (_pf+10));
_campo = _blocco.substring((int) (_blocco.indexOf("<Codice>")+8));
_listcodici.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
_campo = _blocco.substring((int) (_blocco.indexOf("<AlfaCdp>")+9));
_listalfa.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
 }
;
try {
_sql1.ExecNonQuery("DELETE FROM InfoCDP");
 } 
       catch (Exception e492) {
			processBA.setLastException(e492); };
_sql1.BeginTransaction();
try {
for (int _i = 0; _i <= _listcodici.getSize()-1; _i++) {
_conn = "INSERT INTO InfoCDP (codice,alfa) VALUES (?,?)";
_sql1.ExecNonQuery2(_conn,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_listcodici.Get(_i)),BA.ObjectToString(_listalfa.Get(_i))}));
 }
_sql1.TransactionSuccessful();
 } 
       catch (Exception e467) {
			processBA.setLastException(e467); };
_sql1.EndTransaction();
_listcodici.Clear();
_listalfa.Clear();
_listcampo3.Clear();
_resto = _menu;
while (true) {
_ph = _resto.indexOf("<MsgCucina>");
if (_ph==-1) { 
break;
 };
_resto = _resto.substring(_ph);
_pf = _resto.indexOf("</MsgCucina>");
_blocco = _resto.substring((int) (0),_pf);
_resto = _resto.substring((int) (_pf+12));
// message data is "codice|testo|CDP"
_campo = _blocco.substring((int) (_blocco.indexOf("<DatiMSG>")+9));
// The data needs two "|" separators. With one missing, indexOf gives −1 and substring throws out
// of the method.
_ph = _campo.indexOf("|");
_listcodici.Add((Object)(_campo.substring((int) (0),_ph).trim()));
_campo = _campo.substring((int) (_ph+1));
_ph = _campo.indexOf("|");
_listalfa.Add((Object)(_campo.substring((int) (0),_ph).trim()));
_campo = _campo.substring((int) (_ph+1));
_listcampo3.Add((Object)(_campo.substring((int) (0),_campo.indexOf("</")).trim()));
 }
;
try {
_sql1.ExecNonQuery("DELETE FROM MsgForCDP");
 } 
       catch (Exception e529) {
			processBA.setLastException(e529); };
_sql1.BeginTransaction();
try {
for (int _i = 0; _i <= _listcodici.getSize()-1; _i++) {
_conn = "INSERT INTO MsgForCDP (codice,testo,CDP) VALUES (?,?,?)";
_sql1.ExecNonQuery2(_conn,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_listcodici.Get(_i)),BA.ObjectToString(_listalfa.Get(_i)),BA.ObjectToString(_listcampo3.Get(_i))}));
 }
_sql1.TransactionSuccessful();
 } 
       catch (Exception e534) {
			processBA.setLastException(e534); };
_sql1.EndTransaction();
// Reaching this point means every section was parsed. Individual insert failures were only
// recorded, so true does not mean every row was stored.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Runs every 100 ms while the logo shrinks. Each tick scales it to 7/8 with truncation and
 * recentres it in the box from 20%x to 80%x and from 11%y to 38%y. A 248 px height goes 217, 189,
 * 165, … and reaches 10 after 22 ticks, about 2.2 s. It then hides the logo, lifts the login panel
 * and keyboard toggle by 20%y, enables every input and focuses the login field.
 */
public static String  _tlogo_tick() throws Exception{
_tlogo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlogo.setWidth((int) (mostCurrent._pnlogo.getWidth()/(double)8*7));
mostCurrent._pnlogo.setHeight((int) (mostCurrent._pnlogo.getHeight()/(double)8*7));
mostCurrent._pnlogo.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (11),mostCurrent.activityBA)+(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (27),mostCurrent.activityBA)-mostCurrent._pnlogo.getHeight())/(double)2));
mostCurrent._pnlogo.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)+(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)-mostCurrent._pnlogo.getWidth())/(double)2));
// The timer is re-armed only while the height stays above 10 px, so the last tick falls through to
// the else branch exactly once.
if (mostCurrent._pnlogo.getHeight()>10) { 
_tlogo.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._pnlogo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlogin.setTop((int) (mostCurrent._pnlogin.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._pnkey.setTop((int) (mostCurrent._pnkey.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._lbkey.setTop((int) (mostCurrent._lbkey.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._pnkey.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbkey.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._im2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etlogin.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etpass.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn5.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn6.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn7.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn8.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn9.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pn0.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pncanc.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnok.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etlogin.RequestFocus();
 };
return "";
}
/**
 * Runs once, 100 ms after create. It loads the three setup files and then starts the logo
 * animation, so the settings are in memory before the user can log in.
 */
public static String  _tmain_tick() throws Exception{
_tmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_loadsetup();
_loadordine();
_loadauto();
_tlogo.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs when the server has not answered in time. It stops the animation, hides the wait panel,
 * queues the connection close and tells the user to retry.
 */
public static String  _tout_tick() throws Exception{
_tout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnwait.setVisible(anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"ChiudiConnessione");
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); };
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Timeout Connessione! Riprovare...",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs 500 ms after a request starts. If the connection is not up yet, it reconnects once and
 * checks again 1000 ms later. After that second failure it does nothing more, and _tout_tick ends
 * the wait. Once connected, it resets the communicator's receive counters and header, marks the
 * origin as 1 and queues SendData with the frame and 0.
 */
public static String  _tsend_tick() throws Exception{
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_connessioneok==anywheresoftware.b4a.keywords.Common.False) { 
if (_secondotentativo==anywheresoftware.b4a.keywords.Common.False) { 
_secondotentativo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"AvviaConnessione");
_tsend.setInterval((long) (1000));
_tsend.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
communicator._totalebyte = 0;
communicator._totalebyteattesi = 0;
communicator._header = "";
communicator._syncorigin = 1;
try {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(mostCurrent.activityBA,(Object)(mostCurrent._communicator.getObject()),"SendData",(Object)(_bufouttx),(Object)(0));
 } 
       catch (Exception e270) {
			processBA.setLastException(e270);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("ERRORE CONNESSIONE!",anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * TTS initialization result. Success enables the spoken prompt with rate and pitch set to 1, and
 * failure keeps it off.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
if (_success) { 
_tts1_ok = anywheresoftware.b4a.keywords.Common.True;
_tts1.setSpeechRate((float) (1));
_tts1.setPitch((float) (1));
 }else {
_tts1_ok = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Shows the next wait-animation frame every 150 ms, cycling steps 1 to 8 over tmp00 to tmp77 and
 * going from 8 back to 1. The bitmap is loaded from assets on each tick. Step 1 shows the same
 * tmp00 image the panel starts with.
 */
public static String  _twait_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _lv = null;
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lv = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
if (_twaitstep==1) { 
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tmp00.png").getObject()));
_twaitstep = (int) (2);
 }else if(_twaitstep==2) { 
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tmp11.png").getObject()));
_twaitstep = (int) (3);
 }else if(_twaitstep==3) { 
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tmp22.png").getObject()));
_twaitstep = (int) (4);
 }else if(_twaitstep==4) { 
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tmp33.png").getObject()));
_twaitstep = (int) (5);
 }else if(_twaitstep==5) { 
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tmp44.png").getObject()));
_twaitstep = (int) (6);
 }else if(_twaitstep==6) { 
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tmp55.png").getObject()));
_twaitstep = (int) (7);
 }else if(_twaitstep==7) { 
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tmp66.png").getObject()));
_twaitstep = (int) (8);
 }else if(_twaitstep==8) { 
_lv.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tmp77.png").getObject()));
_twaitstep = (int) (1);
 };
_lv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnwait.setBackground((android.graphics.drawable.Drawable)(_lv.getObject()));
_twait.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
