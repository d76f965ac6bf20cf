/*
 * Exposes the twenty id'd views of one waiting_list_item row as final fields: text views, image
 * views, linear layouts, a rating bar and a plain View. The constructor only stores the views it
 * is handed, so each field is exactly the view the subclass found for that id. The static
 * factories either inflate the row or wrap a root already inflated from it. The overloads without
 * a component argument pass DataBindingUtil's default component, and all of them reach
 * ViewDataBinding with R.layout.waiting_list_item.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Typed view holder for waiting_list_item, one wait-list row. WaitingApptAdapter inflates the row
 * plainly and finds these views by id; the class exists for the mapper.
 */
public abstract class WaitingListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView address2Tv;

  @NonNull
  public final LinearLayout addressLyt;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView callIV;

  @NonNull
  public final TextView cityStateZipTv;

  @NonNull
  public final TextView clinicPhoneNumberTv;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final LinearLayout layoutEnhancements;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final LinearLayout layputEnhanceList;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView navigationIV;

  @NonNull
  public final TextView pendingtxt;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView tvEnhcTitle;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingUsers;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Arguments come in the alphabetical order of the field names, not in slot order. The subclass
   * must therefore pass each view at its matching position; for example, the first argument,
   * address2Tv, comes from slot 10. Two TextViews swapped there would still compile but would fill
   * the wrong fields.
   */
  protected WaitingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address2Tv, LinearLayout addressLyt, TextView addressTv, ImageView callIV,
      TextView cityStateZipTv, TextView clinicPhoneNumberTv, ImageView deleteIV,
      LinearLayout layoutEnhancements, LinearLayout layoutReview, LinearLayout layputEnhanceList,
      TextView locationName, ImageView navigationIV, TextView pendingtxt, RatingBar ratingbar,
      TextView serviceName, TextView tvEnhcTitle, TextView tvLocationName, TextView tvRating,
      TextView tvRatingUsers, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address2Tv = address2Tv;
    this.addressLyt = addressLyt;
    this.addressTv = addressTv;
    this.callIV = callIV;
    this.cityStateZipTv = cityStateZipTv;
    this.clinicPhoneNumberTv = clinicPhoneNumberTv;
    this.deleteIV = deleteIV;
    this.layoutEnhancements = layoutEnhancements;
    this.layoutReview = layoutReview;
    this.layputEnhanceList = layputEnhanceList;
    this.locationName = locationName;
    this.navigationIV = navigationIV;
    this.pendingtxt = pendingtxt;
    this.ratingbar = ratingbar;
    this.serviceName = serviceName;
    this.tvEnhcTitle = tvEnhcTitle;
    this.tvLocationName = tvLocationName;
    this.tvRating = tvRating;
    this.tvRatingUsers = tvRatingUsers;
    this.viewBottom = viewBottom;
  }

  @NonNull
  public static WaitingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaitingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params, and the caller adds the
    // returned root later.
    return ViewDataBinding.<WaitingListItemBinding>inflateInternal(inflater, R.layout.waiting_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WaitingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaitingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root with no parent. Layout params on the root element are not applied, and the
    // caller must add getRoot() to a container itself.
    return ViewDataBinding.<WaitingListItemBinding>inflateInternal(inflater, R.layout.waiting_list_item, null, false, component);
  }

  public static WaitingListItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WaitingListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of waiting_list_item; the mapper checks its tag.
    return (WaitingListItemBinding)bind(component, view, R.layout.waiting_list_item);
  }
}
