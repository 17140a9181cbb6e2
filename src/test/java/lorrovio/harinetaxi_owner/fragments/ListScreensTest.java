/*
 * Drives the collection and reports fragments inside MainActivity after a real sign-in and reads
 * the rows the RecyclerView renders. Collection rows are checked against sums over the ServerTest
 * data, and an owner with no vehicles must get the no-history view and toast. The reports screen
 * is worked through its vehicle spinner, its two date fields with their pickers and its search
 * button, the way a user would.
 */
package lorrovio.harinetaxi_owner.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorrovio.harinetaxi_owner.R;
import lorrovio.harinetaxi_owner.ServerTest;
import lorrovio.harinetaxi_owner.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends ServerTest {

    @Test
    public void collectionShowsOneRowPerVehicleWithItsValues() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signedIn("ravi", "taxi123")).setup().get();
        RecyclerView list = main.findViewById(R.id.recylerview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("TN01A", "TN02B"), texts(list, R.id.regno));
        assertEquals(Arrays.asList("Kumar", "Selvam"), texts(list, R.id.drivername));
        // Only today's trips count: the first vehicle has two today (300+200=500, 12+8=20 km) and
        // its trip from last month is left out, while the second vehicle has one (600, 25 km).
        assertEquals(Arrays.asList("2", "1"), texts(list, R.id.trips));
        assertEquals(Arrays.asList("500", "600"), texts(list, R.id.amount));
        assertEquals(Arrays.asList("20", "25"), texts(list, R.id.distancex));
        // This is the time of the latest status-1 event for that vehicle's driver; the second
        // driver has no events, so the field is empty.
        assertEquals(Arrays.asList(TODAY + " 07:00:00", ""), texts(list, R.id.intime));
        // Pending is the target minus this month's collection: 10000-500=9500 and 20000-600=19400.
        assertEquals(Arrays.asList("9500", "19400"), texts(list, R.id.pending));
        assertEquals(View.GONE, main.findViewById(R.id.no).getVisibility());
    }

    @Test
    public void collectionWithNoVehiclesSaysNoHistoryFound() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signedIn("mani", "pass8")).setup().get();
        // The second owner has no vehicle rows, so the history list comes back empty.
        waitFor(() -> main.findViewById(R.id.no).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.recylerview).getVisibility());
        assertEquals("No History Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsListTheChosenVehiclesTripsBetweenThePickedDates() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signedIn("ravi", "taxi123")).setup().get();
        shadowOf(main).clickMenuItem(R.id.reports);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = main.findViewById(R.id.spinner);
        // Position 1 is the owner's second vehicle, in the order the server listed them at
        // sign-in.
        assertEquals("TN02B", spinner.getItemAtPosition(1));
        TextView from = main.findViewById(R.id.fromdate);
        assertEquals(TODAY.toString(), from.getText().toString());

        TextView to = main.findViewById(R.id.todate), no = main.findViewById(R.id.no);
        // The first day of last month keeps the older trip inside the range wherever in that month
        // it falls.
        LocalDate first = LAST_MONTH.withDayOfMonth(1);
        pick(from, first);
        assertEquals(first.toString(), from.getText().toString());
        // A to date earlier than the from date matches no trip, so the no-data view must show.
        pick(to, first.minusDays(1));
        main.findViewById(R.id.search).performClick();
        waitFor(() -> no.getVisibility() == View.VISIBLE);

        pick(to, TODAY);
        main.findViewById(R.id.search).performClick();
        RecyclerView list = main.findViewById(R.id.recylerview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.GONE, no.getVisibility());
        // With the range up to today all three trips of the first vehicle show, in data-file order
        // rather than by date; the spinner is still at position 0.
        assertEquals(Arrays.asList("Guindy", "Airport", "Egmore"), texts(list, R.id.txtPickupLoc));
        assertEquals(Arrays.asList("300 Rs", "200 Rs", "450 Rs"), texts(list, R.id.txtAmt));
        assertEquals(TODAY + " 09:00:00", texts(list, R.id.txtDateTime).get(0));

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The old adapter is kept so the wait can tell the new search's result from the earlier
        // one, which would otherwise satisfy it at once.
        RecyclerView.Adapter<?> previous = list.getAdapter();
        main.findViewById(R.id.search).performClick();
        waitFor(() -> list.getAdapter() != previous);
        assertEquals(Arrays.asList("Tambaram"), texts(list, R.id.txtPickupLoc));
    }

    /**
     * Clicking the field opens a DatePickerDialog; updateDate takes a zero-based month, so March
     * becomes 2, and the positive button writes the day into the field.
     */
    private static void pick(TextView field, LocalDate day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Nothing lays the list out on its own here, so it is measured and laid out by hand at
        // 1000x5000 px; only rows that fit in that height get child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> texts = new ArrayList<>();
        // Children come in adapter order from the top, since layout starts at position 0.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
