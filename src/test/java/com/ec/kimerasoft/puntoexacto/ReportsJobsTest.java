/*
 * Robolectric tests for the report screens opened from the fleet map's menu: the dispatch report
 * and the speeding report. fromMenu logs in as staff, waits until the four coop1 buses are stored,
 * picks a menu item and returns a controller for the screen it opens. choose works the searchable
 * unit spinner, and pickRange fills the custom date dialog. search clicks the search button and
 * pauses the report while the loading screen covers it, then resumes it once a broadcast arrives.
 * grid, cell and rows walk the TableView's view tree, so the tests can read texts and green marks
 * from the cells.
 */
package com.ec.kimerasoft.puntoexacto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.TableView.TableViewAdapter_ExcesoVelocidad;
import com.ec.kimerasoft.puntoexacto.TableView.model.Cell;
import com.ec.kimerasoft.puntoexacto.TableView.model.RowHeader;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportsJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        app = RuntimeEnvironment.getApplication();
    }

    /** Staff admin@coop.ec logs in; the fleet map downloads the buses, then its menu item opens the screen. */
    private <T extends Activity> ActivityController<T> fromMenu(int item, Class<T> type) throws Exception {
        // Login is built without the launcher intent, and Principal is built from the intent the
        // login starts.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("admin@coop.ec");
        ((EditText) login.findViewById(R.id.et_password)).setText("1234");
        login.findViewById(R.id.bt_login).performClick();
        Principal principal = Robolectric.buildActivity(Principal.class, TestServer.started(Principal.class)).setup().get();
        // Runs the main looper while moving its clock ahead 5 seconds, so that posts delayed up to
        // then also run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        DataSource db = new DataSource(app);
        db.open();
        // The server lists four buses for coop1. The menu is used only after all of them are
        // stored, since the report screens read their unit lists from there.
        TestServer.idleUntil(() -> db.select_Buses(app, "coop1").size() == 4);
        db.close();
        shadowOf(principal).clickMenuItem(item);
        // A controller is returned rather than the activity, so that search can pause and resume
        // it.
        return Robolectric.buildActivity(type, TestServer.started(type)).setup();
    }


    /** Taps the searchable spinner, types, taps the entry; returns what the typing left in the list. */
    private List<String> choose(Activity activity, String typed, String entry) throws InterruptedException {
        activity.findViewById(R.id.sp_unidad).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listItems);
        // The count is taken before typing because filtering is asynchronous; a changed count
        // shows the filter has run.
        int all = list.getCount();
        ((SearchView) dialog.findViewById(R.id.search)).setQuery(typed, false);
        TestServer.idleUntil(() -> list.getCount() != all);
        List<String> left = shown(list);
        // The entry must be among those left after filtering, since a missing one gives position
        // -1.
        int position = left.indexOf(entry);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Picking an entry closes the dialog and sets the spinner to that entry.
        assertFalse(dialog.isShowing());
        assertEquals(entry, ((Spinner) activity.findViewById(R.id.sp_unidad)).getSelectedItem());
        return left;
    }

    private static List<String> shown(ListView list) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are read as the string forms of the adapter's items, which is also how the
            // spinner's selection is compared.
            entries.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return entries;
    }

    /** Custom range: radio button, the picker's two dates, Aceptar. */
    private void pickRange(Activity activity, Calendar from, Calendar to) {
        activity.findViewById(R.id.rb_Personalizado).performClick();
        activity.findViewById(R.id.iv_Fechas).performClick();
        // Running the looper lets the date dialog come up before it is looked for.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's two DatePickers are found in tree order: the first is taken as the start
        // date and the second as the end date.
        List<DatePicker> pickers = find(dialog.getWindow().getDecorView(), DatePicker.class, new ArrayList<>());
        pickers.get(0).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        pickers.get(1).updateDate(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the looper again lets the Aceptar handler fill in the date texts.
        ShadowLooper.idleMainLooper();
    }

    private static <V> List<V> find(View view, Class<V> type, List<V> found) {
        // The search is depth-first, and a matching view's own children are not searched.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static Calendar day(int offset) {
        Calendar calendar = Calendar.getInstance();
        // The offset is in days from now: -1 is yesterday and 0 is today.
        calendar.add(Calendar.DATE, offset);
        return calendar;
    }

    private static String date(int offset) {
        // For example, offset 0 on 7 March 2024 gives "2024-03-07", the format the report's date
        // texts use.
        return new SimpleDateFormat("yyyy-MM-dd").format(day(offset).getTime());
    }

    /** Table stand-in: line r+1 is row r, column -1 its row header. */
    private static ViewGroup grid(TableView table) {
        // Three nested first children lead from the TableView to the grid, so this depends on how
        // TableView builds its views.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) table.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    private static View cell(TableView table, int row, int column) {
        return ((ViewGroup) grid(table).getChildAt(row + 1)).getChildAt(column + 1);
    }

    private static int rows(TableView table) {
        return grid(table).getChildCount() - 1;
    }

    private static String text(View view) {
        return find(view, TextView.class, new ArrayList<>()).get(0).getText().toString();
    }

    private static boolean green(View view) {
        Drawable background = find(view, TextView.class, new ArrayList<>()).get(0).getBackground();
        // Counts as green only when the first TextView's background is a ColorDrawable of exactly
        // Color.GREEN.
        return background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == Color.GREEN;
    }

    /** Searches: the loading screen covers the report until "finish_load", then the report comes back. */
    private TableView search(ActivityController<? extends Activity> report) throws InterruptedException {
        // Old broadcasts are cleared so the wait below reacts only to this search.
        shadowOf(app).clearBroadcastIntents();
        report.get().findViewById(R.id.iv_buscar).performClick();
        // The pause stands for the loading screen covering the report, so the report goes through
        // the same lifecycle as on a device.
        report.pause();
        // Waits for the first broadcast sent after the click, the finish_load that ends loading.
        TestServer.idleUntil(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        report.resume();
        // The table is fetched again after resume, so the returned view shows the new results.
        return report.get().findViewById(R.id.tb_despachos);
    }

    /** The speeding chart once the report's first load is in. */
    private static String chart(ActivityController<ExcesoVelocidadActivity> report) throws InterruptedException {
        TextView chart = report.get().findViewById(R.id.chart);
        // The chart text stays empty until the first load arrives.
        TestServer.idleUntil(() -> chart.length() > 0);
        return chart.getText().toString();
    }

    @Test
    public void dispatchReportListsTheUnitsDispatchesAndOpensTheirTimes() throws Exception {
        ActivityController<DespachoViewActivity> controller = fromMenu(R.id.despachos, DespachoViewActivity.class);
        Activity report = controller.get();
        choose(report, "101", "101 - GBA-1010");
        report.findViewById(R.id.rb_Personalizado).performClick();
        report.findViewById(R.id.iv_buscar).performClick();
        // Custom range chosen but no dates picked, so the search is refused with a toast.
        assertEquals("Datos incompletos", ShadowToast.getTextOfLatestToast());

        pickRange(report, day(-1), day(0));
        TableView table = search(controller);
        // From yesterday to today, unit 101 has two dispatches.
        assertEquals(2, rows(table));
        assertEquals("Sur - Centro", text(cell(table, 0, 1)));
        // Tapping column 9 of a row opens the times screen for that dispatch.
        cell(table, 0, 9).performClick();
        Activity times = Robolectric.buildActivity(DespachoTiemposViewActivity.class, TestServer.started(DespachoTiemposViewActivity.class)).setup().get();
        assertEquals("101 - Sur - Centro", text(times.findViewById(R.id.tv_unidad)));
        assertEquals("Terminal Sur\nHospital del Sur\nMalecon\n", text(times.findViewById(R.id.tv_punto)));
        assertEquals("08:01:00\n08:16:00\n08:32:00\n", text(times.findViewById(R.id.tv_marca)));
        // Each text view holds one line per control point, in the order the points were passed.
        assertEquals("1\n4\n2\n", text(times.findViewById(R.id.tv_ad_at)));
    }

    @Test
    public void speedingReportChartsExcessesAndGivesTheAddressOfARecord() throws Exception {
        ActivityController<ExcesoVelocidadActivity> report = fromMenu(R.id.velocidad, ExcesoVelocidadActivity.class);
        String first = chart(report);
        // The chart gives one line per unit with its count of excesses.
        assertTrue(first.contains("101: 3 excesos\n102: 2 excesos"));
        TableView table = search(report);
        assertEquals(5, rows(table));
        // Searching with the default filters leaves the chart as the first load drew it.
        assertEquals(first, chart(report));
        cell(table, 1, 4).performClick();
        // The address arrives asynchronously from the geocoder endpoint, so the test waits for the
        // toast.
        TestServer.idleUntil(() -> "Avenida de las Americas, Guayaquil, Guayas, Ecuador".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void speedingRecordsWithin30SecondsArePairedAndNotBeyond() throws Exception {
        ActivityController<ExcesoVelocidadActivity> report = fromMenu(R.id.velocidad, ExcesoVelocidadActivity.class);
        chart(report);
        TableView table = search(report);
        // Rows marked green are those the test name calls paired within 30 seconds; row 2 is not.
        // Both the row header and column 1 carry the mark.
        boolean[] paired = {true, true, false, true, true};
        for (int row = 0; row < paired.length; row++) {
            assertEquals(paired[row], green(cell(table, row, -1)));
            assertEquals(paired[row], green(cell(table, row, 1)));
        }
        // Row 1 shows unit 101 with speed 75.
        assertEquals("101 75", text(cell(table, 1, -1)) + " " + text(cell(table, 1, 1)));

        // A holder bound to a marked value, then reused for an unmarked one, loses the green.
        TableViewAdapter_ExcesoVelocidad adapter = (TableViewAdapter_ExcesoVelocidad) table.getAdapter();
        AbstractViewHolder holder = adapter.onCreateCellViewHolder(table, 1);
        // Values starting with ** are the marked ones; the second bind reuses the same holder for
        // a plain value at another row.
        adapter.onBindCellViewHolder(holder, new Cell("1", "**75"), 1, 0);
        adapter.onBindCellViewHolder(holder, new Cell("2", "65"), 1, 2);
        AbstractViewHolder header = adapter.onCreateRowHeaderViewHolder(table, 0);
        adapter.onBindRowHeaderViewHolder(header, new RowHeader("1", "**101"), 0);
        adapter.onBindRowHeaderViewHolder(header, new RowHeader("2", "101"), 2);
        assertEquals("65 false 101 false", text(holder.itemView) + " " + green(holder.itemView) + " " + text(header.itemView) + " " + green(header.itemView));
    }

    @Test
    public void dateRangeTextsAreTheDatesSent() throws Exception {
        ActivityController<DespachoViewActivity> controller = fromMenu(R.id.despachos, DespachoViewActivity.class);
        Activity report = controller.get();
        TextView from = report.findViewById(R.id.tv_FechaInicio);
        TextView to = report.findViewById(R.id.tv_FechaFin);
        choose(report, "101", "101 - GBA-1010");
        // Before any choice the range is today to today.
        assertEquals(date(0) + " " + date(0), from.getText() + " " + to.getText());
        assertEquals("Norte - Centro", text(cell(search(controller), 0, 1)));

        report.findViewById(R.id.rb_Ayer).performClick();
        // Ayer sets both ends to yesterday, and the search then returns only one dispatch.
        assertEquals(date(-1) + " " + date(-1), from.getText() + " " + to.getText());
        TableView table = search(controller);
        assertEquals(1, rows(table));
        assertEquals("Sur - Centro", text(cell(table, 0, 1)));

        pickRange(report, new GregorianCalendar(2024, Calendar.MARCH, 7), new GregorianCalendar(2024, Calendar.MARCH, 9));
        // The picked dates are shown in the same yyyy-MM-dd form in which they are sent.
        assertEquals("2024-03-07 2024-03-09", from.getText() + " " + to.getText());
        search(controller);
        // After searching this fixed March 2024 range, rv_despacho is hidden.
        assertEquals(View.GONE, report.findViewById(R.id.rv_despacho).getVisibility());
    }

    @Test
    public void unitSearchFiltersByTypedTextAndSearchesTheTappedUnit() throws Exception {
        ActivityController<ExcesoVelocidadActivity> report = fromMenu(R.id.velocidad, ExcesoVelocidadActivity.class);
        assertEquals("TODOS", ((Spinner) report.get().findViewById(R.id.sp_unidad)).getSelectedItem());
        assertEquals(Arrays.asList("101 - GBA-1010", "102 - GBA-1020"), choose(report.get(), "gba", "102 - GBA-1020"));
        chart(report);
        TableView table = search(report);
        assertEquals(2, rows(table));
        // Both speeding rows returned belong to unit 102.
        assertEquals("102 102", text(cell(table, 0, -1)) + " " + text(cell(table, 1, -1)));
    }
}
