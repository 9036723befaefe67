/*
 * Tests main's server jobs against a server.Server on a free local port, loaded from
 * stubs/server/dati.txt. loginScreen starts it and writes settings pointing at it, and @After
 * stops it. Requests go to communicator, whose start intents stay queued, so awaitToast and
 * awaitDialog deliver them with Android.startServices and then poll in real time while socket
 * threads work. register, registeredLogin and tavoli build states that OrdineTest reuses.
 */
package b4a.vrordinapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.provider.Settings;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** main's jobs through communicator and the server stand-in, on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	static server.Server server;

	/** The server stand-in on a free port, and the app's settings pointing at it. */
	static main loginScreen(int sincrologin) throws Exception {
		// The server's output goes to a buffer that nothing reads.
		server = new server.Server(Paths.get("stubs/server/dati.txt"), 1, new PrintStream(new java.io.ByteArrayOutputStream(), true));
		// Port 0 lets the system choose, and start returns the port it bound.
		int port = server.start("127.0.0.1", 0);
		try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "VRordinaSetup.txt"))) {
			// Sound stays 0, and the fourth line sets _sincrologin.
			w.write("127.0.0.1\n" + port + "\n0\n" + sincrologin + "\n");
		}
		return MainTest.loginScreen();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	static void awaitToast(String text) throws Exception {
		// The app's request only queued a service start, so it is delivered first.
		Android.startServices();
		// await gives up after 500 rounds of 10 ms of app time and a 10 ms sleep each, so the
		// assertEquals below reports a timeout.
		Android.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
		Android.idle(300);
	}

	static void awaitDialog(String text) throws Exception {
		Android.startServices();
		// The null check comes first because dialogMessage fails when there is no dialog.
		Android.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && text.equals(MainTest.dialogMessage()));
		assertEquals(text, MainTest.dialogMessage());
		Android.idle(300);
	}

	/** REGISTRA TERMINALE in the settings panel, confirmed. */
	static void register(main m) {
		MainTest.menu(m, 1);
		// willAnswer is set up before the click because the confirmation is modal.
		Android.willAnswer(DialogInterface.BUTTON_POSITIVE);
		m._pnreg.getObject().performClick();
	}

	/** A registered terminal, logging in with sync at login. */
	static main registeredLogin(String password) throws Exception {
		// _sincrologin 1 makes the login also sync, which tavoli waits for.
		main m = loginScreen(1);
		register(m);
		awaitToast("Registrazione eseguita con successo!");
		m._etlogin.setText("11");
		m._etpass.setText(password);
		m._pnok.getObject().performClick();
		return m;
	}

	/** A logged-in operator on the tables screen, through the server. */
	static tavoli tavoli() throws Exception {
		// In the server's data, password 1111 is accepted for login 11 and 2222 is refused.
		registeredLogin("1111");
		awaitToast("Sincronizzazione eseguita.");
		// Creates tavoli, which the login started; awaitReply waits for its tables from the
		// server.
		Android.startActivity();
		TavoliTest.awaitReply(tavoli.mostCurrent._pnwait);
		return tavoli.mostCurrent;
	}

	@Test
	public void registrationWithinAndPastTheServersLimit() throws Exception {
		main m = loginScreen(0);
		MainTest.menu(m, 1);
		// A three-part IP is refused before any connection is tried.
		m._etip.setText("127.0.0");
		m._pnreg.getObject().performClick();
		assertEquals("Indirizzo IP del server errato!", MainTest.dialogMessage());
		m._etip.setText("127.0.0.1");
		Android.willAnswer(DialogInterface.BUTTON_POSITIVE);
		m._pnreg.getObject().performClick();
		awaitToast("Registrazione eseguita con successo!");
		assertFalse(m._pnwait.getObject().isShown());
		// launch sets ANDROID_ID only when it is null, so the next process registers as a second
		// terminal, which the server refuses.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "another");
		m = MainTest.loginScreen();
		register(m);
		awaitDialog("Massimo numero di Terminali gia registrati!");
	}

	@Test
	public void syncStoresTheServersDataForARegisteredTerminalOnly() throws Exception {
		main m = loginScreen(0);
		MainTest.menu(m, 2);
		awaitDialog("Terminale a1b2c3d4e5f60718 non registrato sul server!");
		register(m);
		awaitToast("Registrazione eseguita con successo!");
		MainTest.menu(m, 2);
		awaitToast("Sincronizzazione eseguita.");
		String[] counts = {"Operatore 2", "Sala 2", "VariantiArticoli 3", "Reparti 2", "Articoli 4", "LinkVarArt 3", "InfoCDP 2", "MsgForCDP 1"};
		for (String c : counts)
			assertEquals(c, c.split(" ")[0] + " " + main._sql1.ExecQuerySingleResult("SELECT count(*) FROM " + c.split(" ")[0]));
		assertEquals("600|R2|1", main._sql1.ExecQuerySingleResult("SELECT prezzo || '|' || codicereparto || '|' || posizione FROM Articoli WHERE codice = 'P1'"));
		assertEquals("1", main._sql1.ExecQuerySingleResult("SELECT pertutti FROM VariantiArticoli WHERE codice = 'V2'"));
		assertEquals("Sollecito tavolo", main._sql1.ExecQuerySingleResult("SELECT testo FROM MsgForCDP"));
	}

	@Test
	public void loginThroughTheServerChecksTheOperatorAgainstItsData() throws Exception {
		main m = registeredLogin("2222");
		awaitDialog("Operatore non autorizzato!");
		assertFalse(m._pnwait.getObject().isShown());
		m._etpass.setText("1111");
		m._pnok.getObject().performClick();
		awaitToast("Sincronizzazione eseguita.");
		assertEquals("Mario Rossi", main._mio_operatore);
		assertEquals(tavoli.class.getName(), Android.startActivity().get().getClass().getName());
	}

	/** SALVA, then REGISTRA TERMINALE, confirmed, with the given IP and port. */
	static void saveAndRegister(main m, String ip, String port) throws Exception {
		m._etip.setText(ip);
		m._etporta.setText(port);
		m._pnsalva.getObject().performClick();
		register(m);
		// Delivers the registration request at once instead of waiting.
		Android.startServices();
	}

	@Test
	public void aConnectionThatCannotStartLetsTheNextOneTry() throws Exception {
		main m = loginScreen(0);
		MainTest.menu(m, 1);
		String ip = m._etip.getText(), port = m._etporta.getText();
		saveAndRegister(m, "0.0.0.0", port);
		Android.idle(60000);
		assertEquals("Timeout Connessione! Riprovare...", ShadowToast.getTextOfLatestToast());
		// Port 70000 is above 65535, so the connection fails at once with a connection error; the
		// idle lets that attempt expire.
		saveAndRegister(m, ip, "70000");
		awaitToast("CONNECTION ERROR!");
		Android.idle(60000);
		// Back to the working IP and port, registration succeeds, so the failed attempts did not
		// block it.
		saveAndRegister(m, ip, port);
		awaitToast("Registrazione eseguita con successo!");
	}

	@Test
	public void noServerListeningGivesConnectionErrorThenTimeout() throws Exception {
		main m = loginScreen(0);
		// With the server stopped first, the connection fails while pnwait stays shown until the
		// timeout hides it.
		server.stop();
		MainTest.menu(m, 2);
		assertTrue(m._pnwait.getObject().isShown());
		awaitToast("CONNECTION ERROR!");
		Android.idle(60000);
		assertEquals("Timeout Connessione! Riprovare...", ShadowToast.getTextOfLatestToast());
		assertFalse(m._pnwait.getObject().isShown());
	}
}
