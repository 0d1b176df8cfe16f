/*
 * Runs one web request in the background while a loading screen is shown, then signals that screen
 * with a "finish_load" broadcast. onPreExecute starts LoadActivity; doInBackground opens the local
 * database, reads the user's id, calls GetDespachoEnLinea and maps the HTTP status or body to the
 * error flag and message; onPostExecute broadcasts and, on error, also closes the login screen and
 * shows the message. AsyncTask runs doInBackground before onPostExecute, so the error fields are
 * read only after they are set.
 */
package com.ec.kimerasoft.puntoexacto.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.ec.kimerasoft.puntoexacto.LoadActivity;
import com.ec.kimerasoft.puntoexacto.Login;
import com.ec.kimerasoft.puntoexacto.R;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;
import com.ec.kimerasoft.puntoexacto.WS.ValidatorWS;
import com.kimerasoft_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TempAsync extends AsyncTask <Void,Void,Void> {
    /**
     * Held weakly so a pending task does not keep the login screen alive.
     */
    private WeakReference<Login> activityReference;
    /**
     * Starts false with an empty message and is set only in doInBackground.
     */
    private boolean error=false;
    private String error_message="";
    private Context appContext;
    public TempAsync(Login context) {
        activityReference = new WeakReference<>(context);
        // Kept strongly so the broadcast can still be sent after the login activity is collected.
        appContext = context.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        final Login login = activityReference.get();
        // The login screen may have been destroyed and collected while the request ran.
        if (login == null) {
            appContext.sendBroadcast(new Intent("finish_load"));
            return;
        }
        if(error){
            // onPostExecute already runs on the main thread, so posting only defers this work to a
            // later message on the same looper.
            new Handler(login.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("finish_load");
                    login.sendBroadcast(intent);
                    login.finish();
                    // The toast uses the application context so it can still show after the login
                    // screen is finished.
                    Toast.makeText(login.getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                }
            });

        }
        else{

            // On success only the loading screen is signalled; the login screen stays open.
            new Handler(login.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                        Intent intent = new Intent("finish_load");
                        login.sendBroadcast(intent);

                }
            });
        }
    }
    @Override
    protected Void doInBackground(Void... voids) {
        // If the activity is already gone nothing is fetched and error stays false.
        if (activityReference.get() == null) return null;
        DataSource dataSource=new DataSource(activityReference.get().getApplicationContext());    // Data source start
        try {
            dataSource.open();
            HelperWS helperWS = new HelperWS();
            HttpResponse result;
            result = helperWS.GetDespachoEnLinea(dataSource.select_usuario(activityReference.get().getApplicationContext()).getId(),"S");

            // Any status not handled below falls to the last branch, so a 503 gives "Error de
            // Servidor 503".
            if (result != null) {
                if (result.getStatusCode() == 404) {
                    error = true;
                    error_message = "Error de Servidor 404";
                } else if (result.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexi\u00f3n al servidor de " + activityReference.get().getString(R.string.app_name);
                } else if (result.getStatusCode() == 422) {
                    // A body that is not valid JSON throws here, and the catch below turns that
                    // into the error message.
                    JSONObject jsonObject = new JSONObject(result.getBody());
                    String mensaje = ValidatorWS.parserJsonError(jsonObject);
                    error = true;
                    error_message = mensaje;
                } else if ((result.getStatusCode() == 200 || result.getStatusCode() == 201)) {
                    // A 200 or 201 counts as success only if the body is valid JSON; the body is
                    // not otherwise used here.
                    if (!ValidatorWS.isJSONValid(result.getBody())) {
                        error = true;
                        error_message = "Error al traer datos";
                    }

                } else {
                    error = true;
                    error_message = "Error de Servidor " + result.getStatusCode();
                }
            } else {
                // A null response is treated as a lack of connectivity.
                error = true;
                error_message = "Internet";
            }
        }catch (Exception e){
            // Any exception, whether from opening the database, reading the user or the request,
            // ends as an error carrying the exception's message.
            error = true;
            error_message=e.getMessage();
        } finally {
            // Runs on every path, so the database is closed even when the request or parsing
            // throws.
            dataSource.close();     //data source close
        }
        return null;
    }
}
