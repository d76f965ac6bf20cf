/*
 * Binds the activity_employee layout: a LinearLayout root holding a selection ImageView and a
 * TextView. inflate creates the root and hands it to bind. bind looks up each required child by id
 * and stops at the first one missing, throwing NullPointerException with that id's resource name;
 * otherwise the views go to the constructor.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class ActivityEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llEmployee;

  @NonNull
  public final TextView tvEmployee;

  private ActivityEmployeeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llEmployee, @NonNull TextView tvEmployee) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llEmployee = llEmployee;
    this.tvEmployee = tvEmployee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to the parent only if asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break leaves this block and skips construction, falling through to the exception below.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // llEmployee is the root cast to LinearLayout, not a looked-up child, so both fields hold
      // the same object and this step cannot fail.
      LinearLayout llEmployee = (LinearLayout) rootView;

      id = R.id.tv_employee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      return new ActivityEmployeeBinding((LinearLayout) rootView, ivSelect, llEmployee,
          tvEmployee);
    }
    // If, for example, ivSelect is found but tv_employee is not, id still holds R.id.tv_employee
    // here, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
