/*
 * Holds direct references to the eighteen required child views of one list item layout, plus its
 * ConstraintLayout root, so callers use fields instead of looking views up by ID. An instance
 * comes from inflate, which inflates upcoming_previous_list_item and passes the result to bind, or
 * from bind called on a view that is already inflated. bind looks up every child in a fixed order
 * and builds the holder only when all of them are found. The first absent ID ends the lookup with
 * a NullPointerException that names that resource. All fields are final, so an instance stays tied
 * to the view tree it was built from.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class UpcomingPreviousListItemBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addPreferredProviderLyt;

  @NonNull
  public final RelativeLayout bookAgainLyt;

  @NonNull
  public final ImageView callIv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView directionsIv;

  @NonNull
  public final LinearLayout layoutEnhancements;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final LinearLayout layputEnhanceList;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView timeWithProviderName;

  @NonNull
  public final TextView tvEnhcTitle;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingUsers;

  @NonNull
  public final TextView viewRestrictionsTv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private UpcomingPreviousListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addPreferredProviderLyt, @NonNull RelativeLayout bookAgainLyt,
      @NonNull ImageView callIv, @NonNull TextView dateTv, @NonNull ImageView directionsIv,
      @NonNull LinearLayout layoutEnhancements, @NonNull LinearLayout layoutReview,
      @NonNull LinearLayout layputEnhanceList, @NonNull TextView locationName,
      @NonNull TextView monthName, @NonNull RatingBar ratingbar, @NonNull View separatorView,
      @NonNull TextView serviceName, @NonNull TextView timeWithProviderName,
      @NonNull TextView tvEnhcTitle, @NonNull TextView tvRating, @NonNull TextView tvRatingUsers,
      @NonNull TextView viewRestrictionsTv) {
    this.rootView = rootView;
    this.addPreferredProviderLyt = addPreferredProviderLyt;
    this.bookAgainLyt = bookAgainLyt;
    this.callIv = callIv;
    this.dateTv = dateTv;
    this.directionsIv = directionsIv;
    this.layoutEnhancements = layoutEnhancements;
    this.layoutReview = layoutReview;
    this.layputEnhanceList = layputEnhanceList;
    this.locationName = locationName;
    this.monthName = monthName;
    this.ratingbar = ratingbar;
    this.separatorView = separatorView;
    this.serviceName = serviceName;
    this.timeWithProviderName = timeWithProviderName;
    this.tvEnhcTitle = tvEnhcTitle;
    this.tvRating = tvRating;
    this.tvRatingUsers = tvRatingUsers;
    this.viewRestrictionsTv = viewRestrictionsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingPreviousListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the XML root are not resolved against a container, and the
    // view is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingPreviousListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching is requested, so inflate
    // returns the item root rather than the parent; the parent still supplies LayoutParams. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.upcoming_previous_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingPreviousListItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the ID whose
    // lookup failed, which the error message below reports.
    int id;
    // Every failed lookup breaks out of this block, and success returns from inside it, so the
    // code after the block runs only when a view is missing. For example, if the layout had no
    // callIv, the first two lookups succeed, id becomes R.id.callIv, the break fires, and the
    // message ends with that resource's name.
    missingId: {
      id = R.id.addPreferredProviderLyt;
      RelativeLayout addPreferredProviderLyt = ViewBindings.findChildViewById(rootView, id);
      if (addPreferredProviderLyt == null) {
        break missingId;
      }

      id = R.id.bookAgainLyt;
      RelativeLayout bookAgainLyt = ViewBindings.findChildViewById(rootView, id);
      if (bookAgainLyt == null) {
        break missingId;
      }

      id = R.id.callIv;
      ImageView callIv = ViewBindings.findChildViewById(rootView, id);
      if (callIv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.directionsIv;
      ImageView directionsIv = ViewBindings.findChildViewById(rootView, id);
      if (directionsIv == null) {
        break missingId;
      }

      id = R.id.layoutEnhancements;
      LinearLayout layoutEnhancements = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnhancements == null) {
        break missingId;
      }

      id = R.id.layoutReview;
      LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.layputEnhanceList;
      LinearLayout layputEnhanceList = ViewBindings.findChildViewById(rootView, id);
      if (layputEnhanceList == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.monthName;
      TextView monthName = ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.timeWithProviderName;
      TextView timeWithProviderName = ViewBindings.findChildViewById(rootView, id);
      if (timeWithProviderName == null) {
        break missingId;
      }

      id = R.id.tvEnhcTitle;
      TextView tvEnhcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhcTitle == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRatingUsers;
      TextView tvRatingUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingUsers == null) {
        break missingId;
      }

      id = R.id.viewRestrictionsTv;
      TextView viewRestrictionsTv = ViewBindings.findChildViewById(rootView, id);
      if (viewRestrictionsTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new UpcomingPreviousListItemBinding((ConstraintLayout) rootView,
          addPreferredProviderLyt, bookAgainLyt, callIv, dateTv, directionsIv, layoutEnhancements,
          layoutReview, layputEnhanceList, locationName, monthName, ratingbar, separatorView,
          serviceName, timeWithProviderName, tvEnhcTitle, tvRating, tvRatingUsers,
          viewRestrictionsTv);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
