/*
 * Binds the template_buslist resource: a RelativeLayout root, five image views, one LinearLayout
 * named l1 and four text views, each looked up by id. Both inflate overloads feed the new tree to
 * bind. bind checks the ten ids in a fixed order and aborts at the first absent one, so every
 * field of a built binding is non-null. Unlike the column header, image cell and row header
 * bindings, it stores the root in no public field. It casts the root to RelativeLayout only at
 * construction, after all lookups have succeeded.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

public final class TemplateBuslistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBus;

  @NonNull
  public final ImageView ivEnergy;

  @NonNull
  public final ImageView ivPersons;

  @NonNull
  public final ImageView ivPuerta;

  @NonNull
  public final ImageView ivPuertaAtras;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final TextView tvEnergy;

  @NonNull
  public final TextView tvPassangers;

  @NonNull
  public final TextView tvPlaca;

  @NonNull
  public final TextView tvTimeSpeed;

  private TemplateBuslistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBus,
      @NonNull ImageView ivEnergy, @NonNull ImageView ivPersons, @NonNull ImageView ivPuerta,
      @NonNull ImageView ivPuertaAtras, @NonNull LinearLayout l1, @NonNull TextView tvEnergy,
      @NonNull TextView tvPassangers, @NonNull TextView tvPlaca, @NonNull TextView tvTimeSpeed) {
    this.rootView = rootView;
    this.ivBus = ivBus;
    this.ivEnergy = ivEnergy;
    this.ivPersons = ivPersons;
    this.ivPuerta = ivPuerta;
    this.ivPuertaAtras = ivPuertaAtras;
    this.l1 = l1;
    this.tvEnergy = tvEnergy;
    this.tvPassangers = tvPassangers;
    this.tvPlaca = tvPlaca;
    this.tvTimeSpeed = tvTimeSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBuslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree; the caller adds getRoot wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBuslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The explicit addView below keeps the returned root this
    // layout's own RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.template_buslist, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBuslistBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. For example, if iv_energy and
      // tv_placa are both absent, the exception names iv_energy because tv_placa is never reached.
      id = R.id.iv_bus;
      ImageView ivBus = ViewBindings.findChildViewById(rootView, id);
      if (ivBus == null) {
        break missingId;
      }

      id = R.id.iv_energy;
      ImageView ivEnergy = ViewBindings.findChildViewById(rootView, id);
      if (ivEnergy == null) {
        break missingId;
      }

      id = R.id.iv_persons;
      ImageView ivPersons = ViewBindings.findChildViewById(rootView, id);
      if (ivPersons == null) {
        break missingId;
      }

      id = R.id.iv_puerta;
      ImageView ivPuerta = ViewBindings.findChildViewById(rootView, id);
      if (ivPuerta == null) {
        break missingId;
      }

      id = R.id.iv_puerta_atras;
      ImageView ivPuertaAtras = ViewBindings.findChildViewById(rootView, id);
      if (ivPuertaAtras == null) {
        break missingId;
      }

      // The lookup result is checked against the LinearLayout type of this assignment. A view of
      // another type under l_1 therefore throws ClassCastException here rather than being stored.
      id = R.id.l_1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      TextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = R.id.tv_passangers;
      TextView tvPassangers = ViewBindings.findChildViewById(rootView, id);
      if (tvPassangers == null) {
        break missingId;
      }

      id = R.id.tv_placa;
      TextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      id = R.id.tv_time_speed;
      TextView tvTimeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpeed == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, so a root of another type is reported only
      // after all ten children were found.
      return new TemplateBuslistBinding((RelativeLayout) rootView, ivBus, ivEnergy, ivPersons,
          ivPuerta, ivPuertaAtras, l1, tvEnergy, tvPassangers, tvPlaca, tvTimeSpeed);
    }
    // Reached only through a break, with id still holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
