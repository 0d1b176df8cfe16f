/*
 * Logs a user in on a background thread. Before any login call it checks the store page for a
 * newer app version. It then calls the login web service and saves the user to local SQLite
 * through DataSource. For non-driver accounts it also downloads cooperatives, routes, route paths
 * and control points into the database. A "finish_load" broadcast sends progress messages during
 * the work and is sent again without a message when the work ends. doInBackground passes its
 * outcome to onPostExecute through the error, error_message, isConductor and conductor_id fields.
 * onPostExecute uses them to open the store page, an error screen, the driver dispatch screen or
 * the main screen, and closes the DataSource opened in the background.
 */
package com.ec.kimerasoft.puntoexacto.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ec.kimerasoft.puntoexacto.DepachoViewBusActivity;
import com.ec.kimerasoft.puntoexacto.ErrorActivity;
import com.ec.kimerasoft.puntoexacto.LoadActivity;
import com.ec.kimerasoft.puntoexacto.Principal;
import com.ec.kimerasoft.puntoexacto.R;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;
import com.ec.kimerasoft.puntoexacto.WS.ValidatorWS;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class LoginTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private String user, password;
    private DataSource dataSource;
    private boolean error, isConductor;
    private String error_message, conductor_id;

    /**
     * New tasks default to a non-driver login with an empty driver id; only the imei branch in
     * doInBackground changes these.
     */
    public LoginTask(Context context, String user, String password) {
        this.context = context;
        this.password = password;
        this.user = user;
        this.isConductor = false;
        this.conductor_id = "";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the caller's thread before doInBackground, so the loading screen is opened
        // before any network work starts.
        context.startActivity(new Intent(context, LoadActivity.class));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Sent with no message before either outcome is shown, so it marks completion rather than
        // progress.
        Intent intent = new Intent("finish_load");
        context.sendBroadcast(intent);

        if (error) {
            // Navigation is posted to the main looper's queue, so it runs after the current
            // message finishes rather than inside onPostExecute.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // "UPDATE" is a sentinel set only when web_update reports a newer store
                    // version; it opens the market listing instead of the error screen.
                    if (error_message.equals("UPDATE")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.ec.kimerasoft.puntoexacto"));
                        context.startActivity(browserIntent);
                    } else {
                        context.startActivity(new Intent(context, ErrorActivity.class).putExtra("error", error_message));
                    }

                }
            });
        } else {

            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Bienvenido: " + user, Toast.LENGTH_LONG).show();
                    if (!isConductor) {
                        context.startActivity(new Intent(context, Principal.class));
                    } else {
                        context.startActivity(new Intent(context, DepachoViewBusActivity.class).putExtra("conductor_id", conductor_id));
                    }
                }
            });
        }
        // dataSource stays null when the task stops before opening the database, such as on an
        // update, a rejected login or an invalid response.
        if (dataSource != null) {
            dataSource.close();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Cleared first so that only failures found in this run are reported.
            error = false;

            // The version check runs before the login call; a newer store version ends the task
            // without contacting the login service.
            if (web_update()) {
                error = true;
                error_message = "UPDATE";
                return null;
            }

            Intent intent = new Intent("finish_load");
            intent.putExtra("message", "Cargando Usuario...");
            context.sendBroadcast(intent);

            String ws_response = new HelperWS().Login(user, password);

            // A response that is not valid JSON, or is the literal "no", counts as a failure; the
            // raw response becomes the message unless it is "no", which maps to the credentials
            // message.
            if (!ValidatorWS.isJSONValid(ws_response) || ws_response.equals("no")) {
                error = true;
                error_message = ws_response;
                if (ws_response.equals("no")) error_message = "Usuario y/o contraseña incorrectos";
                return null;
            }

            // org.json isNull is true both for a missing key and for a JSON null, so either case
            // is reported as bad credentials.
            if (new JSONObject(ws_response).isNull("user")) {
                error = true;
                error_message = "Usuario y/o contraseña incorrectos";
                return null;
            }

            dataSource = new DataSource(context);
            try {
                dataSource.open();

                // A user object that has an "imei" key is treated as a driver account; that branch
                // stores one record with role "CONDUCTOR" and returns without downloading
                // cooperatives or routes.
                if (new JSONObject(ws_response).getJSONObject("user").has("imei")) {
                    JSONObject jsonObject = new JSONObject(ws_response).getJSONObject("user");
                    isConductor = true;
                    conductor_id = ValidatorWS.parserJsonArray(jsonObject, "_id");

                    Datos_sqlite datos = new Datos_sqlite();
                    datos.setId(conductor_id);
                    // The email column holds the descripcion and placa joined by " - ".
                    datos.setEmail(ValidatorWS.parserJsonArray(jsonObject, "descripcion")+" - "+ValidatorWS.parserJsonArray(jsonObject, "placa"));
                    datos.setPassword(password);
                    datos.setRol("CONDUCTOR");
                    datos.setTipo_usuario("");
                    datos.setId_cooperativa(ValidatorWS.parserJsonArray(jsonObject.getJSONObject("cooperativa"), "descripcion"));

                    long id_insertion = dataSource.Insert_Usuario(datos, context);
                    if (id_insertion > 0) {
                        error = false;
                        return null;
                    } else {
                        error = true;
                        error_message = "Error al crear el conductor...";
                        return null;
                    }
                }


                Datos_sqlite datos = new Datos_sqlite();
                datos.setId(new JSONObject(ws_response).getJSONObject("user").getString("_id"));
                datos.setEmail(new JSONObject(ws_response).getJSONObject("user").getString("email"));
                datos.setPassword(password);
                // Role is the first letter of the user type description, upper-cased:
                // "administrador" becomes "A". An empty description throws and is reported through
                // the catch blocks.
                datos.setRol(new JSONObject(ws_response).getJSONObject("user").getJSONObject("tipo_usuario").getString("descripcion").substring(0, 1).toUpperCase());
                datos.setTipo_usuario(new JSONObject(ws_response).getJSONObject("user").getJSONObject("tipo_usuario").getString("valor"));
                // Only the first cooperative's _id is stored on the user; it is null when
                // "cooperativas" is missing or null.
                datos.setId_cooperativa(new JSONObject(ws_response).getJSONObject("user").isNull("cooperativas") ? null : new JSONObject(ws_response).getJSONObject("user").getJSONArray("cooperativas").getJSONObject(0).getString("_id"));


                long id_insertion = dataSource.Insert_Usuario(datos, context);

                if (id_insertion > 0) {
                    Intent intent_loading = new Intent("finish_load");
                    intent_loading.putExtra("message", "Cargando Cooperativa...");
                    context.sendBroadcast(intent_loading);

                    // A missing "cooperativas" becomes an empty array, so the loop is skipped and
                    // no cooperative rows are written.
                    JSONArray cooperativas_arrays = new JSONObject(ws_response).getJSONObject("user").isNull("cooperativas") ? new JSONArray() : new JSONObject(ws_response).getJSONObject("user").getJSONArray("cooperativas");
                    if (cooperativas_arrays.length() > 0) {
                        for (int i = 0; i < cooperativas_arrays.length(); i++) {
                            Datos_sqlite datos_cooperativa = new Datos_sqlite();
                            datos_cooperativa.setCooperativa_id(cooperativas_arrays.getJSONObject(i).getString("_id"));
                            datos_cooperativa.setDescripcion_cooperativa(cooperativas_arrays.getJSONObject(i).getString("descripcion"));
                            datos_cooperativa.setEstado_cooperativa(cooperativas_arrays.getJSONObject(i).getString("estado"));


                            id_insertion = dataSource.Insert_Cooperativas(datos_cooperativa, context);

                            // A failed insert sets the error and leaves the loop, but the route
                            // download below still runs; error stays true, so onPostExecute shows
                            // the error screen.
                            if (id_insertion <= 0) {
                                error = true;
                                error_message = "ErrorActivity al almacenar datos localmente";
                                break;
                            }
                        }
                    }

                    // The route request uses the type and cooperative id stored on the user
                    // record, so the cooperative id may be null here.
                    String ws_response_cooperativas = new HelperWS().Get_Cooperativas(datos.getTipo_usuario(), (datos.getId_cooperativa()));

                    if (ValidatorWS.isJSONValid(ws_response_cooperativas) && !ws_response_cooperativas.equals("no")) {
                        // The response must be a top-level JSON array of cooperatives, each of
                        // which may carry a "rutas" array.
                        cooperativas_arrays = new JSONArray(ws_response_cooperativas);
                        if (cooperativas_arrays.length() > 0) {
                            for (int j = 0; j < cooperativas_arrays.length(); j++) {

                                if (!cooperativas_arrays.getJSONObject(j).isNull("rutas")) {
                                    JSONArray rutas_arrays = cooperativas_arrays.getJSONObject(j).getJSONArray("rutas");

                                    for (int i = 0; i < rutas_arrays.length(); i++) {
                                        datos = new Datos_sqlite();
                                        datos.setId_ruta(rutas_arrays.getJSONObject(i).getString("_id"));
                                        datos.setDescripcion_ruta(rutas_arrays.getJSONObject(i).getString("descripcion"));
                                        datos.setEstado_ruta(rutas_arrays.getJSONObject(i).getString("estado"));
                                        datos.setCooperativa_id(cooperativas_arrays.getJSONObject(j).getString("_id"));


                                        id_insertion = dataSource.Insert_Rutas_Cooperativas(datos, context);

                                        // A route whose insert fails is skipped together with its
                                        // path and control points, and the remaining routes are
                                        // still processed.
                                        if (id_insertion <= 0) continue;


                                        if (!rutas_arrays.getJSONObject(i).isNull("recorrido")) {
                                            JSONArray recorridos_arrays = rutas_arrays.getJSONObject(i).getJSONArray("recorrido");
                                            for (int y = 0; y < recorridos_arrays.length(); y++) {
                                                datos = new Datos_sqlite();
                                                datos.setId_ruta(rutas_arrays.getJSONObject(i).getString("_id"));
                                                // A path point without "lat" or "lng" is stored with
                                                // null for that coordinate; the insert result is not
                                                // checked, so a failed path row does not stop the
                                                // download.
                                                datos.setLatitud_recorrido((recorridos_arrays.getJSONObject(y).has("lat") ? recorridos_arrays.getJSONObject(y).getString("lat") : null));
                                                datos.setLongitud_recorrido((recorridos_arrays.getJSONObject(y).has("lng") ? recorridos_arrays.getJSONObject(y).getString("lng") : null));

                                                dataSource.Insert_Recorrido_Rutas_Cooperativas(datos, context);

                                            }
                                        }

                                        if (!rutas_arrays.getJSONObject(i).isNull("puntos")) {
                                            JSONArray puntos_control_array = rutas_arrays.getJSONObject(i).getJSONArray("puntos");
                                            for (int t = 0; t < puntos_control_array.length(); t++) {
                                                datos = new Datos_sqlite();

                                                // Null entries and entries without "_id" are
                                                // skipped; optional coordinates and radius default
                                                // to null, but a missing "descripcion" or "estado"
                                                // throws.
                                                if (!puntos_control_array.isNull(t) && puntos_control_array.getJSONObject(t).has("_id")) {

                                                    datos.setId_ruta(rutas_arrays.getJSONObject(i).getString("_id"));
                                                    datos.setId_puntocontrol(puntos_control_array.getJSONObject(t).getString("_id"));

                                                    datos.setDescripcionpunto(puntos_control_array.getJSONObject(t).getString("descripcion"));
                                                    datos.setLatitud_punto((puntos_control_array.getJSONObject(t).has("latitud") ? puntos_control_array.getJSONObject(t).getString("latitud") : null));
                                                    datos.setLongitud_punto((puntos_control_array.getJSONObject(t).has("longitud") ? puntos_control_array.getJSONObject(t).getString("longitud") : null));
                                                    datos.setRadio_punto((puntos_control_array.getJSONObject(t).has("radio") ? puntos_control_array.getJSONObject(t).getString("radio") : null));
                                                    datos.setEstado_punto(puntos_control_array.getJSONObject(t).getString("estado"));

                                                    dataSource.Insert_Punto_Control_Rutas_Cooperativas(datos, context);

                                                }
                                            }
                                        }

                                    }

                                }

                            }
                        } else {
                            // A valid but empty cooperative array is treated as an empty database
                            // and ends the login with an error.
                            error = true;
                            error_message = "Base de datos vacia...";
                            return null;
                        }

                    } else {
                        error = true;
                        error_message = ws_response_cooperativas;
                        // For any failed response other than "no", the raw response becomes the
                        // message and the task returns normally. For "no", the exception thrown
                        // below is caught by the inner catch.
                        if (!ws_response_cooperativas.equals("no")) return null;
                        error_message = "ErrorActivity de conexion al servidor de: " + context.getString(R.string.app_name) + " ws Response: " + ws_response_cooperativas;
                        throw new RuntimeException("This is a crash json: " + ws_response_cooperativas);
                    }

                } else {
                    error = true;
                    error_message = "ErrorActivity al almacenar datos localmente";
                    return null;
                }


            } catch (Exception ex_local) {
                // Every exception in the database section ends here, including the one thrown for
                // a "no" route response; it is logged and then rethrown as a RuntimeException.
                Log.e("ERROR SQL", ex_local.getMessage());
                error_message = "ErrorActivity de conexion al servidor de: " + context.getString(R.string.app_name) + ex_local.getMessage();
                error = true;
                // The rethrown exception is caught by the outer catch, which replaces
                // error_message. The final text becomes the app name followed by "This is a crash
                // json: " and the original message.
                throw new RuntimeException("This is a crash json: " + ex_local.getMessage());
            }

        } catch (Exception e) {
            error = true;
            // Errors before the database opens, such as a network failure or bad JSON in the login
            // response, and everything rethrown from the inner block, end here, so the task never
            // throws to the caller.
            error_message = "ErrorActivity de conexion al servidor de: " + context.getString(R.string.app_name) + e.getMessage();
        }


        return null;
    }


    /**
     * Reads the installed version name and the version text in the store page's softwareVersion
     * element. It returns true only when the store version is numerically greater. Any failure
     * returns false so login continues: a timeout, a missing element giving a null first(), or a
     * non-numeric part.
     */
    private boolean web_update() {
        boolean update = false;

        try {

            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo("com.ec.kimerasoft.puntoexacto", 0);
            String installedVersion = info.versionName;

            // The store URL can be overridden with the "puntoexacto.store" system property;
            // otherwise the public store listing page is fetched.
            String strURL = System.getProperty("puntoexacto.store", "https://play.google.com/store/apps/details?id=com.ec.kimerasoft.puntoexacto&hl=en");


            Document doc = null;
            // Jsoup waits at most 30 seconds before throwing, which the catch below turns into "no
            // update".
            doc = Jsoup.connect(strURL).timeout(30 * 1000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get();

            Elements versionElements = doc.select("div[itemprop=softwareVersion]");
            String storeVersion = versionElements.first().ownText();

            installedVersion = installedVersion.trim();
            storeVersion = storeVersion.trim();


            if (versionValue(installedVersion) < versionValue(storeVersion)) {
                update = true;
            }

        } catch (Exception e) {

        }

        return update;
    }

    /**
     * Splits at the last dot and recurses, giving each dot-separated part a weight of 100: "1.2.3"
     * becomes (1*100+2)*100+3 = 10203. The ordering is only exact while every part is below 100
     * and both strings have the same number of parts.
     */
    private long versionValue(String version) {
        version = version.trim();
        if (version.contains(".")) {
            final int index = version.lastIndexOf(".");
            return versionValue(version.substring(0, index)) * 100 + versionValue(version.substring(index + 1));
        } else {
            // A part with no dots is parsed as a long; a non-numeric part throws
            // NumberFormatException, which web_update catches.
            return Long.valueOf(version);
        }
    }

}
