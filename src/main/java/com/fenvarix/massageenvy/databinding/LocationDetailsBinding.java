/*
 * Declares the binding type for the location_details layout. It holds twenty-nine public final
 * view references, set once by the protected constructor, whose types come from the platform,
 * AndroidX (CardView, NestedScrollView, FragmentContainerView, RecyclerView), Material's
 * MaterialButton and SmartMaterialSpinner. Callers get an instance through the static inflate
 * overloads, which inflate location_details via ViewDataBinding.inflateInternal, or through bind
 * for a view already inflated from that layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public abstract class LocationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final View bottomCornerView;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardWaring;

  /**
   * This is a LinearLayout, unlike cardWaring, which is a CardView, so code that treats the two
   * alike must go through methods they share as Views.
   */
  @NonNull
  public final LinearLayout cardWaringOnline;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivHours;

  @NonNull
  public final ImageView ivPricing;

  @NonNull
  public final ImageView ivReview;

  @NonNull
  public final LinearLayout layoutHours;

  @NonNull
  public final LinearLayout layoutPricing;

  @NonNull
  public final LinearLayout layoutReviews;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final NestedScrollView locationDetailsMain;

  /**
   * Only the container view is held here; the fragment inside it has to be reached through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView mapDetails;

  @NonNull
  public final ImageView navigation;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final RecyclerView rvTabsData;

  /**
   * The type comes from the com.chivorn.smartmaterialspinner library, so that library must be on
   * the classpath for this class to load.
   */
  @NonNull
  public final SmartMaterialSpinner spinnerPrices;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final TextView tvErrMsgOnline;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingUsers;

  @NonNull
  public final View view;

  /**
   * Parameters come in alphabetical field order. With eight TextViews, six ImageViews and five
   * LinearLayouts among them, a swapped argument still compiles but binds the wrong view to a
   * field, so any subclass must pass views in exactly this order.
   */
  protected LocationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomCornerView, MaterialButton btnSelect, CardView cardView, CardView cardWaring,
      LinearLayout cardWaringOnline, ImageView close, ImageView ivCall, ImageView ivHours,
      ImageView ivPricing, ImageView ivReview, LinearLayout layoutHours, LinearLayout layoutPricing,
      LinearLayout layoutReviews, LinearLayout layoutTabs, NestedScrollView locationDetailsMain,
      FragmentContainerView mapDetails, ImageView navigation, RatingBar ratingbar,
      RecyclerView rvTabsData, SmartMaterialSpinner spinnerPrices, TextView tvAddress,
      TextView tvErrMsg, TextView tvErrMsgOnline, TextView tvLocationName, TextView tvMin,
      TextView tvPhone, TextView tvRating, TextView tvRatingUsers, View view) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observed-field listener slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCornerView = bottomCornerView;
    this.btnSelect = btnSelect;
    this.cardView = cardView;
    this.cardWaring = cardWaring;
    this.cardWaringOnline = cardWaringOnline;
    this.close = close;
    this.ivCall = ivCall;
    this.ivHours = ivHours;
    this.ivPricing = ivPricing;
    this.ivReview = ivReview;
    this.layoutHours = layoutHours;
    this.layoutPricing = layoutPricing;
    this.layoutReviews = layoutReviews;
    this.layoutTabs = layoutTabs;
    this.locationDetailsMain = locationDetailsMain;
    this.mapDetails = mapDetails;
    this.navigation = navigation;
    this.ratingbar = ratingbar;
    this.rvTabsData = rvTabsData;
    this.spinnerPrices = spinnerPrices;
    this.tvAddress = tvAddress;
    this.tvErrMsg = tvErrMsg;
    this.tvErrMsgOnline = tvErrMsgOnline;
    this.tvLocationName = tvLocationName;
    this.tvMin = tvMin;
    this.tvPhone = tvPhone;
    this.tvRating = tvRating;
    this.tvRatingUsers = tvRatingUsers;
    this.view = view;
  }

  @NonNull
  public static LocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated view is also added to root.
    return ViewDataBinding.<LocationDetailsBinding>inflateInternal(inflater, R.layout.location_details, root, attachToRoot, component);
  }

  @NonNull
  public static LocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is inflated detached and without parent
    // layout parameters.
    return ViewDataBinding.<LocationDetailsBinding>inflateInternal(inflater, R.layout.location_details, null, false, component);
  }

  public static LocationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from location_details; the layout id lets the library
    // pick the matching binding class.
    return (LocationDetailsBinding)bind(component, view, R.layout.location_details);
  }
}
