/*
 * Shows the control-point timings of one dispatch passed in through the intent. The DespachoView
 * under the "despacho" extra supplies the unit, the route and four string lists, each joined into
 * a column of lines for its own text view. When there are no extras or the extra is null, the
 * screen closes.
 */
package com.ec.kimerasoft.puntoexacto;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ec.kimerasoft.puntoexacto.Class.DespachoView;

import custom_font.MyTextView;
import custom_font.MyTextViewBlack;

public class DespachoTiemposViewActivity extends AppCompatActivity {


    private DespachoView despacho;

    @BindView(R.id.tv_unidad)
    MyTextViewBlack tvUnidad;

    @BindView(R.id.tv_punto)
    MyTextView tvPunto;

    @BindView(R.id.tv_tiempo)
    MyTextView tvTiempo;

    @BindView(R.id.tv_marca)
    MyTextView tvMarca;

    @BindView(R.id.tv_ad_at)
    MyTextView tvAdAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_despacho_tiempos_view);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout just inflated.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null){
            despacho = (DespachoView) bundle.getSerializable("despacho");
        }else{
            finish();
        }

        if (despacho != null) {
            tvUnidad.setText(despacho.getUnidad() + " - " + despacho.getRuta());

            String puntos = "";
            // Each entry is followed by a newline, so ["A","B"] becomes "A\nB\n"; rows in the four
            // columns line up only when the lists share the same order.
            for (String punto : despacho.getPuntosControl())
                puntos += punto + "\n";

            String salida = "";
            for (String tiempo_salida : despacho.getPuntosControlTiempoSalida())
                salida += tiempo_salida + "\n";

            String marca = "";
            for (String marcaTiempo : despacho.getPuntosControlTiempoSalidaMarca())
                marca += marcaTiempo + "\n";

            String adat = "";
            for (String adatTiempo : despacho.getPuntosControlTiempos())
                adat += adatTiempo + "\n";


            tvPunto.setText(puntos);
            tvTiempo.setText(salida);
            tvMarca.setText(marca);
            tvAdAt.setText(adat);
        }else
            finish();

        setTitle("Despacho");
    }
}
