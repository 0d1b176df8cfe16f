/*
 * Shows the buses of one cooperativa on a Google map, keeps their positions current by polling a
 * web service, and draws the selected route's path and control points. The menu spinner sets
 * id_cooperativaSelect, and the local DataSource database is the hub for everything else.
 * UpdateUnidades checks the login and stores fresh bus rows on a worker thread, then Refresh_Bus
 * reads them back to redraw the markers and the sliding-panel list. A route is chosen outside this
 * class by setting the public static ruta_select. onResume then starts CoordenadasTask, which
 * stores that route's path points so that CargarRutaMapa can draw them. The handler drives a
 * repeating poll, and the marker id saved with each bus row lets the info window find the bus
 * behind a tapped marker.
 */
package com.ec.kimerasoft.puntoexacto;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.ec.kimerasoft.puntoexacto.AdaptersList.AdapterBusList;
import com.ec.kimerasoft.puntoexacto.Class.MapWrapperLayout;
import com.ec.kimerasoft.puntoexacto.Class.TimeStampToDateTime;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;
import com.ec.kimerasoft.puntoexacto.WS.ValidatorWS;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The single activity also serves as the map-ready callback and as the listener for the
 * my-location button and the blue location dot.
 */
public class Principal extends AppCompatActivity implements OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {


    /**
     * Request code passed with the permission request in permisisos.
     */
    private static final int REQUEST_PERMISISON = 10;
    private Context context;
    private GoogleMap mMap;
    private LatLng bus_position;
    /**
     * Created with the activity on the main thread, so runnable_Buses runs there; onDestroy
     * removes any run still pending on it.
     */
    private Handler handler = new Handler();
    /**
     * Delay in milliseconds before the next poll. The first poll waits 5000 ms after onCreate, and
     * every poll then sets 35000 ms for the runs that follow.
     */
    private int UPDATE_MAP = 5000;
    /**
     * Latest rows read by Refresh_Bus; CargarRutaMapa redraws markers from this same list because
     * it clears the whole map first.
     */
    private ArrayList<Datos_sqlite> buses = new ArrayList<>();
    /**
     * User row, written by UpdateUnidades on its worker thread and read there to build the web
     * service calls.
     */
    private Datos_sqlite datos_sqlite;
    private DataSource dataSource;
    private Marker marker_bus;
    private AdapterBusList adapterBusList;
    /**
     * Stays null until the menu spinner picks a cooperativa. It filters buses and routes and is
     * passed as the id_cooperativa extra to the other screens.
     */
    private String id_cooperativaSelect;
    /**
     * Bottom panel that holds the bus list and search box; it is collapsed after a bus is chosen,
     * after clearing, and after a route is loaded.
     */
    private SlidingUpPanelLayout mLayout;
    //Layout Info Marker Map
    private MapWrapperLayout mapWrapperLayout;
    /**
     * Inflated once with no parent and reused for every marker's info window, so each call to
     * getInfoContents overwrites the text views below.
     */
    private ViewGroup infoWindow;
    private TextView tv_dailycounter;
    private TextView tv_gpsdate;
    private TextView tv_placa;
    private TextView tv_serverdate;
    private TextView tv_totalcounter;
    private TextView tv_status;
    private TextView tv_speed;

    private ListView lv_BusList;
    private ImageView iv_buscar;
    private ImageView iv_clean;
    private EditText et_buscar;

    /**
     * Public static hand-off slot for a route id. onResume reads it, starts a download when it is
     * non-null and then always clears it, so each value is loaded only once.
     */
    public static String ruta_select = null;
    /**
     * Keeps the route after ruta_select is cleared, so that each poll-driven Refresh_Bus(false)
     * redraws it. Refresh_Bus(true) resets it to null.
     */
    private static String ruta_select_mapa = null;

    private UpdateUnidades updateUnidades;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the search box is on
        // the panel.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_principal);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady, so mMap is null until then.
        mapFragment.getMapAsync(this);

        setTitle("");
        context = this;
        // Starts with no cooperativa and no pending route; onCreateOptionsMenu and onResume fill
        // these in later.
        id_cooperativaSelect = null;
        Principal.ruta_select = null;
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        lv_BusList = (ListView) findViewById(R.id.lv_BusList);

        infoWindow = (ViewGroup) getLayoutInflater().inflate(R.layout.template_info_window_map, null);
        tv_dailycounter = (TextView) infoWindow.findViewById(R.id.tv_dailycounter);
        tv_gpsdate = (TextView) infoWindow.findViewById(R.id.tv_gpsdate);
        tv_placa = (TextView) infoWindow.findViewById(R.id.tv_placa);
        tv_serverdate = (TextView) infoWindow.findViewById(R.id.tv_serverdate);
        tv_totalcounter = (TextView) infoWindow.findViewById(R.id.tv_totalcounter);
        tv_status = (TextView) infoWindow.findViewById(R.id.tv_statud);
        tv_speed = (TextView) infoWindow.findViewById(R.id.tv_velocidad);

        et_buscar = (EditText) findViewById(R.id.et_buscar);
        iv_buscar = (ImageView) findViewById(R.id.iv_buscar);
        iv_clean = (ImageView) findViewById(R.id.iv_clean);

        // If opening fails, the exception is ignored and dataSource may stay null. Every handler
        // below checks for null and reopens it before use.
        try {

            dataSource = new DataSource(getApplicationContext());
            dataSource.open();

        } catch (Exception e) {
        }

        // Tapping a row collapses the panel and moves the camera to that bus at zoom 17. A row
        // with no coordinates shows a toast instead.
        lv_BusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {


                    if (dataSource == null) {
                        dataSource = new DataSource(getApplicationContext());
                        dataSource.open();
                    }
                    // The adapter is replaced on every refresh and search, so position indexes
                    // whatever rows are shown now, which may be the filtered ones.
                    Datos_sqlite bus = (Datos_sqlite) adapterBusList.getItem(position);
                    if (bus != null) {
                        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        if (bus.getLatitud() != null && bus.getLongitud() != null) {
                            // Coordinates are stored as text. A value that is not numeric makes
                            // parseDouble throw, and the empty catch below swallows it, so the
                            // camera does not move.
                            LatLng coordenadas = new LatLng(Double.parseDouble(bus.getLatitud()), Double.parseDouble(bus.getLongitud()));
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordenadas, 17));
                        } else {
                            Toast.makeText(getApplicationContext(), "Ocurrio un problema al buscar la unidad  en el mapa", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "Ocurrio un problema al buscar la unidad  en el mapa", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                }

            }
        });

        // Filters the list by plate or disco text. The search reads from the database each time,
        // not from the in-memory buses list.
        iv_buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both sides are upper-cased, which makes the match case-insensitive. For example,
                // typing "ab" matches a plate "XAB-12".
                String search = et_buscar.getText().toString().toUpperCase();
                // isSearch is true when the box is empty, which takes the branch that restores the
                // full list.
                boolean isSearch = search.equals("");
                ArrayList<Datos_sqlite> search_buses = null;
                try {
                    if (!isSearch) {

                        if (dataSource == null) {
                            dataSource = new DataSource(getApplicationContext());
                            dataSource.open();
                        }

                        ArrayList<Datos_sqlite> buses_db = dataSource.select_Buses(getApplicationContext(), id_cooperativaSelect);
                        search_buses = new ArrayList<>();
                        for (Datos_sqlite bus : buses_db) {
                            // A bus matches when either field contains the text anywhere. A null
                            // plate or disco just skips that side of the test.
                            if ((bus.getPlaca() != null && bus.getPlaca().toUpperCase().contains(search)) || (bus.getDisco() != null && bus.getDisco().toUpperCase().contains(search))) {
                                search_buses.add(bus);
                            }
                        }
                        // A new adapter is set even when nothing matches, which leaves the list
                        // empty.
                        adapterBusList = new AdapterBusList(getApplicationContext(), search_buses);
                        lv_BusList.setAdapter(adapterBusList);
                        adapterBusList.notifyDataSetChanged();
                    } else {
                        if (dataSource == null) {
                            dataSource = new DataSource(getApplicationContext());
                            dataSource.open();
                        }
                        ArrayList<Datos_sqlite> buses_db = dataSource.select_Buses(getApplicationContext(), id_cooperativaSelect);
                        // Unlike the filter branch, a null result here leaves the current adapter
                        // in place.
                        if (buses_db != null) {
                            adapterBusList = new AdapterBusList(getApplicationContext(), buses_db);
                            lv_BusList.setAdapter(adapterBusList);
                            adapterBusList.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });

        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Clearing collapses the panel and redraws only the buses. Refresh_Bus(true) also empties
        // the search box and drops the selected route from the map.
        iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                Refresh_Bus(true);
            }
        });
        // Only the first poll is posted here; every later one is posted by UpdateUnidades when it
        // finishes.
        handler.postDelayed(runnable_Buses, UPDATE_MAP);


    }

    /**
     * Asks for all four permissions in one request when any one of them is missing. Nothing
     * happens when all are already granted.
     */
    public void permisisos() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISISON);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        // The opening camera position at zoom 13 is used until the user picks a bus.
        LatLng start_location= new LatLng(-2.1456883, -79.9024778);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start_location, 13));
        mapWrapperLayout=(MapWrapperLayout)findViewById(R.id.map_relative_layout);
        // The 59 dp value is converted to pixels for the current screen density before
        // MapWrapperLayout gets it.
        mapWrapperLayout.init(mMap,getPixelsFromDp(this,59));
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null here makes the map keep its default window frame and ask
                // getInfoContents for the inner view.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                Datos_sqlite bus=new Datos_sqlite();
                try{

                    if (dataSource == null) {
                        dataSource = new DataSource(getApplicationContext());
                        dataSource.open();
                    }
                    // Finds the bus by the marker id that Refresh_Bus or CargarRutaMapa saved with
                    // Update_MarkerId. If the lookup returns null, the method returns null and the
                    // map falls back to its default contents.
                    bus=dataSource.select_BusesByMarkerId(getApplicationContext(),marker.getId());
                    if(bus!=null){
                        tv_speed.setText(bus.getVelocidad()+ " Km/h");
                        // Null is treated as an empty string, so a missing state, like any code
                        // other than "M" or "D", shows the third label.
                        switch (bus.getEstadoMovil() == null ? "" : bus.getEstadoMovil())
                        {
                            case "M":
                                tv_status.setText("Movimiento");
                                break;
                            case "D":
                                tv_status.setText("Detenido");
                                break;
                            default:
                                tv_status.setText("Perdida GPS");
                                break;
                        }
                        tv_dailycounter.setText(bus.getContadorDiario());
                        // Both timestamps go through the same converter; the boolean argument
                        // differs between the GPS date and the server date.
                        tv_gpsdate.setText(TimeStampToDateTime.Converter(bus.getFechagps(),true));
                        tv_serverdate.setText(TimeStampToDateTime.Converter(bus.getFechaservidor(),false));
                        tv_totalcounter.setText(bus.getContadorTotal());
                        tv_placa.setText(bus.getDisco());
                    }

                }catch (Exception e){}
                if(bus!=null){
                    // The wrapper layout is told which marker and view are open before the view is
                    // handed back to the map.
                    mapWrapperLayout.setMarkerWithInfoWindow(marker,infoWindow);
                    return infoWindow;
                }else{
                    return null;
                }
            }
        });

        // Without either location permission, the my-location layer stays off. onResume and
        // Refresh_Bus enable it again once permission is granted.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mMap.setMyLocationEnabled(true);
        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnMyLocationClickListener(this);


    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen. It re-requests permissions, reopens the database if
        // needed and picks up a route left in ruta_select.
        super.onResume();
        context=this;
        try {
            permisisos();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                mMap.setMyLocationEnabled(true);
            } else {
                permisisos();
            }
            if (dataSource == null) {
                dataSource = new DataSource(getApplicationContext());
                dataSource.open();

            }

            if (Principal.ruta_select != null) {

                // Copied before ruta_select is cleared, so the periodic refresh can keep drawing
                // this route.
                ruta_select_mapa = Principal.ruta_select;
                // The task holds only a weak reference to the activity, so a pending download does
                // not keep a destroyed screen alive.
                CoordenadasTask coordenadasTask = new CoordenadasTask(Principal.ruta_select, this);
                coordenadasTask.execute();
                Principal.ruta_select = null;
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

        } catch (Exception e) {

        } finally {

            // The finally block also clears the slot when something above throws, so a route is
            // never downloaded again on a later resume.
            Principal.ruta_select = null;
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {

        // Returning false lets the map run its default action for the button, which moves the
        // camera to the user's location.
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {

    }


    /**
     * Downloads the path points of one route, or of every route of the selected cooperativa when
     * ruta_id is "TODASRUTAS", and stores them in the local coordinates table. On success, it asks
     * the activity to draw them; on error, it shows a toast.
     */
    private static class CoordenadasTask extends AsyncTask<Void, Void, Void> {
        private String ruta_id;
        private boolean error;
        private String error_message;
        DataSource dataSource;
        private WeakReference<Principal> activityReference;

        /**
         * The activity passed in also supplies id_cooperativaSelect when all routes are loaded.
         */
        CoordenadasTask(String ruta_id, Principal context) {
            this.ruta_id = ruta_id;
            this.error_message = "";
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.error = false;
            // Opens LoadActivity before the download starts; onPostExecute later sends the
            // finish_load broadcast.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The broadcast is sent on success and on error alike, as long as the activity still
            // exists.
            Intent intent = new Intent("finish_load");
            if (activityReference.get() != null)
                activityReference.get().sendBroadcast(intent);
            // The screen may be gone by now (rotation, logout): nothing is shown or drawn then.
            if (activityReference.get() == null || activityReference.get().isDestroyed()) {
                if (dataSource != null)
                    dataSource.close();
                return;
            }
            if (error) {
                // onPostExecute already runs on the main thread, so posting only delays the
                // runnable until this method returns.
                new Handler(activityReference.get().getApplicationContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activityReference.get().getApplicationContext(), "Coordenadas no disponible: " + error_message, Toast.LENGTH_LONG).show();
                        // The reference is cleared once the runnable has used it, since the task
                        // does nothing more with the activity.
                        activityReference.clear();
                        if (dataSource != null) {
                            dataSource.close();
                        }
                    }
                });
            } else {
                new Handler(activityReference.get().getApplicationContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Drawing reads the rows just stored; it also redraws the bus markers
                        // because it clears the map first.
                        activityReference.get().CargarRutaMapa(ruta_id);
                        activityReference.clear();
                        if (dataSource != null) {
                            dataSource.close();
                        }
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                this.error = false;
                // The task opens its own DataSource and closes it in the runnable posted by
                // onPostExecute (or there, once the screen is gone), which also runs after an
                // exception here.
                dataSource = new DataSource(activityReference.get().getApplicationContext());
                dataSource.open();
                // The literal "TODASRUTAS" selects the branch that loads all routes of the
                // cooperativa.
                if (!ruta_id.equals("TODASRUTAS")) {

                    String result = new HelperWS().GetCoordenadas(ruta_id);
                    if (ValidatorWS.isJSONValid(result)) {
                        // Old points are deleted only after a valid JSON reply. If the reply is
                        // not valid JSON, the previous points stay in the table.
                        dataSource.delete_COORDENADAS(activityReference.get().getApplicationContext());
                        error = false;
                        JSONObject obj_recorrido = new JSONObject(result);
                        // A reply without "recorrido", or with it set to null, counts as an error,
                        // so nothing is drawn.
                        if (obj_recorrido.has("recorrido") && !obj_recorrido.isNull("recorrido")) {
                            JSONArray jsonArray = obj_recorrido.getJSONArray("recorrido");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Datos_sqlite coordenada = new Datos_sqlite();
                                coordenada.setId_ruta(this.ruta_id);
                                // A point missing "lat" or "lng" is stored with a null value, and
                                // CargarRutaMapa skips points whose latitude or longitude is null.
                                coordenada.setLatitud_recorrido(jsonArray.getJSONObject(i).has("lat") ? jsonArray.getJSONObject(i).getString("lat") : null);
                                coordenada.setLongitud_recorrido(jsonArray.getJSONObject(i).has("lng") ? jsonArray.getJSONObject(i).getString("lng") : null);
                                dataSource.Insert_Recorrido_Rutas_Cooperativas(coordenada, activityReference.get().getApplicationContext());
                            }
                        } else {
                            error_message = "No existen coordenadas";
                            error = true;
                        }
                    } else {
                        error_message = "ErrorActivity al obtener coordenadas";
                        error = true;
                    }
                } else {
                    // In the all-routes branch, the table is emptied before any request, so a
                    // failed request leaves that route without points.
                    dataSource.delete_COORDENADAS(activityReference.get().getApplicationContext());
                    ArrayList<Datos_sqlite> rutas_coopertaiva = dataSource.select_Rutas_Cooperativas(activityReference.get().getApplicationContext(), activityReference.get().id_cooperativaSelect);
                    for (Datos_sqlite rutas : rutas_coopertaiva) {

                        // Routes are fetched one after another. A failed route sets error but the
                        // loop goes on, and error_message keeps the last failure. With error set,
                        // onPostExecute shows the toast and draws nothing, even for the routes
                        // that were stored.
                        String result = new HelperWS().GetCoordenadas(rutas.getId_ruta());
                        if (ValidatorWS.isJSONValid(result)) {

                            JSONObject obj_recorrido = new JSONObject(result);
                            if (obj_recorrido.has("recorrido") && !obj_recorrido.isNull("recorrido")) {
                                JSONArray jsonArray = obj_recorrido.getJSONArray("recorrido");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Datos_sqlite coordenada = new Datos_sqlite();
                                    coordenada.setId_ruta(rutas.getId_ruta());
                                    coordenada.setLatitud_recorrido(jsonArray.getJSONObject(i).has("lat") ? jsonArray.getJSONObject(i).getString("lat") : null);
                                    coordenada.setLongitud_recorrido(jsonArray.getJSONObject(i).has("lng") ? jsonArray.getJSONObject(i).getString("lng") : null);
                                    dataSource.Insert_Recorrido_Rutas_Cooperativas(coordenada, activityReference.get().getApplicationContext());
                                }
                            } else {
                                error_message = "No existen coordenadas";
                                error = true;

                            }
                        } else {
                            error_message = "ErrorActivity al obtener coordenadas";
                            error = true;
                        }


                    }


                }


            } catch (Exception e) {
                // Any exception, including a JSON parse failure in the middle of a route, ends the
                // download; the points inserted before it stay in the table.
                this.error = true;
                this.error_message = e.getMessage();
            }
            return null;
        }
    }

    /**
     * Clears the map, redraws every bus marker from buses, then adds control-point flags, circles
     * and path polylines for ruta_id or for every route of the cooperativa. Each bus marker's id
     * is saved back to the database for the info window.
     */
    private void CargarRutaMapa(String ruta_id) {

        try {
            if (dataSource == null) {
                dataSource = new DataSource(getApplicationContext());
                dataSource.open();
            }
            // A null route id draws nothing and leaves the map as it is, which is the case during
            // polling when no route is selected.
            if (ruta_id != null) {
                // Clearing removes the route drawn earlier as well, which is why the buses are
                // redrawn before the route layers.
                mMap.clear();
                for (Datos_sqlite bus : buses) {
                    if (bus.getLatitud() != null && bus.getLongitud() != null) {
                        bus_position = new LatLng(Double.parseDouble(bus.getLatitud()), Double.parseDouble(bus.getLongitud()));
                        marker_bus = mMap.addMarker(new MarkerOptions().position(bus_position)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.autobu)).title(bus.getDisco()).rotation(bus.getAngulo() == null ? 0 : Float.parseFloat(bus.getAngulo())));

                        // The plain bus icon is replaced with a bitmap that carries the disco
                        // label; the rotation from the angle is kept.
                        marker_bus.setIcon(BitmapDescriptorFactory.fromBitmap(getMarkerIconWithLabel(bus.getDisco())));

                        // A new marker id is issued on each redraw, so the id stored in the
                        // database must be updated each time for getInfoContents to find the bus.
                        bus.setMarkerId(marker_bus.getId());
                        dataSource.Update_MarkerId(bus, getApplicationContext());// Actualizar al bus con el id del marker
                    }
                }

                if (ruta_id.equals("TODASRUTAS")) {
                    int position = 0;
                    // Routes come from the database in the same order on each call, so each route
                    // keeps its color between redraws.
                    ArrayList<Datos_sqlite> rutas_coopertaiva = dataSource.select_Rutas_Cooperativas(getApplicationContext(), id_cooperativaSelect);
                    for (Datos_sqlite rutas : rutas_coopertaiva) {

                        // Each control point with all three values gets a flag marker and a
                        // circle. The radius text is read as meters, with a green stroke and a
                        // half-transparent red fill (alpha 128 of 255).
                        ArrayList<Datos_sqlite> control_points = dataSource.select_Puntos_Control_Rutas_Cooperativas(getApplicationContext(), rutas.getId_ruta());
                        for (Datos_sqlite control : control_points) {
                            if (control.getLatitud_punto() != null && control.getLongitud_punto() != null && control.getRadio_punto() != null) {
                                mMap.addMarker((new MarkerOptions()).position(new LatLng(Double.parseDouble(control.getLatitud_punto()), Double.parseDouble(control.getLongitud_punto()))).icon(BitmapDescriptorFactory.fromResource(R.drawable.flag)).title(control.getDescripcionpunto()));
                                mMap.addCircle(new CircleOptions().center(new LatLng(Double.parseDouble(control.getLatitud_punto()), Double.parseDouble(control.getLongitud_punto()))).radius(Double.parseDouble(control.getRadio_punto())).strokeWidth(10f).strokeColor(Color.GREEN).fillColor(Color.argb(128, 255, 0, 0)));
                            }
                        }

                        // Each route gets two lines over the same points: a 20-wide colored line
                        // and an 8-wide white line.
                        PolylineOptions options_colors = null;
                        PolylineOptions options_white = null;

                        ArrayList<Datos_sqlite> coordenadas = dataSource.select_Recorridos_Rutas_Cooperativas(getApplicationContext(), rutas.getId_ruta());
                        for (Datos_sqlite coordenda : coordenadas) {

                            if (coordenda.getLatitud_recorrido() != null && coordenda.getLongitud_recorrido() != null) {

                                // The color is chosen once per route, at its first point with both
                                // coordinates.
                                if (options_colors == null) {
                                    int colorPick;
                                    int color1 = ContextCompat.getColor(getApplicationContext(), R.color.greencolor);
                                    int color2 = ContextCompat.getColor(getApplicationContext(), R.color.cafe);
                                    int color3 = ContextCompat.getColor(getApplicationContext(), android.R.color.holo_red_dark);
                                    int color4 = ContextCompat.getColor(getApplicationContext(), R.color.darkColor);
                                    int color5 = ContextCompat.getColor(getApplicationContext(), android.R.color.holo_purple);
                                    int color6 = ContextCompat.getColor(getApplicationContext(), android.R.color.holo_blue_dark);
                                    // Routes are assigned colors by position. Routes 0 to 5 each
                                    // get their own color, in the order of the cases.
                                    switch (position) {
                                        case 0:
                                            colorPick = color1;
                                            break;
                                        case 1:
                                            colorPick = color2;
                                            break;
                                        case 2:
                                            colorPick = color5;
                                            break;
                                        case 3:
                                            colorPick = color3;
                                            break;
                                        case 4:
                                            colorPick = color4;
                                            break;
                                        case 5:
                                            colorPick = color6;
                                            break;
                                        // On the seventh route position is 6. This case gives it
                                        // the first color and resets position to 0; the increment
                                        // below makes it 1, so the eighth route gets the second
                                        // color.
                                        default:
                                            // restart the color cycle
                                            position = 0;
                                            colorPick = color1;
                                    }

                                    options_colors = new PolylineOptions().width(20).color(colorPick);

                                }
                                if (options_white == null) {
                                    options_white = new PolylineOptions().width(8).color(ContextCompat.getColor(getApplicationContext(), R.color.whitecolor));
                                }

                                options_colors.add(new LatLng(Double.parseDouble(coordenda.getLatitud_recorrido()), Double.parseDouble(coordenda.getLongitud_recorrido())));
                                options_white.add(new LatLng(Double.parseDouble(coordenda.getLatitud_recorrido()), Double.parseDouble(coordenda.getLongitud_recorrido())));
                            }

                        }
                        // The counter goes up for every route, including those with no points, so
                        // an empty route still uses up a color.
                        position++;
                        // A route without any usable point adds no polyline.
                        if (options_colors != null) {
                            mMap.addPolyline(options_colors);
                            mMap.addPolyline(options_white);
                        }
                    }
                } else {
                    if (!ruta_id.equals("Principal.ruta_select")) {

                        ArrayList<Datos_sqlite> control_points = dataSource.select_Puntos_Control_Rutas_Cooperativas(getApplicationContext(), ruta_id);
                        for (Datos_sqlite control : control_points) {
                            if (control.getLatitud_punto() != null && control.getLongitud_punto() != null && control.getRadio_punto() != null) {
                                mMap.addMarker((new MarkerOptions()).position(new LatLng(Double.parseDouble(control.getLatitud_punto()), Double.parseDouble(control.getLongitud_punto()))).icon(BitmapDescriptorFactory.fromResource(R.drawable.flag)).title(control.getDescripcionpunto()));
                                mMap.addCircle(new CircleOptions().center(new LatLng(Double.parseDouble(control.getLatitud_punto()), Double.parseDouble(control.getLongitud_punto()))).radius(Double.parseDouble(control.getRadio_punto())).strokeWidth(10f).strokeColor(Color.GREEN).fillColor(Color.argb(128, 255, 0, 0)));
                            }
                        }
                        PolylineOptions options = null;
                        PolylineOptions options_white = null;
                        // The single-route branch always draws in the first color, with the same
                        // widths as above.
                        ArrayList<Datos_sqlite> coordenadas = dataSource.select_Recorridos_Rutas_Cooperativas(getApplicationContext(), ruta_id);
                        for (Datos_sqlite coordenda : coordenadas) {

                            if (coordenda.getLatitud_recorrido() != null && coordenda.getLongitud_recorrido() != null) {

                                if (options == null) {
                                    options = new PolylineOptions().width(20).color(getResources().getColor(R.color.greencolor));
                                }
                                if (options_white == null) {
                                    options_white = new PolylineOptions().width(8).color(getResources().getColor(R.color.whitecolor));
                                }

                                options.add(new LatLng(Double.parseDouble(coordenda.getLatitud_recorrido()), Double.parseDouble(coordenda.getLongitud_recorrido())));
                                options_white.add(new LatLng(Double.parseDouble(coordenda.getLatitud_recorrido()), Double.parseDouble(coordenda.getLongitud_recorrido())));
                            }

                        }
                        if (options != null) {
                            mMap.addPolyline(options);
                            mMap.addPolyline(options_white);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // On failure, a toast shows the message, and whatever was drawn before the exception
            // stays on the map.
            Toast.makeText(getApplicationContext(), "error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it never leaves this screen; the menu's logout item is what
        // closes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a poll that is still waiting. A poll already running checks isDestroyed before
        // it posts the next one.
        handler.removeCallbacks(runnable_Buses);
        if (dataSource != null)
            dataSource.close();
    }

    /**
     * Reloads the buses from the database and redraws their markers and the list. With manual
     * false, which is the polling path, it also redraws the remembered route; with manual true, it
     * forgets the route.
     */
    public void Refresh_Bus(boolean manual) {
        // The field is reassigned before the permission check, so an early return below still
        // leaves buses current, but the markers and list stay as they were.
        buses = dataSource.select_Buses(getApplicationContext(), id_cooperativaSelect);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        // The map is cleared only when at least one bus came back, so an empty result keeps the
        // old markers on screen.
        if (buses != null) {
            if (buses.size() > 0) {
                mMap.clear();
                // The search box is emptied because the list set below holds all buses again.
                et_buscar.setText("");
                for (Datos_sqlite bus : buses) {
                    if (bus.getLatitud() != null && bus.getLongitud() != null) {

                        bus_position = new LatLng(Double.parseDouble(bus.getLatitud()), Double.parseDouble(bus.getLongitud()));
                        IconGenerator iconFactory = new IconGenerator(this);
                        marker_bus = mMap.addMarker(new MarkerOptions().position(bus_position)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.autobu))
                                .title(bus.getDisco())
                                .rotation(bus.getAngulo() == null ? 0 : Float.parseFloat(bus.getAngulo())));
                        marker_bus.setIcon(BitmapDescriptorFactory.fromBitmap(getMarkerIconWithLabel(bus.getDisco())));

                        // Actualizar al bus con el id del marker
                        bus.setMarkerId(marker_bus.getId());
                        dataSource.Update_MarkerId(bus, getApplicationContext());

                    }
                }
            }
        }

        // A null result becomes an empty list, so the adapter and CargarRutaMapa always get a list
        // to iterate.
        if (buses == null) {
            buses = new ArrayList<>();
        }
        if (buses != null) {
            adapterBusList = new AdapterBusList(getApplicationContext(), buses);
            lv_BusList.setAdapter(adapterBusList);
            adapterBusList.notifyDataSetChanged();
        }
        // A poll keeps the chosen route on the map. A manual refresh (clear button or spinner)
        // drops both the pending and the remembered route.
        if (!manual) {
            CargarRutaMapa(ruta_select_mapa);

        } else {
            Principal.ruta_select = null;
            ruta_select_mapa = null;

        }


    }

    /**
     * Builds a marker bitmap from the lay_marker layout, with the bus image and the given label.
     * The background is set to null so only that layout is drawn, without the generator's own
     * background.
     */
    public Bitmap getMarkerIconWithLabel(String label) {
        IconGenerator iconFactory = new IconGenerator(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View viewInfoWindows = inflater.inflate(R.layout.lay_marker, null);
        ImageView iv_marker = viewInfoWindows.findViewById(R.id.img_marker);
        TextView tv_markerLabel = viewInfoWindows.findViewById(R.id.tv_label);
        iv_marker.setImageResource(R.drawable.autobu);
        tv_markerLabel.setText(label);
        iconFactory.setContentView(viewInfoWindows);
        iconFactory.setBackground(null);
        return iconFactory.makeIcon(label);
    }

    /********** Options Menu **********/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the cooperativa spinner from the database. It is locked when the stored user
        // belongs to a cooperativa and open otherwise.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.option_menu, menu);

        MenuItem itemSpinner = menu.findItem(R.id.sp_Cooperativa);
        Spinner sp_cooperativas = (Spinner) MenuItemCompat.getActionView(itemSpinner);

        try {
            if (dataSource == null) {
                dataSource = new DataSource(getApplicationContext());
                dataSource.open();
            }

            ArrayList<Datos_sqlite> coopertaivas = dataSource.select_Cooperativas(context);
            ArrayList<String> descripcion_cooperativas = new ArrayList<>();
            int position = 0;
            int i = 0;
            // Descriptions are added in database order, so a spinner position equals the index in
            // select_Cooperativas.
            for (Datos_sqlite coperativa : coopertaivas) {
                descripcion_cooperativas.add(coperativa.getDescripcion_cooperativa());
                if (dataSource.select_usuario(getApplicationContext()).getId_cooperativa() != null) {
                    // position records the index of the user's own cooperativa, which is selected
                    // below.
                    if (coperativa.getCooperativa_id().equals(dataSource.select_usuario(getApplicationContext()).getId_cooperativa())) {
                        position = i;
                    }
                    id_cooperativaSelect = coperativa.getCooperativa_id();
                } else {
                    if (i == 0) {
                        id_cooperativaSelect = coperativa.getCooperativa_id();
                    }
                }
                i++;
            }
            ArrayAdapter<String> adaptador = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, descripcion_cooperativas);
            adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_cooperativas.setAdapter(adaptador);

            // A user tied to a cooperativa cannot switch; the spinner shows that entry disabled.
            if (dataSource.select_usuario(getApplicationContext()).getId_cooperativa() != null) {
                sp_cooperativas.setSelection(position);
                sp_cooperativas.setEnabled(false);
            } else {
                sp_cooperativas.setEnabled(true);
                sp_cooperativas.setSelection(0);
            }
        } catch (Exception ex) {
        }

        // A Spinner also reports its initial selection, so this runs once after the menu is built
        // and sets the cooperativa used by polling and searches.
        sp_cooperativas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (dataSource == null) {
                        dataSource = new DataSource(getApplicationContext());
                        dataSource.open();
                    }
                    ArrayList<Datos_sqlite> data = dataSource.select_Cooperativas(getApplicationContext());
                    // The list is read again and indexed by position, which relies on it having
                    // the same order as the list the adapter was built from.
                    id_cooperativaSelect = data.get(position).getCooperativa_id();
                    // A change of cooperativa is a manual refresh, so any route drawn for the old
                    // one is dropped.
                    Refresh_Bus(true);

                } catch (Exception e) {
                    String msg = e.getMessage();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Logout deletes the bus, cooperativa and user tables and closes the screen. The next
            // poll's isDestroyed check then stops the timer.
            case R.id.close_session:
                try {
                    if (dataSource == null) {
                        dataSource = new DataSource(getApplicationContext());
                        dataSource.open();
                    }
                    dataSource.delete_BUSES(getApplicationContext());
                    dataSource.delete_COOPERATIVA(getApplicationContext());
                    dataSource.delete_USER(getApplicationContext());
                    finish();
                } catch (Exception ex) {
                }

                return true;
            case R.id.rutas:
                // Each of the other screens is opened with the current cooperativa id, which may
                // still be null before the spinner has fired.
                startActivity(new Intent(getApplicationContext(), Rutas.class).putExtra("id_cooperativa", id_cooperativaSelect));
                return true;

            case R.id.despachos:
                try {
                    if (dataSource == null) {
                        dataSource = new DataSource(getApplicationContext());
                        dataSource.open();
                    }

                    // Dispatches open only when the cooperativa has at least one stored bus;
                    // otherwise the tap does nothing.
                    if (dataSource.select_Buses(getApplicationContext(), id_cooperativaSelect) != null) {
                        if (dataSource.select_Buses(getApplicationContext(), id_cooperativaSelect).size() > 0) {
                            startActivity(new Intent(getApplicationContext(), DespachoViewActivity.class).putExtra("id_cooperativa", id_cooperativaSelect));
                        }
                    }

                } catch (Exception ex) {
                }

                return true;
            case R.id.web:
                startActivity(new Intent(getApplicationContext(), WebActivity.class).putExtra("id_cooperativa", id_cooperativaSelect));
                return true;
            case R.id.velocidad:
                startActivity(new Intent(getApplicationContext(), ExcesoVelocidadActivity.class).putExtra("id_cooperativa", id_cooperativaSelect));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /********** Timer Update mapUnidades **********/

    private Runnable runnable_Buses = new Runnable() {
        @Override
        public void run() {

            try {
                updateUnidades = new UpdateUnidades(Principal.this);
                updateUnidades.execute();

            } catch (Exception ex) {

            }
        }
    };

    /**
     * One polling cycle. It checks the stored login, downloads the cooperativa's buses into the
     * database and asks the screen to redraw, then schedules the next cycle in finally. A rejected
     * login instead wipes the local session and closes the screen.
     */
    private static class UpdateUnidades extends AsyncTask<Void, Void, Void> {

        private boolean error = false;
        private String error_message = "";
        private Datos_sqlite datos;

        /**
         * Sent as the third argument of LoginValidate on every poll.
         */
        public static final String CONFIRM_BUS_IN_ROUTE = "S";

        private WeakReference<Principal> activityReference;

        public UpdateUnidades(Principal context) {
            activityReference = new WeakReference<>(context);
            this.error_message = "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A poll can end after the screen is gone (logout, rotation).
            if (activityReference.get() == null) {
                return;
            }

            // error is false only when at least one bus was parsed and stored without an
            // exception.
            if (!error) {
                Handler mainHandler = new Handler(activityReference.get().getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        /** Execute On UI Interface **/
                        // Not drawn once the screen is destroyed: its DataSource is closed then.
                        if (activityReference.get() != null && !activityReference.get().isDestroyed())
                            activityReference.get().Refresh_Bus(false);
                    }
                });
            } else {
                // Only a rejected login sets "SALIR". Other errors just skip this redraw, and the
                // next poll is already scheduled.
                if (error_message.equals("SALIR")) {
                    Handler mainHandler = new Handler(activityReference.get().getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            /** Execute On UI Interface **/

                            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
                            try {
                                dataSource.open();

                                // These are the same three tables that the menu's logout clears.
                                dataSource.delete_BUSES(activityReference.get().getApplicationContext());
                                dataSource.delete_COOPERATIVA(activityReference.get().getApplicationContext());
                                dataSource.delete_USER(activityReference.get().getApplicationContext());

                                activityReference.get().finish();

                            } catch (Exception e) {
                            } finally {
                                dataSource.close();
                            }

                        }
                    });
                }
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each poll opens and closes its own connection, apart from the activity's one.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {

                dataSource.open();
                // From the first poll on, later polls are spaced 35000 ms apart, plus however long
                // each poll takes.
                activityReference.get().UPDATE_MAP = 35000;

                activityReference.get().datos_sqlite = dataSource.select_usuario(activityReference.get().getApplicationContext());

                // Without a stored user id and cooperativa id, the poll ends as an error without
                // any network call.
                if (activityReference.get().datos_sqlite.getId() != null && activityReference.get().datos_sqlite.getId_cooperativa() != null) {

                    /************** Log in Validate **************/
                    // Login Mobile
                    HttpResponse responseLoginMovil = new HelperWS().LoginValidate(dataSource.select_usuario(activityReference.get().getApplicationContext()).getEmail(),
                            dataSource.select_usuario(activityReference.get().getApplicationContext()).getPassword(), CONFIRM_BUS_IN_ROUTE);

                    // Only 200 and 201 count as success; any other status code logs the user out.
                    if (responseLoginMovil.getStatusCode() == 200 || responseLoginMovil.getStatusCode() == 201) {

                        /************** Bus Update **************/
                        // Update Buses
                        String result_buses = "";
                        JSONArray jsonBusesUpdate = null;
                        result_buses = new HelperWS().Get_Buses(activityReference.get().datos_sqlite.getId(), activityReference.get().datos_sqlite.getId_cooperativa());

                        if (ValidatorWS.isJSONValid(result_buses)) {

                            jsonBusesUpdate = new JSONArray(result_buses);
                            // An empty array counts as an error, so the markers are not redrawn
                            // for that cycle.
                            if (jsonBusesUpdate.length() > 0) {
                                for (int i = 0; i < jsonBusesUpdate.length(); i++) {
                                    datos = new Datos_sqlite();

                                    // JSONObject.isNull is true both for a missing key and for a
                                    // JSON null, so either case stores null.
                                    datos.setId_bus(jsonBusesUpdate.getJSONObject(i).isNull("_id") ? null : jsonBusesUpdate.getJSONObject(i).getString("_id"));
                                    datos.setVelocidad(jsonBusesUpdate.getJSONObject(i).isNull("velocidad_actual") ? null : jsonBusesUpdate.getJSONObject(i).getString("velocidad_actual"));
                                    datos.setId_cooperativa(jsonBusesUpdate.getJSONObject(i).isNull("cooperativa_id") ? null : jsonBusesUpdate.getJSONObject(i).getString("cooperativa_id"));
                                    datos.setLongitud(jsonBusesUpdate.getJSONObject(i).isNull("longitud") ? null : jsonBusesUpdate.getJSONObject(i).getString("longitud"));
                                    datos.setLatitud(jsonBusesUpdate.getJSONObject(i).isNull("latitud") ? null : jsonBusesUpdate.getJSONObject(i).getString("latitud"));
                                    datos.setImei(jsonBusesUpdate.getJSONObject(i).isNull("imei") ? null : jsonBusesUpdate.getJSONObject(i).getString("imei"));
                                    datos.setAngulo((jsonBusesUpdate.getJSONObject(i).isNull("angulo") ? null : jsonBusesUpdate.getJSONObject(i).getString("angulo")));

                                    datos.setPlaca(jsonBusesUpdate.getJSONObject(i).isNull("placa") ? null : jsonBusesUpdate.getJSONObject(i).getString("placa"));
                                    // The description becomes the disco, trimmed because it is
                                    // used as the marker label and search text.
                                    datos.setDisco(jsonBusesUpdate.getJSONObject(i).isNull("descripcion") ? null : jsonBusesUpdate.getJSONObject(i).getString("descripcion").trim());

                                    // Dates come nested as
                                    // {"fecha_gps":{"$date":{"$numberLong":"..."}}}, and only the
                                    // innermost string is stored. A different shape throws and
                                    // ends the whole poll as an error.
                                    datos.setFechagps(jsonBusesUpdate.getJSONObject(i).isNull("fecha_gps") ? null : jsonBusesUpdate.getJSONObject(i).getJSONObject("fecha_gps").getJSONObject("$date").getString("$numberLong"));
                                    datos.setFechaservidor(jsonBusesUpdate.getJSONObject(i).isNull("fecha") ? null : jsonBusesUpdate.getJSONObject(i).getJSONObject("fecha").getJSONObject("$date").getString("$numberLong"));

                                    datos.setContadorDiario(jsonBusesUpdate.getJSONObject(i).isNull("contador_diario") ? null : jsonBusesUpdate.getJSONObject(i).getString("contador_diario"));
                                    datos.setContadorTotal(jsonBusesUpdate.getJSONObject(i).isNull("contador_total") ? null : jsonBusesUpdate.getJSONObject(i).getString("contador_total"));

                                    datos.setBateria(jsonBusesUpdate.getJSONObject(i).isNull("bateria") ? null : jsonBusesUpdate.getJSONObject(i).getString("bateria"));
                                    datos.setVoltaje(jsonBusesUpdate.getJSONObject(i).isNull("voltaje") ? null : jsonBusesUpdate.getJSONObject(i).getString("voltaje"));

                                    datos.setEstadoMovil(jsonBusesUpdate.getJSONObject(i).isNull("estado_movil") ? null : jsonBusesUpdate.getJSONObject(i).getString("estado_movil"));
                                    datos.setEstado(jsonBusesUpdate.getJSONObject(i).isNull("estado") ? null : jsonBusesUpdate.getJSONObject(i).getString("estado"));
                                    datos.setIsatm(jsonBusesUpdate.getJSONObject(i).isNull("is_atm") ? null : jsonBusesUpdate.getJSONObject(i).getString("is_atm"));

                                    datos.setPuerta(jsonBusesUpdate.getJSONObject(i).isNull("puerta") ? null : jsonBusesUpdate.getJSONObject(i).getString("puerta"));
                                    datos.setPuertaAtras(jsonBusesUpdate.getJSONObject(i).isNull("puerta_trasera") ? null : jsonBusesUpdate.getJSONObject(i).getString("puerta_trasera"));
                                    // Each bus is written as soon as it is parsed, so an exception
                                    // on a later object keeps the ones already stored.
                                    dataSource.Insert_Buses(datos, activityReference.get().getApplicationContext());

                                }

                            } else {
                                error = true;
                            }
                        } else
                            error = true;
                    } else {
                        // Session rejected by the server: log out
                        error = true;
                        error_message = "SALIR";
                    }
                } else
                    error = true;

            } catch (Exception ex) {
                // error_message stays empty here, so an exception never triggers the logout path.
                this.error = true;
            } finally {
                dataSource.close();
                // Every run schedules the next one here, in finally, so polling goes on after
                // errors and exceptions. onCreate posts only the first run, which gives a single
                // chain of updates spaced by UPDATE_MAP. Once the screen is destroyed (onDestroy
                // removed the pending run) the chain ends.
                if (activityReference.get() != null && !activityReference.get().isDestroyed())
                    activityReference.get().handler.postDelayed(activityReference.get().runnable_Buses, activityReference.get().UPDATE_MAP);
            }


            return null;
        }
    }

    /**
     * Rounds to the nearest pixel. For 59 dp at density 1.5: 59 * 1.5 + 0.5 = 89.0, which gives 89
     * pixels.
     */
    public static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
