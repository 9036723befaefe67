/*
 * Android service that keeps one TCP client connection to a host whose address and port it reads
 * from main, sends text to it, and reassembles framed replies. _connect1 opens the socket
 * asynchronously, and _clientsocket_connected then attaches AsyncStreams, whose newdata, error and
 * terminated events reach the _astreams1_* methods. Incoming chunks are appended to the shared
 * _outstream until the length announced in the first chunk is reached. The buffer is then handed
 * through CallSubDelayed2 to a handler in main, tavoli or ordine, chosen by the header byte and
 * _syncorigin. Outgoing text is sent at once when connected; otherwise TimerTX retries it, and
 * TimerClose closes the socket 200 ms after a close is requested.
 */
package b4a.vrordinapro;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class communicator extends Service{
	/**
	 * Set in onCreate and cleared in onDestroy; the static handlers dereference mostCurrent._main,
	 * _tavoli and _ordine, so they need a live service instance.
	 */
	static communicator mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	public Common __c = null;
	/**
	 * Accumulates every byte of the current incoming message, header included, and is passed as-is
	 * to the receiving handler.
	 */
	public static File.OutputStreamWrapper _outstream = null;
public static AsyncStreams _astreams1 = null;
public static anywheresoftware.b4a.objects.SocketWrapper _clientsocket = null;
/**
 * Guard that stops _connect1 from starting a second attempt while one is pending; cleared by the
 * Connected event, a Connect exception or a rejected host.
 */
public static boolean _tryingtoconnect1 = false;
public static anywheresoftware.b4a.objects.Timer _timertx = null;
/**
 * Counts 10 per TimerTX tick while waiting for a connection, matching the timer's 10 ms interval.
 */
public static long _tempoout = 0L;
/**
 * Single pending-send slot: a second _senddata call before the connection is up overwrites the
 * earlier text.
 */
public static String _datodatx = "";
public static anywheresoftware.b4a.objects.Timer _timerclose = null;
public static int _ncloseconn = 0;
public static int _totalebyte = 0;
/**
 * Header length plus payload length taken from the first chunk; 0 means no message is in progress.
 */
public static int _totalebyteattesi = 0;
public static String _header = "";
/**
 * This class only resets it to 0; a message that needs it is dispatched only when it matches one
 * of the values tested in _astreams1_newdata.
 */
public static int _syncorigin = 0;
public b4a.vrordinapro.main _main = null;
public b4a.vrordinapro.tavoli _tavoli = null;
public b4a.vrordinapro.ordine _ordine = null;
	public static class communicator_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The original broadcast travels as an extra so handleStart can give it back to
			// service_start.
			android.content.Intent in = new android.content.Intent(context, communicator.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
	        context.startService(in);
		}

	}
    @Override
	public void onCreate() {
        mostCurrent = this;
		// processBA is static, so this setup, including the reflective call to
		// main.initializeProcessGlobals, runs once per process, while the ServiceHelper below is
		// created for each service instance.
		if (processBA == null) {
			processBA = new BA(this, null, null, "b4a.vrordinapro", "b4a.vrordinapro.communicator");
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.vrordinapro.communicator", processBA, _service);
		}
		BA.LogInfo("** Service (communicator) Create **");
		processBA.raiseEvent(null, "service_create");
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        // The system will not restart the service by itself after killing it.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (communicator) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start with a parameter receives the intent; if the start came through
    		// communicator_BR, that is the wrapped broadcast instead of the start intent itself.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent"))
    				iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
					iw.setObject(intent);
				}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so the service cannot be bound and is reached only through start calls and
		// the static methods.
		return null;
	}
	@Override
	public void onDestroy() {
    	BA.LogInfo("** Service (communicator) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public static Class<?> getObject() {
		return communicator.class;
	}
public static String  _astreams1_error() throws Exception{
_closeclient1();
return "";
}
public static String  _astreams1_newdata(byte[] _buffer) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _tbc = null;
// Example: a 3000-byte payload arriving as 1024 then 1981 bytes sets the expected total to 3005 on
// the first chunk; the first chunk only buffers, and the second brings the count to 3005 and
// dispatches.
_totalebyte = (int) (_totalebyte+_buffer.length);
// First packet of a message: byte 0 is the message type, bytes 1-4 the payload length
if (_totalebyteattesi==0) { 
// A first chunk of 5 bytes or fewer leaves the expected total at 0, so the check below passes at
// once and the message is dispatched with whatever header is set.
if (_buffer.length>5) { 
_tbc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_totalebyteattesi = _tbc.IntsFromBytes(new byte[]{_buffer[(int) (1)],_buffer[(int) (2)],_buffer[(int) (3)],_buffer[(int) (4)]})[(int) (0)];
_totalebyteattesi = (int) (_totalebyteattesi+5);
_header = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_buffer[(int) (0)]));
 };
 };
// Nothing here resets the counters. Until _azzeraoutstream runs, the running count stays at or
// above the expected total, so every later chunk is appended and dispatched again.
if (_totalebyte>=_totalebyteattesi) { 
_outstream.WriteBytes(_buffer,(int) (0),_buffer.length);
// Message complete: hand it to the module that asked for it (syncorigin 1 = main, 2 = tavoli, 3 = ordine)
switch (BA.switchObjectToInt(_header,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (93))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (94))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (95))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (97))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (98))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (99))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (92))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (91))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (90))))) {
case 0: {
// With any origin other than 2 or 3 this message type reaches no handler.
if (_syncorigin==2) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._tavoli.getObject()),"RiceviRistampaComanda",(Object)(_outstream));
 }else if(_syncorigin==3) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._ordine.getObject()),"RiceviRistampaComanda",(Object)(_outstream));
 };
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._ordine.getObject()),"OrdiniPrecedenti",(Object)(_outstream));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"RegistrazioneTerminale",(Object)(_outstream));
 break; }
case 3: {
// Here every origin except 2, including 0, goes to ordine.
if (_syncorigin==2) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._tavoli.getObject()),"RiceviChiediConto",(Object)(_outstream));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._ordine.getObject()),"RiceviChiediConto",(Object)(_outstream));
 };
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._ordine.getObject()),"RiceviInvioComanda",(Object)(_outstream));
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._tavoli.getObject()),"VediTavoliSala",(Object)(_outstream));
 break; }
case 6: {
if (_syncorigin==1) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"MainSyncDB",(Object)(_outstream));
 }else if(_syncorigin==2) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._tavoli.getObject()),"TavoliSyncDB",(Object)(_outstream));
 }else if(_syncorigin==3) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._ordine.getObject()),"OrdineSyncDB",(Object)(_outstream));
 };
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._tavoli.getObject()),"RiceviDatiTavolo",(Object)(_outstream));
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._tavoli.getObject()),"VediTavoliSala",(Object)(_outstream));
 break; }
case 9: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._tavoli.getObject()),"RiceviStampaPreconto",(Object)(_outstream));
 break; }
}
;
 }else {
_outstream.WriteBytes(_buffer,(int) (0),_buffer.length);
_outstream.Flush();
 };
return "";
}
public static String  _astreams1_terminated() throws Exception{
_closeclient1();
return "";
}
public static String  _avviaconnessione() throws Exception{
// Only starts a connection when main reports none, so repeated calls do not replace a live socket.
if (mostCurrent._main._connessioneok==anywheresoftware.b4a.keywords.Common.False) { 
_connect1();
 };
return "";
}
public static String  _azzeraoutstream() throws Exception{
// Replaces the buffer with a fresh one and clears the framing state and origin, so the next chunk
// is read as the start of a new message.
_outstream.Close();
_outstream.InitializeToBytesArray((int) (1000));
_totalebyte = (int) (0);
_totalebyteattesi = (int) (0);
_header = "";
_syncorigin = (int) (0);
return "";
}
public static String  _chiudiconnessione() throws Exception{
// Closing is deferred to the TimerClose tick 200 ms later instead of happening here.
_timerclose.setInterval((long) (200));
_timerclose.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _clientsocket_connected(boolean _successful) throws Exception{
_tryingtoconnect1 = anywheresoftware.b4a.keywords.Common.False;
if (_successful==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._connessioneok = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CONNECTION ERROR!"),anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main._connessioneok = anywheresoftware.b4a.keywords.Common.True;
// The event prefix "astreams1" is what routes incoming data, errors and termination to the
// _astreams1_* methods.
_astreams1.Initialize(processBA,_clientsocket.getInputStream(),_clientsocket.getOutputStream(),"astreams1");
 };
return "";
}
public static String  _closeclient1() throws Exception{
_clientsocket.Close();
_astreams1.Close();
// Clearing main's flag makes _avviaconnessione and _senddata treat the link as down afterwards.
mostCurrent._main._connessioneok = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _connect1() throws Exception{
if (_tryingtoconnect1==anywheresoftware.b4a.keywords.Common.False) { 
_tryingtoconnect1 = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._main._iphost.length()>0 && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._iphost.equals("0.0.0.0"))) { 
// A socket that is already initialized is closed before being initialized again, so only one is
// ever open.
if (anywheresoftware.b4a.keywords.Common.Not(_clientsocket.IsInitialized())) { 
_clientsocket.Initialize("ClientSocket");
 }else {
_clientsocket.Close();
_clientsocket.Initialize("ClientSocket");
 };
try {
// Connect returns at once with a 4000 ms timeout; success or failure arrives later in
// _clientsocket_connected.
_clientsocket.Connect(processBA,mostCurrent._main._iphost,(int) (mostCurrent._main._portahost),(int) (4000));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_tryingtoconnect1 = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CONNECTION ERROR!"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_tryingtoconnect1 = anywheresoftware.b4a.keywords.Common.False;
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
_outstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_astreams1 = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_clientsocket = new anywheresoftware.b4a.objects.SocketWrapper();
_tryingtoconnect1 = false;
_tryingtoconnect1 = anywheresoftware.b4a.keywords.Common.False;
_timertx = new anywheresoftware.b4a.objects.Timer();
_tempoout = 0L;
_datodatx = "";
_timerclose = new anywheresoftware.b4a.objects.Timer();
_ncloseconn = 0;
_totalebyte = 0;
_totalebyteattesi = 0;
_header = "";
_syncorigin = (int) (0);
return "";
}
public static String  _senddata(String _dato,int _chiudiconnection) throws Exception{
byte[] _sendbyte = null;
// Not connected yet: TimerTX retries sending until the connection is up
if (mostCurrent._main._connessioneok==anywheresoftware.b4a.keywords.Common.False) { 
_tempoout = (long) (0);
_datodatx = _dato;
_ncloseconn = _chiudiconnection;
_timertx.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// When main reports connected but the socket is not, the text is dropped without a retry.
if (_clientsocket.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _clientsocket.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
// Sent as raw UTF-8 with no header, unlike _senddata2.
_sendbyte = _dato.getBytes("UTF8");
_astreams1.Write(_sendbyte);
if (_chiudiconnection==1) { 
_timerclose.setInterval((long) (200));
_timerclose.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
return "";
}
public static String  _senddata2(byte[] _heder,String _dato) throws Exception{
byte[] _sendbyte = null;
File.OutputStreamWrapper _outstream1 = null;
byte[] _pacchetto = null;
// Without a connected socket nothing is sent and nothing is queued.
if (_clientsocket.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _clientsocket.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_sendbyte = _dato.getBytes("UTF8");
// Packet = 5-byte header followed by the UTF-8 payload
_outstream1 = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_outstream1.InitializeToBytesArray((int) (1000));
// Exactly the first 5 bytes of the header are written, so the array must hold at least 5. For
// example, a 5-byte header with "abc" gives an 8-byte packet.
_outstream1.WriteBytes(_heder,(int) (0),(int) (5));
_outstream1.WriteBytes(_sendbyte,(int) (0),_sendbyte.length);
_pacchetto = _outstream1.ToBytesArray();
_astreams1.Write(_pacchetto);
 };
return "";
}
public static String  _service_create() throws Exception{
_outstream.InitializeToBytesArray((int) (1000));
// The 10 ms interval matches the 10 added to _tempoout per tick in _timertx_tick.
_timertx.Initialize(processBA,"TimerTX",(long) (10));
_timertx.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tempoout = (long) (0);
_datodatx = "";
_timerclose.Initialize(processBA,"TimerClose",(long) (200));
_timerclose.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_totalebyte = (int) (0);
_totalebyteattesi = (int) (0);
_syncorigin = (int) (0);
_header = "";
return "";
}
public static String  _service_destroy() throws Exception{
_closeclient1();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _timerclose_tick() throws Exception{
// Disabling first makes each tick one-shot; close is triggered once per request.
_timerclose.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_closeclient1();
return "";
}
public static String  _timertx_tick() throws Exception{
byte[] _sendbyte = null;
// The timer is turned off on every tick and re-enabled only on the still-waiting branch below.
_timertx.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// tempoout is in milliseconds: give up after 5 seconds without a connection
if (_tempoout>=5000) { 
// The pending text is discarded and a close is scheduled, so a late connection sends nothing.
_datodatx = "";
_timerclose.setInterval((long) (200));
_timerclose.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CONNECTION ERROR!"),anywheresoftware.b4a.keywords.Common.True);
 }else {
if (mostCurrent._main._connessioneok==anywheresoftware.b4a.keywords.Common.True) { 
// If the socket has dropped by now, the text is not sent and the timer stays off, so no further
// attempt follows.
if (_clientsocket.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _clientsocket.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_sendbyte = _datodatx.getBytes("UTF8");
_astreams1.Write(_sendbyte);
if (_ncloseconn==1) { 
_timerclose.setInterval((long) (200));
_timerclose.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }else {
// _tempoout is reset to 0 only by _senddata, so each queued send gets its own 5-second allowance.
_tempoout = (long) (_tempoout+10);
_timertx.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
}
