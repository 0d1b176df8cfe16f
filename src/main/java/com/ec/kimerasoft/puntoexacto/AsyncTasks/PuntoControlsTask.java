/*
 * Downloads a cooperative's control points off the UI thread and reports the outcome. onPreExecute
 * opens LoadActivity. doInBackground fetches the list through HelperWS, checks it, empties the
 * local table and inserts each point through DataSource. onPostExecute broadcasts "finish_load"
 * and shows a Toast. The outcome reaches onPostExecute through the error, error_message and total
 * fields, not the return value, which is null on every path.
 */
package com.ec.kimerasoft.puntoexacto.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ec.kimerasoft.puntoexacto.LoadActivity;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;
import com.ec.kimerasoft.puntoexacto.WS.ValidatorWS;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Descarga los puntos de control de una cooperativa (GET cooperativas/getPC) y los guarda en la
 * tabla puntocontrolbluetooth, reemplazando los anteriores. El resultado se avisa con un Toast.
 */
public class PuntoControlsTask extends AsyncTask<Void, Void, Void> {
    /**
     * Weak, so a task that outlives its screen does not keep that Context alive; each step reads
     * it again and stops when it is gone.
     */
    private WeakReference<Context> contextReference;
    private String cooperativaId;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes writes from the
     * background step visible to the UI thread.
     */
    private boolean error;
    private String error_message;
    /**
     * Counts a point only when its insert returned a row id above 0, so skipped null entries and
     * failed inserts are left out.
     */
    private int total;

    public PuntoControlsTask(Context context, String cooperativaId) {
        this.contextReference = new WeakReference<>(context);
        this.cooperativaId = cooperativaId;
        this.error = false;
        this.error_message = "";
        this.total = 0;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Context context = contextReference.get();
        if (context != null) {
            // FLAG_ACTIVITY_NEW_TASK lets this start an activity even when the Context is not an
            // Activity, such as an application context.
            context.startActivity(new Intent(context, LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Context context = contextReference.get();
        if (context == null) return;

        // Sent on success and on failure alike, before the Toast, so a listener learns the work
        // ended either way.
        context.sendBroadcast(new Intent("finish_load"));

        if (error) {
            Toast.makeText(context.getApplicationContext(), error_message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context.getApplicationContext(), "Puntos de control descargados: " + total, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Context context = contextReference.get();
        if (context == null) return null;

        DataSource dataSource = new DataSource(context.getApplicationContext());
        try {
            String result = new HelperWS().Get_PuntosControlBluetooth(cooperativaId);

            // "no" o "Helper: ..." son fallos; la respuesta buena es un arreglo JSON.
            if (!ValidatorWS.isJSONValid(result) || !result.trim().startsWith("[")) {
                error = true;
                error_message = "Error al descargar puntos de control";
                // Example: "Helper: timeout" fails the JSON check and gives "Error al descargar
                // puntos de control: timeout", with the 8 characters of "Helper: " cut off. A JSON
                // object such as "{}" is valid JSON but is still refused, because it does not
                // start with "[".
                if (result.startsWith("Helper: ")) error_message += ": " + result.substring(8);
                return null;
            }

            JSONArray puntos = new JSONArray(result);

            // Old rows are deleted only after the response parsed as an array, so a failed
            // download keeps the points stored before. If an exception is thrown partway through
            // the loop, the rows inserted before it stay and total counts only them.
            dataSource.open();
            // Los puntos de la cooperativa reemplazan a los guardados antes.
            dataSource.delete_PUNTOCONTROL(context.getApplicationContext());

            for (int i = 0; i < puntos.length(); i++) {
                if (puntos.isNull(i)) continue;
                JSONObject punto = puntos.getJSONObject(i);

                Datos_sqlite datos = new Datos_sqlite();
                // isNull is true for a missing key as well as a JSON null, so either one stores
                // SQL NULL; getString returns numbers in their text form.
                datos.setId_puntocontrol(punto.isNull("_id") ? null : punto.getString("_id"));
                datos.setPdi_punto(punto.isNull("pdi") ? null : punto.getString("pdi"));
                datos.setDescripcionpunto(punto.isNull("descripcion") ? null : punto.getString("descripcion"));
                datos.setHora_punto(punto.isNull("hora") ? null : punto.getString("hora"));
                datos.setLatitud_punto(punto.isNull("latitud") ? null : punto.getString("latitud"));
                datos.setLongitud_punto(punto.isNull("longitud") ? null : punto.getString("longitud"));
                datos.setRadio_punto(punto.isNull("radio") ? null : punto.getString("radio"));

                if (dataSource.Insert_Punto_Control_Bluetooth(datos, context.getApplicationContext()) > 0) {
                    total++;
                }
            }

        } catch (Exception e) {
            error = true;
            error_message = "Error al guardar puntos de control: " + e.getMessage();
        } finally {
            dataSource.close();
        }
        return null;
    }
}
