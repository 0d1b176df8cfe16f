/*
 * Robolectric tests of the staff fleet map, Principal. Each test seeds a user, cooperatives and
 * buses into SQLite through the shared DataSource, opens Principal, and waits for the Google map
 * and the cooperative spinner to exist. It then advances the main looper to trigger polls and
 * checks markers, list rows and icons, search, info windows, the routes screen and session
 * handling. The db connection is opened in setUp and closed in tearDown. open() must run before
 * any helper that reads principal or map, because those fields are only set there.
 */
package com.ec.kimerasoft.puntoexacto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Lets the tests drive Principal's looper, async tasks and map on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class FleetJobsTest {

    private Application app;
    private DataSource db;
    /**
     * Kept so tests can pause, resume, stop and destroy Principal after open().
     */
    private ActivityController<Principal> controller;
    private Principal principal;
    /**
     * Set from the getMapAsync callback; null until that callback has run.
     */
    private GoogleMap map;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so Principal is created with fine location already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        db = new DataSource(app);
        db.open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Stores a user with role "A"; a null cooperative is allowed and leads to the free-choice
     * spinner.
     */
    private void seedUser(String id, String email, String password, String cooperativa) {
        Datos_sqlite user = new Datos_sqlite();
        user.setId(id);
        user.setEmail(email);
        user.setPassword(password);
        user.setId_cooperativa(cooperativa);
        user.setRol("A");
        db.Insert_Usuario(user, app);
    }

    private void seedCooperativa(String id, String descripcion) {
        Datos_sqlite coop = new Datos_sqlite();
        coop.setCooperativa_id(id);
        coop.setDescripcion_cooperativa(descripcion);
        db.Insert_Cooperativas(coop, app);
    }

    /**
     * Builds a bus at a fixed -2.0/-79.0 with angle "0", placa "XXX-"+disco and GPS time now in
     * milliseconds. The row is returned so a test can change it and insert it again.
     */
    private Datos_sqlite seedBus(String id, String disco, String cooperativa, String velocidad) {
        Datos_sqlite bus = new Datos_sqlite();
        bus.setId_bus(id);
        bus.setDisco(disco);
        bus.setPlaca("XXX-" + disco);
        bus.setId_cooperativa(cooperativa);
        bus.setLatitud("-2.0");
        bus.setLongitud("-79.0");
        bus.setAngulo("0");
        bus.setVelocidad(velocidad);
        bus.setFechagps(String.valueOf(System.currentTimeMillis()));
        db.Insert_Buses(bus, app);
        return bus;
    }

    /**
     * setup() runs Principal through resume. The map arrives asynchronously, so this waits for
     * both it and the spinner, then runs 100 ms of posted main-thread work.
     */
    private void open() throws InterruptedException {
        controller = Robolectric.buildActivity(Principal.class).setup();
        principal = controller.get();
        SupportMapFragment fragment = (SupportMapFragment) principal.getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(m -> map = m);
        TestServer.idleUntil(() -> map != null && cooperativeSpinner() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Advances the looper 5 s so the first poll fires, then waits until the list shows the four
     * buses the server returns (101 to 104).
     */
    private void openAndPoll() throws InterruptedException {
        open();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TestServer.idleUntil(() -> discos().size() == 4);
    }

    private static int openDatabases() {
        // Reads Android's private static registry of open SQLiteDatabase instances by reflection,
        // so the test can tell whether the poll left a connection open.
        Map<?, ?> active = ReflectionHelpers.getStaticField(SQLiteDatabase.class, "sActiveDatabases");
        return active.size();
    }

    /**
     * Finds the first Spinner anywhere in the window; it is null until one exists, which open()
     * waits on.
     */
    private Spinner cooperativeSpinner() {
        return find(principal.getWindow().getDecorView(), Spinner.class);
    }

    /**
     * Searches depth first and checks the root before its children, returning the first match or
     * null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ListView busList() {
        return principal.findViewById(R.id.lv_BusList);
    }

    /**
     * Returns an empty list while there is no adapter. Each row is built fresh with getView, and
     * the disco is read from its tv_placa view.
     */
    private List<String> discos() {
        List<String> discos = new ArrayList<>();
        ListAdapter adapter = busList().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            discos.add(text(row(i), R.id.tv_placa));
        }
        return discos;
    }

    private View row(int i) {
        return busList().getAdapter().getView(i, null, busList());
    }

    /**
     * The disco must be in the list; an absent one gives index -1.
     */
    private View row(String disco) {
        return row(discos().indexOf(disco));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int image(View parent, int id) {
        ImageView view = parent.findViewById(id);
        // A hidden icon yields 0, so tests compare it with 0; a visible one yields the drawable
        // resource id it was created from.
        return view.getVisibility() == View.VISIBLE ? shadowOf(view.getDrawable()).getCreatedFromResId() : 0;
    }

    private Marker marker(String title) {
        // orElseThrow fails the test when no marker has that title.
        return map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().orElseThrow();
    }

    private List<String> markerTitles() {
        // Sorted, so the order in which markers were added does not matter.
        return map.getMarkers().stream().map(Marker::getTitle).sorted().toList();
    }

    /**
     * Filtering is applied by the tap on iv_buscar, not by typing the text.
     */
    private void search(String text) {
        ((EditText) principal.findViewById(R.id.et_buscar)).setText(text);
        principal.findViewById(R.id.iv_buscar).performClick();
    }

    private Rutas openRutas() throws InterruptedException {
        // Other activity starts may be queued, so started intents are skipped until the one for
        // Rutas. Its coop1 extra is checked, and the screen is ready once it lists two routes.
        shadowOf(principal).clickMenuItem(R.id.rutas);
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (!intent.getComponent().getClassName().equals(Rutas.class.getName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("coop1", intent.getStringExtra("id_cooperativa"));
        Rutas rutas = Robolectric.buildActivity(Rutas.class, intent).setup().get();
        Spinner spinner = rutas.findViewById(R.id.sp_rutas);
        TestServer.idleUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        return rutas;
    }

    private void backToPrincipal(int polylines) throws InterruptedException {
        // Pausing and resuming Principal redraws the chosen routes; the wait ends at the expected
        // number of polylines.
        controller.pause().resume();
        TestServer.idleUntil(() -> map.getPolylines().size() == polylines);
    }

    /**
     * The poll replaces the one seeded bus with four server buses; 101 moves from the seeded -2.0
     * to -2.1425. The icons then vary per bus, such as 102 red with an open door and 104 closed at
     * the front and open at the back.
     */
    @Test
    public void fleetMapPollReplacesStoredBusesAndShowsMarkersAndColouredList() throws Exception {
        seedUser("usr1", "admin@coop.ec", "1234", "coop1");
        seedCooperativa("coop1", "Cooperativa Los Andes");
        seedBus("uni101", "101", "coop1", "5");
        openAndPoll();

        assertEquals(4, db.select_Buses(app, "coop1").size());
        assertEquals(List.of("101", "102", "103", "104"), markerTitles());
        assertEquals(-2.1425, marker("101").getPosition().latitude, 1e-9);
        assertTrue(text(row("101"), R.id.tv_time_speed).endsWith("| 42 km/h )"));
        assertEquals(R.drawable.bus_g, image(row("101"), R.id.iv_bus));
        assertEquals(R.drawable.bus_r, image(row("102"), R.id.iv_bus));
        assertEquals(R.drawable.opendoor, image(row("102"), R.id.iv_puerta));
        assertEquals(R.drawable.bus_v, image(row("103"), R.id.iv_bus));
        assertEquals(0, image(row("103"), R.id.iv_puerta));
        assertEquals(R.drawable.closedoor, image(row("104"), R.id.iv_puerta));
        assertEquals(R.drawable.opendoor, image(row("104"), R.id.iv_puerta_atras));
    }

    @Test
    public void pollClosesItsDatabaseAndStopsOnceTheScreenIsDestroyed() throws Exception {
        // Async tasks now run only when runAll is called, so each poll step can be checked.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        seedUser("usr1", "admin@coop.ec", "1234", "coop1");
        seedCooperativa("coop1", "Cooperativa Los Andes");
        open();
        // Counts the open databases once Principal is up, as a baseline for after the poll.
        int databases = openDatabases();

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        tasks.runAll();
        ShadowLooper.idleMainLooper();
        assertEquals(4, discos().size());
        // After the poll, the same number of open databases shows that the poll closed the one it
        // used.
        assertEquals(databases, openDatabases());

        // After 35 s more and then destroy, running the queued work and idling another 35 s must
        // leave no queued task, so polling has stopped.
        ShadowLooper.idleMainLooper(35, TimeUnit.SECONDS);
        controller.pause().stop().destroy();
        tasks.runAll();
        ShadowLooper.idleMainLooper(35, TimeUnit.SECONDS);
        assertFalse(tasks.hasQueuedTasks());
    }

    @Test
    public void busWithoutAngleIsDrawnUnturned() throws Exception {
        seedUser("usr1", "admin@coop.ec", "1234", "coop1");
        seedCooperativa("coop1", "Cooperativa Los Andes");
        Datos_sqlite bus = seedBus("uni101", "101", "coop1", "42");
        // Reinserts the same bus with a null angle; no poll runs in this test, so the marker comes
        // from this stored row.
        bus.setAngulo(null);
        db.Insert_Buses(bus, app);
        open();

        principal.findViewById(R.id.iv_clean).performClick();
        assertEquals(List.of("101"), markerTitles());
        assertEquals(0f, marker("101").getRotation(), 0f);
    }

    @Test
    public void rejectedSessionWipesLocalDataAndClosesFleetMap() throws Exception {
        // The password "mala" is rejected. Principal then finishes, and the user, cooperative and
        // bus tables are emptied.
        seedUser("usr1", "admin@coop.ec", "mala", "coop1");
        seedCooperativa("coop1", "Cooperativa Los Andes");
        seedBus("uni101", "101", "coop1", "5");
        open();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TestServer.idleUntil(principal::isFinishing);

        assertNull(db.select_usuario(app));
        assertTrue(db.select_Cooperativas(app).isEmpty());
        assertTrue(db.select_Buses(app, "coop1").isEmpty());
    }

    @Test
    public void staffWithCooperativeHasSpinnerLockedOnStoredUsersCooperative() throws Exception {
        // Seeds coop2 before coop1, so the selection comes from the user's cooperative rather than
        // from insertion order.
        seedCooperativa("coop2", "Cooperativa Pacifico");
        seedCooperativa("coop1", "Cooperativa Los Andes");
        seedUser("usr1", "admin@coop.ec", "1234", "coop1");
        openAndPoll();

        Spinner spinner = cooperativeSpinner();
        assertFalse(spinner.isEnabled());
        assertEquals("Cooperativa Los Andes", spinner.getSelectedItem());
        assertEquals(List.of("101", "102", "103", "104"), discos());
    }

    @Test
    public void staffWithoutCooperativeChoosesOneAndSeesItsBuses() throws Exception {
        // A null cooperative enables the spinner, which preselects the first entry. Picking
        // position 1 switches both the list and the markers to coop2's stored bus.
        seedUser("usr2", "super@coop.ec", "4321", null);
        seedCooperativa("coop1", "Cooperativa Los Andes");
        seedCooperativa("coop2", "Cooperativa Pacifico");
        seedBus("uni101", "101", "coop1", "42");
        seedBus("uni201", "201", "coop2", "20");
        open();

        Spinner spinner = cooperativeSpinner();
        assertTrue(spinner.isEnabled());
        assertEquals("Cooperativa Los Andes", spinner.getSelectedItem());
        assertEquals(List.of("101"), discos());
        spinner.setSelection(1);
        TestServer.idleUntil(() -> discos().equals(List.of("201")));
        assertEquals(List.of("201"), markerTitles());
    }

    @Test
    public void findBusByPlacaOrDiscoCentresOnTappedBusAndCleanRefreshes() throws Exception {
        seedUser("usr1", "admin@coop.ec", "1234", "coop1");
        seedCooperativa("coop1", "Cooperativa Los Andes");
        openAndPoll();

        // The lowercase "gba" finds 101 and 102, and "104" finds one bus. Tapping its row centres
        // the camera on -2.138/-79.895 at zoom 17. An empty search restores all four, and iv_clean
        // also empties the field.
        search("gba");
        assertEquals(List.of("101", "102"), discos());
        search("104");
        assertEquals(List.of("104"), discos());
        busList().performItemClick(row(0), 0, 0);
        assertEquals(-2.138, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(-79.895, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        search("");
        assertEquals(4, discos().size());
        principal.findViewById(R.id.iv_clean).performClick();
        assertEquals(4, discos().size());
        assertEquals("", text(principal.getWindow().getDecorView(), R.id.et_buscar));
    }

    @Test
    public void busInfoWindowShowsTheMarkersBus() throws Exception {
        seedUser("usr1", "admin@coop.ec", "1234", "coop1");
        seedCooperativa("coop1", "Cooperativa Los Andes");
        openAndPoll();

        // The stored row holds its marker's id, and the lookup is limited to the cooperative, so
        // coop2 finds nothing.
        Datos_sqlite stored = db.select_BusesByRuat(app, "102", "coop1");
        assertEquals(marker("102").getId(), stored.getMarkerId());
        assertNull(db.select_BusesByRuat(app, "102", "coop2"));
        marker("102").showInfoWindow();
        View window = map.getShownInfoWindow();
        // The expected dates use this pattern in the default zone; the server date comes out 2000
        // ms after the GPS time for 102.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long gps = Long.parseLong(stored.getFechagps());
        assertEquals("102", text(window, R.id.tv_placa));
        assertEquals("0 Km/h", text(window, R.id.tv_velocidad));
        assertEquals("Detenido", text(window, R.id.tv_statud));
        assertEquals("18", text(window, R.id.tv_dailycounter));
        assertEquals("8450", text(window, R.id.tv_totalcounter));
        assertEquals(format.format(new Date(gps)), text(window, R.id.tv_gpsdate));
        assertEquals(format.format(new Date(gps + 2000)), text(window, R.id.tv_serverdate));
        marker("101").showInfoWindow();
        // Among the three buses checked, 102 at 0 km/h reads Detenido, 101 Movimiento and 103
        // Perdida GPS.
        assertEquals("Movimiento", text(map.getShownInfoWindow(), R.id.tv_statud));
        marker("103").showInfoWindow();
        assertEquals("Perdida GPS", text(map.getShownInfoWindow(), R.id.tv_statud));
    }

    @Test
    public void routesAreDownloadedListedAndDrawnOneOrAllInTheirColours() throws Exception {
        seedUser("usr1", "admin@coop.ec", "1234", "coop1");
        seedCooperativa("coop1", "Cooperativa Los Andes");
        openAndPoll();

        // Picking the second route, "Sur - Centro", and accepting finishes Rutas. Back on the map
        // the route has two polylines, the first with 4 green points, plus 3 circles and 3 markers
        // on top of the 4 buses.
        Rutas rutas = openRutas();
        Spinner spinner = rutas.findViewById(R.id.sp_rutas);
        assertEquals("Sur - Centro", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        rutas.findViewById(R.id.bt_accept).performClick();
        assertTrue(rutas.isFinishing());
        backToPrincipal(2);
        Polyline track = map.getPolylines().get(0);
        assertEquals(4, track.getPoints().size());
        assertEquals(ContextCompat.getColor(app, R.color.greencolor), track.getColor());
        assertEquals(3, map.getCircles().size());
        assertEquals(4 + 3, map.getMarkers().size());

        // The "all" button leaves 4 polylines and 7 circles, with the first three polylines drawn
        // in green, white and cafe.
        openRutas().findViewById(R.id.bt_todo).performClick();
        backToPrincipal(4);
        assertEquals(ContextCompat.getColor(app, R.color.greencolor), map.getPolylines().get(0).getColor());
        assertEquals(ContextCompat.getColor(app, R.color.whitecolor), map.getPolylines().get(1).getColor());
        assertEquals(ContextCompat.getColor(app, R.color.cafe), map.getPolylines().get(2).getColor());
        assertEquals(7, map.getCircles().size());
    }

    @Test
    public void closeSessionDeletesUserBusesAndCooperativesAndCloses() throws Exception {
        seedUser("usr1", "admin@coop.ec", "1234", "coop1");
        seedCooperativa("coop1", "Cooperativa Los Andes");
        seedBus("uni101", "101", "coop1", "42");
        open();

        // Closing the session needs no confirmation here: Principal finishes at once and the user,
        // cooperatives and buses are deleted.
        shadowOf(principal).clickMenuItem(R.id.close_session);
        assertTrue(principal.isFinishing());
        assertNull(db.select_usuario(app));
        assertTrue(db.select_Cooperativas(app).isEmpty());
        assertTrue(db.select_Buses(app, "coop1").isEmpty());
    }
}
