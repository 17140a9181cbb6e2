/*
 * Checks DatabaseHelper's date table on the Robolectric application. Two added rows are listed in
 * insertion order. Updating an existing id reports one changed row and changes only that row.
 * getDate returns null for an id that was never added.
 */
package lorrovio.harinetaxi_owner.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lorrovio.harinetaxi_owner.adaptor.CheckTodayDate;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void addsListsGetsAndUpdatesDateRowsAndFindsNoneForAnUnknownId() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.addDate(new CheckTodayDate("1", "2026-12-14"));
        db.addDate(new CheckTodayDate("2", "2026-12-15"));

        List<CheckTodayDate> all = db.getAllDates();
        assertEquals(2, all.size());
        assertEquals("2", all.get(1).getID());
        assertEquals("2026-12-15", all.get(1).get_date());

        // 1 is expected because exactly one stored row has id "1".
        assertEquals(1, db.updateDate(new CheckTodayDate("1", "2026-12-16")));
        assertEquals("2026-12-16", db.getDate("1").get_date());
        // The second row keeps its date, so the update touched only the matching id.
        assertEquals("2026-12-15", db.getDate("2").get_date());
        assertNull(db.getDate("3"));
    }
}
