/*
 * Binds the review_book_location_item_lyt layout, rooted in a LinearLayout, to four final fields:
 * a TextView, an ImageView, a RecyclerView and a RelativeLayout. Both inflate overloads create the
 * view tree without attaching it, attach it only when asked, and then delegate to bind. bind looks
 * up the four children in a fixed order and fails on the first one that is absent, so a returned
 * binding always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class ReviewBookLocationItemLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookingDate;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final RecyclerView rvApptSummery;

  @NonNull
  public final RelativeLayout viewApptSummeryLyt;

  private ReviewBookLocationItemLytBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookingDate, @NonNull ImageView ivDownArrow,
      @NonNull RecyclerView rvApptSummery, @NonNull RelativeLayout viewApptSummeryLyt) {
    this.rootView = rootView;
    this.bookingDate = bookingDate;
    this.ivDownArrow = ivDownArrow;
    this.rvApptSummery = rvApptSummery;
    this.viewApptSummeryLyt = viewApptSummeryLyt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBookLocationItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the caller attaches the root later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewBookLocationItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does the attaching instead, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.review_book_location_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewBookLocationItemLytBinding bind(@NonNull View rootView) {
    int id;
    // Search order is bookingDate, iv_down_arrow, rvApptSummery, then viewApptSummeryLyt. The id
    // is recorded before each lookup so the exception can name whichever one broke the chain.
    missingId: {
      id = R.id.bookingDate;
      TextView bookingDate = ViewBindings.findChildViewById(rootView, id);
      if (bookingDate == null) {
        break missingId;
      }

      id = R.id.iv_down_arrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.rvApptSummery;
      RecyclerView rvApptSummery = ViewBindings.findChildViewById(rootView, id);
      if (rvApptSummery == null) {
        break missingId;
      }

      id = R.id.viewApptSummeryLyt;
      // The lookup is generic, so if this id belongs to a view that is not a RelativeLayout, the
      // assignment throws ClassCastException rather than reporting a missing view.
      RelativeLayout viewApptSummeryLyt = ViewBindings.findChildViewById(rootView, id);
      if (viewApptSummeryLyt == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the root must be a LinearLayout.
      return new ReviewBookLocationItemLytBinding((LinearLayout) rootView, bookingDate,
          ivDownArrow, rvApptSummery, viewApptSummeryLyt);
    }
    // Converts the first missing id to its resource name and throws, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
