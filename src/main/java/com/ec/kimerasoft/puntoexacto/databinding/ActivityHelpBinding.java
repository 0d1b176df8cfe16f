/*
 * Binds the activity_help layout: a RelativeLayout root with two ImageViews (fb, logo) and two
 * TextViews (link, tvBluetooth). inflate produces the tree and passes its root to bind, which
 * resolves the four ids in the order fb, link, logo, tv_bluetooth and returns a binding only when
 * all are present.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fb;

  @NonNull
  public final TextView link;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvBluetooth;

  /**
   * Private; bind is the only caller, after each of the four lookups has returned a view.
   */
  private ActivityHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fb,
      @NonNull TextView link, @NonNull ImageView logo, @NonNull TextView tvBluetooth) {
    this.rootView = rootView;
    this.fb = fb;
    this.link = link;
    this.logo = logo;
    this.tvBluetooth = tvBluetooth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so bind receives the layout root; the parent argument only lends layout
    // params.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id holds the first missing id in lookup order; if link and logo were both
    // absent, fb passes and id stops at R.id.link.
    missingId: {
      id = R.id.fb;
      ImageView fb = ViewBindings.findChildViewById(rootView, id);
      if (fb == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityHelpBinding((RelativeLayout) rootView, fb, link, logo, tvBluetooth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
