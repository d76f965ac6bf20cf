/*
 * Holds typed references to the custom marker layout's views. inflate builds the view tree from
 * the layout resource, and bind resolves the root plus five required children, throwing as soon as
 * one is absent. The root RelativeLayout is exposed both through getRoot and as customMarkerView.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class CustomMarkerLayoutBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customMarkerView;

  @NonNull
  public final LinearLayout layoutMarker;

  @NonNull
  public final LinearLayout layoutMarkerBlack;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameBlack;

  @NonNull
  public final ImageView userDp;

  /**
   * Only bind calls this, after every child has been found, so each field holds a non-null view.
   */
  private CustomMarkerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customMarkerView, @NonNull LinearLayout layoutMarker,
      @NonNull LinearLayout layoutMarkerBlack, @NonNull TextView name,
      @NonNull TextView nameBlack, @NonNull ImageView userDp) {
    this.rootView = rootView;
    this.customMarkerView = customMarkerView;
    this.layoutMarker = layoutMarker;
    this.layoutMarkerBlack = layoutMarkerBlack;
    this.name = name;
    this.nameBlack = nameBlack;
    this.userDp = userDp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout params but never attaches there, so bind receives
    // the layout's own root. Attaching afterwards with addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the customMarkerView field, so it needs no lookup. A root that is not a
    // RelativeLayout throws ClassCastException here.
    RelativeLayout customMarkerView = (RelativeLayout) rootView;

    int id;
    // Each step stores the id before searching root's descendants, so breaking out on the first
    // null leaves id naming that view. For example, if nameBlack is absent, the lookups stop there
    // and user_dp is never searched.
    missingId: {
      id = R.id.layoutMarker;
      LinearLayout layoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarker == null) {
        break missingId;
      }

      id = R.id.layoutMarkerBlack;
      LinearLayout layoutMarkerBlack = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarkerBlack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameBlack;
      TextView nameBlack = ViewBindings.findChildViewById(rootView, id);
      if (nameBlack == null) {
        break missingId;
      }

      id = R.id.user_dp;
      ImageView userDp = ViewBindings.findChildViewById(rootView, id);
      if (userDp == null) {
        break missingId;
      }

      return new CustomMarkerLayoutBinding((RelativeLayout) rootView, customMarkerView,
          layoutMarker, layoutMarkerBlack, name, nameBlack, userDp);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // view, for example ending in id/nameBlack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
