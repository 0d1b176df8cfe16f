/*
 * Lets the user store a Bluetooth device name in the local SQLite store and start a control-point
 * task for a chosen cooperative. On creation the screen opens the DataSource through
 * validateConection, shows the first saved device name, and fills the cooperative spinner from a
 * web-service JSON array. The spinner and the two parallel lists share indices, so the
 * control-point button maps the selected position back to a cooperative id. Saving deletes the
 * stored device rows, inserts one new row and closes the screen; onDestroy closes the DataSource
 * opened at creation.
 */
package com.ec.kimerasoft.puntoexacto;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ec.kimerasoft.puntoexacto.AsyncTasks.PuntoControlsTask;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;
import com.ec.kimerasoft.puntoexacto.WS.ValidatorWS;

import java.util.ArrayList;

import org.json.JSONArray;

public class BluetoothSetting extends AppCompatActivity{

    private EditText et_bluetooth;
    private Button bt_save;
    private Button bt_puntocontrol;
    /**
     * Created and opened once by validateConection and closed in onDestroy; every database call in
     * this class goes through it.
     */
    private DataSource dataSource;
    private ArrayAdapter<String> aa_cooperativa;
    private Context context;

    /**
     * Parallel lists: index i in al_cooperativaid, index i in al_cooperativa and spinner
     * position i refer to the same cooperative.
     */
    private ArrayList<String> al_cooperativaid = new ArrayList<String>();
    private ArrayList<String> al_cooperativa = new ArrayList<String>();
    private Spinner sp_cooperativa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_setting);


        et_bluetooth        = (EditText)findViewById(R.id.et_bluetooth);
        bt_save             = (Button)findViewById(R.id.bt_savebluetooth);
        bt_puntocontrol     = (Button)findViewById(R.id.bt_puntoscontrol);
        sp_cooperativa      = (Spinner) findViewById(R.id.sp_cooperativas);

        // Must run before the select below, since dataSource stays null until validateConection
        // creates it.
        validateConection();
        context = this;

        // Only the first stored record is shown; a null or empty result leaves the field blank.
        ArrayList<Datos_sqlite> data=dataSource.select_Bluetooth(getApplicationContext());
        if (data!=null && data.size()>0){
            et_bluetooth.setText(data.get(0).getNombre_blueetooth());
        }

        bt_puntocontrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Maps the spinner position to the id at the same index, e.g. position 2 picks
                    // al_cooperativaid.get(2); with nothing loaded the position is -1, get throws,
                    // and the empty catch leaves the click without effect.
                    PuntoControlsTask mt = new PuntoControlsTask(context,al_cooperativaid.get(sp_cooperativa.getSelectedItemPosition()));
                    mt.execute();
                }catch (Exception ex){
                }
            }
        });


        cargaCooperativas();


        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is ignored: nothing is saved and the screen stays open.
                if (et_bluetooth.getText().toString().length()>0) {
                    try{
                        validateConection();
                        Datos_sqlite data = new Datos_sqlite();

                        //Eliminamos registros de tabla
                        dataSource.Delete_Bluetooth(getApplicationContext());

                        // Only the typed name is kept; the MAC field is stored as an empty string.
                        data.setMac_bluetooth("");
                        data.setNombre_blueetooth(et_bluetooth.getText().toString());
                        long id = dataSource.Insert_Bluetooth(data, getApplicationContext());
                        // A non-positive row id means the insert failed, so the error toast is
                        // shown, but both branches close the screen.
                        if (id <= 0) {
                            Toast.makeText(getApplicationContext(), "ErrorActivity al configurar dispositivo Bluetooth", Toast.LENGTH_LONG).show();
                            finish();
                        }else{
                            finish();
                        }
                    }catch (Exception e){
                        Toast.makeText(getApplicationContext(), "ErrorActivity al configurar dispositivo Bluetooth", Toast.LENGTH_LONG).show();
                        finish();
                    }

                }
            }
        });

    }



    private void cargaCooperativas(){

        try {
            HelperWS helperWS = new HelperWS();
            String result = helperWS.Get_CooperativasBluetooth();

            // The response must parse as JSON and must not be the literal "no" before it is read
            // as an array of objects carrying _id and descripcion.
            if (ValidatorWS.isJSONValid(result) && !result.equals("no")) {
                JSONArray jsonArray = new JSONArray(result);
                // Both lists are cleared together so their indices stay aligned with each other
                // and with the spinner rows built from al_cooperativa.
                al_cooperativaid.clear();
                al_cooperativa.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    al_cooperativaid.add(jsonArray.getJSONObject(i).getString("_id"));
                    al_cooperativa.add(jsonArray.getJSONObject(i).getString("descripcion"));
                }
                aa_cooperativa = new ArrayAdapter<>(this, android.R.layout.simple_expandable_list_item_1, al_cooperativa);
                sp_cooperativa.setAdapter(aa_cooperativa);

            } else {
                Toast.makeText(getApplicationContext(), "ErrorActivity WEB al cargar cooperativas...", Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), "ErrorActivity al cargar cooperativas...", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the store opened during onCreate.
        dataSource.close();
    }

    //Metodo para validar conexion SqLite
    private void validateConection(){
        // Creates and opens the store only once; later calls, such as the one in the save handler,
        // find dataSource set and return at once.
        if (dataSource==null){
            dataSource = new DataSource(getApplicationContext());
            try {
                dataSource.open();
            }catch (Exception e){
                // If opening fails, the activity is closed.
                finish();
                Toast.makeText(getApplicationContext(), "ErrorActivity del sistema...", Toast.LENGTH_LONG).show();
            }
        }
    }

}
