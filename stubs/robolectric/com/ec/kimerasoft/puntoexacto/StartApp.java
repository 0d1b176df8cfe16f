/*
 * Start command of the app on this machine (stands in for a device): starts the replacement server
 * of stubs/server, points the app's settings at it and starts the manifest's launcher activity under
 * Robolectric. With -Duser and -Dpassword it logs in and follows the screens that open. Each screen's
 * name and texts are printed and a screenshot is saved in target/screens/.
 */
package com.ec.kimerasoft.puntoexacto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.use();
        System.out.println("Server: " + System.getProperty("puntoexacto.api"));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(Robolectric.buildActivity(Login.class, intent).setup().get());
        // The user accepts the permissions that Login asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        String user = System.getProperty("user");
        if (user == null || user.isEmpty()) {
            return;
        }
        ((EditText) screen.findViewById(R.id.et_user)).setText(user);
        ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
        screen.findViewById(R.id.bt_login).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && !next.getComponent().getClassName().endsWith("LoadActivity")) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
                Thread.sleep(1500);
                ShadowLooper.idleMainLooper();
                View panel = screen.findViewById(R.id.sliding_layout);
                if (panel instanceof SlidingUpPanelLayout) {
                    ((SlidingUpPanelLayout) panel).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                }
                show(screen);
                if (!(screen instanceof ErrorActivity)) {
                    return;
                }
            }
            Thread.sleep(50);
        }
    }

    private static Activity show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (screenshot " + file + ")");
        print(root, "  ");
        return activity;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.trim().isEmpty()) {
                System.out.println(indent + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
