/*
 * Binds the activity_filter_location layout, a ConstraintLayout root with five required children:
 * two ImageViews, a LinearLayout, a TableRow and a TextView. bind looks them up by id in a fixed
 * order, and the first missing one ends the search with a NullPointerException naming its
 * resource. When all are present, they and the root go to the private constructor.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class ActivityFilterLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llEmployee;

  @NonNull
  public final TableRow trLoc;

  @NonNull
  public final TextView tvLocation;

  private ActivityFilterLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocation, @NonNull ImageView ivWarning,
      @NonNull LinearLayout llEmployee, @NonNull TableRow trLoc, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.ivWarning = ivWarning;
    this.llEmployee = llEmployee;
    this.trLoc = trLoc;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to the parent only if asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_filter_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterLocationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in order: iv_location, ivWarning, ll_employee, tr_loc, tv_location. If
      // iv_location is found but ivWarning is not, the block exits with id set to R.id.ivWarning
      // and the last three lookups never run.
      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_employee;
      LinearLayout llEmployee = ViewBindings.findChildViewById(rootView, id);
      if (llEmployee == null) {
        break missingId;
      }

      id = R.id.tr_loc;
      TableRow trLoc = ViewBindings.findChildViewById(rootView, id);
      if (trLoc == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Reaching this point means all five children were found; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ActivityFilterLocationBinding((ConstraintLayout) rootView, ivLocation, ivWarning,
          llEmployee, trLoc, tvLocation);
    }
    // getResourceName turns the failing id into its full name for the message; only the first
    // missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
