/*
 * Gives typed access to the views of the activity_login layout. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each required child by id and stops at the
 * first one that is absent, throwing with that id's resource name; otherwise it wraps all of them
 * in one instance whose fields never change. getRoot returns the outer RelativeLayout.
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

import custom_font.MyEditText;
import custom_font.MyTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final MyTextView btLogin;

  @NonNull
  public final MyEditText etPassword;

  @NonNull
  public final MyEditText etUser;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MyTextView tvHelp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MyTextView version;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull MyTextView btLogin, @NonNull MyEditText etPassword, @NonNull MyEditText etUser,
      @NonNull ImageView logo, @NonNull MyTextView tvHelp, @NonNull TextView tvTitle,
      @NonNull MyTextView version) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btLogin = btLogin;
    this.etPassword = etPassword;
    this.etUser = etUser;
    this.logo = logo;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root rather than the
    // parent. The parent only supplies layout parameters, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id of the missing
    // child.
    int id;
    missingId: {
      id = R.id.bottom;
      // Returns null when no view under rootView carries the id. The checks run in this order, so
      // if both bottom and bt_login are absent the message names bottom.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bt_login;
      MyTextView btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      MyEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user;
      MyEditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_help;
      MyTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.version;
      MyTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast runs only after every child was found; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, bottom, btLogin, etPassword,
          etUser, logo, tvHelp, tvTitle, version);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
