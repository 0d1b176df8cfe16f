/*
 * Runs the login screen. On start it opens the local SQLite DataSource, and if a stored user with
 * a non-empty id exists, it starts DepachoViewBusActivity for role CONDUCTOR or Principal for any
 * other role. Pressing the login button wipes the stored user, bus and cooperativa data, then
 * starts a LoginTask with the trimmed credentials, or opens ErrorActivity when a field is empty.
 * The DataSource opened in onCreate stays open for the button handler and is closed in onDestroy.
 * The screen also links to help and the phone-number screen, and it requests internet, Bluetooth
 * and location permissions.
 */
package com.ec.kimerasoft.puntoexacto;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ec.kimerasoft.puntoexacto.AsyncTasks.LoginTask;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.google.firebase.analytics.FirebaseAnalytics;

import custom_font.MyEditText;
import custom_font.MyTextView;

public class Login extends AppCompatActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate through Login_ViewBinding; it is package-private so
     * that the binding class can set it.
     */
    @BindView(R.id.version)
    MyTextView version;

    private MyEditText et_UserName;
    private MyEditText et_Password;
    private TextView tv_title;
    private MyTextView bt_Login;
    private DataSource dataSource;
    private Context context;
    private MyTextView tv_help;
    /**
     * A policy that permits every operation; onCreate applies it to the main thread, so StrictMode
     * reports nothing for disk or network calls made there.
     */
    private static StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    private MyTextView tv_bluetooth;
    private static final int REQUEST_ENABLE_BT = 7;
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    private static final int REQUEST_PERMISISON = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned instance is not kept; the call only makes sure Firebase Analytics is
        // initialized for this context.
        FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the version view exists when Login_ViewBinding looks it
        // up; the binding throws if the view is missing.
        ButterKnife.bind(this);
        StrictMode.setThreadPolicy(threadPolicy);
        bt_Login = (MyTextView) findViewById(R.id.bt_login);
        tv_help = (MyTextView) findViewById(R.id.tv_help);
        et_Password = (MyEditText) findViewById(R.id.et_password);
        et_UserName = (MyEditText) findViewById(R.id.et_user);
        tv_title = (TextView) findViewById(R.id.tv_title);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/ArgonPERSONAL-Regular.otf");
        tv_title.setTypeface(myTypeface);
        context = this;
        try {
            dataSource = new DataSource(getApplicationContext());
            dataSource.open();
            // An existing session is detected from the stored user record; a null record, a null
            // id or an empty id all fall through, and the login form stays visible.
            Datos_sqlite datos_sqlite = dataSource.select_usuario(getApplicationContext());
            if (datos_sqlite != null)
                if (datos_sqlite.getId() != null && !datos_sqlite.getId().equals("")) {
                    // The comparison is exact and case-sensitive, so any other role string,
                    // including a different letter case, goes to Principal.
                    if (datos_sqlite.getRol().equals("CONDUCTOR"))
                        startActivity(new Intent(getApplicationContext(), DepachoViewBusActivity.class));
                    else
                        startActivity(new Intent(getApplicationContext(), Principal.class));
                }
        } catch (Exception ex) {
            // Any exception from building, opening or querying the database, or from the role
            // check, lands here: a toast is shown and the activity finishes.
            Toast.makeText(getApplicationContext(), "ErrorActivity al iniciar sesi\u00f3n", Toast.LENGTH_LONG).show();
            finish();
        }
        bt_Login.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // dataSource is null only if its constructor threw in onCreate; in that case
                    // the wipes are skipped.
                    if(dataSource!=null) {
                        // Stored user, bus and cooperativa data are removed before every attempt,
                        // even when the fields turn out to be empty and no login runs.
                        dataSource.delete_USER(getApplicationContext());
                        dataSource.delete_BUSES(getApplicationContext());
                        dataSource.delete_COOPERATIVA(getApplicationContext());
                    }
                    // Lengths are checked before trimming, so a field of only spaces passes this
                    // test and is sent as an empty string.
                    if(et_UserName.getText().toString().length()>0 && et_Password.getText().toString().length()>0){
                        // Receives the activity context kept in the field set in onCreate, not the
                        // application context.
                        new LoginTask(context,et_UserName.getText().toString().trim(), et_Password.getText().toString().trim()).execute();
                    }else{
                        startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error","Datos Incompletos"));
                    }
                } catch (Exception ex) {
                    // Errors from the wipes or from starting the task are shown on ErrorActivity
                    // using the exception's message, which may be null.
                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", ex.getMessage()));
                }
            }
        });
        tv_help.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Help.class));
            }
        });

        version.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the version label opens the phone-number settings screen.
                startActivity(new Intent(getApplicationContext(), NumeroTelefonoActivity.class));
            }
        });

        permisisos();

    }

    /**
     * Builds and opens a DataSource only when none exists; if opening fails, a toast is shown and
     * dataSource keeps the unopened instance.
     */
    private void validateConection(){
        if(dataSource==null){
            dataSource=new DataSource(getApplicationContext());
            try{
                dataSource.open();
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(), "ErrorActivity del sistema...", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requests all four permissions together if any one of them is missing; the result comes back
     * with request code REQUEST_PERMISISON (10). INTERNET is a normal permission granted at
     * install, so it never causes the prompt by itself.
     */
    public void permisisos(){
        if (ContextCompat.checkSelfPermission(Login.this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(Login.this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(Login.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(Login.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Login.this, new String[]{Manifest.permission.INTERNET,Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISISON);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the DataSource held in the field; it is null only when construction failed.
        if (dataSource != null)
            dataSource.close();
    }

}
