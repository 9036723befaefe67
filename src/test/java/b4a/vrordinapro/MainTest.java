/*
 * Tests main, the login activity, under Robolectric; each test starts from a new process through
 * Android.launch and most let the clock run 5000 ms so the logo ends and the login controls are
 * enabled. Settings come from VRordinaSetup.txt in the app's files directory, written before
 * launch or saved through the settings panel. The tests check main's views and static fields, the
 * SQLite file on external storage, dialogs, toasts, speech, and the activities and services the
 * app asks to start. OrdineTest and ServerJobsTest reuse loginScreen, dialogMessage and menu.
 */
package b4a.vrordinapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startCreatesTheDatabaseReadsTheSettingsAndEnablesTheLoginAfterTheLogo() throws Exception {
		// The file is written before launch so the new process reads it at start. Its four lines
		// become _iphost, _portahost, _attivasuoni and _sincrologin, as the assertions here and in
		// the settings test show.
		try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "VRordinaSetup.txt"))) {
			w.write("127.0.0.1\n5000\n1\n0\n");
		}
		Android.launch();
		// Straight after launch the logo is still up, so the login field stays disabled until the
		// clock runs past it.
		assertFalse(main.mostCurrent._etlogin.getObject().isEnabled());
		Android.idle(5000);
		assertEquals("127.0.0.1", main._iphost);
		assertEquals(5000, main._portahost);
		assertEquals(1, main._attivasuoni);
		assertFalse(main.mostCurrent._pnlogo.getObject().isShown());
		assertTrue(main.mostCurrent._etlogin.getObject().isEnabled());
		assertTrue(main.mostCurrent._etpass.getObject().isEnabled());
		assertTrue(main.mostCurrent._pn7.getObject().isEnabled());
		assertTrue(main.mostCurrent._pnok.getObject().isEnabled());
		assertTrue(main.mostCurrent._pnkey.getObject().isShown());
		Set<String> tables = new HashSet<>();
		// Flags 0 open the file read-write without creating it, so the test fails if main did not
		// create VR_DB.s3db in the directory that launch makes.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(Environment.getExternalStorageDirectory(), "VR_DB.s3db").getPath(), null, 0);
				Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
			while (c.moveToNext())
				tables.add(c.getString(0));
		}
		// The set found is the failure message, so a failure lists the tables that exist;
		// containsAll lets extra tables pass.
		assertTrue(tables.toString(), tables.containsAll(Set.of("Operatore", "Sala", "VariantiArticoli", "Reparti", "Articoli",
				"LinkVarArt", "InfoCDP", "MsgForCDP", "TipoOrdinamento")));
	}

	@Test
	public void startWithoutSettingsTakesTheDefaults() throws Exception {
		// No settings file is written, so main falls back to its defaults. 200 ms is enough to
		// read them even though the logo is still running.
		Android.launch();
		Android.idle(200);
		assertEquals("0.0.0.0", main._iphost);
		assertEquals(4444, main._portahost);
		assertEquals(0, main._sincrologin);
	}

	/** The app started and its logo animation over: the login screen, ready. */
	static main loginScreen() throws Exception {
		// 5000 ms is the same wait the first test needs before the login controls are enabled.
		Android.launch();
		Android.idle(5000);
		return main.mostCurrent;
	}

	static String dialogMessage() {
		// getLatestAlertDialog gives null before any dialog, and shadowOf then fails, so call this
		// only once a dialog is expected.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Opens the pnico popup and picks the item of the given id. */
	static void menu(main m, int id) {
		// The click on pnico builds and shows the popup. The item's listener is then called
		// directly with the item found by its id.
		m._pnico.getObject().performClick();
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(id));
		// Lets the work that the pick posted to the main looper run.
		Android.idle(100);
	}

	@Test
	public void keypadTypesInTheFocusedFieldAndClicksWithTheSoundOn() throws Exception {
		// The one-element array lets the lambda store the MediaPlayer that the app creates; the
		// listener is set before launch so that player is caught.
		final MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
		main m = loginScreen();
		m._pn1.getObject().performClick();
		m._pn2.getObject().performClick();
		m._lb3.getObject().performClick();
		m._pncanc.getObject().performClick();
		// Four clicks leave only "12", so the lb3 and pncanc clicks together add no digit.
		assertEquals("12", m._etlogin.getText());
		// _attivasuoni is 0 here, so key clicks do not start the player.
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
		main._attivasuoni = 1;
		// With focus on the password field the next digit goes there, and the login keeps "12".
		m._etpass.RequestFocus();
		m._pn0.getObject().performClick();
		assertEquals("0", m._etpass.getText());
		assertEquals("12", m._etlogin.getText());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
		// pnkey and then lbkey switch the label back and forth, so the second click restores the
		// first text.
		m._pnkey.getObject().performClick();
		assertEquals("Disattiva Tastiera", m._lbkey.getText());
		m._lbkey.getObject().performClick();
		assertEquals("Attiva Tastiera", m._lbkey.getText());
	}

	@Test
	public void localLoginChecksTheFieldsAndTheOperatorThenStartsTavoli() throws Exception {
		main m = loginScreen();
		// The row puts code 7 and name Mario together with login 11 and password 22. Password 23
		// is rejected below, and password 22 fills _mio_codiceoperatore and _mio_operatore.
		main._sql1.ExecNonQuery("INSERT INTO Operatore VALUES ('7', 'Mario', '11', '22')");
		m._pnok.getObject().performClick();
		assertEquals("Inserire la Login!", dialogMessage());
		m._etlogin.setText("11");
		m._pnok.getObject().performClick();
		assertEquals("Inserire la Password!", dialogMessage());
		m._etpass.setText("23");
		m._pnok.getObject().performClick();
		assertEquals("Operatore non autorizzato!", dialogMessage());
		m._etpass.setText("22");
		// The DONE action on the password field submits the login like pnok.
		m._etpass.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("7", main._mio_codiceoperatore);
		assertEquals("Mario", main._mio_operatore);
		assertEquals("", m._etlogin.getText());
		// The start of tavoli is only queued; it is read here, not created.
		assertEquals(tavoli.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsPanelChecksIpAndPortThenSavesForTheNextStart() throws Exception {
		main m = loginScreen();
		m._pnico.getObject().performClick();
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		// The popup has four items, each with an icon. Items 1 to 4 are what menu picks in these
		// tests.
		assertEquals(4, p.getMenu().size());
		for (int i = 0; i < 4; i++)
			assertNotNull(p.getMenu().getItem(i).getIcon());
		assertEquals("Verifica Green Pass", p.getMenu().findItem(4).getTitle());
		menu(m, 1);
		assertTrue(m._pnsetup.getObject().isShown());
		assertEquals("0.0.0.0", m._etip.getText());
		assertEquals("4444", m._etporta.getText());
		// Each row holds ip, port and the expected message: empty IP, leading dot, empty part,
		// letter, three parts, empty port, letter in port.
		String[][] wrong = {{"", "1", "Inserire l'indirizzo IP del server!"}, {".1.2.3", "1", "Indirizzo IP del server errato!"},
				{"1..2.3", "1", "Indirizzo IP del server errato!"}, {"1.a.2.3", "1", "Indirizzo IP del server errato!"},
				{"1.2.3", "1", "Indirizzo IP del server errato!"}, {"1.2.3.4", "", "Inserire la porta TCP del server"},
				{"1.2.3.4", "44a", "Porta TCP del server errato!"}};
		for (String[] w : wrong) {
			m._etip.setText(w[0]);
			m._etporta.setText(w[1]);
			m._pnsalva.getObject().performClick();
			// The ip:port prefix names the failing row.
			assertEquals(w[0] + ":" + w[1], w[2], dialogMessage());
		}
		m._etip.setText("10.0.0.9");
		m._etporta.setText("4500");
		// The checked ck2 is saved as the fourth line, 1, while the sound line stays 0.
		m._ck2.setChecked(true);
		m._pnsalva.getObject().performClick();
		assertEquals("Salvataggio eseguito con successo!", dialogMessage());
		m._pnann.getObject().performClick();
		assertFalse(m._pnsetup.getObject().isShown());
		assertTrue(m._pnkey.getObject().isShown());
		File setup = new File(RuntimeEnvironment.getApplication().getFilesDir(), "VRordinaSetup.txt");
		try (BufferedReader r = new BufferedReader(new FileReader(setup))) {
			assertEquals("10.0.0.9|4500|0|1", r.readLine() + "|" + r.readLine() + "|" + r.readLine() + "|" + r.readLine());
		}
		// A new process reads the saved file again.
		loginScreen();
		assertEquals("10.0.0.9", main._iphost);
		assertEquals(1, main._sincrologin);
	}

	@Test
	public void exitAsksAndOnYesStopsCommunicatorAndFinishes() throws Exception {
		main m = loginScreen();
		main._attivasuoni = 1;
		// The speech engine's init callback is called by hand with SUCCESS, so the app treats the
		// engine as ready and its speech is recorded.
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// willAnswer is set up before the pick because the modal dialog holds the pick's call
		// until the posted click answers it.
		Android.willAnswer(DialogInterface.BUTTON_NEGATIVE);
		menu(m, 3);
		assertEquals("Si conferma l'uscita ?", dialogMessage());
		// _attivasuoni is 1, so the question is also spoken.
		assertEquals("Si conferma l'uscita ?", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		assertFalse(m.isFinishing());
		// Item 2 asks to start communicator; the start is only queued.
		menu(m, 2);
		assertEquals(communicator.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		Android.willAnswer(DialogInterface.BUTTON_POSITIVE);
		menu(m, 3);
		assertTrue(m.isFinishing());
		// Answering yes both finishes main and asks communicator to stop.
		assertEquals(communicator.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void greenPassStartsTheVerifierOrTellsItIsMissing() throws Exception {
		main m = loginScreen();
		menu(m, 4);
		// No activity can take the launch intent yet, so the app shows a toast instead.
		assertEquals("Impossibile avviare VerificaC19. Verificare l'installazione...", ShadowToast.getTextOfLatestToast());
		ComponentName verifier = new ComponentName("it.ministerodellasalute.verificaC19", "it.ministerodellasalute.verificaC19.Main");
		// The component is registered together with a MAIN/LAUNCHER filter so that the app's
		// launch request for that package finds it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(verifier);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(verifier, launcher);
		menu(m, 4);
		assertEquals(verifier, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
	}
}
