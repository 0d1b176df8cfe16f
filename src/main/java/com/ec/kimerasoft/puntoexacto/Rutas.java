/*
 * Lets the user pick one route of a cooperative and records the choice in Principal.ruta_select.
 * onCreate opens a local DataSource and starts RutaTask, which fetches the routes as JSON through
 * HelperWS, replaces the stored routes, and inserts each route with its control points. The task
 * then fills the spinner with descriptions read back from the database. The accept button runs the
 * same query again and maps the spinner position to a row, so it relies on both queries returning
 * rows in the same order. The other button stores "TODASRUTAS" instead. Both buttons close the
 * screen.
 */
package com.ec.kimerasoft.puntoexacto;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;
import com.ec.kimerasoft.puntoexacto.WS.ValidatorWS;

import custom_font.MyTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Rutas extends AppCompatActivity {
    /**
     * Taken from the launching intent's "id_cooperativa" extra and stays null when there are no
     * extras; it is the key for both the web service call and the database queries.
     */
    private String id_cooperativa;
    private Spinner sp_rutas;
    private MyTextView bt_aceptar,btTodasRutas;
    /**
     * The activity's own connection, kept apart from the one RutaTask opens; onDestroy closes it.
     */
    private DataSource dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutas);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id_cooperativa = extras.getString("id_cooperativa");
        }

        bt_aceptar      = (MyTextView) findViewById(R.id.bt_accept);
        btTodasRutas      = (MyTextView) findViewById(R.id.bt_todo);

        sp_rutas = (Spinner)findViewById(R.id.sp_rutas);

        try {

            // If opening fails, a toast is shown and finish() is requested, but onCreate goes on
            // to start the task and register the listeners.
            dataSource = new DataSource(getApplicationContext());
            dataSource.open();
        }
        catch (Exception error){
            Toast.makeText(getApplicationContext(), "ErrorActivity a traer rutas",Toast.LENGTH_LONG).show();
            finish();
        }
        // The task holds the activity only weakly, so it can detect that the screen is gone when
        // it finishes.
        new RutaTask(Rutas.this).execute();

        bt_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Reopens the connection when the field was never assigned, for example after
                    // the open in onCreate threw.
                    if (dataSource == null) {
                        dataSource = new DataSource(getApplicationContext());
                        dataSource.open();
                    }
                    Datos_sqlite datos_sqlite;
                    ArrayList<Datos_sqlite> select_Rutas_cooperativas = dataSource.select_Rutas_Cooperativas(getApplicationContext(), id_cooperativa);
                    // The spinner position indexes the freshly queried list: if the third
                    // description is selected, position 2 picks the third row. An empty list
                    // throws here, and the catch below shows the message.
                    datos_sqlite = select_Rutas_cooperativas.get(sp_rutas.getSelectedItemPosition());
                    Principal.ruta_select = (datos_sqlite.getId_ruta());

                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(), "ErrorActivity a traer rutas ex: "+ex.getMessage(),Toast
                            .LENGTH_LONG).show();
                }

                // Runs after success and after an error alike, so the screen always closes on this
                // button.
                finish();
            }
        });
        btTodasRutas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (dataSource == null) {
                        dataSource = new DataSource(getApplicationContext());
                        dataSource.open();
                    }
                    // A fixed marker string stored in place of a route id to mean every route.
                    Principal.ruta_select = "TODASRUTAS";

                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(), "ErrorActivity a traer rutas ex: "+ex.getMessage(),Toast
                            .LENGTH_LONG).show();
                }

                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the field stays null when no open was ever attempted.
        if (dataSource != null)
            dataSource.close();
    }

    /**
     * Static, with a WeakReference, so the task does not keep the activity alive while the network
     * call runs.
     */
    private static class RutaTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Rutas> activityReference;

        RutaTask(Rutas context) {
            activityReference = new WeakReference<>(context);
        }
        /**
         * Written by doInBackground and read by onPostExecute; AsyncTask runs the latter only
         * after the former returns.
         */
        DataSource dataSource;
        boolean error;
        String error_message = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            error = false;
            // Shows the loading screen before the background work starts; onPostExecute sends the
            // matching "finish_load" broadcast.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Sent before the liveness check so the loading screen is told in every case; if
                // the activity is already collected, the NullPointerException is swallowed by the
                // empty catch.
                Intent loadActivityFinish = new Intent("finish_load");
                activityReference.get().sendBroadcast(loadActivityFinish);
            }catch (Exception ex){}

            // The screen may be gone by now (back, rotation): nothing is shown or listed then.
            if (activityReference.get() == null || activityReference.get().isDestroyed()) {
                if(dataSource!= null)
                    dataSource.close();
                return;
            }

            if (error) {
                // onPostExecute already runs on the main thread, so posting only defers the work
                // to a later turn of the looper.
                Handler handler = new Handler(activityReference.get().getApplicationContext().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the stored error_message, which can be "null" when the caught
                        // exception had no message.
                        Toast.makeText(activityReference.get().getApplicationContext(), "Rutas no disponible: "+error_message,Toast
                                .LENGTH_LONG).show();
                        activityReference.get().finish();
                        // Cleared only after finish(), because the lines above still dereference
                        // the reference.
                        activityReference.clear();
                        if(dataSource!= null)
                            dataSource.close();
                    }
                });
            } else {
                Handler handler = new Handler(activityReference.get().getApplicationContext().getMainLooper());
                handler.post(new Runnable() {
                    public void run() {

                        List<String> descripcion_rutas = new ArrayList<String>();
                        // The list comes from the database rather than the JSON, so rows stored
                        // earlier for this cooperative are what the spinner shows.
                        ArrayList<Datos_sqlite> select_Rutas_cooperativas = dataSource.select_Rutas_Cooperativas
                                (activityReference.get().getApplicationContext(), activityReference.get
                                        ().id_cooperativa);
                        if(select_Rutas_cooperativas != null) {
                            for (Datos_sqlite item : select_Rutas_cooperativas) {
                                    descripcion_rutas.add(item.getDescripcion_ruta());
                            }
                        }else{
                            // On a null result the screen is asked to finish, but the code below
                            // still sets an empty adapter.
                            Toast.makeText(activityReference.get().getApplicationContext(), "Rutas no disponible",Toast
                                    .LENGTH_LONG).show();
                            activityReference.get().finish();
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activityReference.get().getApplicationContext(), android.R.layout.simple_list_item_1, descripcion_rutas);

                        activityReference.get().sp_rutas.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // The task is single-use, so the reference is dropped once the spinner is
                        // filled.
                        activityReference.clear();

                        if(dataSource!= null)
                            dataSource.close();
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                error = false;

                // The background thread opens its own connection; onPostExecute closes it on every
                // path.
                dataSource = new DataSource(activityReference.get().getApplicationContext());
                dataSource.open();
                HelperWS helperWS = new HelperWS();

                String id_cooperativa = activityReference.get().id_cooperativa;

                //aqui consumo el WS
                String JsonRespuesta = helperWS.GetRutas(id_cooperativa);

                // Invalid JSON leaves the stored routes untouched and marks the task as failed.
                if (ValidatorWS.isJSONValid(JsonRespuesta)) {

                    //eliminar las rutas anteriores
                    dataSource.delete_RUTAS(activityReference.get().getApplicationContext());

                    error = false;
                    org.json.JSONArray jarrRutas = new org.json.JSONArray(JsonRespuesta);
                    for (int i = 0; i < jarrRutas.length(); i++) {
                        Datos_sqlite datos_sqlite = new Datos_sqlite();

                        // "_id" and "descripcion" are required; a missing one throws a
                        // JSONException and ends the loop through the catch.
                        datos_sqlite.setId_ruta(jarrRutas.getJSONObject(i).getString("_id"));
                        datos_sqlite.setDescripcion_ruta(jarrRutas.getJSONObject(i).getString
                                ("descripcion"));
                        // Tagging each row with the cooperative is what lets
                        // select_Rutas_Cooperativas find it again.
                        datos_sqlite.setCooperativa_id(id_cooperativa);
                        //aqui hago el insert del objeto
                        long resultado = dataSource.Insert_Rutas_Cooperativas(datos_sqlite, activityReference.get()
                                .getApplicationContext());

                        // Control points are stored only when the route insert returned a positive
                        // row id.
                        if (resultado > 0) {
                            // isNull is true both for an absent key and for an explicit JSON null,
                            // so either way the route is stored without points.
                            if (!jarrRutas.getJSONObject(i).isNull("puntos")) {
                                //comienza los puntos de control de las rutas
                                org.json.JSONArray jarrPuntos = jarrRutas.getJSONObject(i).getJSONArray
                                        ("puntos");

                                for (int j = 0; j < jarrPuntos.length(); j++) {
                                    Datos_sqlite puntos_control = new Datos_sqlite();
                                    // Null entries and entries without a "puntoControl" object are
                                    // skipped without error.
                                    if(!jarrPuntos.isNull(j)) {
                                        if (jarrPuntos.getJSONObject(j).has("puntoControl")) {
                                            puntos_control.setId_ruta(jarrRutas.getJSONObject(i).getString("_id"));
                                            puntos_control.setId_puntocontrol(jarrPuntos.getJSONObject(j).getJSONObject
                                                    ("puntoControl").getString("_id"));
                                            puntos_control.setDescripcionpunto(jarrPuntos.getJSONObject(j).getJSONObject
                                                    ("puntoControl").getString("descripcion"));


                                            // "latitud", "longitud" and "radio" are optional and
                                            // become null when absent; "_id", "descripcion" and
                                            // "estado" must be present.
                                            puntos_control.setLatitud_punto(jarrPuntos.getJSONObject(j)
                                                    .getJSONObject("puntoControl").has("latitud") ? jarrPuntos.getJSONObject(j).getJSONObject
                                                            ("puntoControl").getString("latitud"): null);
                                            puntos_control.setLongitud_punto(jarrPuntos.getJSONObject(j)
                                                    .getJSONObject("puntoControl").has("longitud") ? jarrPuntos.getJSONObject(j).getJSONObject
                                                            ("puntoControl").getString("longitud"): null);
                                            puntos_control.setRadio_punto(jarrPuntos.getJSONObject(j)
                                                    .getJSONObject("puntoControl").has("radio") ?jarrPuntos.getJSONObject(j).getJSONObject
                                                            ("puntoControl").getString("radio"):null);


                                            puntos_control.setEstado_punto(jarrPuntos.getJSONObject(j).getJSONObject
                                                    ("puntoControl").getString("estado"));
                                            dataSource.Insert_Punto_Control_Rutas_Cooperativas(puntos_control,
                                                    activityReference.get().getApplicationContext());
                                        }
                                    }
                                }
                            }

                        }

                    }
                }else{
                    error_message="ErrorActivity al obtener las rutas";
                    error = true;
                }
            } catch (Exception ex_datos) {
                // Any failure, including a missing activity reference, ends up here and makes
                // onPostExecute show the error and close the screen.
                error = true;
                error_message = ex_datos.getMessage();

            }
            return null;
        }

    }


}
