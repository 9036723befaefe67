/*
 * Drives the tavoli activity under Robolectric and checks it against answers queued on
 * ServerJobsTest.server. A test reaches tavoli by a login on main's screen or through
 * ServerJobsTest.tavoli(). It then clicks room and table panels or popup items, and checks the
 * lists, the panel colours and the dialog texts. The helpers find a panel by its tag, read its
 * colour, and pick a popup item before waiting until the wait panel is hidden. The server is
 * stopped after each test.
 */
package b4a.vrordinapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.PopupMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

/** tavoli's jobs, from a login in main through communicator and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TavoliTest {
	/**
	 * Background colours, as ARGB ints, that the panel of a free table and of an occupied table
	 * must have.
	 */
	static final int FREE = 0xFFC8E6C9, OCCUPIED = 0xFFE57373;

	@After
	public void stopServer() throws Exception {
		ServerJobsTest.server.stop();
	}

	/** Waits for the reply to the request whose wait panel is shown. */
	static void awaitReply(PanelWrapper wait) throws Exception {
		Android.startServices();
		Android.await(() -> !wait.getObject().isShown());
		// If the wait gives up while the panel is still shown, the test fails here rather than at
		// a later check.
		assertTrue(!wait.getObject().isShown());
		Android.idle(300);
	}

	static PanelWrapper panel(anywheresoftware.b4a.objects.collections.List list, Object tag) {
		for (int i = 0; i < list.getSize(); i++) {
			PanelWrapper p = new PanelWrapper();
			p.setObject((BALayout) list.Get(i));
			// Tags are compared as text, so a stored 4 matches a requested 4 whether either one is
			// a number or a string. If no tag matches, the loop ends in an AssertionError.
			if (String.valueOf(p.getTag()).equals(String.valueOf(tag)))
				return p;
		}
		throw new AssertionError("no panel " + tag);
	}

	static int color(PanelWrapper p) {
		return ((ColorDrawable) p.getObject().getBackground()).getColor();
	}

	/** Picks an item of the popup that was shown last, and waits for the server's reply. */
	static void pick(int id, PanelWrapper wait) throws Exception {
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		// The listener is called directly with the item of that id, as a tap on the item would.
		shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(id));
		awaitReply(wait);
	}

	@Test
	public void localLoginShowsTheRoomsAndTablesWithTheirStatesFromTheServer() throws Exception {
		main m = ServerJobsTest.loginScreen(0);
		// This is the operator that the login below, 33 and 3333, matches; the title is expected
		// to show its name.
		main._sql1.ExecNonQuery("INSERT INTO Operatore VALUES ('3', 'Luca', '33', '3333')");
		// The table counts checked later, 6 for S1 and 3 for S2, match the third column; the
		// tables of S2 are looked up as 101 and 102.
		main._sql1.ExecNonQuery("INSERT INTO Sala VALUES ('S1', 'Sala interna', 6, 0)");
		main._sql1.ExecNonQuery("INSERT INTO Sala VALUES ('S2', 'Terrazza', 3, 100)");
		// The second field of each answer is the table later expected to be occupied: 102 in S2
		// and 4 in S1.
		ServerJobsTest.server.answer('a', new String[] {"x", "102", "1", "B1;1;"});
		ServerJobsTest.server.answer('a', new String[] {"x", "4", "1", "B1;1;"});
		m._etlogin.setText("33");
		m._etpass.setText("3333");
		m._pnok.getObject().performClick();
		Android.startActivity();
		tavoli t = tavoli.mostCurrent;
		assertEquals("Operatore: Luca", t._lbtito.getText());
		awaitReply(t._pnwait);
		assertEquals(2, t._listasale.getSize());
		assertEquals(6, t._listatavoli.getSize());
		assertEquals(OCCUPIED, color(panel(t._listatavoli, 4)));
		assertEquals(FREE, color(panel(t._listatavoli, 1)));
		panel(t._listasale, "S2").getObject().performClick();
		awaitReply(t._pnwait);
		assertEquals(3, t._listatavoli.getSize());
		assertEquals(FREE, color(panel(t._listatavoli, 101)));
		assertEquals(OCCUPIED, color(panel(t._listatavoli, 102)));
	}

	@Test
	public void aTablesMenuShowsWhatTheServerAnswers() throws Exception {
		tavoli t = ServerJobsTest.tavoli();
		ServerJobsTest.server.answer('a', new String[] {"x", "3", "1", "P1;2;V1", "B1;1;"});
		panel(t._listatavoli, 3).getObject().performLongClick();
		pick(1, t._pnwait);
		assertEquals("2 x Margherita, Mozzarella di bufala 1500\n1 x Acqua naturale 200\nTotale 1700", MainTest.dialogMessage());
		pick(2, t._pnwait);
		assertEquals("Conto tavolo 3 stampato. Totale 1700", MainTest.dialogMessage());
		pick(3, t._pnwait);
		assertEquals("Preconto tavolo 3 stampato. Totale 1700", MainTest.dialogMessage());
		pick(4, t._pnwait);
		assertEquals("Comanda tavolo 3 ristampata.", MainTest.dialogMessage());
		// Table 5 has no answer queued, and item 2 is expected to report that it has no order.
		panel(t._listatavoli, 5).getObject().performLongClick();
		pick(2, t._pnwait);
		assertEquals("Nessun ordine per il tavolo 5", MainTest.dialogMessage());
	}

	@Test
	public void aClickOnATableOpensItsOrderAndTheMenuSyncsAndCloses() throws Exception {
		tavoli t = ServerJobsTest.tavoli();
		panel(t._listatavoli, 7).getObject().performClick();
		// A plain click starts ordine and leaves the table number in its static _tavolo.
		assertEquals(ordine.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(7, ordine._tavolo);
		// Emptying Sala here means that 2 rooms after item 1 can only come from the rooms being
		// loaded again.
		main._sql1.ExecNonQuery("DELETE FROM Sala");
		t._pnico.getObject().performClick();
		pick(1, t._pnwait);
		assertEquals(2, t._listasale.getSize());
		t._pnico.getObject().performClick();
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(2));
		assertTrue(t.isFinishing());
	}
}
