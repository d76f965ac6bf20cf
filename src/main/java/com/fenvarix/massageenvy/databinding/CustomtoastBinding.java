/*
 * Gives typed access to the toast layout. inflate builds it from the layout resource. bind takes
 * the ConstraintLayout root, which is also customToastLayout, and finds the single text view
 * inside it, throwing if that child is absent.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class CustomtoastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customToastLayout;

  @NonNull
  public final TextView tvShowToast;

  private CustomtoastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customToastLayout, @NonNull TextView tvShowToast) {
    this.rootView = rootView;
    this.customToastLayout = customToastLayout;
    this.tvShowToast = tvShowToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomtoastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomtoastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind works on the layout root rather than the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.customtoast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomtoastBinding bind(@NonNull View rootView) {
    ConstraintLayout customToastLayout = (ConstraintLayout) rootView;

    int id;
    // id is set before the search, so if tvShowToast is not among root's descendants the exception
    // names it by its resource name.
    missingId: {
      id = R.id.tvShowToast;
      TextView tvShowToast = ViewBindings.findChildViewById(rootView, id);
      if (tvShowToast == null) {
        break missingId;
      }

      return new CustomtoastBinding((ConstraintLayout) rootView, customToastLayout, tvShowToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
