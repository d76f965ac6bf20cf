/*
 * Wraps R.layout.no_longer_appt_item in an immutable holder with typed references to its
 * ConstraintLayout root and two children, so callers avoid repeated id lookups. Both inflate
 * overloads create the view tree and pass its root to bind, which resolves each child id once and
 * builds the holder.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class NoLongerApptItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final TextView timeServiceTv;

  private NoLongerApptItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIv,
      @NonNull TextView timeServiceTv) {
    this.rootView = rootView;
    this.crossIv = crossIv;
    this.timeServiceTv = timeServiceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoLongerApptItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoLongerApptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is done by
    // hand below; calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.no_longer_appt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoLongerApptItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the exact view that
    // was absent; for example, if crossIv is found but timeServiceTv is not, the message names
    // timeServiceTv.
    missingId: {
      id = R.id.crossIv;
      ImageView crossIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIv == null) {
        break missingId;
      }

      id = R.id.timeServiceTv;
      TextView timeServiceTv = ViewBindings.findChildViewById(rootView, id);
      if (timeServiceTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new NoLongerApptItemBinding((ConstraintLayout) rootView, crossIv, timeServiceTv);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
