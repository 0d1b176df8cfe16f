/*
 * Exposes the CardView and the five text views of the cardview_despacho_puntos layout, which is
 * rooted in a LinearLayout. inflate creates one such tree, and bind looks up all six children by
 * id. bind builds an instance only when each child is present and otherwise throws with the first
 * missing id's resource name. Four of the text views are MyTextViewBlack and tvPunto is
 * MyTextView, so the layout's view classes must match these field types.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBlack;

public final class CardviewDespachoPuntosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewDespachos;

  @NonNull
  public final MyTextViewBlack tvFecha;

  @NonNull
  public final MyTextViewBlack tvIndex;

  @NonNull
  public final MyTextViewBlack tvInterval;

  @NonNull
  public final MyTextViewBlack tvMarcar;

  @NonNull
  public final MyTextView tvPunto;

  private CardviewDespachoPuntosBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewDespachos, @NonNull MyTextViewBlack tvFecha,
      @NonNull MyTextViewBlack tvIndex, @NonNull MyTextViewBlack tvInterval,
      @NonNull MyTextViewBlack tvMarcar, @NonNull MyTextView tvPunto) {
    this.rootView = rootView;
    this.cardViewDespachos = cardViewDespachos;
    this.tvFecha = tvFecha;
    this.tvIndex = tvIndex;
    this.tvInterval = tvInterval;
    this.tvMarcar = tvMarcar;
    this.tvPunto = tvPunto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewDespachoPuntosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewDespachoPuntosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout parameters apply to the
    // card's root. The root stays detached unless attachToParent calls for addView below.
    View root = inflater.inflate(R.layout.cardview_despacho_puntos, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewDespachoPuntosBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so a break leaves the failing id here for the message.
    int id;
    missingId: {
      id = R.id.card_view_Despachos;
      CardView cardViewDespachos = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDespachos == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      // Each lookup's result is cast to the declared type on assignment, so a view with this id of
      // another class throws ClassCastException rather than breaking out.
      MyTextViewBlack tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_index;
      MyTextViewBlack tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      MyTextViewBlack tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_marcar;
      MyTextViewBlack tvMarcar = ViewBindings.findChildViewById(rootView, id);
      if (tvMarcar == null) {
        break missingId;
      }

      id = R.id.tv_punto;
      MyTextView tvPunto = ViewBindings.findChildViewById(rootView, id);
      if (tvPunto == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast fails if the layout's root is
      // not a LinearLayout.
      return new CardviewDespachoPuntosBinding((LinearLayout) rootView, cardViewDespachos, tvFecha,
          tvIndex, tvInterval, tvMarcar, tvPunto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
