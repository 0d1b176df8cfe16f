/*
 * Shows the app's web host in a WebView with JavaScript, popup windows and uncached loading
 * enabled. The WebViewClient keeps links on that host inside the view and hands other links to
 * external apps. Links containing "ticketdespacho" are loaded off-screen and sent to the system
 * print service. Every page start launches LoadActivity, and every page finish broadcasts
 * "finish_load". Downloads go to DownloadManager with the page's cookies. File uploads park the
 * WebView's callback in a field, start an image picker, and onActivityResult completes that
 * callback under the matching request code.
 */
package com.ec.kimerasoft.puntoexacto;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Locale;

public class WebActivity extends AppCompatActivity {

    private WebView browser;
    /**
     * The pending callback from onShowFileChooser. It is null when no chooser is open, and at most
     * one is kept.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request codes that let onActivityResult tell which of the two callback fields to complete.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;
    private final static int REQUEST_PERMISISON = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        browser = (WebView) findViewById(R.id.tv_webview);


        // Starts the permission request without waiting for the answer; the page loads at once.
        permisisos();
        browser.getSettings().setLoadsImagesAutomatically(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Every load goes to the network, never to the WebView cache.
        browser.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        browser.getSettings().setSupportMultipleWindows(true);

        browser.setWebChromeClient(new MyWebChromeClient());
        browser.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Decided by host only; the path and scheme do not matter beyond yielding a host.
                if (isAppHost(url)) {
                    // Matched as a substring anywhere in the URL. The page stays on screen while a
                    // detached WebView loads the ticket for printing.
                    if(url.toString().contains("ticketdespacho")){
                        // Load the ticket off-screen and print it once loaded
                        WebView docView = new WebView(getApplicationContext());
                        docView.loadUrl(url.toString());
                        docView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                                // Returning false lets the off-screen view follow redirects itself
                                // before onPageFinished fires.
                                return false;
                            }
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                createWebPrintJob(view);
                            }
                        });
                    }else
                        view.loadUrl(url.toString());
                }else{
                    // A URL without a host, such as a mailto: link, also lands here, because
                    // isAppHost returns false.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(WebActivity.this, "No se puede abrir el enlace", Toast.LENGTH_LONG).show();
                    }
                }
                // Always true: the WebView never navigates on its own, and every load above is an
                // explicit loadUrl.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Fires for every page start, redirects included, each time launching the loading
                // screen.
                startActivity(new Intent(getApplicationContext(), LoadActivity.class));
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Tells the loading screen started in onPageStarted that the page is done.
                Intent loadActivityFinish = new Intent("finish_load");
                sendBroadcast(loadActivityFinish);
                loadActivityFinish = new Intent("finish_load");
                sendBroadcast(loadActivityFinish);
                super.onPageFinished(view, url);


            }


        });

        browser.loadUrl("https://app-host.example/");


        browser.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimeType);
                // Copies the WebView's cookies so DownloadManager fetches the file with the same
                // session.
                String cookies = CookieManager.getInstance().getCookie(url);
                request.addRequestHeader("cookie", cookies);
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file...");
                // The name is guessed from the URL, the content disposition and the MIME type, and
                // is used both as the notification title and as the file name.
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Saved in the shared public Downloads directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
                Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
            }
        });


    }
    /**
     * Example: a host of "Sub.Example.org" is lowercased to "sub.example.org". With an app domain
     * of "example.org", it passes the suffix test with the leading dot. A host like
     * "badexample.org" fails both tests, because the dot is required before the domain.
     */
    private static boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("app-host.example") || host.endsWith(".app-host.example");
    }

    /**
     * Builds a print job named after the app from the view's current content, using default
     * attributes; the system print dialog then takes over.
     */
    private void createWebPrintJob(WebView webView) {

        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);

        String jobName = getString(R.string.app_name) + " Document";

        PrintDocumentAdapter printAdapter =
                webView.createPrintDocumentAdapter(jobName);

        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }

    /**
     * Left empty so this path never closes the activity; the Back key is handled in onKeyDown
     * instead.
     */
    @Override
    public void onBackPressed() {


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back button goes back in the web history if possible and is always consumed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (browser.canGoBack()) {
                browser.goBack();
            }
            return true;
        }else if ((keyCode == KeyEvent.KEYCODE_FORWARD) && browser.canGoForward()) {
            browser.goForward();
            return true;
        }
        // Any other key falls back to the default system behavior
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks five permissions and, if any one is missing, asks for all five at once under
     * REQUEST_PERMISISON.
     */
    public void permisisos() {
        int permisoInternet = ContextCompat.checkSelfPermission(this, android.Manifest.permission.INTERNET);
        int storageWrite = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int storageRead = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (permisoInternet != PackageManager.PERMISSION_GRANTED ||
                storageWrite != PackageManager.PERMISSION_GRANTED ||
                storageRead != PackageManager.PERMISSION_GRANTED ||
                ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED ||
                ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions
                    (
                            this,
                            new String[]{
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                            },
                            REQUEST_PERMISISON
                    );

    }

    class MyWebChromeClient extends WebChromeClient {
        /**
         * A callback still pending from an earlier chooser is completed with null first, so the
         * WebView is not left waiting on it.
         */
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // Callback used to send a selected file URI to the WebView after a call to WebChromeClient.onShowFileChooser().
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            //process the uploadMsg
            uploadMessage = uploadMsg;
            Intent intent = fileChooserParams.createIntent();
            // Replaces whatever type createIntent set, so only images are offered whatever the
            // page's input accepts.
            intent.setType("image/*");
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // Clears the stored callback and returns false, so the WebView treats the request
                // as not handled.
                uploadMessage = null;
                Toast.makeText(WebActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }

        /**
         * These overloads share one body: they store the single-URI callback and open an image
         * picker under FILECHOOSER_RESULTCODE.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            // parseResult turns the result code and intent into a Uri array, or null when the user
            // cancels; the field is then cleared so the next chooser starts fresh.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null)
                return;
            // Example: a cancelled picker returns a code other than RESULT_OK, so null is
            // delivered instead of a URI.
            mUploadMessage.onReceiveValue(intent == null || resultCode != RESULT_OK ? null : intent.getData());
            mUploadMessage = null;
        }
    }
}
