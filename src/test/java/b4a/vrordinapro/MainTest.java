package b4a.vrordinapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startCreatesTheDatabaseReadsTheSettingsAndEnablesTheLoginAfterTheLogo() throws Exception {
		try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "VRordinaSetup.txt"))) {
			w.write("127.0.0.1\n5000\n1\n0\n");
		}
		Android.launch();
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
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(Environment.getExternalStorageDirectory(), "VR_DB.s3db").getPath(), null, 0);
				Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
			while (c.moveToNext())
				tables.add(c.getString(0));
		}
		assertTrue(tables.toString(), tables.containsAll(Set.of("Operatore", "Sala", "VariantiArticoli", "Reparti", "Articoli",
				"LinkVarArt", "InfoCDP", "MsgForCDP", "TipoOrdinamento")));
	}

	@Test
	public void startWithoutSettingsTakesTheDefaults() throws Exception {
		Android.launch();
		Android.idle(200);
		assertEquals("0.0.0.0", main._iphost);
		assertEquals(4444, main._portahost);
		assertEquals(0, main._sincrologin);
	}
}
