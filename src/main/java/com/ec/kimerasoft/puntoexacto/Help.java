/*
 * Help screen built with view binding; its one action opens the BluetoothSetting screen.
 */
package com.ec.kimerasoft.puntoexacto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ec.kimerasoft.puntoexacto.databinding.ActivityHelpBinding;

/**
 * Pantalla de ayuda. tv_bluetooth abre la configuracion Bluetooth.
 */
public class Help extends AppCompatActivity {

    private ActivityHelpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding inflates the layout and holds typed references to its views; its root must
        // be the content view so that tvBluetooth is the view shown on screen.
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Help.this, BluetoothSetting.class));
            }
        });
    }
}
