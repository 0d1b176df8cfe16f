/*
 * Robolectric tests that drive the login screen against the local replacement server and check
 * where each login ends: which activity intent is started, what lands in the SQLite user table,
 * which toast shows and what is saved in shared preferences. setUp must run first, since
 * TestServer.use sets the system properties that point the app at the server. launch builds Login
 * from the package's launcher intent, and login types credentials into it and clicks the button.
 * The network work is not awaited there, so tests follow with next or open. next polls the main
 * looper until started finds a matching intent, and open builds that activity from the very intent
 * the app sent.
 */
package com.ec.kimerasoft.puntoexacto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.ec.kimerasoft.puntoexacto.Utils.TempAsync;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // TestServer.use starts a server only while the property is unset, so every test after the
        // first reuses the same process.
        TestServer.use();
        app = RuntimeEnvironment.getApplication();
    }

    private Login launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails the test unless the manifest's launcher entry is Login, so every test enters the
        // app the way a user would.
        assertEquals(Login.class.getName(), launcher.getComponent().getClassName());
        // setup() runs the whole create, start and resume sequence, so the login form is on screen
        // and clickable when this returns.
        return Robolectric.buildActivity(Login.class, launcher).setup().get();
    }

    private Login login(String user, String password) {
        Login login = launch();
        type(login, R.id.et_user, user);
        type(login, R.id.et_password, password);
        // The click only starts the login; its result arrives later through the looper, which
        // callers run with next.
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The latest started intent that matches, taken without running the looper; null if none. */
    private Intent started(Predicate<Intent> match) {
        Intent intent, found = null;
        // getNextStartedActivity removes each intent it returns, so this drain also throws away
        // older non-matching intents, and a second call sees only intents started after the first.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (match.test(intent)) {
                found = intent;
            }
        }
        return found;
    }

    private static Predicate<Intent> to(Class<?> type) {
        // Implicit intents such as ACTION_VIEW have no component, so they never match here and
        // must be picked by another predicate.
        return i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
    }

    private Intent next(Predicate<Intent> match) throws InterruptedException {
        // A one-element array lets the lambda store its result, because captured locals must be
        // effectively final.
        final Intent[] found = new Intent[1];
        // idleUntil fails the test with "condition not reached" if nothing matches within 20
        // seconds.
        TestServer.idleUntil(() -> (found[0] = started(match)) != null);
        return found[0];
    }

    private <T extends Activity> T open(Class<T> type) throws InterruptedException {
        // Passing the started intent keeps its extras, so the new activity sees what the app sent
        // it.
        return Robolectric.buildActivity(type, next(to(type))).setup().get();
    }


    private void storeUser(String id, String rol) {
        DataSource dataSource = new DataSource(app);
        dataSource.open();
        // The old row is deleted first so that select_usuario returns only this user.
        dataSource.delete_USER(app);
        Datos_sqlite user = new Datos_sqlite();
        user.setId(id);
        user.setEmail(id + "@coop.ec");
        user.setPassword("1234");
        user.setRol(rol);
        dataSource.Insert_Usuario(user, app);
        dataSource.close();
    }

    @Test
    public void staffLoginStoresUserAndOpensFleetMap() throws Exception {
        login("admin@coop.ec", "1234");

        next(to(Principal.class));
        DataSource dataSource = new DataSource(app);
        dataSource.open();
        // The staff account belongs to cooperative coop1, and the login also stores the two routes
        // the server lists for it.
        assertEquals("coop1", dataSource.select_usuario(app).getId_cooperativa());
        assertEquals(2, dataSource.select_Rutas_Cooperativas(app, "coop1").size());
        // The row must go, or the next launch would skip the form and jump straight to the stored
        // user's screen.
        dataSource.delete_USER(app);
        dataSource.close();

        login("super@coop.ec", "4321");
        next(to(Principal.class));
        // The second staff account is stored with no cooperative id.
        assertNull(TestServer.storedUser().getId_cooperativa());
    }

    @Test
    public void driverLoginStoresUnitAndOpensDispatchScreen() throws Exception {
        login("unidad102@coop.ec", "1020");

        // A driver lands on the dispatch screen, with its unit id passed as the conductor_id
        // extra.
        assertEquals("uni102", next(to(DepachoViewBusActivity.class)).getStringExtra("conductor_id"));
        assertEquals("CONDUCTOR", TestServer.storedUser().getRol());
        assertEquals("uni102", TestServer.storedUser().getId());
    }

    @Test
    public void emptyFieldShowsDatosIncompletos() throws Exception {
        login("admin@coop.ec", "");

        // An empty password ends on ErrorActivity with the message passed as the error extra.
        assertEquals("Datos Incompletos", next(to(ErrorActivity.class)).getStringExtra("error"));
    }

    @Test
    public void wrongPasswordShowsServerMessageUntilTapped() throws Exception {
        login("admin@coop.ec", "9999");

        ErrorActivity error = open(ErrorActivity.class);
        // The server's text is shown as sent, trailing newline included.
        assertEquals("Clave incorrecta\n", shown(error, R.id.tv_message));
        error.findViewById(R.id.tv_message).performClick();
        assertTrue(error.isFinishing());
        // A rejected login leaves no user row behind.
        assertNull(TestServer.storedUser());
    }

    @Test
    public void storedUserOpensScreenForRole() throws Exception {
        storeUser("usr1", "A");
        launch();
        // Checked without running the looper, so the redirect for role "A" must be started during
        // setup itself.
        assertNotNull(started(to(Principal.class)));

        // storeUser replaces the row, so this second launch sees only the driver.
        storeUser("uni102", "CONDUCTOR");
        launch();
        assertNotNull(started(to(DepachoViewBusActivity.class)));
    }

    @Test
    public void newerPublishedVersionOpensMarketInsteadOfLogin() throws Exception {
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        // Copies the server's data with the published version raised from 5.0.1 to 5.0.2.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        Files.write(data.toPath(), json.replace("\"version_publicada\": \"5.0.1\"", "\"version_publicada\": \"5.0.2\"")
                .getBytes(StandardCharsets.UTF_8));
        String store = System.getProperty("puntoexacto.store");
        // Only the store setting moves to a second server over the edited copy; the api and
        // geocoder settings stay on the shared one.
        System.setProperty("puntoexacto.store", TestServer.start(data) + "/store");
        try {
            login("admin@coop.ec", "1234");
            // The market intent is implicit, so it is matched by its action rather than by class.
            Intent market = next(i -> Intent.ACTION_VIEW.equals(i.getAction()));
            assertEquals("market://details?id=com.ec.kimerasoft.puntoexacto", market.getDataString());
            // The newer version stops the login before any user is stored.
            assertNull(TestServer.storedUser());
        } finally {
            // Restores the shared store address so that later tests in this JVM do not reach the
            // edited server.
            System.setProperty("puntoexacto.store", store);
        }
    }

    @Test
    public void helpOpensBluetoothSettings() throws Exception {
        launch().findViewById(R.id.tv_help).performClick();

        Help help = open(Help.class);
        assertNotNull(help.findViewById(R.id.tv_ayuda));
        help.findViewById(R.id.tv_bluetooth).performClick();
        next(to(BluetoothSetting.class));
    }

    @Test
    public void panicNumberIsSavedOnlyWithAdminPassword() throws Exception {
        // Tapping the version text is the way into the panic number screen.
        launch().findViewById(R.id.version).performClick();
        NumeroTelefonoActivity screen = open(NumeroTelefonoActivity.class);

        type(screen, R.id.numero, "0991234567");
        type(screen, R.id.contrasena, "1234");
        screen.findViewById(R.id.bt_aceptar).performClick();
        // A wrong admin password is refused before the number is checked.
        assertEquals("CONTRASEÑA INVALIDA", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.contrasena, "<ADMIN_PASSWORD>");
        type(screen, R.id.numero, "");
        screen.findViewById(R.id.bt_aceptar).performClick();
        // With the right password, an empty number is still refused and the screen stays open.
        assertEquals("NUMERO INVALIDO", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.numero, "0991234567");
        screen.findViewById(R.id.bt_aceptar).performClick();
        assertTrue(screen.isFinishing());
        // An accepted number is saved as "telefono" in the TrackingsystemAppPreference file, and
        // the screen closes.
        assertEquals("0991234567", app.getSharedPreferences("TrackingsystemAppPreference", Context.MODE_PRIVATE)
                .getString("telefono", ""));
    }

    @Test
    public void loadingScreenShowsMessagesAndClosesWithoutOne() throws Exception {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();

        // A finish_load broadcast that carries a message updates the text and keeps the screen
        // open; one without a message closes it.
        app.sendBroadcast(new Intent("finish_load").putExtra("message", "Cargando Cooperativa..."));
        TestServer.idleUntil(() -> shown(load, R.id.tv_message).equals("Cargando Cooperativa..."));
        assertFalse(load.isFinishing());
        app.sendBroadcast(new Intent("finish_load"));
        TestServer.idleUntil(load::isFinishing);
    }

    /** Runs the dispatch feed check for a stored user until its loading screen closes. */
    private Login feedCheck(String id, String rol) throws Exception {
        // TempAsync is run directly on a launched Login, and the loading screen it starts is
        // expected without running the looper. The helper then builds LoadActivity from that
        // intent and waits until the feed check closes it.
        storeUser(id, rol);
        Login login = launch();
        new TempAsync(login).execute();
        Intent loading = started(to(LoadActivity.class));
        assertNotNull(loading);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class, loading).setup().get();
        TestServer.idleUntil(load::isFinishing);
        return login;
    }

    @Test
    public void feedCheckForStoredDriverClosesLoadingScreen() throws Exception {
        // For a driver, the check closes only the loading screen, and Login stays open.
        assertFalse(feedCheck("uni102", "CONDUCTOR").isFinishing());
    }

    @Test
    public void feedCheckErrorFinishesLoginWithMessage() throws Exception {
        assertTrue(feedCheck("usr1", "A").isFinishing());
        // For staff user usr1, the server's error closes Login and shows its message, trailing
        // newline included.
        assertEquals("Despacho no encontrado\n", ShadowToast.getTextOfLatestToast());
    }
}
