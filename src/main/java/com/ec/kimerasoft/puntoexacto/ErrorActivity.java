/*
 * Displays an error text received in the intent extra "error" on a screen with no title bar. The
 * activity closes itself when the user taps either the text or the layout around it.
 */
package com.ec.kimerasoft.puntoexacto;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ErrorActivity extends AppCompatActivity {
    private TextView tv_error;
    private RelativeLayout rl_error;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_error);
        // Default shown when no extras arrive; if extras exist but lack "error", getString returns
        // null and the TextView shows empty text.
        message = "";
        tv_error = (TextView) findViewById(R.id.tv_message);
        rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            message = extras.getString("error");
        }
        tv_error.setText(message);

        tv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
