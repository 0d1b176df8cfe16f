/*
 * Shows a RecyclerView list of PuntosDespacho control points as cards, each with a 1-based index,
 * the point description, clock time, mark and interval. The interval is shown in red with a
 * leading "-" when the item has a non-empty delay value, and in the greencolor resource otherwise.
 * A binding exception is shown as a short toast instead of being thrown. The
 * onAttachedToRecyclerView override and the payload bind override only delegate to the superclass.
 */
package com.ec.kimerasoft.puntoexacto.AdaptersList;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ec.kimerasoft.puntoexacto.Class.PuntosDespacho;
import com.ec.kimerasoft.puntoexacto.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBlack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DespachoAdapter extends RecyclerView.Adapter<DespachoAdapter.DespachoViewHolder> implements Serializable {

    /**
     * Package-private and held by reference, so getItemCount always reflects the caller's current
     * list.
     */
    ArrayList<PuntosDespacho> despachos ;

    public DespachoAdapter(ArrayList<PuntosDespacho> despachos) {
        this.despachos = despachos;
    }

    @NonNull
    @Override
    public DespachoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_despacho_puntos,viewGroup,false);
        return new DespachoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DespachoViewHolder despachoViewHolder, int i) {
        try {
            despachoViewHolder.tv_punto.setText(despachos.get(i).getPuntoDescripcion());

            despachoViewHolder.tvFecha.setText(despachos.get(i).getReloj());
            // The number comes from the adapter position, not from the data, so it follows list
            // order: position 0 shows "1".
            despachoViewHolder.tvIndex.setText(String.valueOf(i + 1));
            despachoViewHolder.tvMarca.setText(despachos.get(i).getMarca());

            // A delay value that is present but non-empty marks the point as late; a null delay
            // throws here and ends up in the toast below.
            if (!despachos.get(i).getTiempoAtraso().isEmpty()) {
                despachoViewHolder.tvInterval.setText("-" + despachos.get(i).getIntervalo());
                despachoViewHolder.tvInterval.setTextColor(Color.RED);
            } else {
                despachoViewHolder.tvInterval.setText(despachos.get(i).getIntervalo());
                // The color resource is resolved against the row's own context, which is available
                // from any bound view.
                despachoViewHolder.tvInterval.setTextColor(ContextCompat.getColor(despachoViewHolder.tvInterval.getContext(), R.color.greencolor));
            }
        }catch (Exception ex){
            // The toast uses the row view's context, since the adapter itself holds no Context.
            Toast.makeText(despachoViewHolder.tv_punto.getContext(), "ErrorActivity : "+ex.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull DespachoViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The superclass version ignores payloads and calls the two-argument bind, so partial
        // updates still rebind the whole card.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return despachos.size();
    }

    /**
     * Static holder that looks up the card's views once per created view; onBindViewHolder then
     * only sets their contents.
     */
    static class DespachoViewHolder extends RecyclerView.ViewHolder {
        CardView cv_despacho;
        MyTextViewBlack tvIndex, tvMarca, tvInterval, tvFecha;
        MyTextView tv_punto;

        DespachoViewHolder(View itemView){
            super(itemView);
            cv_despacho = itemView.findViewById(R.id.card_view_Despachos);
            tv_punto = itemView.findViewById(R.id.tv_punto);
            tvFecha = itemView.findViewById(R.id.tv_fecha);
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvMarca = itemView.findViewById(R.id.tv_marcar);
            tvInterval = itemView.findViewById(R.id.tv_interval);
        }
    }


}
