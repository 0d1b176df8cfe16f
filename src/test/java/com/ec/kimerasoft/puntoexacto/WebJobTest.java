/*
 * A Robolectric test of WebActivity, driven through the WebView callbacks because no browser
 * engine runs here. Three shadows stand in for engine and system parts: LoadingWebView makes each
 * page load report start and finish, EngineFileChooserParams turns a chooser result into file
 * URIs, and RecordingPrintManager records print job names. The single test walks one session in
 * order: first load and loading screen, links kept in the view or sent out, a ticket printed, a
 * download queued, an image picked and finally an external link with no app to open it.
 */
package com.ec.kimerasoft.puntoexacto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web app, driven through the callbacks its WebView would make (no browser engine here). */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(shadows = {LoadingWebView.class, EngineFileChooserParams.class, RecordingPrintManager.class})
    public void webAppKeepsAppLinksSendsOthersOutPrintsTicketsAndHandlesFiles() throws Exception {
        // The cooperative id is passed the way the menu passes it.
        Intent fromMenu = new Intent(app, WebActivity.class).putExtra("id_cooperativa", "coop1");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, fromMenu).setup().get();
        WebView view = web.findViewById(R.id.tv_webview);
        ShadowWebView browser = shadowOf(view);
        assertEquals("https://app-host.example/", browser.getLastLoadedUrl());
        // Running the looper delivers the page callbacks: the loading screen starts, then a
        // finish_load broadcast ends it.
        ShadowLooper.idleMainLooper();
        assertEquals(LoadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("finish_load", shadowOf(app).getBroadcastIntents().get(0).getAction());
        WebViewClient client = browser.getWebViewClient();
        // A link on the app's host, even with www added, is handled by loading it in the same
        // view.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://www.app-host.example/despachos"));
        assertEquals("https://www.app-host.example/despachos", browser.getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(view, "https://maps.example/lugar"));
        // A link to another host is handed to an ACTION_VIEW intent instead.
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://maps.example/lugar", out.getAction() + " " + out.getDataString());

        // The job list is static and outlives test instances, so it is cleared before use.
        RecordingPrintManager.jobs.clear();
        client.shouldOverrideUrlLoading(view, "https://app-host.example/ticketdespacho/des1");
        // A ticket link starts a print job asynchronously; the view's page stays on the dispatch
        // list.
        TestServer.idleUntil(() -> !RecordingPrintManager.jobs.isEmpty());
        assertEquals(Arrays.asList("Despachos Document"), RecordingPrintManager.jobs);
        assertEquals("https://www.app-host.example/despachos", browser.getLastLoadedUrl());

        browser.getDownloadListener().onDownloadStart("https://app-host.example/reporte.pdf", "agente", "attachment; filename=reporte.pdf", "application/pdf", 10);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The file name from the Content-Disposition header becomes the download's title.
        assertEquals("reporte.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getTitle().toString());
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());

        // An array holder lets the callback lambda store the URIs it is given.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> upload = uris -> chosen[0] = uris;
        assertTrue(browser.getWebChromeClient().onShowFileChooser(view, upload, new ImageChooser()));
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("image/*", chooser.getType());
        Uri picture = Uri.parse("content://media/external/images/1");
        // The result goes through the activity's result handling and parseResult before reaching
        // the page's callback.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(new Uri[]{picture}, chosen[0]);

        // From here, starting an intent that no activity can handle throws, which sends the
        // external link to the error toast.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "https://maps.example/lugar"));
        assertEquals("No se puede abrir el enlace", ShadowToast.getTextOfLatestToast());
    }

    /** What a page's file input asks for. */
    private static class ImageChooser extends WebChromeClient.FileChooserParams {
        /**
         * MODE_OPEN asks for a single existing file.
         */
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
    }

    /** A web view whose pages load: the client hears each page start and finish. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        public LoadingWebView() {
            // Set once at construction, so every page loaded in this view calls the client's start
            // and finish callbacks.
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    /** The browser engine's reading of the chooser's answer: the picked file. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class EngineFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Cancelled or empty results give null, and OK with data gives a one-element array
            // holding its URI.
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    /** The print service: records the jobs it is handed. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static so the test can read it, since Robolectric creates the shadow instances itself.
         */
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobs.add(name);
            // Only the job name matters here, so no PrintJob is returned.
            return null;
        }
    }
}
