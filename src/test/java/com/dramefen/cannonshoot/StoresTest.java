/*
 * Robolectric tests for the two database stores and the progress list. DBHelp keeps one value per
 * level, Database_helper keeps one name and score per level, and Mylist shows DBHelp's rows.
 */
package com.dramefen.cannonshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void levelStoreKeepsARowOnInsertSetsItOnUpdateAndDeletesIt() {
		DBHelp db = new DBHelp(app);
		assertEquals("", db.getLevelValue(1));
		db.insertLevel(1, 0);
		// A second insert for the same level is ignored, so the value stays 0.
		db.insertLevel(1, 1);
		assertEquals("0", db.getLevelValue(1));
		db.updateLevel(1, 1);
		db.insertLevel(2, 0);
		// Rows read back as "level : value", in level order.
		assertEquals(Arrays.asList("1 : 1", "2 : 0"), db.getAllLevels());
		Cursor row = db.getLevel(1);
		assertTrue(row.moveToFirst());
		assertEquals(1, row.getInt(row.getColumnIndex(DBHelp.COL4)));
		row.close();
		db.deleteLevel(1);
		assertEquals("", db.getLevelValue(1));
	}

	@Test
	public void scoreStoreKeepsARowOnInsertUpdatesOnlyExistingRowsAndDeletesThem() {
		Database_helper db = new Database_helper(app);
		assertEquals("", db.getHighScore(5));
		db.insertscore(5, "x", 120);
		// The duplicate insert leaves 120 in place.
		db.insertscore(5, "y", 1);
		assertEquals("120", db.getHighScore(5));
		db.updatescore(5, "x", 130);
		// Updating a level that has no row adds nothing.
		db.updatescore(6, "z", 10);
		assertEquals(Arrays.asList("5 : x  130"), db.getAllScores());
		Cursor row = db.getScore(5);
		assertTrue(row.moveToFirst());
		assertEquals(130, row.getInt(row.getColumnIndex(Database_helper.COL_3)));
		row.close();
		db.deletescore(5);
		assertEquals("", db.getHighScore(5));
	}

	@Test
	public void progressListShowsEveryLevelRow() {
		DBHelp db = new DBHelp(app);
		db.insertLevel(1, 1);
		db.insertLevel(2, 0);
		// With rows for levels 1 and 2, the list has exactly those two entries, formatted the way
		// getAllLevels formats them.
		ListView list = Robolectric.buildActivity(Mylist.class).setup().get().listView;
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1 : 1", list.getAdapter().getItem(0));
		assertEquals("2 : 0", list.getAdapter().getItem(1));
	}
}
