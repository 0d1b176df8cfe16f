/*
 * Shows a bus unit's current dispatch: a map with the route line, control-point flags and radius
 * circles, and the bus marker, plus header texts, a horizontal row of control-point cards and a
 * panic button. Each load runs Getdespachos off the main thread. It reads the signed-in user from
 * the local database, fetches the dispatch, parses route, points and expected times, then merges
 * live marks from a second request matched by sequence, and onPostExecute redraws everything on
 * the main thread. The first load starts once the map is ready, a Handler reloads every 30 s after
 * that, and the menu can reload on demand or end the session. Getdespachos saves the unit id in
 * shared preferences, and PanicButton reads it from there, so an alert sent before any load has
 * stored it carries an empty id.
 */
package com.ec.kimerasoft.puntoexacto;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ec.kimerasoft.puntoexacto.AdaptersList.DespachoAdapter;
import com.ec.kimerasoft.puntoexacto.Class.Despacho;
import com.ec.kimerasoft.puntoexacto.Class.PuntosDespacho;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Utils.Utils;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;
import com.ec.kimerasoft.puntoexacto.WS.ValidatorWS;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.kimerasoft_ec.httpclient.HttpResponse;

import custom_font.MyTextView;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class DespachoListActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs; the redraw in Getdespachos.onPostExecute calls methods on it,
     * and a throw there is caught and shown as a toast.
     */
    GoogleMap map;
    @BindView(R.id.tv_ruta)
    MyTextView tvRuta;
    @BindView(R.id.tv_unidad)
    MyTextView tvUnidad;
    @BindView(R.id.tv_contador)
    MyTextView tvContador;
    @BindView(R.id.tv_velocidad)
    TextView tvVelocidad;
    @BindView(R.id.tv_cooperativa)
    MyTextView tvCooperativa;
    @BindView(R.id.iv_panic)
    ImageView ivPanic;
    @BindView(R.id.rv_puntos)
    RecyclerView rvPuntos;

    /**
     * Created with the activity on the main thread, so runnable_Buses runs on the main thread and
     * only starts tasks from there.
     */
    private Handler handler = new Handler();
    /**
     * Written by Getdespachos on its worker thread from the dispatch's "_id", then read later in
     * the same task by getEnLinea and the acknowledgement call; empty until the first successful
     * parse.
     */
    private String despachoId = "";

    /**
     * Refresh period in milliseconds (30 s), used both for the first timed run and for every
     * repost.
     */
    private int UPDATE_MAP = 30000;


    /**
     * Timed background reload: it refreshes without the loading screen and reposts itself in
     * finally, so an exception in one refresh does not stop the cycle; only the removeCallbacks in
     * onDestroy ends it.
     */
    private Runnable runnable_Buses = new Runnable() {
        @Override
        public void run() {
            try {
                Refresh(false);
            } catch (Exception e) {

            } finally {
                handler.postDelayed(this, UPDATE_MAP);
            }

        }
    };



    /**
     * Binds the views, asks for the map asynchronously, gives the speed text the digital font,
     * wires the panic icon and arms the periodic reload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_despacho_list);
        ButterKnife.bind(this);


        setTitle("Despachos");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/digital-7.ttf");
        tvVelocidad.setTypeface(typeFace);

        ivPanic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unit id is the value Getdespachos saved on its last successful parse; the
                // phone number is read from the same preference file and sent as it is.
                SharedPreferences prefs = getSharedPreferences("TrackingsystemAppPreference", Context.MODE_PRIVATE);
                String unidad_id = prefs.getString("unidadId", "");
                String telefono = prefs.getString("telefono", "");
                new PanicButton(DespachoListActivity.this,unidad_id, telefono).execute();

            }
        });





        // The first timed refresh fires 30 s after this screen is created; the first load starts in
        // onMapReady, as its redraw needs the map.
        handler.postDelayed(runnable_Buses, UPDATE_MAP);

        // The horizontal manager set just below replaces this vertical one, so the cards scroll
        // sideways.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvPuntos.setHasFixedSize(true);
        rvPuntos.setLayoutManager(llm);
        rvPuntos.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Removing the pending runnable stops the 30 s cycle; without it the Handler would keep
     * reposting and starting tasks for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable_Buses);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The comparison uses the app's own R.id.home, not the framework's up-button id.
            case R.id.home:
                Toast.makeText(getApplicationContext(), "Cerrar sesion", Toast.LENGTH_LONG).show();
                // falls through to refresh
            case R.id.action_update:
                // A manual refresh passes true, so it opens the loading screen and, unlike the
                // timed one, acknowledges the dispatch.
                Utils.preventTwoClick(findViewById(R.id.action_update));
                Refresh(true);
                return true;
            case R.id.acttion_close:
                try {
                    // Logout asks for confirmation first; any exception while building or showing
                    // the dialog is swallowed and the item still counts as handled.
                    SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText("Desea cerrar sesión")
                            .setContentText("cerrando...")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // Confirming clears the buses, cooperative, routes and user
                                    // tables and finishes the screen. If a delete throws, the
                                    // later ones are skipped, the screen stays open and a toast
                                    // reports it; the database is closed either way.
                                    DataSource ds = new DataSource(getApplicationContext());
                                    try {
                                        ds.open();
                                        ds.delete_BUSES(getApplicationContext());
                                        ds.delete_COOPERATIVA(getApplicationContext());
                                        ds.delete_RUTAS(getApplicationContext());
                                        ds.delete_USER(getApplicationContext());
                                        finish();
                                    } catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), "No es posible cerrar la sesión", Toast.LENGTH_SHORT).show();
                                    } finally {
                                        ds.close();
                                    }
                                }
                            })
                            .setCancelText("Cancelar").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
                } catch (Exception e) {

                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts one Getdespachos task; show chooses whether the loading screen opens and whether the
     * dispatch is acknowledged. The "finish_load" broadcast in finally goes out as soon as the
     * task is queued, not when it ends, and with show set the task sends another from
     * onPostExecute.
     */
    private void Refresh(boolean show) {
        try {
            new Getdespachos(this,show).execute();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "ErrorActivity " + e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            Intent in = new Intent("finish_load");
            sendBroadcast(in);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Returning false for back without calling super skips the activity's default back handling,
     * so the back key does not close this screen; other keys keep their normal behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sets a fixed starting view at zoom 13 until a load moves the camera to the bus. The first
     * Refresh is called here, after map is assigned, so its redraw has a map to draw on; if
     * setting the camera fails, the error is ignored and the load still starts.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try{
            map = googleMap;
            LatLng latLng = new LatLng(-2.1456883, -79.9024778);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        }catch (Exception e){
        }
        Refresh(true);
    }


    /**
     * One load of the dispatch, holding the activity weakly so a pending task does not keep a
     * closed screen alive. Each instance fills its own lists in doInBackground and reads them in
     * onPostExecute, so every refresh starts from empty lists. rutaCoordenada holds route
     * vertices, puntoControl holds control points in route order, and horaSiguiente holds one
     * expected time per puntos_control entry.
     */
    private static class Getdespachos extends AsyncTask<Void, Void, Void> {

        private WeakReference<DespachoListActivity> activityReference;
        private boolean error=false;
        String error_message="";
        Despacho despacho = new Despacho();
        ArrayList<Despacho> rutaCoordenada = new ArrayList<>();
        ArrayList<Despacho> puntoControl = new ArrayList<>();
        ArrayList<PuntosDespacho> puntoControlCardview= new ArrayList<>();
        ArrayList<String> horaSiguiente = new ArrayList<>();
        /**
         * True for the first load and manual loads: it opens LoadActivity, sends the
         * acknowledgement and broadcasts finish_load at the end.
         */
        private boolean show = true;

        Getdespachos(DespachoListActivity context,boolean show) {
            activityReference = new WeakReference<>(context);
            this.show = show;
        }

        // automatically done on worker thread (separate from UI thread)
        protected Void doInBackground(Void... voids) {
            DespachoListActivity activity = activityReference.get();
            // If the screen is already gone, nothing is fetched, and onPostExecute then stops at
            // its own null check.
            if (activity == null) return null;
            DataSource ds = new DataSource(activity.getApplicationContext());
            try {
                ds.open();
                HelperWS hws = new HelperWS();
                // The dispatch is requested by the id of the user row in the local database; any
                // failure reading it falls into the exception path below.
                HttpResponse response = hws.GetDespachos(ds.select_usuario(activityReference.get().getApplicationContext()).getId());
                // Only 200 and 201 count as success; any other status ends the load with a fixed
                // error message.
                if(response.getStatusCode() == 200 || response.getStatusCode() == 201){
                    String msg = response.getBody();
                    // A body that is not valid JSON is an error; its text becomes the message.
                    if (ValidatorWS.isJSONValid(msg)) {
                        JSONObject despachoDto = new JSONObject(msg).getJSONObject("despacho");
                        JSONArray recorrido = new JSONArray();
                        JSONArray puntos = new JSONArray();
                        // When the route has a non-null "rutapadre", its path, points and
                        // description replace the route's own; a key that is present but JSON null
                        // falls back to the route itself.
                        boolean ruta_padre = false;
                        if(despachoDto.getJSONObject("ruta").has("rutapadre")){
                            ruta_padre = true;
                        }
                        if(ruta_padre && !despachoDto.getJSONObject("ruta").isNull("rutapadre")){
                            recorrido = despachoDto.getJSONObject("ruta").getJSONObject("rutapadre").getJSONArray("recorrido");
                            puntos = despachoDto.getJSONObject("ruta").getJSONObject("rutapadre").getJSONArray("puntos");
                            despacho.setRuta(ValidatorWS.parserJsonArray(despachoDto.getJSONObject("ruta").getJSONObject("rutapadre"), "descripcion"));
                        }else{
                            recorrido = despachoDto.getJSONObject("ruta").getJSONArray("recorrido");
                            puntos = despachoDto.getJSONObject("ruta").getJSONArray("puntos");
                            despacho.setRuta(ValidatorWS.parserJsonArray(despachoDto.getJSONObject("ruta"), "descripcion"));
                        }

                        activityReference.get().despachoId = ValidatorWS.parserJsonArray(despachoDto, "_id");
                        SharedPreferences prefs = activityReference.get().getSharedPreferences("TrackingsystemAppPreference", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // The unit id is stored here for the panic button, which reads it from
                        // this preference file.
                        editor.putString("unidadId", ValidatorWS.parserJsonArray(despachoDto.getJSONObject("unidad"), "_id"));
                        editor.apply();
                        editor.commit();
                        despacho.setUnidad(ValidatorWS.parserJsonArray(despachoDto.getJSONObject("unidad"), "descripcion"));
                        despacho.setContador(ValidatorWS.parserJsonArray(despachoDto.getJSONObject("unidad"), "contador_diario"));
                        despacho.setLatitud(despachoDto.getJSONObject("unidad").getDouble("latitud"));
                        despacho.setLongitud(despachoDto.getJSONObject("unidad").getDouble("longitud"));
                        despacho.setAngulo(despachoDto.getJSONObject("unidad").getDouble("angulo"));
                        // velocidad_actual arrives as a string; a value that is not a number
                        // throws, and the whole load is reported as an error.
                        despacho.setVelocidad(Double.parseDouble(despachoDto.getJSONObject("unidad").getString("velocidad_actual")));

                        // Vertices whose lat or lng string is empty are skipped instead of failing
                        // the parse, so the line joins the remaining vertices.
                        for (int i = 0; i < recorrido.length(); i ++) {
                            if(!recorrido.getJSONObject(i).getString("lat").isEmpty() &&
                            !recorrido.getJSONObject(i).getString("lng").isEmpty()){
                                Despacho coord = new Despacho();
                                coord.setLatitud(Double.parseDouble(recorrido.getJSONObject(i).getString("lat")));
                                coord.setLongitud(Double.parseDouble(recorrido.getJSONObject(i).getString("lng")));
                                rutaCoordenada.add(coord);
                            }
                        }
                        ArrayList<String> puntosRecorrido = new ArrayList<>();
                        // Each puntos_control entry adds one description and exactly one time to
                        // horaSiguiente, so both lists have the same length; the time is "-" when
                        // it is missing, null or empty.
                        JSONArray jsonPuntos = despachoDto.getJSONArray("puntos_control");
                        for (int i = 0; i < jsonPuntos.length(); i++) {
                            puntosRecorrido.add(ValidatorWS.parserJsonArray(jsonPuntos.getJSONObject(i), "descripcion"));
                            if(jsonPuntos.getJSONObject(i).has("tiempo_esperado") && !jsonPuntos.getJSONObject(i).isNull("tiempo_esperado")){
                               // The expected time is a millisecond string under the nested
                               // "$date" object's "$numberLong" key.
                               String tiempoEsperado = ValidatorWS.parserJsonArray(jsonPuntos.getJSONObject(i).getJSONObject("tiempo_esperado").getJSONObject("$date"), "$numberLong");
                                if(tiempoEsperado.equals("")){
                                    horaSiguiente.add("-");
                                }
                                else{
                                    Date hora = getDateTimeFromTimestamp(Long.parseLong(tiempoEsperado));
                                    // The locale's medium time has no zone and keeps any AM/PM
                                    // marker, for example "3:05:00 PM".
                                    horaSiguiente.add(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(hora));
                                }
                            }else{
                                horaSiguiente.add("-");
                            }

                        }
                        // Route points are paired with puntos_control by index, so point i takes
                        // description i. puntos_control needs at least as many entries as the
                        // route's puntos, or get(i) throws and the load becomes an error. The
                        // "secuencia" string is the key getEnLinea matches against.
                        for (int i = 0; i < puntos.length(); i++) {
                            Despacho puntosDespacho = new Despacho();
                            puntosDespacho.setPuntoControl(puntosRecorrido.get(i));
                            puntosDespacho.setLatitud(Double.parseDouble(puntos.getJSONObject(i).getJSONObject("puntoControl").getString("latitud")));
                            puntosDespacho.setLongitud(Double.parseDouble(puntos.getJSONObject(i).getJSONObject("puntoControl").getString("longitud")));
                            puntosDespacho.setRadio(Double.parseDouble(puntos.getJSONObject(i).getJSONObject("puntoControl").getString("radio")));
                            puntosDespacho.setIndexPuntoControl(puntos.getJSONObject(i).getString("secuencia"));
                            puntoControl.add(puntosDespacho);
                        }

                        despacho.setHoraSiguiente(horaSiguiente);
                        despacho.setPuntoSiguiente(puntosRecorrido);
                        // Only loads with show acknowledge the dispatch; the response body is read
                        // but not checked, and an exception here goes to the error path.
                        if(show){
                            new HelperWS().ackDespacho(activityReference.get().despachoId).getBody();
                        }
                        // Live marks are merged only after the points list is complete, because
                        // they update its entries in place.
                        getEnLinea();
                    }else{
                        error = true;
                        error_message = msg;
                    }

                }else{
                    error = true;
                    error_message = "error al traer despacho";
                }
            } catch (Exception ex) {

                // The message is toasted here from the worker through the main looper, and because
                // error is set, onPostExecute toasts error_message a second time.
                error = true;
                error_message= ex.getMessage();

                final String message =ex.getMessage();
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity.getApplicationContext(), "ErrorActivity " + message, Toast.LENGTH_LONG).show();

                    }
                });

            } finally {
                // Closed on every path, including a failed status, invalid JSON and exceptions.
                ds.close();
            }
            return null;
        }
        /**
         * The server writes clock times as if they were UTC; subtracting the default zone's offset
         * gives the instant that the device's zone formats back to that clock time. With an
         * offset of -18,000,000 ms, 1,000,000,000 becomes 1,018,000,000; with +3,600,000 it
         * becomes 996,400,000.
         */
        Date getDateTimeFromTimestamp(Long millisecond) {
            // Removing time zone
            TimeZone timeZone = TimeZone.getDefault();
            long offset = timeZone.getOffset(millisecond);
            long timezoneAlteredTime = millisecond - offset;
            return new Date(timezoneAlteredTime);
        }

        /**
         * Fetches the live state of the dispatch with the "S" flag and copies each entry's mark,
         * advance and delay onto every control point whose secuencia equals the entry's "sec";
         * points with no match keep their values. A status other than 200 or 201 leaves the points
         * unchanged and is not reported, while invalid JSON or an exception marks the whole load
         * as failed, so onPostExecute shows the message and draws nothing.
         */
        private void getEnLinea(){
            HttpResponse response = null;
            try {
                HelperWS hws = new HelperWS();
                response = hws.GetDespachoEnLinea(activityReference.get().despachoId, "S");
                if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    String msg = response.getBody();
                    if (ValidatorWS.isJSONValid(msg)) {
                        JSONObject despachoDto = new JSONObject(msg);
                        JSONArray jsonPuntos = despachoDto.getJSONArray("despacho");
                        for (int i = 0; i < jsonPuntos.length(); i++) {
                            for (int j = 0; j < puntoControl.size(); j++) {
                                if(puntoControl.get(j).getIndexPuntoControl().equals(ValidatorWS.parserJsonArray(jsonPuntos.getJSONObject(i), "sec"))){
                                    puntoControl.get(j).setMarca(ValidatorWS.parserJsonArray(jsonPuntos.getJSONObject(i), "marca"));
                                    puntoControl.get(j).setTiempo_adelanto(ValidatorWS.parserJsonArray(jsonPuntos.getJSONObject(i), "tiempo_adelanto"));
                                    puntoControl.get(j).setTiempo_atraso(ValidatorWS.parserJsonArray(jsonPuntos.getJSONObject(i), "tiempo_atraso"));
                                }
                            }
                        }
                    }else{
                        error = true;
                        error_message = msg;
                    }
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            }
        }


        /**
         * Runs on the main thread before the work: error is cleared and, with show set,
         * LoadActivity is started on top of this screen.
         */
        protected void onPreExecute() {

            super.onPreExecute();
            error = false;
            if(show)
                activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /**
         * Runs on the main thread. The broadcast is sent before the finishing check, so a loading
         * screen opened by this task still receives it even when the screen is closing.
         */
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // The screen may be gone (session closed) before the task ends.
            DespachoListActivity activity = activityReference.get();
            if (activity == null) return;
            if(show){
                Intent in = new Intent("finish_load");
                activity.sendBroadcast(in);
            }
            if (activity.isFinishing()) return;
            // The redraw is posted to the main looper instead of running inline, so it happens on
            // a later pass of the message loop; on error only the message is shown and the map
            // keeps its previous drawing.
            if(!error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DataSource ds = new DataSource(activityReference.get().getApplicationContext());
                        try {
                            ds.open();

                            // map is assigned in onMapReady, which starts the first load. A step
                            // that throws skips the rest of the redraw and shows its message.
                            activityReference.get().map.clear();
                            // The cooperative text comes from the local user row, not from the
                            // dispatch response.
                            activityReference.get().tvCooperativa.setText(ds.select_usuario(activityReference.get().getApplicationContext()).getId_cooperativa());
                            activityReference.get().tvRuta.setText(despacho.getRuta());
                            activityReference.get().tvUnidad.setText(despacho.getUnidad());
                            activityReference.get().tvContador.setText(despacho.getContador());
                            activityReference.get().tvVelocidad.setText(despacho.getVelocidad()+" km/h");
                            // Two lines share the same vertices, a 20 px green one and an 8 px
                            // white one; both are created at the first vertex, so an empty route
                            // adds no polyline.
                            PolylineOptions lineOptions1= null;
                            PolylineOptions lineOptions2= null;
                            for (int i=0; i<rutaCoordenada.size(); i++){
                                if(lineOptions1==null) {
                                    lineOptions1 = new PolylineOptions().
                                            width(20).
                                            color(activityReference.get().getResources().getColor(R.color.greencolor));
                                }
                                if(lineOptions2==null) {
                                    lineOptions2 = new PolylineOptions().
                                            width(8).
                                            color(activityReference.get().getResources().getColor(R.color.whitecolor));
                                }
                                lineOptions1.add(new LatLng(rutaCoordenada.get(i).getLatitud(),
                                        rutaCoordenada.get(i).getLongitud()));
                                lineOptions2.add(new LatLng(rutaCoordenada.get(i).getLatitud(),
                                        rutaCoordenada.get(i).getLongitud()));
                            }
                            if (lineOptions1 != null) {
                                activityReference.get().map.addPolyline(lineOptions1);
                                activityReference.get().map.addPolyline(lineOptions2);
                            }

                            // Each control point adds one card, a black flag marker and a
                            // half-transparent red circle whose radius is the point's radio in
                            // metres; horaSiguiente.get(i) needs at least as many expected times
                            // as there are points.
                            for (int i=0; i<puntoControl.size(); i++){

                                PuntosDespacho puntos = new PuntosDespacho();
                                puntos.setPuntoDescripcion(puntoControl.get(i).getPuntoControl());
                                puntos.setReloj(horaSiguiente.get(i));
                                puntos.setMarca(puntoControl.get(i).getMarca());
                                puntos.setTiempoAtraso(puntoControl.get(i).getTiempo_atraso());
                                puntos.setTiempoAdelanto(puntoControl.get(i).getTiempo_adelanto());
                                // The card's interval is the delay, else the advance, of the mark.
                                puntos.setIntervalo(TextUtils.isEmpty(puntos.getTiempoAtraso()) ? puntos.getTiempoAdelanto() : puntos.getTiempoAtraso());

                                puntoControlCardview.add(puntos);

                                activityReference.get().map.addMarker(new MarkerOptions()
                                        .position(new LatLng(puntoControl.get(i).getLatitud(), puntoControl.get(i).getLongitud()))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.flagblack))
                                        .title(puntoControl.get(i).getPuntoControl())
                                        .snippet("14:00"));

                                activityReference.get().map.addCircle(new CircleOptions()
                                        .center(new LatLng(puntoControl.get(i).getLatitud(), puntoControl.get(i).getLongitud()))
                                        .radius(puntoControl.get(i).getRadio())
                                        .strokeWidth(5f)
                                        .strokeColor(Color.argb(128,180,0,0))
                                        .fillColor(Color.argb(128,255,0,0)));
                            }
                            // The bus marker is added last and rotated by the unit's angle; the
                            // double passes through its string form to become a float.
                            activityReference.get().map.addMarker(new MarkerOptions()
                                    .position(new LatLng(despacho.getLatitud(),
                                            despacho.getLongitud()))
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.autobudespacho))
                                    .title(despacho.getUnidad())
                                    .snippet(despacho.getVelocidad()+" km/h")
                                    .rotation(Float.parseFloat(String.valueOf(despacho.getAngulo()))));

                            // Each successful refresh recentres on the bus at zoom 17, replacing
                            // any pan or zoom the user made since the last one.
                            activityReference.get().map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(despacho.getLatitud(),
                                    despacho.getLongitud()), 17));

                            // One card per control point, replaced on each refresh.
                            activityReference.get().rvPuntos.setAdapter(new DespachoAdapter(puntoControlCardview));
                            // first control point that already has both delay and advance times, else 0
                            int position = 0;

                            for (int i=0; i<puntoControl.size(); i++){
                                if(!puntoControl.get(i).getTiempo_adelanto().isEmpty() &&
                                        !puntoControl.get(i).getTiempo_atraso().isEmpty()){
                                    position = i;
                                    break;
                                }
                            }
                            activityReference.get().rvPuntos.scrollToPosition(position);
                        } catch (Exception ex) {
                            Toast.makeText(activityReference.get().getApplicationContext(), "ErrorActivity " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        } finally {
                            ds.close();
                        }

                    }
                });
            }else{
                // error_message holds whichever was set last: the fixed status text, the invalid
                // body or an exception message.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_LONG).show();

                    }
                });
            }

        }
    }


    /**
     * Sends one panic alert with the stored unit id, the local user's id and the phone number,
     * shows LoadActivity while it runs and toasts the outcome.
     */
    private static class PanicButton extends AsyncTask<Void, Void, Void> {

        private WeakReference<DespachoListActivity> activityReference;
        private boolean error=false;
        private String error_message="";
        private String unidadId, numero;

        PanicButton(DespachoListActivity context, String unidadId, String numero) {
            activityReference = new WeakReference<>(context);
            this.unidadId = unidadId;
            this.numero = numero;
        }

        // automatically done on worker thread (separate from UI thread)
        protected Void doInBackground(Void... voids) {

            DataSource ds = new DataSource(activityReference.get().getApplicationContext());
            try {
                ds.open();
                HelperWS hws = new HelperWS();

                // The user id is read from the local database for each alert; any failure there
                // becomes the toasted exception message.
                HttpResponse response = hws.panicButton(unidadId,ds.select_usuario(activityReference.get().getApplicationContext()).getId(),numero);
                // Only 200 and 201 count as delivered; other statuses give a fixed message, and
                // exceptions give their own.
                if(response.getStatusCode() == 200 || response.getStatusCode() == 201){
                    error = false;
                }else{
                    error = true;
                    error_message =  "Error al enviar información";
                }
            } catch (Exception ex) {

                error = true;
                error_message= ex.getMessage();

            } finally {
                ds.close();
            }
            return null;
        }

        protected void onPreExecute() {

            super.onPreExecute();
            error = false;
            // Unlike Getdespachos, this task always opens the loading screen, because a panic
            // press is always user-initiated.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // finish_load is broadcast before the result toast, whether or not the alert was
            // delivered.
            Intent in = new Intent("finish_load");
            activityReference.get().sendBroadcast(in);

            if(error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_LONG).show();

                    }
                });
            }else{
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activityReference.get().getApplicationContext(), "Mensaje enviado...", Toast.LENGTH_LONG).show();

                    }
                });
            }

        }
    }
}
