/*
 * Binds the activity_load layout, a RelativeLayout root holding a CircularFillableLoaders view and
 * a message TextView, and exposes both as fields once bind has found them.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

public final class ActivityLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularFillableLoaders circularFillableLoaders;

  @NonNull
  public final TextView tvMessage;

  /**
   * Called only from bind, so both view fields are non-null from here on.
   */
  private ActivityLoadBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularFillableLoaders circularFillableLoaders, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.circularFillableLoaders = circularFillableLoaders;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, keeping the returned view the layout root
    // that bind casts.
    View root = inflater.inflate(R.layout.activity_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // circularFillableLoaders is looked up before tv_message, so if both are missing the exception
    // names R.id.circularFillableLoaders, the id stored at the time of the break.
    missingId: {
      id = R.id.circularFillableLoaders;
      CircularFillableLoaders circularFillableLoaders = ViewBindings.findChildViewById(rootView, id);
      if (circularFillableLoaders == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast needs the layout root to be a RelativeLayout.
      return new ActivityLoadBinding((RelativeLayout) rootView, circularFillableLoaders, tvMessage);
    }
    // Turns the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
