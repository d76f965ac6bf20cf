/*
 * Gives typed access to the four children of the redo_locations_list_item layout, which is rooted
 * in a ConstraintLayout: an ImageView, two TextViews and a plain View. Both inflate overloads lead
 * into bind, which either returns a complete binding or throws. As a result, a returned instance
 * never holds a null view.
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

public final class RedoLocationsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final TextView locationNameTv;

  @NonNull
  public final TextView streetDetailsTv;

  @NonNull
  public final View viewLine;

  private RedoLocationsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView locationIv, @NonNull TextView locationNameTv,
      @NonNull TextView streetDetailsTv, @NonNull View viewLine) {
    this.rootView = rootView;
    this.locationIv = locationIv;
    this.locationNameTv = locationNameTv;
    this.streetDetailsTv = streetDetailsTv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedoLocationsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no container; the caller has to add the returned root to a parent
    // for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedoLocationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView rather than by the inflater, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.redo_locations_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedoLocationsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: locationIv, locationNameTv, streetDetailsTv, then viewLine. If
    // locationNameTv and viewLine are both absent, the error names locationNameTv, because the
    // search stops at the first miss.
    missingId: {
      id = R.id.locationIv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.locationNameTv;
      TextView locationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      id = R.id.streetDetailsTv;
      TextView streetDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (streetDetailsTv == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RedoLocationsListItemBinding((ConstraintLayout) rootView, locationIv,
          locationNameTv, streetDetailsTv, viewLine);
    }
    // At this point id holds the resource id of the first child that was not found, and
    // getResourceName turns it into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
