/*
 * Shows a bus driver's live dispatch on a landscape screen: the unit's header data, the last
 * control point it marked with its interval, the next up to three points, and a summary of the
 * units ahead of and behind it. A Getdespachos task reads the stored user from the local database,
 * asks the web service for that user's dispatch, then for the live points of that dispatch and of
 * its neighbouring dispatches, and writes the results into the activity's fields. On success it
 * posts a call to onResume, the only method that copies those fields into the views. Refreshes run
 * on creation, from the update menu item and on a handler timer that onDestroy cancels. A
 * PanicButton task sends the unit, driver and phone values that are kept in shared preferences.
 */
package com.ec.kimerasoft.puntoexacto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ec.kimerasoft.puntoexacto.Class.Despacho;
import com.ec.kimerasoft.puntoexacto.Class.DespachoViewBus;
import com.ec.kimerasoft.puntoexacto.Class.PuntosDespacho;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Utils.Utils;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;
import com.ec.kimerasoft.puntoexacto.WS.ValidatorWS;
import com.ec.kimerasoft.puntoexacto.databinding.ActivityDepachoViewBusBinding;
import com.kimerasoft_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the last fetched data in plain fields so onResume can redraw them at any time; the
 * background task replaces each list whole instead of editing it in place.
 */
public class DepachoViewBusActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any other use; every view read or write in this class goes through
     * it.
     */
    private ActivityDepachoViewBusBinding binding;

    /**
     * Header data of the driver's own dispatch; null until the first successful fetch, and
     * onResume skips the header block while it is null.
     */
    private DespachoViewBus despachoViewBus;

    //region DESPACHO ACTUAL
    private ArrayList<PuntosDespacho> puntosDespachos;
    //endregion

    //region DESPACHO ADELANTE
    private String despachoIdAnterior = "";
    /**
     * Unit description taken from the service's despacho_anterior object and shown after "Unidad
     * Adelante: ".
     */
    private String unidadAnterior = "";
    /**
     * Control points of the unit ahead; null until fetched, and its panel stays hidden while the
     * list is null or empty.
     */
    private ArrayList<PuntosDespacho> puntosDespachosAnterior;
    //endregion

    //region DESPACHO DETRAS
    private String despachoIdSiguiente = "";
    /**
     * Unit description taken from despacho_siguiente and shown after "Unidad Atras: ".
     */
    private String unidadSiguiente = "";
    /**
     * Control points of the unit behind; its panel is shown only when this list has at least one
     * entry.
     */
    private ArrayList<PuntosDespacho> puntosDespachosSiguiente;
    //endregion

    private int totalAD = 0;
    /**
     * Totals for the current dispatch: totalAD sums the numeric intervalo of points with
     * tiempo_adelanto, totalAT of points with tiempo_atraso; both are replaced together by
     * getEnLinea.
     */
    private int totalAT = 0;

    /**
     * Same two totals for the unit ahead, written together with puntosDespachosAnterior.
     */
    private int totalADAnterior = 0;
    private int totalATAnterior = 0;

    /**
     * Same two totals for the unit behind, written together with puntosDespachosSiguiente.
     */
    private int totalADSiguiente = 0;
    private int totalATSiguiente = 0;

    // handler for refresh state
    private android.os.Handler handler = new android.os.Handler();

    /**
     * Milliseconds between timer refreshes after the first one, so one refresh every 25 seconds.
     */
    private int UPDATE_MAP = 25000;

    /**
     * Each run starts a refresh with showProgress false, so the loading screen does not cover the
     * display on every tick.
     */
    private Runnable runnable_Buses = new Runnable() {
        public void run() {

            try {
                getdespachos = new Getdespachos(DepachoViewBusActivity.this,false);
                getdespachos.execute();
            } catch (Exception e) {

            } finally {
                // Re-posted in finally so polling goes on even if creating or starting the task
                // throws; only onDestroy's removeCallbacks ends the loop.
                handler.postDelayed(this, UPDATE_MAP);
            }

        }
    };

    /**
     * Latest refresh task; each refresh builds a new instance because an AsyncTask can be executed
     * only once.
     */
    Getdespachos getdespachos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built for landscape, so orientation is fixed before inflating it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        binding = ActivityDepachoViewBusBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The text views start blank and are filled only by onResume once a fetch has stored data.
        binding.tvDisco.setText("");

        binding.tvContador.setText("");

        binding.tvPlaca.setText("");

        binding.tvRuta.setText("");

        binding.tvFechaDespacho.setText("");

        binding.tvCooperativa.setText("Cooperativa: ");

        // Placeholder speed until velocidad_actual arrives from the service.
        binding.tvVelocidad.setText("00 km/h");

        //region LISTENER BOTON PANICO

        binding.ivPanic.setOnClickListener(view12 -> {

            // Guards against a double tap opening two confirmation dialogs.
            Utils.preventTwoClick(view12);

            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DepachoViewBusActivity.this, SweetAlertDialog.WARNING_TYPE);

            sweetAlertDialog.setTitleText("Activar Botón Pánico")

                    .setConfirmText("Aceptar")

                    .setConfirmClickListener(sweetAlertDialog1 -> {

                        // The confirm button is disabled before the dialog closes, so a second tap
                        // on it cannot start a second PanicButton task.
                        sweetAlertDialog1.getButton(SweetAlertDialog.BUTTON_CONFIRM).setEnabled(false);

                        sweetAlertDialog1.dismissWithAnimation();

                        // unidadId and conductorIdDespacho are written by Getdespachos after each
                        // successful fetch; any key not yet written is read as an empty string and
                        // sent as such.
                        SharedPreferences prefs = getSharedPreferences("TrackingsystemAppPreference", MODE_PRIVATE);
                        String unidadId = prefs.getString("unidadId", "");
                        String telefono = prefs.getString("telefono", "");
                        String conductorIdDespacho = prefs.getString("conductorIdDespacho", "");

                        PanicButton load = new PanicButton(DepachoViewBusActivity.this, unidadId, telefono, conductorIdDespacho);

                        load.execute();

                    }).setCancelText("Cancelar").setCancelClickListener(sweetAlertDialog1 -> {
                        sweetAlertDialog1.dismissWithAnimation();
                    }).show();

        });

        //endregion

        // Tapping the points block opens every control point of the current dispatch.
        binding.llPuntos.setOnClickListener(v -> startActivity(new Intent(DepachoViewBusActivity.this, DespachoViewPuntosActivity.class).putExtra("puntos", puntosDespachos)));

        //region TIMER OBTENER BUSES

        handler.postDelayed(runnable_Buses, 50000L);

        //endregion

        //region OBTENER DESPACHOS

        getdespachos = new Getdespachos(DepachoViewBusActivity.this,true);
        // The first fetch shows the loading screen; the timer posted just above fires first after
        // 50 seconds and then every UPDATE_MAP milliseconds.
        getdespachos.execute();

        //endregion

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling loop; a task already running still completes, and its onPostExecute
        // returns early when the activity is gone or finishing.
        handler.removeCallbacks(runnable_Buses);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key's down event returns false without reaching the default handling that would
        // close the screen; every other key goes to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Shows its toast and then falls into the refresh case, so it also starts a fetch and
            // returns true.
            case R.id.home:
                Toast.makeText(getApplicationContext(), "Cerrar sesion", Toast.LENGTH_LONG).show();
                // continues with the refresh below

            case R.id.action_update:

                // Blocks a repeated tap on the update item while this refresh is being started.
                Utils.preventTwoClick(findViewById(R.id.action_update));

                // Manual refresh shows the loading screen, unlike the timer refresh.
                getdespachos = new Getdespachos(DepachoViewBusActivity.this,true);
                getdespachos.execute();

                return true;

            case R.id.acttion_close:

                // Exceptions while building or showing the dialog are ignored and the item still
                // counts as handled.
                try {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DepachoViewBusActivity.this, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText("Desea cerrar sesión").setContentText("cerrando...")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(sweetAlertDialog1 -> {

                                sweetAlertDialog1.dismissWithAnimation();

                                // Opened and closed inside the confirm handler, so the database is
                                // only touched after the user accepts.
                                DataSource source = new DataSource(getApplicationContext());

                                try {

                                    // The stored driver is deleted before the activity finishes. If
                                    // that fails, a toast is shown and the screen stays open.
                                    source.open();
                                    source.delete_USER(getApplicationContext());

                                    finish();

                                } catch (Exception ex) {
                                    Toast.makeText(getApplicationContext(), "No es posible cerrar la sesión", Toast.LENGTH_SHORT).show();
                                } finally {
                                    // Runs whether deletion succeeded or not, so the datasource is
                                    // always closed.
                                    source.close();
                                }

                            }).setCancelText("Cancelar").setCancelClickListener(sweetAlertDialog12 -> sweetAlertDialog12.dismissWithAnimation()).show();

                } catch (Exception ignored) {}

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu that holds the update and close-session items handled above.
        inflater.inflate(R.menu.refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Any exception while drawing is swallowed, so a malformed entry leaves the screen partly
        // updated instead of closing the activity.
        try {

            // Every redraw first re-shows the rows a previous redraw may have hidden and hides
            // both neighbour panels; the code below hides or shows them again from the current
            // data.
            binding.llMarcaSiguiente.setVisibility(View.VISIBLE);
            binding.llMarcaSiguiente1.setVisibility(View.VISIBLE);
            binding.llMarcaSiguiente2.setVisibility(View.VISIBLE);
            binding.llMarcaActual.setVisibility(View.VISIBLE);

            binding.llAnteriorUnidad.setVisibility(View.GONE);
            binding.llSiguienteUnidad.setVisibility(View.GONE);

            if(despachoViewBus != null){

                binding.tvDisco.setText(despachoViewBus.getDisco());

                binding.tvPlaca.setText(despachoViewBus.getPlaca());

                binding.tvContador.setText(despachoViewBus.getContador());

                binding.tvRuta.setText(despachoViewBus.getRuta());

                // Only the part after the first space is shown; for a value like "<date> <time>"
                // this is the time, and a value without a space leaves the previous text in place.
                if (!despachoViewBus.getFecha().isEmpty() && despachoViewBus.getFecha().split(" ").length > 1) {

                    binding.tvFechaDespacho.setText(despachoViewBus.getFecha().split(" ")[1]);

                }

                binding.tvCooperativa.setText("Cooperativa: " + despachoViewBus.getCooperativa());

                binding.tvVelocidad.setText(despachoViewBus.getVelocidad() + " km/h");

                // Totals are drawn inside the header block, so they stay blank until
                // despachoViewBus is non-null.
                binding.tvTotalAd.setText(String.valueOf(totalAD));

                binding.tvTotalAt.setText(String.valueOf(totalAT));

            }

            // An empty or null list leaves the point views untouched.
            if(puntosDespachos != null && puntosDespachos.size() > 0){

                // i ends as the index of the last point whose trimmed marca is not "-". Example:
                // marcas "08:00", "08:10", "-", "-" give i = 1; if no point is marked, i stays 0.
                int i = 0;

                for(int x=0; x<puntosDespachos.size(); x++){
                    if(!puntosDespachos.get(x).getMarca().trim().equals("-")){
                        i = x;
                    }
                }

                // True when there is a marked point to show in the current-mark block.
                boolean con_marca = true;

                PuntosDespacho puntosDespacho = puntosDespachos.get(i);

                // Only when no point is marked can index 0 hold "-"; then the current block is
                // hidden and the first point is shown as the next one. This check compares marca
                // without trimming.
                if(i == 0){
                    if(puntosDespacho.getMarca().equals("-")){
                        binding.llMarcaActual.setVisibility(View.GONE);
                        binding.tvPuntoSiguiente.setText(puntosDespacho.getPuntoDescripcion());
                        binding.tvFechaSiguiente.setText(puntosDespacho.getMarca());
                        con_marca = false;
                    }
                }

                // Shows the marked point and then up to three following points, each row hidden
                // when the list runs out.
                if(con_marca){

                    binding.tvPunto.setText(puntosDespacho.getPuntoDescripcion());

                    binding.tvFecha.setText(puntosDespacho.getReloj());

                    binding.tvMarcar.setText(puntosDespacho.getMarca());

                    // A non-empty tiempo_atraso shows the interval in red as received. Otherwise
                    // the interval is prefixed with "-", in the text colour.
                    if(!puntosDespacho.getTiempoAtraso().isEmpty()){
                        binding.tvInterval.setText(puntosDespacho.getIntervalo());
                        binding.tvInterval.setTextColor(Color.RED);
                    }else{
                        binding.tvInterval.setText("-"+puntosDespacho.getIntervalo());
                        binding.tvInterval.setTextColor(ContextCompat.getColor(this, R.color.texto));
                    }

                    // Example: with 4 points and i = 1, rows use points 2 and 3, and the third row
                    // is hidden because i+3 = 4 is past the end.
                    if( (i+1) < puntosDespachos.size() ){

                        PuntosDespacho puntosDespacho1 = puntosDespachos.get(i+1);

                        binding.tvPuntoSiguiente.setText(puntosDespacho1.getPuntoDescripcion());

                        binding.tvFechaSiguiente.setText(puntosDespacho1.getReloj());

                    }else{
                        binding.llMarcaSiguiente.setVisibility(View.GONE);
                    }

                    if((i+2) < puntosDespachos.size() ){

                        PuntosDespacho puntosDespacho2 = puntosDespachos.get(i+2);

                        binding.tvPuntoSiguiente1.setText(puntosDespacho2.getPuntoDescripcion());

                        binding.tvFechaSiguiente1.setText(puntosDespacho2.getReloj());

                    }else{
                        binding.llMarcaSiguiente1.setVisibility(View.GONE);
                    }

                    if((i+3) < puntosDespachos.size() ){

                        PuntosDespacho puntosDespacho3 = puntosDespachos.get(i+3);

                        binding.tvPuntoSiguiente2.setText(puntosDespacho3.getPuntoDescripcion());

                        binding.tvFechaSiguiente2.setText(puntosDespacho3.getReloj());

                    }else{
                        binding.llMarcaSiguiente2.setVisibility(View.GONE);
                    }

                }

            }

            // The unit ahead panel shows only its last marked point, found the same way as for the
            // current dispatch, with its totals.
            if(puntosDespachosAnterior != null && puntosDespachosAnterior.size() > 0){

                binding.llAnteriorUnidad.setVisibility(View.VISIBLE);

                binding.tvTotalAdUnidadAnterior.setText(String.valueOf(totalADAnterior));

                binding.tvTotalAtUnidadAnterior.setText(String.valueOf(totalATAnterior));

                int i = 0;

                for(int x=0; x<puntosDespachosAnterior.size(); x++){
                    if(!puntosDespachosAnterior.get(x).getMarca().trim().equals("-")){
                        i = x;
                    }
                }

                PuntosDespacho puntosDespacho = puntosDespachosAnterior.get(i);

                binding.tvPuntoUnidadAnterior.setText(puntosDespacho.getPuntoDescripcion());

                binding.tvFechaUnidadAnterior.setText(puntosDespacho.getReloj());

                binding.tvMarcarUnidadAnterior.setText(puntosDespacho.getMarca());

                binding.tvIntervalUnidadAnterior.setText(puntosDespacho.getIntervalo());

                // The label is set on every redraw, so it reflects the last unidadAnterior stored,
                // even if that unit's points are older.
                binding.tvUnidadAnterior.setText("Unidad Adelante: "+unidadAnterior);

                // Same colour rule as the current dispatch: a non-empty tiempo_atraso shows the
                // interval in red as received; otherwise it is prefixed with "-".
                if(!puntosDespacho.getTiempoAtraso().isEmpty()){
                    binding.tvIntervalUnidadAnterior.setText(puntosDespacho.getIntervalo());
                    binding.tvIntervalUnidadAnterior.setTextColor(Color.RED);
                }else{
                    binding.tvIntervalUnidadAnterior.setText("-"+puntosDespacho.getIntervalo());
                    binding.tvIntervalUnidadAnterior.setTextColor(ContextCompat.getColor(this, R.color.texto));
                }

            }

            // The unit behind panel follows the same rules as the unit ahead panel.
            if(puntosDespachosSiguiente != null && puntosDespachosSiguiente.size() > 0){

                binding.llSiguienteUnidad.setVisibility(View.VISIBLE);

                binding.tvTotalAdUnidadSiguiente.setText(String.valueOf(totalADSiguiente));

                binding.tvTotalAtUnidadSiguiente.setText(String.valueOf(totalATSiguiente));

                int i = 0;

                for(int x=0; x<puntosDespachosSiguiente.size(); x++){
                    if(!puntosDespachosSiguiente.get(x).getMarca().trim().equals("-")){
                        i = x;
                    }
                }

                PuntosDespacho puntosDespacho = puntosDespachosSiguiente.get(i);

                binding.tvPuntoUnidadSiguiente.setText(puntosDespacho.getPuntoDescripcion());

                binding.tvFechaUnidadSiguiente.setText(puntosDespacho.getReloj());

                binding.tvMarcarUnidadSiguiente.setText(puntosDespacho.getMarca());

                binding.tvIntervalUnidadSiguiente.setText(puntosDespacho.getIntervalo());

                // Labelled "Atras" because despacho_siguiente is the unit behind this one.
                binding.tvUnidadSiguiente.setText("Unidad Atras: "+unidadSiguiente);

                if(!puntosDespacho.getTiempoAtraso().isEmpty()){
                    binding.tvIntervalUnidadSiguiente.setText(puntosDespacho.getIntervalo());
                    binding.tvIntervalUnidadSiguiente.setTextColor(Color.RED);
                }else{
                    binding.tvIntervalUnidadSiguiente.setText("-"+puntosDespacho.getIntervalo());
                    binding.tvIntervalUnidadSiguiente.setTextColor(ContextCompat.getColor(this, R.color.texto));
                }

            }

        }catch (Exception ignored){

        }

    }

    /*
     *
     * TAREAS ASYNC OBTENER DESPACHOS
     *
     */

    private static class Getdespachos extends AsyncTask<Void, Void, Void> {

        /**
         * Lets the activity be collected while the task runs; each phase must check get() before
         * using it.
         */
        private WeakReference<DepachoViewBusActivity> activityReference;

        /**
         * Reset in onPreExecute and set by any failed step; onPostExecute reads it to choose
         * between a redraw and an error toast.
         */
        private boolean error = false;

        /**
         * Text for the error toast; may be a server body, a fixed message or an exception message.
         */
        private String error_message = "";

        private Despacho despacho = new Despacho();
        private ArrayList<Despacho> rutaCoordenada = new ArrayList<>();
        private ArrayList<Despacho> puntoControl = new ArrayList<>();
        private ArrayList<Despacho> puntoControlCardview = new ArrayList<>();
        private ArrayList<String> horaSiguiente = new ArrayList<>();

        /**
         * True for the first fetch and manual refreshes, false for the timer, so only the former
         * open LoadActivity.
         */
        private boolean showProgress = true;

        // only retain a weak reference to the activity
        Getdespachos(DepachoViewBusActivity context, boolean showProgress) {
            activityReference = new WeakReference<>(context);
            this.showProgress = showProgress;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            error = false;

            // The loading screen is started here and closed by the "finish_load" broadcast in
            // onPostExecute, so both depend on the same showProgress value.
            if(showProgress) {
                Intent intent = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                activityReference.get().startActivity(intent);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The screen may be gone (session closed) before the task ends.
            DepachoViewBusActivity activity = activityReference.get();
            // Nothing to update or close when the activity is already gone.
            if (activity == null) return;

            // close the loading screen
            if (showProgress) {
                // Sent before the finishing check so the loading screen closes even while this
                // activity is going away.
                Intent intent = new Intent("finish_load");
                activity.sendBroadcast(intent);
            }

            // A finishing activity, for example after closing the session, gets no redraw or
            // toast.
            if (activity.isFinishing()) return;

            if(!error){

                // ok

                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // onResume is used as the redraw routine, copying the fields filled in
                        // doInBackground into the views.
                        activityReference.get().onResume();
                    }
                });



            }else{

                // On failure the fields keep whatever was stored before the failing step, and only
                // the message is shown.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_LONG).show();
                    }
                });

            }

        }

        @Override
        protected Void doInBackground(Void... params) {

            DepachoViewBusActivity activity = activityReference.get();
            // No activity means no context for the database or preferences, so the task does
            // nothing.
            if (activity == null) return null;

            // Opened in the try and closed in finally on every path, including errors.
            DataSource source = new DataSource(activity.getApplicationContext());

            try {

                source.open();

                // obtengo el usuario y sus despachos

                HelperWS helperWS = new HelperWS();

                // The web service is queried with the id of the user stored locally.
                String UsuarioId = source.select_usuario(activityReference.get().getApplicationContext()).getId();

                HttpResponse response = helperWS.GetDespachos(UsuarioId);

                // Only 200 and 201 count as success; any other status sets a fixed error message.
                if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    String respuesta = response.getBody();

                    // A body that is not valid JSON is an error; its text becomes the message.
                    if(ValidatorWS.isJSONValid(respuesta)) {

                        JSONObject jsonObj = new JSONObject(respuesta);

                        // The dispatch is read only when the response's "error" field is the
                        // string "false".
                        if (ValidatorWS.parserJsonArray(jsonObj, "error").equals("false")) {

                            // Filled aside and handed over whole, as onResume may read it meanwhile.
                            DespachoViewBus despachoViewBus = new DespachoViewBus();

                            despachoViewBus.setCooperativa(ValidatorWS.parserJsonArray(jsonObj, "cooperativa"));

                            despachoViewBus.setRuta(ValidatorWS.parserJsonArray(jsonObj, "ruta"));

                            // Counter, disc, plate and speed come from despacho.unidad; a missing
                            // unidad object throws and goes to the catch below.
                            despachoViewBus.setContador(ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho").getJSONObject("unidad"), "contador_total"));

                            despachoViewBus.setDisco(ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho").getJSONObject("unidad"), "descripcion"));

                            despachoViewBus.setPlaca(ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho").getJSONObject("unidad"), "placa"));

                            despachoViewBus.setVelocidad(ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho").getJSONObject("unidad"), "velocidad_actual"));

                            despachoViewBus.setFecha(ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho"), "fecha"));

                            despachoViewBus.setIdDespacho(ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho"), "_id"));

                            // The header is published before the points are fetched, so if
                            // getEnLinea fails the next redraw still shows the new header with the
                            // old points.
                            activityReference.get().despachoViewBus = despachoViewBus;

                            // guardar ids en preferencias

                            SharedPreferences prefs = activityReference.get().getSharedPreferences("TrackingsystemAppPreference", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // These ids are what PanicButton later reads from the same preferences
                            // file.
                            editor.putString("unidadId", ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho"), "unidad_id"));
                            editor.putString("conductorIdDespacho", ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho"), "conductor_id"));
                            editor.apply();
                            // getEnLinea, called just below, loads the points for this dispatch
                            // id; its failures set error and error_message the same way.
                            editor.commit();

                            // obtengo informacion despacho

                            getEnLinea(ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho"), "_id"));



                        } else {
                            error = true;
                            // A valid answer without a dispatch ends the task with this message
                            // and no redraw.
                            error_message = "No existe despacho que mostrar";
                        }

                    } else {
                        error = true;
                        // A body that is not valid JSON is shown to the user as the error text.
                        error_message = respuesta;
                    }

                } else {

                    error = true;
                    error_message = "error al traer despacho";

                }

            } catch (Exception ex) {

                error = true;
                // The caught message also goes to onPostExecute's toast, so this path shows both
                // this toast and that one.
                error_message = ex.getMessage();

                final String error = ex.getMessage();

                // Posted to the main looper because toasts cannot be shown from the background
                // thread.
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity.getApplicationContext(), "ErrorActivity " + error, Toast.LENGTH_LONG).show();
                    }
                });

            } finally {
                source.close();
            }

            return null;
        }

        /**
         * Shifts a timestamp by the device zone's offset at that moment. Example: in a zone at
         * UTC-5 the offset is -18,000,000 ms, so a timestamp of 0 becomes 18,000,000, whose local
         * clock time is 00:00.
         */
        Date getDateTimeFromTimestamp(Long timeStamp) {

            TimeZone defaultZone = TimeZone.getDefault();
            long offset = (defaultZone.getOffset(timeStamp));

            // Server clock times come written as UTC; this gives the instant with that local clock time.
            timeStamp = timeStamp - offset;

            return new Date(timeStamp);
        }

        /**
         * Fetches the live points of the given dispatch, then those of the dispatches ahead and
         * behind, storing each list and its totals on the activity. Each section is skipped when
         * its key is missing, and any exception stops the rest and sets error.
         */
        private void getEnLinea(String DespachoId) {

            try {

                HelperWS helperWS = new HelperWS();

                // The own dispatch is requested with "S" and the neighbours with "N"; the flags
                // are passed to HelperWS unchanged.
                HttpResponse response = helperWS.GetDespachoEnLinea(DespachoId,"S");

                if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    String respuesta = response.getBody();

                    if (ValidatorWS.isJSONValid(respuesta)) {

                        JSONObject jsonObj = new JSONObject(respuesta);

                        // Without "despacho" the current list and totals are left as they were,
                        // yet the neighbour sections below still run.
                        if (jsonObj.has("despacho")) {

                            JSONArray jsonArray = jsonObj.getJSONArray("despacho");

                            // The list is replaced only when the response has "despacho". Without
                            // it, the previous list and totals stay on screen. It is filled aside
                            // and handed over whole, as onResume may read it meanwhile.
                            ArrayList<PuntosDespacho> puntosDespachos = new ArrayList<>();

                            int adelanto = 0;
                            int atraso = 0;

                            for (int x = 0; x < jsonArray.length(); x++) {

                                PuntosDespacho puntosDespacho = new PuntosDespacho();

                                puntosDespacho.setMarca(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "marca"));

                                puntosDespacho.setReloj(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "reloj"));

                                puntosDespacho.setTiempoAtraso(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "tiempo_atraso"));

                                puntosDespacho.setTiempoAdelanto(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "tiempo_adelanto"));

                                puntosDespacho.setIntervalo(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "intervalo"));

                                puntosDespacho.setPuntoId(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "punto_id"));

                                puntosDespacho.setPuntoDescripcion(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "punto_descripcion"));

                                // Only non-empty numeric intervals count, and tiempo_atraso wins
                                // over tiempo_adelanto. Example: intervals 3 (atraso), 2
                                // (adelanto) and 1 (both set) give atraso 4 and adelanto 2; an
                                // interval with neither is skipped.
                                if(!puntosDespacho.getIntervalo().isEmpty() && Utils.isNumeric(puntosDespacho.getIntervalo())){

                                    if(!puntosDespacho.getTiempoAtraso().isEmpty()){
                                        // Integer.parseInt throws for values outside the int range
                                        // even when isNumeric accepts them, which aborts the whole
                                        // method.
                                        atraso = atraso + Integer.parseInt(puntosDespacho.getIntervalo());
                                    }else if(!puntosDespacho.getTiempoAdelanto().isEmpty()){
                                        adelanto = adelanto + Integer.parseInt(puntosDespacho.getIntervalo());
                                    }

                                }

                                puntosDespachos.add(puntosDespacho);

                            }

                            // The list and totals are written only after the whole array is read. A
                            // parse failure mid-array leaves the old list and totals in place.
                            activityReference.get().puntosDespachos = puntosDespachos;
                            // Written as soon as this array is read, so the current dispatch
                            // updates even if a neighbour request below fails.
                            activityReference.get().totalAD = adelanto;
                            activityReference.get().totalAT = atraso;

                        }

                        // The value is checked with isJSONValid before getJSONObject is called on
                        // it.
                        if(jsonObj.has("despacho_anterior") && ValidatorWS.isJSONValid(jsonObj.get("despacho_anterior").toString())){

                            // The id and unit name are stored before the neighbour's points are
                            // requested, so the label can change while the points stay from an
                            // earlier fetch.
                            activityReference.get().despachoIdAnterior = ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho_anterior"), "_id");

                            // A despacho_anterior without a unidad object throws here and ends the
                            // method through the catch.
                            activityReference.get().unidadAnterior = ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho_anterior").getJSONObject("unidad"), "descripcion");

                            // A failed status or invalid body for this request is silently
                            // skipped, unlike the main request, and does not set error.
                            response = helperWS.GetDespachoEnLinea(ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho_anterior"),"_id"),"N");

                            if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                                respuesta = response.getBody();

                                if (ValidatorWS.isJSONValid(respuesta)) {

                                    JSONObject jsonObj1 = new JSONObject(respuesta);

                                    if (jsonObj1.has("despacho")) {

                                        JSONArray jsonArray = jsonObj1.getJSONArray("despacho");

                                        ArrayList<PuntosDespacho> puntosDespachosAnterior = new ArrayList<>();

                                        int adelanto = 0;
                                        int atraso = 0;

                                        for (int x = 0; x < jsonArray.length(); x++) {

                                            PuntosDespacho puntosDespacho = new PuntosDespacho();

                                            puntosDespacho.setMarca(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "marca"));

                                            puntosDespacho.setReloj(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "reloj"));

                                            puntosDespacho.setTiempoAtraso(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "tiempo_atraso"));

                                            puntosDespacho.setTiempoAdelanto(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "tiempo_adelanto"));

                                            puntosDespacho.setIntervalo(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "intervalo"));

                                            puntosDespacho.setPuntoId(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "punto_id"));

                                            puntosDespacho.setPuntoDescripcion(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "punto_descripcion"));

                                            if(!puntosDespacho.getIntervalo().isEmpty() && Utils.isNumeric(puntosDespacho.getIntervalo())){

                                                if(!puntosDespacho.getTiempoAtraso().isEmpty()){
                                                    atraso = atraso + Integer.parseInt(puntosDespacho.getIntervalo());
                                                }else if(!puntosDespacho.getTiempoAdelanto().isEmpty()){
                                                    adelanto = adelanto + Integer.parseInt(puntosDespacho.getIntervalo());
                                                }

                                            }

                                            puntosDespachosAnterior.add(puntosDespacho);

                                        }

                                        // List and totals are replaced together only after the
                                        // whole array was read.
                                        activityReference.get().puntosDespachosAnterior = puntosDespachosAnterior;
                                        activityReference.get().totalADAnterior = adelanto;
                                        activityReference.get().totalATAnterior = atraso;

                                    }

                                }

                            }

                        }

                        // Same steps as the unit ahead, storing into the Siguiente fields.
                        if(jsonObj.has("despacho_siguiente") && ValidatorWS.isJSONValid(jsonObj.get("despacho_siguiente").toString())){

                            // As above, the id and unit name are written before the request for
                            // the points.
                            activityReference.get().despachoIdSiguiente = ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho_siguiente"),"_id");

                            activityReference.get().unidadSiguiente = ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho_siguiente").getJSONObject("unidad"),"descripcion");

                            response = helperWS.GetDespachoEnLinea(ValidatorWS.parserJsonArray(jsonObj.getJSONObject("despacho_siguiente"),"_id"),"N");

                            if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                                respuesta = response.getBody();

                                if (ValidatorWS.isJSONValid(respuesta)) {

                                    JSONObject jsonObj1 = new JSONObject(respuesta);

                                    if (jsonObj1.has("despacho")) {

                                        JSONArray jsonArray = jsonObj1.getJSONArray("despacho");

                                        ArrayList<PuntosDespacho> puntosDespachosSiguiente = new ArrayList<>();

                                        int adelanto = 0;
                                        int atraso = 0;

                                        for (int x = 0; x < jsonArray.length(); x++) {

                                            PuntosDespacho puntosDespacho = new PuntosDespacho();

                                            puntosDespacho.setMarca(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "marca"));

                                            puntosDespacho.setReloj(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "reloj"));

                                            puntosDespacho.setTiempoAtraso(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "tiempo_atraso"));

                                            puntosDespacho.setTiempoAdelanto(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "tiempo_adelanto"));

                                            puntosDespacho.setIntervalo(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "intervalo"));

                                            puntosDespacho.setPuntoId(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "punto_id"));

                                            puntosDespacho.setPuntoDescripcion(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "punto_descripcion"));

                                            if(!puntosDespacho.getIntervalo().isEmpty() && Utils.isNumeric(puntosDespacho.getIntervalo())){

                                                if(!puntosDespacho.getTiempoAtraso().isEmpty()){
                                                    atraso = atraso + Integer.parseInt(puntosDespacho.getIntervalo());
                                                }else if(!puntosDespacho.getTiempoAdelanto().isEmpty()){
                                                    adelanto = adelanto + Integer.parseInt(puntosDespacho.getIntervalo());
                                                }

                                            }

                                            puntosDespachosSiguiente.add(puntosDespacho);

                                        }

                                        // Replaced together, so the panel never mixes a new list
                                        // with old totals.
                                        activityReference.get().puntosDespachosSiguiente = puntosDespachosSiguiente;
                                        activityReference.get().totalADSiguiente = adelanto;
                                        activityReference.get().totalATSiguiente = atraso;

                                    }

                                }

                            }

                        }

                    } else {
                        // Only the main live request reports an invalid body; neighbour bodies are
                        // skipped.
                        error = true;
                        error_message = respuesta;
                    }

                }

            } catch (Exception ex) {
                // Fields already written by this method keep their new values; onPostExecute then
                // shows the message instead of redrawing.
                error = true;
                error_message = ex.getMessage();
            }

        }

    }

    /*
     *
     * TAREAS ASYNC BOTON DE PANICO
     *
     */

    private static class PanicButton extends AsyncTask<Void, Void, Void> {

        /**
         * Weak reference as in Getdespachos; this task uses get() without a null check.
         */
        private WeakReference<DepachoViewBusActivity> activityReference;

        private boolean error = false;

        private String error_message = "";

        /**
         * Values captured when the task is built, so later preference changes do not affect this
         * request.
         */
        private String unidadId = "";
        private String numero = "";
        private String conductorID = "";

        // only retain a weak reference to the activity
        PanicButton(DepachoViewBusActivity context, String unidadId, String numero, String conductorID) {
            // The phone value arrives as numero and is sent to panicButton as its third argument.
            activityReference = new WeakReference<>(context);
            this.unidadId = unidadId;
            this.numero = numero;
            this.conductorID = conductorID;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            error = false;

            // The loading screen is always shown for this task and closed by the "finish_load"
            // broadcast in onPostExecute.
            Intent intent = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activityReference.get().startActivity(intent);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // close the loading screen

            Intent intent = new Intent("finish_load");
            // The loading screen is closed before the result toast is posted.
            activityReference.get().sendBroadcast(intent);

            // Either branch shows one toast: the error text, or a confirmation that the message
            // was sent.
            if(error){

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

        @Override
        protected Void doInBackground(Void... params) {

            // The datasource is opened and closed around the request even though only the web
            // service is called.
            DataSource source = new DataSource(activityReference.get().getApplicationContext());

            try {

                source.open();

                HelperWS helperWS = new HelperWS();

                // Argument order is unit, driver, phone.
                HttpResponse response = helperWS.panicButton(unidadId,conductorID,numero);

                // Only 200 and 201 count as sent; any other status gives a fixed error message.
                if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    error = false;

                } else {

                    error = true;

                    error_message = "Error al enviar información";

                }

            } catch (Exception ex) {

                error = true;

                error_message = ex.getMessage();

            } finally {
                // Closed on every path, including when the request throws.
                source.close();
            }

            return null;
        }

    }

}
