/*
 * Starts MainActivity through Robolectric and checks tab highlighting, the route search dialog,
 * the stop page, the bus page and the info page. JUnit makes a new instance for each test, so the
 * field initialisers give every test a freshly set-up activity. The pick helper sets a spinner and
 * idles the main looper so selection listeners run. The route helper picks both stops, presses OK
 * and reads the dialog's list. The row helper renders one adapter row as "number|text".
 */
package com.apress.gerber.YBS2;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs, each started from MainActivity as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Placed between the two stop names in every route row's text.
     */
    static final String MO = " \u1019\u103d ";
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewPager pager = activity.findViewById(R.id.vpager);
    /**
     * Stop names in spinner order; indexOf turns a name into a spinner position and gives -1 for
     * an unknown name.
     */
    List<String> stops = Arrays.asList(activity.getResources().getStringArray(R.array.routestart));

    // Tabs

    @Test
    public void opensWithFourQuarterWideTabsAndTheRouteTabSelected() {
        // Each tab is the screen width integer-divided by four; 1080 px gives 270.
        int quarter = activity.getResources().getDisplayMetrics().widthPixels / 4;
        for (View tab : activity.relativeLayout) {
            assertEquals(quarter, tab.getWidth());
        }
        assertEquals(0, pager.getCurrentItem());
        // The selected tab shows its own drawable: route2 here, the plain icon on the others.
        assertEquals(Arrays.asList(R.drawable.route2, R.drawable.bus, R.drawable.stopbus, R.drawable.eye), icons());
    }

    @Test
    public void tapOrSwipeMovesPageAndHighlight() {
        activity.relativeLayout[2].performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList(R.drawable.route, R.drawable.bus, R.drawable.stopbusselect, R.drawable.eye), icons());

        // Moving the pager directly must move the highlight too: eye2 appears, and the stop tab
        // returns to stopbus.
        pager.setCurrentItem(3);
        assertEquals(Arrays.asList(R.drawable.route, R.drawable.bus, R.drawable.stopbus, R.drawable.eye2), icons());
    }

    // Route page

    @Test
    public void directBusesListEachBusHoldingBothStops() {
        // A direct answer gives one row per bus with both stops in its text.
        assertEquals(Arrays.asList("1|Sule" + MO + "Hledan", "5|Sule" + MO + "Hledan", "8|Sule" + MO + "Hledan",
                "51|Sule" + MO + "Hledan"), route("Sule", "Hledan"));
    }

    @Test
    public void withoutDirectBusPairsOfBusesSharingAStopAreListed() {
        List<String> rows = route("Pabedan", "Kamayut");
        // A two-bus answer is a leg to the transfer stop, a leg from it, then a separator row. The
        // separator sets no text, so it reads "|"; three rows per pair makes the size a multiple
        // of three.
        assertEquals(Arrays.asList("11|Pabedan" + MO + "Hledan", "2|Hledan" + MO + "Kamayut", "|"), rows.subList(0, 3));
        assertEquals(0, rows.size() % 3);
        assertEquals("|", rows.get(rows.size() - 1));
    }

    @Test
    public void withNeitherOneRowTellsNoBusWasFound() {
        // The no-bus row leaves the number empty and shows the nobus string.
        assertEquals(Arrays.asList("|" + activity.getString(R.string.nobus)), route("Dala", "Sule"));
    }

    @Test
    public void pickingTheSameStopMovesTheEndSpinnerOnAndWrapsAtTheLast() {
        Spinner start = activity.findViewById(R.id.routepage_routstart);
        Spinner end = activity.findViewById(R.id.routepage_routend);
        // The end is set first, so picking the same start forces the end on to position 6.
        pick(end, 5);
        pick(start, 5);
        assertEquals(6, end.getSelectedItemPosition());

        // Picking an end equal to the start moves it on in the same way.
        pick(end, 5);
        assertEquals(6, end.getSelectedItemPosition());

        int last = stops.size() - 1;
        // At the last stop there is no next position, so the end wraps to 0.
        pick(end, last);
        pick(start, last);
        assertEquals(0, end.getSelectedItemPosition());
    }

    // Stop, bus and info pages

    @Test
    public void stopPageListsTheBusesOfTheChosenStop() {
        activity.relativeLayout[2].performClick();
        Spinner spinner = activity.findViewById(R.id.busstopspinner);
        ListView lv = activity.findViewById(R.id.busstoplv);

        pick(spinner, stops.indexOf("Kyimyindaing"));
        // busNumbers keeps only the part before "|", so this compares bus numbers alone.
        assertEquals(Arrays.asList("47", "48", "49"), busNumbers(lv));

        pick(spinner, stops.indexOf("Dala"));
        assertEquals(Arrays.asList("50"), busNumbers(lv));
    }

    @Test
    public void busPageListsEveryLineWithItsStops() {
        activity.relativeLayout[1].performClick();
        ListView lv = activity.findViewById(R.id.buspagelv);
        // One row per busposition entry; row 12 reads bus 14 because numbering skips 13.
        assertEquals(60, lv.getAdapter().getCount());
        assertEquals("14|Hledan - Hlaing - Mayangone", row(lv, 12));
    }

    @Test
    public void infoPageTellsWhatTheAppDoes() {
        activity.relativeLayout[3].performClick();
        // The info fragment's root view is the TextView itself, reached as the adapter's fourth
        // page.
        TextView info = (TextView) ((pageAdaptor) pager.getAdapter()).getItem(3).getView();
        assertEquals(activity.getString(R.string.info), info.getText().toString());
    }

    private List<Integer> icons() {
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < activity.imageView.length; i++) {
            // getCreatedFromResId gives the resource id the drawable was loaded from, so icons
            // compare as ids.
            icons.add(shadowOf(activity.imageView[i].getDrawable()).getCreatedFromResId());
        }
        return icons;
    }

    private void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the two stops, presses OK and returns the dialog's rows. */
    private List<String> route(String from, String to) {
        pick(activity.findViewById(R.id.routepage_routstart), stops.indexOf(from));
        pick(activity.findViewById(R.id.routepage_routend), stops.indexOf(to));
        // Idling after the click lets the dialog show before the latest dialog is read.
        activity.findViewById(R.id.routpage_okbt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        return rows(ShadowDialog.getLatestDialog().findViewById(R.id.popuplv));
    }

    private static List<String> rows(ListView lv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            rows.add(row(lv, i));
        }
        return rows;
    }

    private List<String> busNumbers(ListView lv) {
        List<String> numbers = new ArrayList<>();
        for (String row : rows(lv)) {
            numbers.add(row.split("\\|")[0]);
        }
        return numbers;
    }

    private static String row(ListView lv, int i) {
        // A null convertView makes the adapter build a fresh row.
        View row = lv.getAdapter().getView(i, null, lv);
        return ((TextView) row.findViewById(R.id.rowbusno)).getText() + "|"
                + ((TextView) row.findViewById(R.id.rowtext)).getText();
    }
}
