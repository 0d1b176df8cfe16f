package com.ec.kimerasoft.puntoexacto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        app = RuntimeEnvironment.getApplication();
    }

    private Login launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Login.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Login.class, launcher).setup().get();
    }

    private Intent nextStartedActivity(Class<?> type) throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        final Intent[] found = new Intent[1];
        TestServer.idleUntil(() -> {
            Intent intent;
            while ((intent = shadow.getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void staffLoginStoresUserAndOpensFleetMap() throws Exception {
        Login login = launch();
        ((android.widget.EditText) login.findViewById(R.id.et_user)).setText("admin@coop.ec");
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText("1234");
        login.findViewById(R.id.bt_login).performClick();

        nextStartedActivity(Principal.class);
        DataSource dataSource = new DataSource(app);
        dataSource.open();
        assertEquals("coop1", dataSource.select_usuario(app).getId_cooperativa());
        assertEquals(2, dataSource.select_Rutas_Cooperativas(app, "coop1").size());
        dataSource.close();
    }
}
