/*
 * Binds the review_book_location_header_lyt layout, a LinearLayout root holding a RecyclerView and
 * a TextView, to two final typed fields. Inflating leads into bind, which resolves both children
 * by id and throws if either one is absent. Because every field is set before the constructor
 * returns, a binding instance never holds a null child.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class ReviewBookLocationHeaderLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView datesApptsLv;

  @NonNull
  public final TextView locationName;

  private ReviewBookLocationHeaderLytBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView datesApptsLv, @NonNull TextView locationName) {
    this.rootView = rootView;
    this.datesApptsLv = datesApptsLv;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBookLocationHeaderLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewBookLocationHeaderLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.review_book_location_header_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewBookLocationHeaderLytBinding bind(@NonNull View rootView) {
    int id;
    // datesApptsLv is looked up before locationName. If both are absent, the error names
    // datesApptsLv, because the first miss ends the search.
    missingId: {
      id = R.id.datesApptsLv;
      RecyclerView datesApptsLv = ViewBindings.findChildViewById(rootView, id);
      if (datesApptsLv == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ReviewBookLocationHeaderLytBinding((LinearLayout) rootView, datesApptsLv,
          locationName);
    }
    // id holds the first missing child's resource id, which is converted to its name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
