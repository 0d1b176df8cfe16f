/*
 * Shows, for the cooperative id passed in the launching intent, a bar chart of speeding counts per
 * unit and a table of individual speeding records. onCreate fills the unit spinner from the local
 * SQLite database, wires the date radio buttons that set fechaDesde and fechaHasta, and starts
 * GetVelocidadGeneral to draw the first chart. The search icon starts GetVelocidadEspecifico,
 * which rebuilds the chart and fills results from a second request filtered by the selected unit;
 * onResume then turns results into the table. Both tasks open LoadActivity before the request and
 * send a "finish_load" broadcast afterwards, and on any error they close this activity with a
 * toast. The tasks read the date strings, the spinner and the shared cartesian from their worker
 * thread.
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

import com.anychart.AnyChart;
import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.charts.Cartesian;
import com.anychart.core.cartesian.series.JumpLine;
import com.anychart.data.Mapping;
import com.anychart.data.Set;
import com.anychart.enums.HoverMode;
import com.anychart.enums.TooltipDisplayMode;
import com.anychart.enums.TooltipPositionMode;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.ec.kimerasoft.puntoexacto.Class.ClsHeaderModel;
import com.ec.kimerasoft.puntoexacto.Class.clsExcesoVelocidad;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.ec.kimerasoft.puntoexacto.TableView.TableViewAdapter_ExcesoVelocidad;
import com.ec.kimerasoft.puntoexacto.TableView.TableViewListener_ExcesoVelocidad;
import com.ec.kimerasoft.puntoexacto.TableView.TableViewModel_ExcesoVelocidad;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the range picker's listener, so the dialog opened from ivFechas reports both the
 * start and the end date through onDateSet.
 */
public class ExcesoVelocidadActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener
{
    /**
     * A single chart object is created in onCreate and kept for the whole activity; the tasks add
     * series to it in the background, and onPostExecute attaches it to the chart view.
     */
    private Cartesian cartesian;

    @BindView(R.id.sp_unidad)
    SearchableSpinner spUnidad;
    @BindView(R.id.rb_Personalizado)
    RadioButton rbPersonalizado;
    @BindView(R.id.rb_Ayer)
    RadioButton rbAyer;
    @BindView(R.id.rb_Hoy)
    RadioButton rbHoy;
    @BindView(R.id.rg_Fechas)
    RadioGroup rgFechas;
    @BindView(R.id.tv_FechaInicio_Text)
    TextView tvFechaInicioText;
    @BindView(R.id.tv_FechaInicio)
    TextView tvFechaInicio;
    @BindView(R.id.tv_FechaFin_Text)
    TextView tvFechaFinText;
    @BindView(R.id.tv_FechaFin)
    TextView tvFechaFin;
    @BindView(R.id.iv_Fechas)
    ImageView ivFechas;
    @BindView(R.id.rl_FechasPersonalizado)
    RelativeLayout rlFechasPersonalizado;
    @BindView(R.id.tb_despachos)
    TableView tbDespachos;
    @BindView(R.id.iv_buscar)
    ImageView ivBuscar;
    @BindView(R.id.chart)
    AnyChartView chart;

    /**
     * Filled by GetVelocidadEspecifico on its worker thread and read by onResume to build the
     * table; while it is empty the table stays hidden.
     */
    private ArrayList<clsExcesoVelocidad> results = new ArrayList<>();
    /**
     * Rebuilt together with the view model on each onResume that finds results, so they always
     * reflect the latest list.
     */
    private AbstractTableAdapter tableAdapterDespacho;
    private TableViewModel_ExcesoVelocidad tableViewModel_excesoVelocidad;
    private ArrayList<ClsHeaderModel> headerModelDespacho = new ArrayList<>();

    //Parametros
    private String id_cooperativa;

    //Parametros de fecha
    private String fechaDesde;
    /**
     * Both hold yyyy-MM-dd strings that are sent unchanged to the web service; they are empty
     * until a preset radio button or the range picker sets them.
     */
    private String fechaHasta;

    /**
     * Adds a "jumpLine" field next to x and value, so that one data set can feed both the bar
     * series and the jump-line series through separate mappings.
     */
    public static class CustomDataEntry extends ValueDataEntry
    {
        public CustomDataEntry(String x, Number value, Number jumpLine)
        {
            super(x, value);
            // Every caller passes 0 here, so the jump line lies at zero for each unit.
            setValue("jumpLine", jumpLine);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exceso_velocidad);
        ButterKnife.bind(this);
        setTitle("Exceso Velocidad");

        // The cooperative id is the only extra read; it filters the local bus list and every web
        // request.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            id_cooperativa = extras.getString("id_cooperativa");
        else
            finish();

        // Both dates start as empty strings rather than null, because the tasks pass them straight
        // into the request.
        fechaHasta = "";
        fechaDesde = "";

        // The database stays open only while the bus list is read, and the finally block closes it
        // even when the query throws.
        DataSource db = new DataSource(getApplicationContext());

        try
        {
            db.open();
            //Buses
            ArrayList<Datos_sqlite> dato_bus = db.select_Buses(getApplicationContext(), id_cooperativa);
            ArrayList<String> buses = new ArrayList<>();
            buses.add("TODOS");
            for (Datos_sqlite item : dato_bus)
                buses.add(item.getDisco().trim() + " - " + item.getPlaca());
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, buses);
            spUnidad.setAdapter(adapter);
        } catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        } finally
        {
            db.close();
        }

        // The chart is only created here; its series are added later by the tasks once the data
        // arrives.
        cartesian = AnyChart.vertical();
        cartesian.animation(true).title("Exceso de Velocidad");

        // The Hoy, Ayer and Personalizado buttons share the rgFechas group, so checking one
        // unchecks the others, and each listener acts only when its own button becomes checked.
        rbHoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if (isChecked)
                {
                    tvFechaFin.setText("");
                    tvFechaInicio.setText("");
                    // Preset ranges hide the calendar icon, so the range picker can only be opened
                    // in Personalizado mode.
                    ivFechas.setVisibility(View.GONE);

                    final Calendar c = Calendar.getInstance();
                    int anio = c.get(Calendar.YEAR);
                    int mes = c.get(Calendar.MONTH) + 1;
                    int dia = c.get(Calendar.DAY_OF_MONTH);

                    // Month and day are padded to two digits; for example, month index 8 becomes 9
                    // and is written as 09, and day 7 becomes 07. The same date is used as both
                    // start and end, giving a one-day range.
                    String fecha = anio + "-" + ((mes < 10) ? "0" + String.valueOf(mes) : String.valueOf(mes)) + "-" + ((dia < 10) ? "0" + String.valueOf(dia) : String.valueOf(dia));
                    tvFechaInicio.setText(fecha);
                    tvFechaFin.setText(fecha);
                    fechaDesde = fecha;
                    fechaHasta = fecha;
                }
            }
        });

        rbAyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if (isChecked)
                {
                    tvFechaFin.setText("");
                    tvFechaInicio.setText("");
                    ivFechas.setVisibility(View.GONE);

                    final Calendar c = Calendar.getInstance();
                    // Calendar.add moves back across month and year boundaries by itself, so the
                    // first day of a month yields the last day of the month before.
                    c.add(Calendar.DATE, -1);
                    int anio = c.get(Calendar.YEAR);
                    int mes = c.get(Calendar.MONTH) + 1;
                    int dia = c.get(Calendar.DAY_OF_MONTH);

                    String fecha = anio + "-" + ((mes < 10) ? "0" + String.valueOf(mes) : String.valueOf(mes)) + "-" + ((dia < 10) ? "0" + String.valueOf(dia) : String.valueOf(dia));
                    tvFechaInicio.setText(fecha);
                    tvFechaFin.setText(fecha);
                    fechaDesde = fecha;
                    fechaHasta = fecha;
                }
            }
        });

        // Choosing Personalizado clears both dates and shows the picker icon; the dates stay empty
        // until onDateSet fills them.
        rbPersonalizado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if (isChecked)
                {
                    tvFechaFin.setText("");
                    tvFechaInicio.setText("");
                    fechaDesde = "";
                    fechaHasta = "";
                    ivFechas.setVisibility(View.VISIBLE);
                }
            }
        });

        ivFechas.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Utils.preventTwoClick(view);
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // The picker opens on today's date. Calendar.MONTH is zero-based, which is the
                // form the dialog expects, so no +1 is applied here.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(ExcesoVelocidadActivity.this, mYear, mMonth, mDay);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });

        // This must follow the listener registration: checking Hoy fires its listener, which sets
        // fechaDesde and fechaHasta to today before GetVelocidadGeneral reads them below.
        rbHoy.setChecked(true);

        ivBuscar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Utils.preventTwoClick(view);
                try
                {
                    // Each tap starts a new task that reads the current dates and spinner
                    // selection at the time it runs.
                    new GetVelocidadEspecifico(ExcesoVelocidadActivity.this).execute();
                } catch (Exception e)
                {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        // The first chart is drawn for the whole cooperative and the Hoy range without waiting for
        // a search.
        new GetVelocidadGeneral(ExcesoVelocidadActivity.this).execute();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd)
    {
        // The picker reports zero-based months for both ends of the range, so each gets +1 before
        // formatting.
        monthOfYear = monthOfYear + 1;
        monthOfYearEnd = monthOfYearEnd + 1;

        // Both ends use the same zero padding as the preset buttons, so the service always
        // receives yyyy-MM-dd.
        String fecha_inicio = String.valueOf(year) + "-" + ((monthOfYear < 10) ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear)) + "-" + ((dayOfMonth < 10) ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth));
        String fecha_fin = String.valueOf(yearEnd) + "-" + ((monthOfYearEnd < 10) ? "0" + String.valueOf(monthOfYearEnd) : String.valueOf(monthOfYearEnd)) + "-" + ((dayOfMonthEnd < 10) ? "0" + String.valueOf(dayOfMonthEnd) : String.valueOf(dayOfMonthEnd));

        tvFechaInicio.setText(fecha_inicio);
        tvFechaFin.setText(fecha_fin);
        fechaDesde = fecha_inicio;
        fechaHasta = fecha_fin;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            // The table is built here and not in the task, so records fetched while LoadActivity
            // covered this activity appear once it returns to the foreground.
            if (results.size() > 0)
            {
                tbDespachos.setVisibility(View.VISIBLE);

                // The header list is cleared first; without this, every resume would append
                // another five headers.
                headerModelDespacho.clear();
                ClsHeaderModel header = new ClsHeaderModel();
                header.setId("1");
                header.setColumnName("Fecha");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("2");
                header.setColumnName("Velocidad");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("3");
                header.setColumnName("Latitud");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                // These ids are used as they stand; the column order is Fecha, Velocidad, Latitud,
                // Longitud, Dirección.
                header.setId("3.1");
                header.setColumnName("Longitud");
                headerModelDespacho.add(header);
                header = new ClsHeaderModel();
                header.setId("3.2");
                header.setColumnName("Dirección");
                headerModelDespacho.add(header);

                // A new model and adapter are built from the current results each time, replacing
                // whatever the table showed before.
                tableViewModel_excesoVelocidad = new TableViewModel_ExcesoVelocidad(getApplicationContext(), results, headerModelDespacho);
                tableAdapterDespacho = new TableViewAdapter_ExcesoVelocidad(getApplicationContext(), tableViewModel_excesoVelocidad);
                tbDespachos.setAdapter(tableAdapterDespacho);
                tbDespachos.setTableViewListener(new TableViewListener_ExcesoVelocidad(tbDespachos, results));

                // setAllItems pushes the model's column headers, row headers and cells into the
                // adapter, which fills the table.
                tableAdapterDespacho.setAllItems(tableViewModel_excesoVelocidad.getColumnHeaderList(), tableViewModel_excesoVelocidad.getRowHeaderList(), tableViewModel_excesoVelocidad.getCellList());
            }
            else
                tbDespachos.setVisibility(View.GONE);
        } catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the search: it redraws the chart from the general request and, on success, runs a
     * second request for the selected unit whose records it stores in results.
     */
    private static class GetVelocidadEspecifico extends AsyncTask<Void, Void, Void>
    {
        /**
         * Both fields are written on the worker thread in doInBackground and read in
         * onPostExecute, which AsyncTask runs after the background work ends.
         */
        private String error_message = "";
        private boolean error = false;
        /**
         * The activity is held weakly so the task does not keep it alive. onPostExecute checks
         * that it still exists; the application context then closes the loading screen.
         */
        private WeakReference<ExcesoVelocidadActivity> activityReference;
        /**
         * The application context is held strongly so the loading screen can still be told to
         * close after the activity itself is gone.
         */
        private Context appContext;

        public GetVelocidadEspecifico(ExcesoVelocidadActivity context)
        {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        protected void onPreExecute()
        {
            super.onPreExecute();
            // Starts LoadActivity before the background work begins; the "finish_load" broadcast
            // sent in onPostExecute is the signal for it to close.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // The activity may have been destroyed and collected while the request ran.
            if (activityReference.get() == null)
            {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            // Both branches post a Runnable to the main looper, so the broadcast and the UI work
            // run on a later turn of the main thread.
            if (error)
            {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Intent broadcastIntent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(broadcastIntent);
                        // On any error this activity is closed as well, and the message is shown
                        // with the application context because the activity is finishing.
                        activityReference.get().finish();
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else
            {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Intent broadcastIntent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(broadcastIntent);
                        // Attaching the cartesian only after the series were set up in
                        // doInBackground makes the view draw the full chart at once.
                        activityReference.get().chart.setChart(activityReference.get().cartesian);
                    }
                });
            }
        }

        /**
         * Goes through each response status in turn: null means no response ("Internet"), 404 and
         * 500 give fixed messages, 422 takes its message from the JSON body, 200 or 201 build the
         * data, and any other code is reported with its number. Any exception, such as a JSON or
         * number parse failure, sets error with the exception's message.
         */
        protected Void doInBackground(Void... voids)
        {
            DataSource db = new DataSource(activityReference.get().getApplicationContext());
            try
            {
                db.open();

                Datos_sqlite user = db.select_usuario(activityReference.get().getApplicationContext());

                // This first request uses the general call with the cooperative, the user id and
                // the date range; its counts per unit make up the chart.
                HttpResponse httpResponse = new HelperWS().GetVelocidadGeneral(activityReference.get().id_cooperativa, user.getId(), activityReference.get().fechaDesde, activityReference.get().fechaHasta);

                if (httpResponse != null)
                {
                    if (httpResponse.getStatusCode() == 404)
                    {
                        error = true;
                        error_message = "Error de Servidor 404";
                    }
                    else if (httpResponse.getStatusCode() == 500)
                    {
                        //Error con conexion al servidor
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    }
                    else if (httpResponse.getStatusCode() == 422)
                    {
                        JSONObject jsonObjectError = new JSONObject(httpResponse.getBody());
                        error = true;
                        error_message = ValidatorWS.parserJsonError(jsonObjectError);
                    }
                    else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201)
                    {
                        String json = httpResponse.getBody();
                        if (ValidatorWS.isJSONValid(json))
                        {
                            // Old records are cleared only once the first response has passed the
                            // JSON check, so a failed request leaves the previous list untouched.
                            activityReference.get().results.clear();
                            JSONObject jsonObject = new JSONObject(json);
                            List<DataEntry> data = new ArrayList<>();
                            // The "velocidad" field is read through ValidatorWS as a string and
                            // parsed again into an array of objects, each carrying unidad and
                            // cantidad_exceso.
                            JSONArray jsonArray_velocidad = new JSONArray(ValidatorWS.parserJsonArray(jsonObject, "velocidad"));
                            for (int x = 0; x < jsonArray_velocidad.length(); x++)
                            {
                                String unidad = ValidatorWS.parserJsonArray(jsonArray_velocidad.getJSONObject(x), "unidad");
                                String cantidad_exceso = ValidatorWS.parserJsonArray(jsonArray_velocidad.getJSONObject(x), "cantidad_exceso");
                                // cantidad_exceso must be an integer string; anything else throws
                                // NumberFormatException, which the outer catch turns into an
                                // error.
                                data.add(new CustomDataEntry(unidad, Integer.parseInt(cantidad_exceso), 0));
                            }

                            Set set = Set.instantiate();
                            set.data(data);
                            // Two views over the same set: series1 plots each unit's count as a
                            // bar, and series2 plots the jumpLine field.
                            Mapping series1Mapping = set.mapAs("{ x: 'x', value: 'value' }");
                            Mapping series2Mapping = set.mapAs("{ x: 'x', value: 'jumpLine' }");

                            // The series of the last run are removed, then this run's bar series and
                            // jump line are added to the cartesian built in onCreate.
                            activityReference.get().cartesian.removeAllSeries();
                            activityReference.get().cartesian.bar(series1Mapping).labels().format("{%Value} excesos");

                            JumpLine jumpLine = activityReference.get().cartesian.jumpLine(series2Mapping);
                            jumpLine.stroke("2 #60727B");
                            jumpLine.labels().enabled(false);

                            // Fixing the y minimum at 0 keeps bars anchored at zero even when
                            // every count is large.
                            activityReference.get().cartesian.yScale().minimum(0d);

                            activityReference.get().cartesian.labels(true);
                            // UNION mode shows one tooltip per x value, and the format function
                            // reads the first point's value, which is the bar count.
                            activityReference.get().cartesian.tooltip()
                                    .displayMode(TooltipDisplayMode.UNION)
                                    .positionMode(TooltipPositionMode.POINT)
                                    .unionFormat("function() {\n" +
                                            "      return 'Velocidad: ' + this.points[0].value" +
                                            " + ' excesos';\n" +
                                            "    }");

                            // Hovering by x highlights the bar and the jump-line point of the same
                            // unit together.
                            activityReference.get().cartesian.interactivity().hoverMode(HoverMode.BY_X);

                            activityReference.get().cartesian.xAxis(true);
                            activityReference.get().cartesian.yAxis(true);
                            activityReference.get().cartesian.yAxis(0).labels().format("{%Value}");

                            //Bus seleccionado ("TODOS" = sin filtro)
                            String id_bus = activityReference.get().spUnidad.getSelectedItem().toString().equals("TODOS") ? "" : db.select_BusesByRuat(activityReference.get().getApplicationContext(), activityReference.get().spUnidad.getSelectedItem().toString().split(" - ")[0], activityReference.get().id_cooperativa).getId_bus();

                            HttpResponse httpResponseLista = new HelperWS().GetVelocidadEspecifica(activityReference.get().id_cooperativa, id_bus, user.getId(), activityReference.get().fechaDesde, activityReference.get().fechaHasta);

                            // The chart series are already built at this point, but an error here
                            // still closes the activity through onPostExecute.
                            if (httpResponseLista == null)
                            {
                                error = true;
                                error_message = "Internet";
                            }
                            else if (httpResponseLista.getStatusCode() == 200 || httpResponseLista.getStatusCode() == 201)
                            {
                                String jsonLista = httpResponseLista.getBody();
                                if (ValidatorWS.isJSONValid(jsonLista))
                                {
                                    // Unlike the first request, the array is read directly with
                                    // getJSONArray, so a body without "velocidad" throws and is
                                    // caught below.
                                    JSONArray jsonArray = new JSONObject(jsonLista).getJSONArray("velocidad");
                                    for (int x = 0; x < jsonArray.length(); x++)
                                    {
                                        clsExcesoVelocidad exceso = new clsExcesoVelocidad();
                                        exceso.setFecha(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "fecha_gps"));
                                        exceso.setVelocidad(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "velocidad"));
                                        exceso.setLatitud(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "latitud"));
                                        exceso.setLongitud(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "longitud"));
                                        exceso.setUnidad(ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "unidad"));

                                        //Dos registros con 30 segundos o menos de diferencia se marcan con "**" como pareja
                                        int siguiente = x + 1;
                                        boolean pareja = false;
                                        // The last record has no following one and is always added
                                        // unmarked.
                                        if (siguiente < jsonArray.length())
                                        {
                                            String fecha_actual = ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "fecha_gps");
                                            String fecha_siguiente = ValidatorWS.parserJsonArray(jsonArray.getJSONObject(siguiente), "fecha_gps");
                                            // Records with an empty fecha_gps are never paired,
                                            // which also keeps the date parser from seeing an
                                            // empty string.
                                            if (!fecha_actual.isEmpty() && !fecha_siguiente.isEmpty())
                                            {
                                                Date date_actual = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fecha_actual);
                                                // The time difference is computed in milliseconds
                                                // and divided by 1000; for example, two fecha_gps
                                                // values 20 seconds apart give 20000 / 1000 = 20,
                                                // which is within 30, so both records are marked.
                                                if ((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fecha_siguiente).getTime() - date_actual.getTime()) / 1000L <= 30L)
                                                {
                                                    // Every field of a paired record gets the "**"
                                                    // prefix, so the marker shows in whichever column
                                                    // the table displays.
                                                    exceso.setUnidad("**" + ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "unidad"));
                                                    exceso.setFecha("**" + ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "fecha_gps"));
                                                    exceso.setVelocidad("**" + ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "velocidad"));
                                                    exceso.setLatitud("**" + ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "latitud"));
                                                    exceso.setLongitud("**" + ValidatorWS.parserJsonArray(jsonArray.getJSONObject(x), "longitud"));
                                                    pareja = true;
                                                }
                                            }
                                        }

                                        // The current record is added first, so a pair always
                                        // appears in the list in its original order.
                                        activityReference.get().results.add(exceso);

                                        // The partner record is built from index siguiente with
                                        // the same prefix and added right after the current one.
                                        if (pareja)
                                        {
                                            clsExcesoVelocidad exceso_siguiente = new clsExcesoVelocidad();
                                            exceso_siguiente.setUnidad("**" + ValidatorWS.parserJsonArray(jsonArray.getJSONObject(siguiente), "unidad"));
                                            exceso_siguiente.setFecha("**" + ValidatorWS.parserJsonArray(jsonArray.getJSONObject(siguiente), "fecha_gps"));
                                            exceso_siguiente.setVelocidad("**" + ValidatorWS.parserJsonArray(jsonArray.getJSONObject(siguiente), "velocidad"));
                                            exceso_siguiente.setLatitud("**" + ValidatorWS.parserJsonArray(jsonArray.getJSONObject(siguiente), "latitud"));
                                            exceso_siguiente.setLongitud("**" + ValidatorWS.parserJsonArray(jsonArray.getJSONObject(siguiente), "longitud"));
                                            activityReference.get().results.add(exceso_siguiente);
                                            // Setting x to siguiente, followed by the loop's x++,
                                            // skips the partner; records 0 and 1 forming a pair
                                            // means the next check starts at record 2, so one
                                            // record never belongs to two pairs.
                                            x = siguiente;
                                        }
                                    }
                                }
                                else
                                {
                                    // A body that fails the JSON check is reported as having no
                                    // data to show.
                                    error = true;
                                    error_message = "No existen datos que mostrar";
                                }
                            }
                            else
                            {
                                error = true;
                                error_message = "Error al traer datos, a la lista";
                            }
                        }
                        else
                        {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    }
                    else
                    {
                        error = true;
                        error_message = "Error de Servidor " + httpResponse.getStatusCode();
                    }
                }
                else
                {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e)
            {
                // Any exception ends the task with its message; results may by then hold part of
                // the records, because they are added one at a time.
                error = true;
                error_message = e.getMessage();
            } finally
            {
                // Closing in finally releases the database on every path, including after an
                // exception.
                db.close();
            }

            return null;
        }
    }

    /**
     * Builds the first chart at start-up from the general request only; it never touches results,
     * so the table stays hidden until a search runs.
     */
    private static class GetVelocidadGeneral extends AsyncTask<Void, Void, Void>
    {
        private String error_message = "";
        private boolean error = false;
        /**
         * Held weakly for the same reason as in GetVelocidadEspecifico, with appContext kept so
         * the loading screen can still be closed.
         */
        private WeakReference<ExcesoVelocidadActivity> activityReference;
        private Context appContext;

        public GetVelocidadGeneral(ExcesoVelocidadActivity context)
        {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        protected void onPreExecute()
        {
            super.onPreExecute();
            // Opens the same loading screen as the search task, to be closed by the "finish_load"
            // broadcast in onPostExecute.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // The activity may have been destroyed and collected while the request ran.
            if (activityReference.get() == null)
            {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            // An error here closes the activity even at start-up, for example when the request
            // gets no response.
            if (error)
            {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Intent broadcastIntent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(broadcastIntent);
                        activityReference.get().finish();
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else
            {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Intent broadcastIntent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(broadcastIntent);

                        // The chart view receives the cartesian only when the request succeeded;
                        // on error the activity finishes without showing it.
                        activityReference.get().chart.setChart(activityReference.get().cartesian);
                    }
                });
            }
        }

        /**
         * Follows the same status handling as the search task's first request: null, 404, 500,
         * 422, then 200 or 201, and any other code reported with its number.
         */
        protected Void doInBackground(Void... voids)
        {
            DataSource db = new DataSource(activityReference.get().getApplicationContext());
            try
            {
                db.open();

                Datos_sqlite user = db.select_usuario(activityReference.get().getApplicationContext());

                // The dates read here are the ones set by the Hoy listener during onCreate,
                // because this task is started only after rbHoy is checked.
                HttpResponse httpResponse = new HelperWS().GetVelocidadGeneral(activityReference.get().id_cooperativa, user.getId(), activityReference.get().fechaDesde, activityReference.get().fechaHasta);

                if (httpResponse != null)
                {
                    if (httpResponse.getStatusCode() == 404)
                    {
                        error = true;
                        error_message = "Error de Servidor 404";
                    }
                    else if (httpResponse.getStatusCode() == 500)
                    {
                        //Error con conexion al servidor
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    }
                    else if (httpResponse.getStatusCode() == 422)
                    {
                        JSONObject jsonObjectError = new JSONObject(httpResponse.getBody());
                        error = true;
                        error_message = ValidatorWS.parserJsonError(jsonObjectError);
                    }
                    else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201)
                    {
                        String json = httpResponse.getBody();
                        if (ValidatorWS.isJSONValid(json))
                        {
                            JSONObject jsonObject = new JSONObject(json);
                            List<DataEntry> data = new ArrayList<>();
                            JSONArray jsonArray_velocidad = new JSONArray(ValidatorWS.parserJsonArray(jsonObject, "velocidad"));
                            for (int x = 0; x < jsonArray_velocidad.length(); x++)
                            {
                                String unidad = ValidatorWS.parserJsonArray(jsonArray_velocidad.getJSONObject(x), "unidad");
                                String cantidad_exceso = ValidatorWS.parserJsonArray(jsonArray_velocidad.getJSONObject(x), "cantidad_exceso");
                                // Each unit becomes one entry whose value is its integer count,
                                // with jumpLine at 0.
                                data.add(new CustomDataEntry(unidad, Integer.parseInt(cantidad_exceso), 0));
                            }

                            Set set = Set.instantiate();
                            set.data(data);
                            Mapping series1Mapping = set.mapAs("{ x: 'x', value: 'value' }");
                            Mapping series2Mapping = set.mapAs("{ x: 'x', value: 'jumpLine' }");

                            // Series are added without clearing first; this task is started only
                            // from onCreate, where the cartesian has just been created with no
                            // series.
                            activityReference.get().cartesian.bar(series1Mapping).labels().format("{%Value} excesos");

                            JumpLine jumpLine = activityReference.get().cartesian.jumpLine(series2Mapping);
                            jumpLine.stroke("2 #60727B");
                            jumpLine.labels().enabled(false);

                            activityReference.get().cartesian.yScale().minimum(0d);

                            activityReference.get().cartesian.labels(true);
                            activityReference.get().cartesian.tooltip()
                                    .displayMode(TooltipDisplayMode.UNION)
                                    .positionMode(TooltipPositionMode.POINT)
                                    .unionFormat("function() {\n" +
                                            "      return 'Velocidad: ' + this.points[0].value" +
                                            " + ' excesos';\n" +
                                            "    }");

                            activityReference.get().cartesian.interactivity().hoverMode(HoverMode.BY_X);

                            activityReference.get().cartesian.xAxis(true);
                            activityReference.get().cartesian.yAxis(true);
                            // The axis labels show the raw count, while the bar labels add the
                            // word "excesos".
                            activityReference.get().cartesian.yAxis(0).labels().format("{%Value}");
                        }
                        else
                        {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    }
                    else
                    {
                        error = true;
                        error_message = "Error de Servidor " + httpResponse.getStatusCode();
                    }
                }
                else
                {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e)
            {
                // The exception message becomes the toast text shown after the activity is closed.
                error = true;
                error_message = e.getMessage();
            } finally
            {
                // The database is closed on every path, matching the search task.
                db.close();
            }
            return null;
        }
    }
}
