/*
 * View-binding holder for layout_maintenance that exposes its background image, title, message and
 * retry button as final fields. inflate always inflates unattached and adds the root to parent
 * only on request, so the view it passes to bind is the layout root either way. bind resolves the
 * children one by one and returns a new instance only when all four are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

/**
 * Holds the views of R.layout.layout_maintenance. layoutMaintenance is the root itself.
 */
public final class LayoutMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgMaintenance;

  /**
   * Points at the same ConstraintLayout as rootView; bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout layoutMaintenance;

  @NonNull
  public final MaterialButton tryAgainBtn;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private LayoutMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBgMaintenance, @NonNull ConstraintLayout layoutMaintenance,
      @NonNull MaterialButton tryAgainBtn, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBgMaintenance = ivBgMaintenance;
    this.layoutMaintenance = layoutMaintenance;
    this.tryAgainBtn = tryAgainBtn;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: layout params that depend on a parent are not applied, and the
    // caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_maintenance, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaintenanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivBgMaintenance;
      ImageView ivBgMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMaintenance == null) {
        break missingId;
      }

      // The root is cast instead of searched for; a different root type throws a
      // ClassCastException here, after ivBgMaintenance has been found.
      ConstraintLayout layoutMaintenance = (ConstraintLayout) rootView;

      id = R.id.tryAgainBtn;
      MaterialButton tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMaintenanceBinding((ConstraintLayout) rootView, ivBgMaintenance,
          layoutMaintenance, tryAgainBtn, tvMessage, tvTitle);
    }
    // The check order is ivBgMaintenance, tryAgainBtn, tvMessage, tvTitle, so if tvMessage and
    // tvTitle are both missing, the message names only tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
