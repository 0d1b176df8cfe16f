/*
 * End-to-end Robolectric tests of the driver's screens: the bus dispatch screen, the dispatch map,
 * the points list and the Bluetooth settings, all fed by TestServer's canned data. A typical test
 * first stores a driver row in SQLite the way login would and then builds the activity with
 * Robolectric. Because data arrives asynchronously, it waits with TestServer.idleUntil until a
 * marker value such as the disco number appears in a view. Only then does it assert texts,
 * visibility, colours, dialogs, toasts and stored rows. The helpers share only the Application
 * field, which setUp fills after TestServer.use().
 */
package com.ec.kimerasoft.puntoexacto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ec.kimerasoft.puntoexacto.Class.PuntosDespacho;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.ec.kimerasoft.puntoexacto.Sqlite.MySQLiteHelper;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the activities on the JVM with shadowed Android classes, so the test controls the main
 * looper, toasts and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest {

    /**
     * Used as the Context for DataSource, intents and shared preferences in every helper.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before the application is fetched and before any screen is built in a test.
        TestServer.use();
        app = RuntimeEnvironment.getApplication();
    }

    /** Stores the driver of unit uni{disco} the way LoginTask does. */
    private void storeDriver(String disco, String placa) {
        // Builds the stored driver from the disco alone. The id is "uni"+disco, the email field
        // holds "disco - placa", the password is disco+"0" and the role is CONDUCTOR. The
        // cooperative comes from the first digit: "102" gives Cooperativa Los Andes and "201"
        // gives Cooperativa Pacifico.
        Datos_sqlite driver = new Datos_sqlite();
        driver.setId("uni" + disco);
        driver.setEmail(disco + " - " + placa);
        driver.setPassword(disco + "0");
        driver.setRol("CONDUCTOR");
        driver.setTipo_usuario("");
        driver.setId_cooperativa(disco.startsWith("1") ? "Cooperativa Los Andes" : "Cooperativa Pacifico");
        // Opens the DataSource just for this single insert and closes it again, so no connection
        // is held between helpers.
        DataSource source = new DataSource(app);
        source.open();
        source.Insert_Usuario(driver, app);
        source.close();
    }


    /**
     * The driver must be stored before the activity starts, because the screen receives only the
     * id "uni"+disco in the conductor_id extra. setup() runs the lifecycle through resume and
     * returns before any asynchronous data has arrived.
     */
    private DepachoViewBusActivity busScreen(String disco, String placa) {
        storeDriver(disco, placa);
        Intent intent = new Intent(app, DepachoViewBusActivity.class).putExtra("conductor_id", "uni" + disco);
        return Robolectric.buildActivity(DepachoViewBusActivity.class, intent).setup().get();
    }

    /**
     * Waits until tv_disco shows the disco, which the tests use as the sign that the dispatch has
     * been loaded and drawn.
     */
    private DepachoViewBusActivity loadedBusScreen(String disco, String placa) throws Exception {
        DepachoViewBusActivity screen = busScreen(disco, placa);
        TestServer.idleUntil(() -> disco.equals(text(screen, R.id.tv_disco)));
        return screen;
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Pairs of view id and expected text. */
    private static void assertTexts(Activity activity, Object... idsAndTexts) {
        // Reads the arguments two at a time: an Integer view id, then its expected text. An odd
        // count makes the last i+1 fall out of bounds.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], text(activity, (Integer) idsAndTexts[i]));
        }
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The latest dialog must be a SweetAlertDialog, or the cast throws.
     */
    private static void confirmLatestDialog() {
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
    }

    /**
     * Checks only the latest toast, so an earlier toast with the same text would already satisfy
     * it; this is why the panic test resets ShadowToast between screens.
     */
    private static void awaitToast(String expected) throws Exception {
        TestServer.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }


    /**
     * Asks HelperWS directly instead of going through the UI. The body must hold despacho.ack,
     * otherwise JSONObject throws.
     */
    private static boolean acked(String unidad) throws Exception {
        return new JSONObject(new HelperWS().GetDespachos(unidad).getBody()).getJSONObject("despacho").getBoolean("ack");
    }

    /**
     * Unit 102 stands at Parque Centenario, expected at 06:25 and marked at 06:28, giving interval
     * 3. Its neighbours are 101 ahead and 103 behind.
     */
    @Test
    public void driverDispatchShowsUnitPointsTotalsAndNeighboursPollsRefreshesAndClosesSession() throws Exception {
        DepachoViewBusActivity screen = loadedBusScreen("102", "GBA-1020");
        assertTexts(screen, R.id.tv_placa, "GBA-1020", R.id.tv_contador, "8450", R.id.tv_ruta, "Norte - Centro",
                R.id.tv_fecha_despacho, "06:15:00", R.id.tv_cooperativa, "Cooperativa: Cooperativa Los Andes",
                R.id.tv_velocidad, "0 km/h", R.id.tv_punto, "Parque Centenario", R.id.tv_fecha, "06:25",
                R.id.tv_marcar, "06:28", R.id.tv_interval, "3", R.id.tv_punto_siguiente, "Mercado Central",
                R.id.tv_fecha_siguiente, "06:40", R.id.tv_punto_siguiente1, "Malecon", R.id.tv_total_ad, "0",
                R.id.tv_total_at, "4", R.id.tv_unidad_anterior, "Unidad Adelante: 101",
                R.id.tv_unidad_siguiente, "Unidad Atras: 103");
        // After Parque Centenario only Mercado Central and Malecon follow, so the third slot for a
        // following point stays hidden.
        assertFalse(visible(screen, R.id.ll_marca_siguiente2));

        ((TextView) screen.findViewById(R.id.tv_disco)).setText("");
        // Clears tv_disco and advances the looper 50 s. When "102" shows again, the screen has
        // reloaded by itself within that time.
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        TestServer.idleUntil(() -> "102".equals(text(screen, R.id.tv_disco)));

        ((TextView) screen.findViewById(R.id.tv_disco)).setText("");
        TestServer.started(LoadActivity.class);
        // The update item is expected to start LoadActivity and fill tv_disco again after it was
        // cleared.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_update));
        assertTrue(TestServer.started(LoadActivity.class) != null);
        TestServer.idleUntil(() -> "102".equals(text(screen, R.id.tv_disco)));

        // The close item only asks for confirmation; the finish and the removal of the stored user
        // happen after the confirm click.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.acttion_close));
        confirmLatestDialog();
        assertTrue(screen.isFinishing());
        assertNull(TestServer.storedUser());
    }

    /**
     * Unit 201 has no dispatch. Unlike the panic test, no telefono preference is stored here, and
     * the panic confirmation ends with the error toast.
     */
    @Test
    public void driverWithoutDispatchIsToldSoAndPanicIsRefused() throws Exception {
        DepachoViewBusActivity screen = busScreen("201", "MBA-2010");
        awaitToast("No existe despacho que mostrar");
        screen.findViewById(R.id.iv_panic).performClick();
        confirmLatestDialog();
        awaitToast("Error al enviar información");
    }

    /**
     * Unit 101 is at its last point, Malecon: expected 06:40, marked 06:43, interval 3, shown in
     * red, and no following-point slot. Unit 103 marked Terminal Norte at 06:28 with interval -2
     * and has all three following slots filled.
     */
    @Test
    public void lastMarkedPointNextPointsAndTotals() throws Exception {
        DepachoViewBusActivity first = loadedBusScreen("101", "GBA-1010");
        assertTexts(first, R.id.tv_punto, "Malecon", R.id.tv_fecha, "06:40", R.id.tv_marcar, "06:43",
                R.id.tv_interval, "3", R.id.tv_total_ad, "1", R.id.tv_total_at, "5");
        assertEquals(Color.RED, ((TextView) first.findViewById(R.id.tv_interval)).getCurrentTextColor());
        assertFalse(visible(first, R.id.ll_marca_siguiente));

        DepachoViewBusActivity third = loadedBusScreen("103", "GBB-1030");
        assertTexts(third, R.id.tv_punto, "Terminal Norte", R.id.tv_marcar, "06:28", R.id.tv_interval, "-2",
                R.id.tv_punto_siguiente, "Parque Centenario", R.id.tv_fecha_siguiente, "06:40",
                R.id.tv_punto_siguiente1, "Mercado Central", R.id.tv_fecha_siguiente1, "06:55",
                R.id.tv_punto_siguiente2, "Malecon", R.id.tv_fecha_siguiente2, "07:10",
                R.id.tv_total_ad, "2", R.id.tv_total_at, "0");
        assertTrue(visible(third, R.id.ll_marca_actual) && visible(third, R.id.ll_marca_siguiente2));

        // Slots hidden by an earlier redraw with fewer following points show again.
        third.findViewById(R.id.ll_marca_siguiente1).setVisibility(View.GONE);
        third.findViewById(R.id.ll_marca_siguiente2).setVisibility(View.GONE);
        // The redraw in onResume must make the slots visible again, not just hide the unused ones.
        third.onResume();
        assertTrue(visible(third, R.id.ll_marca_siguiente1) && visible(third, R.id.ll_marca_siguiente2));
    }

    /**
     * The unit-ahead panel is hidden for the first unit (101), and the unit-behind panel is hidden
     * for the last one (103). The middle unit, 102, shows both, including each neighbour's point,
     * times and totals.
     */
    @Test
    public void unitsAheadAndBehind() throws Exception {
        DepachoViewBusActivity first = loadedBusScreen("101", "GBA-1010");
        assertFalse(visible(first, R.id.ll_anterior_unidad));
        assertTexts(first, R.id.tv_unidad_siguiente, "Unidad Atras: 102", R.id.tv_punto_unidad_siguiente, "Parque Centenario",
                R.id.tv_fecha_unidad_siguiente, "06:25", R.id.tv_marcar_unidad_siguiente, "06:28",
                R.id.tv_interval_unidad_siguiente, "3", R.id.tv_total_ad_unidad_siguiente, "0",
                R.id.tv_total_at_unidad_siguiente, "4");

        DepachoViewBusActivity middle = loadedBusScreen("102", "GBA-1020");
        assertTexts(middle, R.id.tv_punto_unidad_anterior, "Malecon", R.id.tv_marcar_unidad_anterior, "06:43",
                R.id.tv_interval_unidad_anterior, "3", R.id.tv_total_ad_unidad_anterior, "1",
                R.id.tv_total_at_unidad_anterior, "5", R.id.tv_punto_unidad_siguiente, "Terminal Norte",
                R.id.tv_fecha_unidad_siguiente, "06:30", R.id.tv_interval_unidad_siguiente, "-2",
                R.id.tv_total_ad_unidad_siguiente, "2", R.id.tv_total_at_unidad_siguiente, "0");

        DepachoViewBusActivity third = loadedBusScreen("103", "GBB-1030");
        assertTexts(third, R.id.tv_unidad_anterior, "Unidad Adelante: 102");
        assertFalse(visible(third, R.id.ll_siguiente_unidad));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pointsBlockOpensCardPerPoint() throws Exception {
        DepachoViewBusActivity screen = loadedBusScreen("102", "GBA-1020");
        // Tapping the points block starts DespachoViewPuntosActivity with the four points as the
        // serializable "puntos" extra; that intent is then used to build the list screen.
        screen.findViewById(R.id.ll_puntos).performClick();
        Intent intent = TestServer.started(DespachoViewPuntosActivity.class);
        assertEquals(4, ((ArrayList<PuntosDespacho>) intent.getSerializableExtra("puntos")).size());

        DespachoViewPuntosActivity puntos = Robolectric.buildActivity(DespachoViewPuntosActivity.class, intent).setup().visible().get();
        RecyclerView list = puntos.findViewById(R.id.rv_puntos);
        // An explicit 480x2000 measure and layout is needed so the RecyclerView creates its child
        // views; without it findViewByPosition(1) has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(4, list.getAdapter().getItemCount());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Parque Centenario", ((TextView) second.findViewById(R.id.tv_punto)).getText().toString());
        assertEquals("06:25", ((TextView) second.findViewById(R.id.tv_fecha)).getText().toString());
        assertEquals("06:28", ((TextView) second.findViewById(R.id.tv_marcar)).getText().toString());
        // The same point reads interval "3" on the dispatch screen but "-3" here, for 06:25
        // expected and 06:28 marked.
        assertEquals("-3", ((TextView) second.findViewById(R.id.tv_interval)).getText().toString());

        // A card first bound to a delayed point and reused for one without delay is not red.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binds one holder first to position 1 (late) and then to position 2, checking that the
        // red colour of a reused card is reset.
        RecyclerView.ViewHolder card = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(card, 1);
        adapter.bindViewHolder(card, 2);
        assertNotEquals(Color.RED, ((TextView) card.itemView.findViewById(R.id.tv_interval)).getCurrentTextColor());
    }

    @Test
    public void panicButtonSendsAlertFromBothDriverScreens() throws Exception {
        // The telefono value must be stored in TrackingsystemAppPreference before either screen
        // starts.
        app.getSharedPreferences("TrackingsystemAppPreference", Context.MODE_PRIVATE).edit().putString("telefono", "0991234567").commit();
        DepachoViewBusActivity screen = loadedBusScreen("102", "GBA-1020");
        screen.findViewById(R.id.iv_panic).performClick();
        confirmLatestDialog();
        awaitToast("Mensaje enviado...");

        // Without this reset, the first screen's "Mensaje enviado..." toast would satisfy the
        // second wait straight away.
        ShadowToast.reset();
        DespachoListActivity map = Robolectric.buildActivity(DespachoListActivity.class, new Intent(app, DespachoListActivity.class)).setup().get();
        // The unit number appearing in tvUnidad marks the map screen as loaded; this panic button
        // needs no confirmation dialog.
        TestServer.idleUntil(() -> "102".equals(map.tvUnidad.getText().toString()));
        map.ivPanic.performClick();
        awaitToast("Mensaje enviado...");
    }

    @Test
    public void dispatchMapDrawsRouteAcksDispatchRefreshesAndClosesSession() throws Exception {
        // The dispatch is unacknowledged before the map opens and acknowledged after it loads, so
        // loading the map is what sets ack.
        assertFalse(acked("uni101"));
        storeDriver("101", "GBA-1010");
        DespachoListActivity screen = Robolectric.buildActivity(DespachoListActivity.class, new Intent(app, DespachoListActivity.class)).setup().get();
        // Waits for both the async map and its five markers; the fifth carries the unit's disco as
        // title.
        TestServer.idleUntil(() -> screen.map != null && screen.map.getMarkers().size() == 5);
        assertEquals(2, screen.map.getPolylines().size());
        assertEquals(4, screen.map.getCircles().size());
        assertEquals("101", screen.map.getMarkers().get(4).getTitle());
        assertEquals(17f, screen.map.getCameraPosition().zoom, 0f);
        assertEquals("Norte - Centro", screen.tvRuta.getText().toString());
        assertEquals("Cooperativa Los Andes", screen.tvCooperativa.getText().toString());
        assertEquals("42.0 km/h", screen.tvVelocidad.getText().toString());
        assertEquals(4, screen.rvPuntos.getAdapter().getItemCount());
        assertTrue(acked("uni101"));

        // Clears the map first, so markers coming back to five prove the update action redraws
        // everything.
        screen.map.clear();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_update));
        TestServer.idleUntil(() -> screen.map.getMarkers().size() == 5);

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.acttion_close));
        confirmLatestDialog();
        assertTrue(screen.isFinishing());
        assertNull(TestServer.storedUser());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dispatchMapCardsShowExpectedClockTimeInAnyZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Switches to a zone far from the data's own, then restores it in finally so later tests
        // keep the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            storeDriver("102", "GBA-1020");
            DespachoListActivity screen = Robolectric.buildActivity(DespachoListActivity.class, new Intent(app, DespachoListActivity.class)).setup().get();
            TestServer.idleUntil(() -> screen.rvPuntos.getAdapter() != null);
            RecyclerView.Adapter adapter = screen.rvPuntos.getAdapter();
            RecyclerView.ViewHolder card = adapter.createViewHolder(screen.rvPuntos, 0);
            adapter.bindViewHolder(card, 1);
            assertEquals("Parque Centenario", ((TextView) card.itemView.findViewById(R.id.tv_punto)).getText().toString());
            // Even under GMT+05:00 the card shows 6:25:00, the same clock time as on the dispatch
            // screen, with no leading zero on the hour.
            assertTrue(((TextView) card.itemView.findViewById(R.id.tv_fecha)).getText().toString().startsWith("6:25:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * The cooperative spinner offers two entries and preselects Cooperativa Los Andes. Downloading
     * control points writes seven rows. Saving with an empty name keeps the screen open, while
     * saving "BUS-102" finishes it and stores the name.
     */
    @Test
    public void bluetoothSettingsDownloadControlPointsAndSaveDeviceName() throws Exception {
        BluetoothSetting screen = Robolectric.buildActivity(BluetoothSetting.class).setup().get();
        Spinner cooperativas = screen.findViewById(R.id.sp_cooperativas);
        assertEquals(2, cooperativas.getCount());
        assertEquals("Cooperativa Los Andes", cooperativas.getSelectedItem());

        screen.findViewById(R.id.bt_puntoscontrol).performClick();
        awaitToast("Puntos de control descargados: 7");
        // Opens a separate helper only to count the table rows, then closes it.
        MySQLiteHelper helper = new MySQLiteHelper(app);
        assertEquals(7, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), MySQLiteHelper.TABLE_PUNTOCONTROL));
        helper.close();

        screen.findViewById(R.id.bt_savebluetooth).performClick();
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.et_bluetooth)).setText("BUS-102");
        screen.findViewById(R.id.bt_savebluetooth).performClick();
        assertTrue(screen.isFinishing());
        DataSource source = new DataSource(app);
        source.open();
        assertEquals("BUS-102", source.select_Bluetooth(app).get(0).getNombre_blueetooth());
        source.close();
    }
}
