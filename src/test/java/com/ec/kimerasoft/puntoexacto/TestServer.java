package com.ec.kimerasoft.puntoexacto;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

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
}
