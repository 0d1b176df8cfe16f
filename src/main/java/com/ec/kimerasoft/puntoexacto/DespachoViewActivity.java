/*
 * Shows the dispatches of one bus of a cooperative over a chosen date range. onCreate loads the
 * cooperative's buses from the local SQLite store into a searchable spinner. It also wires three
 * radio buttons (today, yesterday, custom) that set the fechaDesde and fechaHasta strings; the
 * custom one uses a range date picker that reports back through onDateSet. The search button looks
 * up the selected bus locally and starts GetDespachos, which calls the web service in the
 * background and parses each dispatch and its control points into the shared data list. It then
 * builds the TableView on the main thread through InitTable.
 */
package com.ec.kimerasoft.puntoexacto;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.ec.kimerasoft.puntoexacto.Class.ClsHeaderModel;
import com.ec.kimerasoft.puntoexacto.Class.DespachoView;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.ec.kimerasoft.puntoexacto.TableView.TableViewAdapter_DespachoView;
import com.ec.kimerasoft.puntoexacto.TableView.TableViewListener_DespachoView;
import com.ec.kimerasoft.puntoexacto.TableView.TableViewModel_DespachoView;
import com.ec.kimerasoft.puntoexacto.Utils.Utils;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;
import com.ec.kimerasoft.puntoexacto.WS.ValidatorWS;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.searchSpinnerKimerasoft.SearchableSpinner;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DespachoViewActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Cooperative id taken from the launching intent's extras; it filters the buses loaded into
     * the spinner and the bus lookup done on search.
     */
    private String id_cooperativa;
    /**
     * Start and end of the query range as yyyy-MM-dd text. An empty string means no range is
     * chosen yet, which onClick refuses. GetDespachos reads both fields from the activity while
     * the request runs.
     */
    private String fechaDesde;
    private String fechaHasta;
    @BindView(R.id.sp_unidad)
    SearchableSpinner spUnidad;
    @BindView(R.id.tv_FechaInicio)
    TextView tvFechaInicio;
    @BindView(R.id.tv_FechaFin)
    TextView tvFechaFin;
    @BindView(R.id.iv_Fechas)
    ImageView ivFechas;
    @BindView(R.id.iv_buscar)
    ImageView ivBuscar;
    @BindView(R.id.rv_despacho)
    RelativeLayout rvDespacho;
    @BindView(R.id.tb_despachos)
    TableView tbDespachos;
    @BindView(R.id.rg_Fechas)
    RadioGroup rgFechas;
    @BindView(R.id.rl_FechasPersonalizado)
    RelativeLayout rlFechasPersonalizado;
    @BindView(R.id.rb_Hoy)
    RadioButton rbHoy;
    @BindView(R.id.tv_FechaInicio_Text)
    TextView tvFechaInicioText;
    @BindView(R.id.tv_FechaFin_Text)
    TextView tvFechaFinText;
    @BindView(R.id.rb_Ayer)
    RadioButton rbAyer;
    @BindView(R.id.rb_Personalizado)
    RadioButton rbPersonalizado;

    //TABLE VIEW DESPACHOS
    private ArrayList<ClsHeaderModel> headerModelDespacho = new ArrayList<>();
    /**
     * Parsed dispatches, refilled by GetDespachos on each successful search and handed to both the
     * table model and the table listener in InitTable, so they work on the same list.
     */
    private ArrayList<DespachoView> data = new ArrayList<>();
    private TableViewModel_DespachoView tableModelDespacho;
    private AbstractTableAdapter tableAdapterDespacho;
    //FIN TABLE VIEW DESPACHOS

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_despacho_view);
        ButterKnife.bind(this);
        setTitle("Despachos");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id_cooperativa = bundle.getString("id_cooperativa");
        } else
            finish();

        fechaHasta = "";
        fechaDesde = "";

        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.open();
            // Each spinner entry is built as "disco - placa"; onClick later splits on " - " and
            // uses the first part to find the bus again, so this format and that lookup must stay
            // in step.
            ArrayList<Datos_sqlite> datos = dataSource.select_Buses(getApplicationContext(), id_cooperativa);
            ArrayList<String> datosSpinner = new ArrayList<>();
            for (Datos_sqlite dato : datos) {
                datosSpinner.add(dato.getDisco().trim() + " - " + dato.getPlaca());
            }
            // The spinner shows these strings as they are; the selected item's text is what
            // onClick reads back.
            ArrayAdapter adapter = new ArrayAdapter(DespachoViewActivity.this, android.R.layout.simple_spinner_item, datosSpinner);
            spUnidad.setAdapter(adapter);

        } catch (Exception ex) {
            // A database failure leaves the spinner without entries and is only reported as a
            // toast; the finally block still closes the source.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            dataSource.close();
        }

        rbHoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvFechaFin.setText("");
                    tvFechaInicio.setText("");
                    ivFechas.setVisibility(View.GONE);
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(calendar.YEAR);
                    // Calendar.MONTH is zero-based, hence the +1. Month and day are zero-padded
                    // below, so month index 2 and day 7 give "-03-07" after the year.
                    int month = calendar.get(calendar.MONTH) + 1;
                    int day = calendar.get(calendar.DAY_OF_MONTH);
                    String fechaActual = year + "-" + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-" + (day < 10 ? "0" + String.valueOf(day) : String.valueOf(day));
                    tvFechaInicio.setText(fechaActual);
                    tvFechaFin.setText(fechaActual);
                    // Today's date sets both ends of the range, giving a one-day query.
                    fechaDesde = fechaActual;
                    fechaHasta = fechaActual;
                }
            }
        });

        rbAyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvFechaFin.setText("");
                    tvFechaInicio.setText("");
                    ivFechas.setVisibility(View.GONE);
                    Calendar calendar = Calendar.getInstance();
                    // Stepping back one day through Calendar rolls over month and year boundaries,
                    // so the first day of a month yields the last day of the previous month.
                    calendar.add(Calendar.DATE, -1);
                    int year = calendar.get(calendar.YEAR);
                    int month = calendar.get(calendar.MONTH) + 1;
                    int day = calendar.get(calendar.DAY_OF_MONTH);
                    String fechaActual = year + "-" + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-" + (day < 10 ? "0" + String.valueOf(day) : String.valueOf(day));
                    tvFechaInicio.setText(fechaActual);
                    tvFechaFin.setText(fechaActual);
                    fechaDesde = fechaActual;
                    fechaHasta = fechaActual;
                }
            }
        });

        rbPersonalizado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvFechaFin.setText("");
                    tvFechaInicio.setText("");
                    // Clearing the range means a search fails the completeness check until dates
                    // are picked in the dialog.
                    fechaDesde = "";
                    fechaHasta = "";
                    ivFechas.setVisibility(View.VISIBLE);
                }
            }
        });

        ivFechas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.preventTwoClick is applied to the icon before the dialog opens.
                Utils.preventTwoClick(v);
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date. Its range result arrives in onDateSet because
                // this activity is passed as the listener.
                final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        DespachoViewActivity.this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });

        // Checking Today after the listeners are attached fires its listener, so the screen starts
        // with today's range already filled in.
        rbHoy.setChecked(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_buscar)
    public void onClick() {
        DataSource dataSource = new DataSource(getApplicationContext());
        try {
            dataSource.open();
            // The spinner text before " - " is the key for the bus lookup. With no buses loaded,
            // getSelectedItem returns null, and the resulting exception ends in the catch below as
            // a toast.
            Datos_sqlite datos = dataSource.select_BusesByRuat(getApplicationContext(), spUnidad.getSelectedItem().toString().split(" - ")[0], id_cooperativa);
            if (datos != null) {
                // Both ends of the range must be set; after choosing Custom without picking dates
                // the search stops here.
                if (!fechaHasta.isEmpty() && !fechaDesde.isEmpty()) {
                    // The bus id from the local record, not the spinner text, is what the web
                    // service receives.
                    new GetDespachos(this, datos.getId_bus()).execute();

                } else {
                    Toast.makeText(getApplicationContext(), "Datos incompletos", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Error al traer bus", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            dataSource.close();
        }

    }

    /**
     * Fetches dispatches for one unit and fills the activity's data list. The activity is held
     * weakly so the task does not keep it alive, and every access goes through get();
     * onPostExecute checks that it still exists.
     */
    private static class GetDespachos extends AsyncTask<Void, Void, Void> {
        /**
         * Set in doInBackground and read in onPostExecute; error_message holds the text shown in
         * the final toast.
         */
        private boolean error = false;
        private String error_message = "";
        private String idUnidad = "";
        private WeakReference<DespachoViewActivity> activityReference;
        /**
         * Kept as a strong reference so the finish_load broadcast can still be sent after the
         * activity has been collected.
         */
        private Context appContext;

        public GetDespachos(DespachoViewActivity context, String idUnidad) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.idUnidad = idUnidad;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starts LoadActivity in a new task while the request runs; onPostExecute sends
            // finish_load broadcasts on every outcome.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.open();

                // Sends the bus id and the activity's current range to the dispatch service.
                HttpResponse response_despacho = new HelperWS().GetDespachosSocios(idUnidad, activityReference.get().fechaDesde, activityReference.get().fechaHasta);
                if (response_despacho != null) {
                    // 404, 500, 422, 200 and 201 are handled one by one. Any other status is
                    // reported as a server error with its code.
                    if (response_despacho.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                        return null;
                    }
                    if (response_despacho.getStatusCode() == 500) {
                        error = true;
                        // The app's name is read from resources to name the server in the message.
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                        return null;
                    }
                    if (response_despacho.getStatusCode() == 422) {
                        // A 422 body carries validation details.
                        JSONObject json_response = new JSONObject(response_despacho.getBody());
                        String errorMessage = ValidatorWS.parserJsonError(json_response);
                        error = true;
                        error_message = errorMessage;
                        return null;
                    }
                    // A success body must be valid JSON holding a "despacho" array; a body that is
                    // not valid JSON is reported as "Error al traer datos".
                    if (response_despacho.getStatusCode() == 200 || response_despacho.getStatusCode() == 201) {
                        String response_body_despacho = response_despacho.getBody();
                        if (ValidatorWS.isJSONValid(response_body_despacho)) {
                            JSONObject json_object_despacho = new JSONObject(response_body_despacho);
                            JSONArray array_despacho = json_object_despacho.getJSONArray("despacho");
                            // The list is cleared only once a valid body arrives, so failed
                            // searches leave the previous results in data.
                            activityReference.get().data.clear();
                            for (int i = 0; i < array_despacho.length(); i++) {//recorro todos los despachos del servicio
                                DespachoView despacho = new DespachoView();
                                despacho.setId(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i), "_id"));
                                despacho.setConductor(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i).getJSONObject("conductor"), "nombre"));
                                despacho.setFechaSalida(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i), "fecha"));
                                if (ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i).getJSONObject("ruta"), "tipo_ruta").equals("H"))//si es hijo obtengo el padre
                                    despacho.setRuta(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i).getJSONObject("ruta").getJSONObject("rutapadre"), "descripcion"));
                                else
                                    despacho.setRuta(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i).getJSONObject("ruta"), "descripcion"));
                                // Rows are numbered from 1, so the first dispatch shows "1".
                                despacho.setIndex((i + 1) + "");
                                despacho.setUnidad(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i).getJSONObject("unidad"), "descripcion"));
                                despacho.setConteo(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i), "contador_inicial"));
                                despacho.setConteoFinal(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i), "contador_final"));
                                // A missing counter counts as 0 before the subtraction. For
                                // example, contador_inicial "120" and contador_final "185" give a
                                // difference of 65, while an empty inicial with final 40 gives 40.
                                // A non-numeric value throws, and the outer catch reports its
                                // message.
                                int conteoInicial = ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i), "contador_inicial").isEmpty() ? 0 : Integer.parseInt(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i), "contador_inicial"));
                                int conteoFinal = ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i), "contador_final").isEmpty() ? 0 : Integer.parseInt(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i), "contador_final"));
                                int diff = conteoFinal - conteoInicial;
                                despacho.setConteoDiferencia(diff + "");
                                despacho.setEstado(ValidatorWS.parserJsonArray(array_despacho.getJSONObject(i), "estado"));
                                // These four lists are filled in step, one entry per control
                                // point, so index p refers to the same point in each; a missing
                                // value is stored as "-" so the lists stay aligned.
                                ArrayList<String> puntosCtrol = new ArrayList<>();
                                ArrayList<String> puntosCtrolTiempoSalida = new ArrayList<>();
                                ArrayList<String> puntosCtrolTiempoSalidaMarca = new ArrayList<>();
                                ArrayList<String> puntosCtrolTiempos = new ArrayList<>();
                                JSONArray array_puntos_control = array_despacho.getJSONObject(i).getJSONArray("puntos_control");
                                // iat sums the positive intervals and iad the negative ones across
                                // the control points.
                                int iat = 0, iad = 0;
                                for (int p = 0; p < array_puntos_control.length(); p++) {//recorro todos los puntos de control del despacho actual
                                    puntosCtrol.add(ValidatorWS.parserJsonArray(array_puntos_control.getJSONObject(p), "descripcion"));
                                    String tiempoSalidaMarca = ValidatorWS.parserJsonArray(array_puntos_control.getJSONObject(p), "marca");
                                    // For a marca holding a date and a time separated by a space,
                                    // only the part after the first space is kept. A non-empty
                                    // value without a space has no index 1, and the exception ends
                                    // in the outer catch.
                                    if (tiempoSalidaMarca.equals(""))
                                        puntosCtrolTiempoSalidaMarca.add("-");
                                    else
                                        puntosCtrolTiempoSalidaMarca.add(tiempoSalidaMarca.split(" ")[1]);
                                    String diferencia = ValidatorWS.parserJsonArray(array_puntos_control.getJSONObject(p), "intervalo");
                                    if (diferencia.equals(""))
                                        puntosCtrolTiempos.add("-");
                                    else
                                        puntosCtrolTiempos.add(diferencia);
                                    // tiempo_esperado is read from a nested $date object holding a
                                    // $numberLong millisecond value; an absent or null field gives
                                    // "-".
                                    if (array_puntos_control.getJSONObject(p).has("tiempo_esperado") && !array_puntos_control.getJSONObject(p).isNull("tiempo_esperado")) {
                                        String tiempoEsperado = ValidatorWS.parserJsonArray(array_puntos_control.getJSONObject(p).getJSONObject("tiempo_esperado").getJSONObject("$date"), "$numberLong");

                                        if (tiempoEsperado.equals(""))
                                            puntosCtrolTiempoSalida.add("-");
                                        else {
                                            // The timestamp is formatted as HH:mm in the device's
                                            // default time zone. The split on a space leaves that
                                            // text whole, because the pattern contains no space.
                                            Date dateTime = Utils.getDateTimeFromTimestamp(Long.parseLong(tiempoEsperado));
                                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                                            String formatDateTime = formatter.format(dateTime);
                                            puntosCtrolTiempoSalida.add(formatDateTime.split(" ")[0]);
                                        }

                                    } else
                                        puntosCtrolTiempoSalida.add("-");
                                    // Intervals count toward the totals only for dispatches with
                                    // estado "C"; for any other state both totals stay 0. For
                                    // example, intervals 3, -2, 0 and 5 give AT 8 and AD -2.
                                    if (despacho.getEstado().equals("C")) {

                                        int intervalo = ValidatorWS.parserJsonArray(array_puntos_control.getJSONObject(p), "intervalo").isEmpty() ? 0 : Integer.parseInt(ValidatorWS.parserJsonArray(array_puntos_control.getJSONObject(p), "intervalo"));
                                        if (intervalo > 0) {
                                            iat += intervalo;
                                            iad += 0;
                                        } else {
                                            if (intervalo < 0) {
                                                iad += intervalo;
                                            } else {
                                                iad += 0;
                                            }
                                            iat += 0;
                                        }

                                    }
                                }
                                despacho.setTotalAD(iad + "");
                                despacho.setTotalAT(iat + "");
                                despacho.setPuntosControl(puntosCtrol);
                                despacho.setPuntosControlTiempoSalida(puntosCtrolTiempoSalida);
                                despacho.setPuntosControlTiempoSalidaMarca(puntosCtrolTiempoSalidaMarca);
                                despacho.setPuntosControlTiempos(puntosCtrolTiempos);
                                activityReference.get().data.add(despacho);
                            }

                            return null;
                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                            return null;
                        }

                    }
                    error = true;
                    error_message = "Error de Servidor " + response_despacho.getStatusCode();
                } else {
                    // A null response is reported with the text "Internet".
                    error = true;
                    error_message = "Internet";
                    return null;
                }

            } catch (Exception ex) {
                // JSON errors, number parsing failures and missing keys all land here, with the
                // exception's message used as the toast text.
                error = true;
                error_message = ex.getMessage();
            } finally {
                // The data source opened above is closed on every path, including the early
                // returns.
                dataSource.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The activity may have been destroyed and collected while the request ran.
            if (activityReference.get() == null) {
                // Only the application context remains, so the broadcast is sent through it and
                // nothing else is touched.
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {

                // On error the activity is finished and the message shown as a toast, so the user
                // leaves this screen instead of seeing a table.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        activityReference.get().finish();
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                // On success the table is rebuilt from data on the main thread.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        activityReference.get().InitTable();
                    }
                });

            }
            // This runnable is posted after the branch's runnable, so finish_load goes out a
            // second time on either path.
            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("finish_load");
                    activityReference.get().sendBroadcast(intent);
                }
            });
        }
    }

    /**
     * Builds the header list plus a new model and adapter from data each time it runs. With no
     * dispatches the table layout is hidden instead; any exception hides it too and is shown as a
     * toast.
     */
    private void InitTable() {
        try {
            if (data.size() > 0) {
                rvDespacho.setVisibility(View.VISIBLE);
                // Cleared first because the header list is a field; without this it would gain ten
                // more columns on every search.
                headerModelDespacho.clear();
                // Ten headers are added in display order, each with its own id and column title.
                ClsHeaderModel header = new ClsHeaderModel();
                header.setId("1");
                header.setColumnName("Hora Salida");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("2");
                header.setColumnName("Ruta");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("3");
                header.setColumnName("Conductor");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("3.1");
                header.setColumnName("Conteo Inicio");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("3.2");
                header.setColumnName("Conteo Fin");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("3.3");
                header.setColumnName("Conteo Dif.");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("3.4");
                header.setColumnName("AT");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("3.5");
                header.setColumnName("AD");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("3.6");
                header.setColumnName("Estado");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("4");
                header.setColumnName("Visualizar");
                headerModelDespacho.add(header);


                // The model is built from the same data and header lists, and the listener
                // receives that same data list.
                tableModelDespacho = new TableViewModel_DespachoView(getApplicationContext(), data, headerModelDespacho);
                tableAdapterDespacho = new TableViewAdapter_DespachoView(getApplicationContext(), tableModelDespacho);
                tbDespachos.setAdapter(tableAdapterDespacho);
                tbDespachos.setTableViewListener(new TableViewListener_DespachoView(tbDespachos, data));

                // The items are set only after the adapter is attached to the TableView.
                tableAdapterDespacho.setAllItems(tableModelDespacho.getColumnHeaderList(), tableModelDespacho.getRowHeaderList(), tableModelDespacho.getCellList());
            } else
                rvDespacho.setVisibility(View.GONE);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            rvDespacho.setVisibility(View.GONE);
        }


    }

    /**
     * The range picker reports start and end with zero-based months. Both are shifted by one and
     * zero-padded the same way as in the radio listeners, so month index 11 and day 31 become
     * "-12-31".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        monthOfYear = monthOfYear + 1;
        monthOfYearEnd = monthOfYearEnd + 1;
        String fechaInicial = String.valueOf(year) + "-" + (monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear)) + "-" + (dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth));
        String fechafinal = String.valueOf(yearEnd) + "-" + (monthOfYearEnd < 10 ? "0" + String.valueOf(monthOfYearEnd) : String.valueOf(monthOfYearEnd)) + "-" + (dayOfMonthEnd < 10 ? "0" + String.valueOf(dayOfMonthEnd) : String.valueOf(dayOfMonthEnd));
        tvFechaInicio.setText(fechaInicial);
        tvFechaFin.setText(fechafinal);

        // The search reads these fields, not the text views; setting both here completes the range
        // that onClick requires.
        this.fechaDesde = fechaInicial;
        this.fechaHasta = fechafinal;


    }
}
