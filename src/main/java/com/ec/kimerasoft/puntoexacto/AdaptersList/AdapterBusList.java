/*
 * Renders each Datos_sqlite bus record as one ListView row showing its disco, GPS time and speed,
 * passenger counters and voltage. Each row also gets a set of bus, energy and person icons and
 * front and rear door icons. Rows are recycled: a HolderBusList is stored as the view's tag, so
 * findViewById runs only when a row is first inflated. Icon choice takes two passes: speed first
 * picks the _r or _g set, then a GPS fix at least 30 minutes old replaces it with the _v set. All
 * binding sits in one catch-all, so any exception silently stops updating that row and the view is
 * returned as it stands.
 */
package com.ec.kimerasoft.puntoexacto.AdaptersList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ec.kimerasoft.puntoexacto.Class.TimeStampToDateTime;
import com.ec.kimerasoft.puntoexacto.R;
import com.ec.kimerasoft.puntoexacto.Sqlite.Datos_sqlite;

import java.util.ArrayList;
import java.util.Date;

public class AdapterBusList extends BaseAdapter {


    /**
     * Held by reference, not copied; getCount and getItem read it live, so a caller that changes
     * the list must call notifyDataSetChanged afterwards.
     */
    private ArrayList<Datos_sqlite> buses;
    private Context context;

    public AdapterBusList(Context context, ArrayList<Datos_sqlite> buses) {
        this.context = context;
        this.buses = buses;
    }

    @Override
    public int getCount() {
        return buses.size();
    }

    @Override
    public Object getItem(int i) {
        return buses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderBusList holder;
        // A view is inflated only when there is no recycled one; every inflated view gets a holder
        // tag, so the cast in the else branch always finds one.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.template_buslist, viewGroup, false);

            holder = new HolderBusList();

            holder.tv_persons = view.findViewById(R.id.tv_passangers);
            holder.tv_placa = view.findViewById(R.id.tv_placa);
            holder.tv_energy = view.findViewById(R.id.tv_energy);
            holder.tv_time_speed = view.findViewById(R.id.tv_time_speed);

            holder.iv_persons = view.findViewById(R.id.iv_persons);
            holder.iv_energy = view.findViewById(R.id.iv_energy);
            holder.iv_bus = view.findViewById(R.id.iv_bus);
            holder.iv_puerta = view.findViewById(R.id.iv_puerta);
            holder.ivPuertaAtras = view.findViewById(R.id.iv_puerta_atras);

            view.setTag(holder);
        } else {
            holder = (HolderBusList) view.getTag();
        }

        try {

            holder.tv_placa.setText(buses.get(i).getDisco());
            // Builds text such as "( <converted time> | 42 km/h )" from the raw GPS timestamp and
            // the speed string.
            holder.tv_time_speed.setText("( " + TimeStampToDateTime.Converter(buses.get(i).getFechagps(), true) + " | " + buses.get(i).getVelocidad() + " km/h )");

            holder.tv_persons.setText(buses.get(i).getContadorTotal() + "| " + buses.get(i).getContadorDiario());
            holder.tv_energy.setText(buses.get(i).getVoltaje() + "v.");

            // A null or empty speed counts as 0.0; a non-numeric speed throws
            // NumberFormatException, which is caught below and skips the rest of this row.
            double speed = buses.get(i).getVelocidad() == null || buses.get(i).getVelocidad().isEmpty() ? 0.0 : Double.parseDouble(buses.get(i).getVelocidad());

            // Zero or negative speed selects the _r drawables and positive speed selects the _g
            // drawables; the two conditions together cover every parsed value.
            if (speed <= 0.0) {
                holder.iv_bus.setImageResource(R.drawable.bus_r);
                holder.iv_energy.setImageResource(R.drawable.energy_r);
                holder.iv_persons.setImageResource(R.drawable.persons_r);
            }
            if (speed > 0.0) {
                holder.iv_bus.setImageResource(R.drawable.bus_g);
                holder.iv_energy.setImageResource(R.drawable.energy_g);
                holder.iv_persons.setImageResource(R.drawable.persons_g);
            }

            // Only these exact strings show an icon; any other value, including null, sets GONE so
            // a recycled row does not keep the previous bus's door icon.
            if ("PUERTA CERRADA (DELANTERA)".equals(buses.get(i).getPuerta())) {
                holder.iv_puerta.setImageResource(R.drawable.closedoor);
                holder.iv_puerta.setVisibility(View.VISIBLE);
            } else if ("PUERTA ABIERTA (DELANTERA)".equals(buses.get(i).getPuerta())) {
                holder.iv_puerta.setImageResource(R.drawable.opendoor);
                holder.iv_puerta.setVisibility(View.VISIBLE);

            } else {
                holder.iv_puerta.setVisibility(View.GONE);
            }

            // The rear door follows the same rule as the front door, matched against its own
            // TRASERA strings.
            if ("PUERTA CERRADA (TRASERA)".equals(buses.get(i).getPuertaAtras())) {
                holder.ivPuertaAtras.setImageResource(R.drawable.closedoor);
                holder.ivPuertaAtras.setVisibility(View.VISIBLE);
            } else if ("PUERTA ABIERTA (TRASERA)".equals(buses.get(i).getPuertaAtras())) {
                holder.ivPuertaAtras.setImageResource(R.drawable.opendoor);
                holder.ivPuertaAtras.setVisibility(View.VISIBLE);

            } else {
                holder.ivPuertaAtras.setVisibility(View.GONE);
            }

// Las marcas de tiempo están en milisegundos UNIX
            Date gpsDate = new Date(Long.parseLong(buses.get(i).getFechagps()));
            // This runs after the speed icons, so a stale fix overrides them; a timestamp that is
            // not a number throws and leaves the speed icons in place.
            Date now = new Date();
            long diff = now.getTime() - gpsDate.getTime();

            int nowMinutes = now.getMinutes();
            int gpsMinutes = gpsDate.getMinutes();

            // Integer division truncates: a diff of 1,799,999 ms gives 29 and keeps the speed
            // icons, while 1,800,000 ms gives 30 and switches to the _v set. A timestamp in the
            // future gives a negative value and is never treated as stale.
            long diffMinutes = diff / (1000 * 60);

            if (diffMinutes >= 30) {
                holder.iv_bus.setImageResource(R.drawable.bus_v);
                holder.iv_energy.setImageResource(R.drawable.energy_v);
                holder.iv_persons.setImageResource(R.drawable.persons_v);
            }
        } catch (Exception e) {

        }


        return view;
    }
}
