package com.ec.kimerasoft.puntoexacto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import android.app.Application;
import android.content.Intent;

import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the replacement server of stubs/server on loopback, once per JVM, and points the app's
 * settings at it; waits on the app's background tasks.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts a server over the given data file and returns its base address. */
    public static String start(File data) throws Exception {
        ProcessBuilder builder = data == null
                ? new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0")
                : new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0", "--data", data.getPath());
        Process process = builder.redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        return "http://127.0.0.1:" + line.replace("PORT", "").trim();
    }

    /** The app's settings point at one server for the whole run. */
    public static synchronized void use() throws Exception {
        if (System.getProperty("puntoexacto.api") == null) {
            String base = start(null);
            System.setProperty("puntoexacto.api", base + "/api/");
            System.setProperty("puntoexacto.geocoder", base + "/reverse");
            System.setProperty("puntoexacto.store", base + "/store");
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 20 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Waits until the app starts an activity of the given type; returns the latest such intent. */
    public static Intent started(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The user row stored in the app's database, null when none. */
    public static Datos_sqlite storedUser() {
        Application app = RuntimeEnvironment.getApplication();
        DataSource dataSource = new DataSource(app);
        dataSource.open();
        Datos_sqlite user = dataSource.select_usuario(app);
        dataSource.close();
        return user;
    }
}
