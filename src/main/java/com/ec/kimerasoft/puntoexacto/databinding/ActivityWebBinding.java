/*
 * Holds the single WebView of the activity_web layout, which is rooted in a RelativeLayout.
 * inflate builds the tree and bind wraps it, throwing with the resource name of tv_webview when
 * that child is absent.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView tvWebview;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull WebView tvWebview) {
    this.rootView = rootView;
    this.tvWebview = tvWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root is returned; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_webview;
      WebView tvWebview = ViewBindings.findChildViewById(rootView, id);
      if (tvWebview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityWebBinding((RelativeLayout) rootView, tvWebview);
    }
    // Only reachable when the WebView was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
