/*
 * Shows a list of PuntosDespacho, passed in the launching intent under the key "puntos", in a
 * vertical RecyclerView. onCreate reads the serialized list and either sets a DespachoAdapter over
 * it or shows a toast when the list is empty. With no extras at all, the activity finishes.
 */
package com.ec.kimerasoft.puntoexacto;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ec.kimerasoft.puntoexacto.AdaptersList.DespachoAdapter;
import com.ec.kimerasoft.puntoexacto.Class.PuntosDespacho;
import com.ec.kimerasoft.puntoexacto.databinding.ActivityDespachoViewPuntosBinding;

import java.util.ArrayList;

public class DespachoViewPuntosActivity extends AppCompatActivity {

    private ArrayList<PuntosDespacho> puntosDespachos;

    private ActivityDespachoViewPuntosBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDespachoViewPuntosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        // finish only schedules the close, so the setup below still runs; the null check on
        // puntosDespachos keeps that code from touching an absent list.
        if (extras != null) puntosDespachos = (ArrayList<PuntosDespacho>) extras.getSerializable("puntos");
        else finish();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvPuntos.setLayoutManager(layoutManager);
        // A null list, whether from missing extras or a missing key, leaves the RecyclerView empty
        // with no message; only a non-null empty list shows the toast.
        if (puntosDespachos != null) {
            if (puntosDespachos.size() > 0) {
                DespachoAdapter bAdapter = new DespachoAdapter(puntosDespachos);
                binding.rvPuntos.setAdapter(bAdapter);
            } else Toast.makeText(this, "No hay datos que mostrar", Toast.LENGTH_LONG).show();

        }
    }
}
