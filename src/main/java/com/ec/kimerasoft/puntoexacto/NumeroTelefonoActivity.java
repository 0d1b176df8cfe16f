/*
 * Lets a user who knows a fixed password save a phone number. The number goes into the private
 * shared preferences file "TrackingsystemAppPreference" under the key "telefono". Any stored
 * number is prefilled. On accept, the password is checked first, then the number must be non-empty
 * before it is saved and the screen closes.
 */
package com.ec.kimerasoft.puntoexacto;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NumeroTelefonoActivity extends AppCompatActivity {

    @BindView(R.id.numero)
    EditText numero;
    @BindView(R.id.contrasena)
    EditText contrasena;
    @BindView(R.id.bt_aceptar)
    Button btAceptar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numero_telefono);
        ButterKnife.bind(this);
        setTitle("Número");
        final SharedPreferences prefs = this.getSharedPreferences("TrackingsystemAppPreference", Context.MODE_PRIVATE);
        // Defaults to an empty string, so when the key is missing the field keeps its layout text.
        String number = prefs.getString("telefono", "");
        if(!number.isEmpty()){
            numero.setText(number);
        }
        btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact, case-sensitive comparison with a fixed string; any mismatch shows the
                // invalid-password toast and keeps the screen open.
                if (contrasena.getText().toString().equals("<ADMIN_PASSWORD>")) {
                    // Only emptiness is checked; any non-empty text, including spaces, is stored
                    // as typed.
                    if (numero.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "NUMERO INVALIDO", Toast.LENGTH_LONG).show();
                    } else {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("telefono", numero.getText().toString());
                        // apply queues an asynchronous write and commit then writes synchronously,
                        // so the value is on disk before finish runs.
                        editor.apply();
                        editor.commit();
                        finish();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "CONTRASEÑA INVALIDA", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
