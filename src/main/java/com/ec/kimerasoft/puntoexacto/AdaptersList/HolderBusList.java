/*
 * Plain field holder that caches one bus row's views so AdapterBusList looks them up only once per
 * inflated row.
 */
package com.ec.kimerasoft.puntoexacto.AdaptersList;

import android.widget.ImageView;
import android.widget.TextView;

public class HolderBusList {

    TextView tv_placa, tv_persons,tv_energy,tv_time_speed;
    ImageView iv_bus,iv_puerta,iv_energy,iv_persons,iv_atmplataform,ivPuertaAtras;

}
