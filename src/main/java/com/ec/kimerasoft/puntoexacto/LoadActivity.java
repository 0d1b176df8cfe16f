/*
 * Shows a blocking loading screen that listens for a broadcast with the action "finish_load". The
 * receiver is registered in onCreate and unregistered in onDestroy. A broadcast without a
 * "message" extra closes the screen, while one with it only updates the displayed text. Back
 * presses are swallowed, and touches outside the window do not close it.
 */
package com.ec.kimerasoft.puntoexacto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class LoadActivity extends AppCompatActivity {

    private TextView message;

    BroadcastReceiver broadcast_reciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again even though the filter already limits it, so a null or
            // different action is ignored.
            if (action != null && action.equals("finish_load")) {
                if (!intent.hasExtra("message")){
                    LoadActivity.this.finish();
                } else {
                    // hasExtra has just returned true, so getExtras is non-null here; the text
                    // becomes null if the extra is not a String.
                    message.setText(Objects.requireNonNull(intent.getExtras()).getString("message"));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate; it stops a dialog-styled window from closing on outside
        // taps, so the loader stays up until the broadcast arrives.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_load);
        registerReceiver(broadcast_reciever, new IntentFilter("finish_load"));
        message = (TextView) findViewById(R.id.tv_message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is blocked while loading
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the event, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcast_reciever);
    }
}
