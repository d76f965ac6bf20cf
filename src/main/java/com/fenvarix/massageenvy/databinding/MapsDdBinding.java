/*
 * Declares typed fields for the views of the maps_dd layout on the data binding runtime, with a
 * concrete subclass left to do the binding. The views include a FragmentContainerView, two
 * RecyclerViews, a NestedScrollView, two spinners of different classes, a rating bar, and an
 * included layout exposed as its own binding object. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.maps_dd, and bind casts the runtime's result.
 * DataBindingUtil.getDefaultComponent() is filled in when no component is given.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public abstract class MapsDdBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final MaterialButton btnViewMore;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final LinearLayout cardWaring;

  @NonNull
  public final LinearLayout cardWaringOnline;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText etZipcode;

  /**
   * Views of the included layout are reached through this nested binding, for example
   * includeBtns.getRoot(), not through fields on this class.
   */
  @NonNull
  public final LayoutBottomBtnsBinding includeBtns;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivHours;

  @NonNull
  public final ImageView ivPricing;

  @NonNull
  public final ImageView ivReview;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout layoutHours;

  @NonNull
  public final LinearLayout layoutPricing;

  @NonNull
  public final LinearLayout layoutReviews;

  @NonNull
  public final LinearLayout layoutSearchView;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final ConstraintLayout locationDatailsLayout;

  @NonNull
  public final ConstraintLayout locationsListLayout;

  @NonNull
  public final NestedScrollView mainScroll;

  /**
   * This is the container view only; the fragment it hosts is reached through a FragmentManager,
   * not through this field.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ImageView mapOverlayIv;

  @NonNull
  public final ConstraintLayout mapsLayout;

  @NonNull
  public final ImageView navigation;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final MaterialButton redoSearchBtn;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final RecyclerView rvTabsData;

  /**
   * spinnerPrices and spinnerPrices1 are separate views of different classes, a platform Spinner
   * and a SmartMaterialSpinner, so setting one does not change the other.
   */
  @NonNull
  public final Spinner spinnerPrices;

  @NonNull
  public final SmartMaterialSpinner spinnerPrices1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChooseLocations;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final TextView tvErrMsgOnline;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvNoReviewData;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingUsers;

  @NonNull
  public final View viewListSep;

  @NonNull
  public final View viewLocationDetail;

  /**
   * _localFieldCount is passed to the base class untouched, and the views follow in alphabetical
   * field order, which subclasses must match when they pass them.
   */
  protected MapsDdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSelect, MaterialButton btnViewMore, ConstraintLayout cardView,
      LinearLayout cardWaring, LinearLayout cardWaringOnline, ImageView close, EditText etZipcode,
      LayoutBottomBtnsBinding includeBtns, ImageView ivCall, ImageView ivHours, ImageView ivPricing,
      ImageView ivReview, ImageView ivSearch, ImageView ivSend, LinearLayout layoutHours,
      LinearLayout layoutPricing, LinearLayout layoutReviews, LinearLayout layoutSearchView,
      LinearLayout layoutTabs, ConstraintLayout locationDatailsLayout,
      ConstraintLayout locationsListLayout, NestedScrollView mainScroll, FragmentContainerView map,
      ImageView mapOverlayIv, ConstraintLayout mapsLayout, ImageView navigation,
      RatingBar ratingbar, MaterialButton redoSearchBtn, RecyclerView rvLocations,
      RecyclerView rvTabsData, Spinner spinnerPrices, SmartMaterialSpinner spinnerPrices1,
      TextView tvAddress, TextView tvChooseLocations, TextView tvErrMsg, TextView tvErrMsgOnline,
      TextView tvErrorMsg, TextView tvLocationName, TextView tvMin, TextView tvNoReviewData,
      TextView tvPhone, TextView tvRating, TextView tvRatingUsers, View viewListSep,
      View viewLocationDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.btnViewMore = btnViewMore;
    this.cardView = cardView;
    this.cardWaring = cardWaring;
    this.cardWaringOnline = cardWaringOnline;
    this.close = close;
    this.etZipcode = etZipcode;
    this.includeBtns = includeBtns;
    this.ivCall = ivCall;
    this.ivHours = ivHours;
    this.ivPricing = ivPricing;
    this.ivReview = ivReview;
    this.ivSearch = ivSearch;
    this.ivSend = ivSend;
    this.layoutHours = layoutHours;
    this.layoutPricing = layoutPricing;
    this.layoutReviews = layoutReviews;
    this.layoutSearchView = layoutSearchView;
    this.layoutTabs = layoutTabs;
    this.locationDatailsLayout = locationDatailsLayout;
    this.locationsListLayout = locationsListLayout;
    this.mainScroll = mainScroll;
    this.map = map;
    this.mapOverlayIv = mapOverlayIv;
    this.mapsLayout = mapsLayout;
    this.navigation = navigation;
    this.ratingbar = ratingbar;
    this.redoSearchBtn = redoSearchBtn;
    this.rvLocations = rvLocations;
    this.rvTabsData = rvTabsData;
    this.spinnerPrices = spinnerPrices;
    this.spinnerPrices1 = spinnerPrices1;
    this.tvAddress = tvAddress;
    this.tvChooseLocations = tvChooseLocations;
    this.tvErrMsg = tvErrMsg;
    this.tvErrMsgOnline = tvErrMsgOnline;
    this.tvErrorMsg = tvErrorMsg;
    this.tvLocationName = tvLocationName;
    this.tvMin = tvMin;
    this.tvNoReviewData = tvNoReviewData;
    this.tvPhone = tvPhone;
    this.tvRating = tvRating;
    this.tvRatingUsers = tvRatingUsers;
    this.viewListSep = viewListSep;
    this.viewLocationDetail = viewLocationDetail;
  }

  @NonNull
  public static MapsDdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil; the four-argument form it forwards to is
    // marked deprecated, so this is the form to call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapsDdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to layout inflation as given, so with attachToRoot true the
    // inflated view is added to root.
    return ViewDataBinding.<MapsDdBinding>inflateInternal(inflater, R.layout.maps_dd, root, attachToRoot, component);
  }

  @NonNull
  public static MapsDdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapsDdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the returned root is detached and has no container layout params.
    return ViewDataBinding.<MapsDdBinding>inflateInternal(inflater, R.layout.maps_dd, null, false, component);
  }

  public static MapsDdBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from maps_dd, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapsDdBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime builds the binding for this layout id, and the result is cast to MapsDdBinding.
    return (MapsDdBinding)bind(component, view, R.layout.maps_dd);
  }
}
