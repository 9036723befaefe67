/*
 * Tests ordine end to end. ServerJobsTest.tavoli logs in through a local server.Server. open
 * clicks a table in tavoli and creates the ordine activity that the click started. texts and
 * popupTitles turn panels and popups into "|"-joined strings. Setting files are written before
 * tavoli starts the process, so ordine reads them. After each test the server started by that
 * chain is stopped.
 */
package b4a.vrordinapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** ordine's jobs, from tavoli through communicator and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdineTest {
	@After
	public void stopServer() throws Exception {
		// The field is set by ServerJobsTest.loginScreen, which each test here reaches through
		// tavoli().
		ServerJobsTest.server.stop();
	}

	static void setting(String file, String lines) throws Exception {
		try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), file))) {
			w.write(lines);
		}
	}

	/** The order screen of the table, opened from tavoli. */
	static ordine open(tavoli t, int table) throws Exception {
		// The click makes tavoli ask to start ordine; startActivity then creates it from that
		// intent.
		TavoliTest.panel(t._listatavoli, table).getObject().performClick();
		Android.startActivity();
		return ordine.mostCurrent;
	}

	/** The texts of a panel's buttons or lines, joined by "|". */
	static String texts(ViewGroup g) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < g.getChildCount(); i++) {
			android.view.View v = g.getChildAt(i);
			// A child that is a group counts through its first child's text, so an item button
			// gives for example "Margherita\n600".
			s.append(i == 0 ? "" : "|").append(((TextView) (v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(0) : v)).getText());
		}
		return s.toString();
	}

	static String popupTitles() {
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < p.getMenu().size(); i++)
			s.append(i == 0 ? "" : "|").append(p.getMenu().getItem(i).getTitle());
		return s.toString();
	}

	static void pick(int id) {
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		// The listener is called directly with the item found by id, as in MainTest.menu.
		shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(id));
	}

	static void menu(ordine o, int id) throws Exception {
		o._pnico.getObject().performClick();
		pick(id);
		// pnwait is shown only while a server request is pending, so the wait applies only to
		// server items.
		if (o._pnwait.getObject().isShown())
			TavoliTest.awaitReply(o._pnwait);
	}

	@Test
	public void anOrderSentMakesTheTableOccupiedAndItsBillTheSumOfItsLines() throws Exception {
		tavoli t = ServerJobsTest.tavoli();
		ordine o = open(t, 5);
		assertEquals("Pizze|Bevande", texts(o._pnreparti.getObject()));
		assertEquals("Margherita\n600|Diavola\n750", texts(o._pnarticoli.getObject()));
		o._pnarticoli.getObject().getChildAt(0).performClick();
		// Two clicks on Margherita make one line of quantity 2.
		o._pnarticoli.getObject().getChildAt(0).performClick();
		o._pnarticoli.getObject().getChildAt(1).performClick();
		o._pnordine.getObject().getChildAt(0).performClick();
		assertEquals("Elimina riga|Ben cotto|Mozzarella di bufala|Aggiunta salame", popupTitles());
		// Variant item 3 raises each Margherita from 600 to 750: 2 x 750 = 1500, plus Diavola 750,
		// gives 2250.
		pick(3);
		assertEquals("2 x Margherita, Mozzarella di bufala   1500|1 x Diavola   750", texts(o._pnordine.getObject()));
		assertEquals("Totale 2250", o._lbtotale.getText());
		o._pnordine.getObject().getChildAt(1).performClick();
		// Item 1 deletes the Diavola line, leaving 1500; Acqua naturale adds 200, giving 1700.
		pick(1);
		o._pnreparti.getObject().getChildAt(1).performClick();
		assertEquals("Birra media\n500|Acqua naturale\n200", texts(o._pnarticoli.getObject()));
		o._pnarticoli.getObject().getChildAt(1).performClick();
		assertEquals("Totale 1700", o._lbtotale.getText());
		menu(o, 1);
		assertEquals("Comanda inviata.", ShadowToast.getTextOfLatestToast());
		assertTrue(o.isFinishing());
		// back drops the finished ordine and resumes tavoli, which asks the server for the tables
		// again.
		Android.back();
		TavoliTest.awaitReply(t._pnwait);
		assertEquals(TavoliTest.OCCUPIED, TavoliTest.color(TavoliTest.panel(t._listatavoli, 5)));
		TavoliTest.panel(t._listatavoli, 5).getObject().performLongClick();
		TavoliTest.pick(2, t._pnwait);
		// The printed bill matches the 1700 that was sent.
		assertEquals("Conto tavolo 5 stampato. Totale 1700", MainTest.dialogMessage());
	}

	@Test
	public void departmentsItemsAndVariantsByNameWhenTheSettingsAskIt() throws Exception {
		// These settings list departments, items and variants in alphabetical order: Bevande
		// before Pizze, Acqua before Birra, and the variants after Elimina riga.
		setting("VRordinaSetup1.txt", "2\n2\n2\n");
		ordine o = open(ServerJobsTest.tavoli(), 5);
		assertEquals("Bevande|Pizze", texts(o._pnreparti.getObject()));
		assertEquals("Acqua naturale\n200|Birra media\n500", texts(o._pnarticoli.getObject()));
		o._pnreparti.getObject().getChildAt(1).performClick();
		o._pnarticoli.getObject().getChildAt(1).performClick();
		o._pnordine.getObject().getChildAt(0).performClick();
		assertEquals("Elimina riga|Aggiunta salame|Ben cotto|Mozzarella di bufala", popupTitles());
	}

	@Test
	public void previousOrdersBillReprintSyncEmptyOrderAndClose() throws Exception {
		// With these settings, opening a table waits for a server reply; for table 5 the reply
		// reports no order.
		setting("VRordinaSetup2c.txt", "0\n1\n0\n0\n");
		tavoli t = ServerJobsTest.tavoli();
		ordine o = open(t, 5);
		TavoliTest.awaitReply(o._pnwait);
		assertEquals("Nessun ordine per il tavolo 5", MainTest.dialogMessage());
		// The server's answer for item 2 is set first. Its lines P1;2;V1 and B1;1; come back as
		// the two lines of the dialog; the bill is 2 x 750 + 200 = 1700.
		ServerJobsTest.server.answer('a', new String[] {"x", "5", "1", "P1;2;V1", "B1;1;"});
		menu(o, 2);
		assertEquals("2 x Margherita, Mozzarella di bufala\n1 x Acqua naturale", MainTest.dialogMessage());
		menu(o, 3);
		assertEquals("Conto tavolo 5 stampato. Totale 1700", MainTest.dialogMessage());
		menu(o, 4);
		assertEquals("Comanda tavolo 5 ristampata.", MainTest.dialogMessage());
		menu(o, 1);
		// Nothing was added, so the send is refused.
		assertEquals("Nessun articolo nella comanda!", MainTest.dialogMessage());
		// Reparti is emptied locally, so only the sync in item 5 can fill the panel again.
		main._sql1.ExecNonQuery("DELETE FROM Reparti");
		menu(o, 5);
		assertEquals("Sincronizzazione eseguita.", ShadowToast.getTextOfLatestToast());
		assertEquals("Pizze|Bevande", texts(o._pnreparti.getObject()));
		menu(o, 6);
		assertTrue(o.isFinishing());
	}
}
