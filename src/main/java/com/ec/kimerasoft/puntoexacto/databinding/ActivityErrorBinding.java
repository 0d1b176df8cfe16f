/*
 * Binds the activity_error layout, whose RelativeLayout root holds a GifTextView and a message
 * TextView; bind checks both ids and returns a binding or throws naming the missing one.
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

import pl.droidsonroids.gif.GifTextView;

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifTextView gif;

  /**
   * Refers to the same object as the private root, since bind assigns it from the root instead of
   * a lookup.
   */
  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final TextView tvMessage;

  private ActivityErrorBinding(@NonNull RelativeLayout rootView, @NonNull GifTextView gif,
      @NonNull RelativeLayout rlError, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.gif = gif;
    this.rlError = rlError;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gif;
      GifTextView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      // No lookup here: the root view itself serves as rlError, so this step cannot fail and id
      // still holds R.id.gif until the next assignment.
      RelativeLayout rlError = (RelativeLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as rlError, so getRoot() and rlError
      // return the same RelativeLayout.
      return new ActivityErrorBinding((RelativeLayout) rootView, gif, rlError, tvMessage);
    }
    // If tv_message is missing, id is R.id.tv_message here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
