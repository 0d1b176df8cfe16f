/*
 * Holds typed references to the four child views of the Bluetooth settings layout, whose root must
 * be a ScrollView. inflate creates the layout and hands it to bind, which looks up every view by
 * id and fails fast with the missing id's resource name if any is absent. Fields are final and set
 * once in the private constructor, so instances come only from inflate or bind.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

public final class ActivityBluetoothSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btPuntoscontrol;

  @NonNull
  public final Button btSavebluetooth;

  @NonNull
  public final EditText etBluetooth;

  @NonNull
  public final Spinner spCooperativas;

  private ActivityBluetoothSettingBinding(@NonNull ScrollView rootView,
      @NonNull Button btPuntoscontrol, @NonNull Button btSavebluetooth,
      @NonNull EditText etBluetooth, @NonNull Spinner spCooperativas) {
    this.rootView = rootView;
    this.btPuntoscontrol = btPuntoscontrol;
    this.btSavebluetooth = btSavebluetooth;
    this.etBluetooth = etBluetooth;
    this.spCooperativas = spCooperativas;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind sees the same root either
    // way; attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bluetooth_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id holds the
    // first view that was not found, and the error message below names it.
    missingId: {
      id = R.id.bt_puntoscontrol;
      Button btPuntoscontrol = ViewBindings.findChildViewById(rootView, id);
      if (btPuntoscontrol == null) {
        break missingId;
      }

      id = R.id.bt_savebluetooth;
      Button btSavebluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btSavebluetooth == null) {
        break missingId;
      }

      id = R.id.et_bluetooth;
      EditText etBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (etBluetooth == null) {
        break missingId;
      }

      id = R.id.sp_cooperativas;
      Spinner spCooperativas = ViewBindings.findChildViewById(rootView, id);
      if (spCooperativas == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ScrollView; any other root type throws
      // ClassCastException.
      return new ActivityBluetoothSettingBinding((ScrollView) rootView, btPuntoscontrol,
          btSavebluetooth, etBluetooth, spCooperativas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
