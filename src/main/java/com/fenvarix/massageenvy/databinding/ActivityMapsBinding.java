/*
 * Holds typed, public final references to the views of the activity_maps layout, including two
 * nested bindings for included layouts and two fragment containers. It also offers static
 * factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_maps, and uses
 * DataBindingUtil's default component when none is passed. Unlike ActivityLoginBinding, it
 * declares no bindable variable and no setter, so callers drive these views directly through the
 * fields. Each field is assigned once in the constructor and never reassigned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

@SuppressWarnings("unchecked")
public abstract class ActivityMapsBinding extends ViewDataBinding {

    public final LinearLayout bottomCornerView;

    public final MaterialButton btnSelect;

    public final MaterialButton btnViewMore;

    public final CardView cardView;

    public final LinearLayout cardWaring;

    public final LinearLayout cardWaringOnline;

    /**
     * This is the binding of an included layout, so its inner views are reached through this
     * object and not as fields of this class.
     */
    public final MapLocationSelectionBinding chooseLocationMap;

    public final ImageView close;

    public final EditText etZipcode;

    /**
     * Another included-layout binding, reached the same way as chooseLocationMap.
     */
    public final LayoutBottomBtnsBinding includeBtns;

    public final ImageView ivCall;

    public final ImageView ivHours;

    public final ImageView ivPricing;

    public final ImageView ivReview;

    public final ImageView ivSearch;

    public final ImageView ivSend;

    public final LinearLayout layoutHours;

    public final LinearLayout layoutPricing;

    public final LinearLayout layoutReviews;

    public final LinearLayout layoutSearchView;

    public final LinearLayout layoutTabs;

    public final NestedScrollView mainScroll;

    /**
     * This field only holds the container view. The fragment shown inside it is not exposed by
     * this binding.
     */
    public final FragmentContainerView map;

    public final FragmentContainerView mapDetails;

    public final ImageView mapOverlayIv;

    public final ConstraintLayout mapsView;

    public final ImageView navigation;

    public final RatingBar ratingbar;

    public final MaterialButton redoSearchBtn;

    public final RecyclerView rvLocations;

    public final RecyclerView rvTabsData;

    /**
     * Two price spinners of different types are held. spinnerPrices is a platform Spinner and
     * spinnerPrices1 is a SmartMaterialSpinner, and each has its own listener API.
     */
    public final Spinner spinnerPrices;

    public final SmartMaterialSpinner spinnerPrices1;

    public final TextView tvAddress;

    public final TextView tvChangeView;

    public final TextView tvChooseLocations;

    public final TextView tvErrMsg;

    public final TextView tvErrMsgOnline;

    public final TextView tvErrorMsg;

    public final TextView tvLocationName;

    public final TextView tvMin;

    public final TextView tvNoReviewData;

    public final TextView tvPhone;

    public final TextView tvRating;

    public final TextView tvRatingUsers;

    public final View view;

    public final View viewListSep;

    public final View viewLocationDetail;

    /**
     * Stores each argument unchanged, and _localFieldCount goes to ViewDataBinding to size its
     * observed-field table. Callers must keep this parameter order exactly. Many parameters share
     * a type, such as the fourteen TextViews and the six ImageViews, so a swapped pair would still
     * compile and silently bind the wrong views.
     */
    protected ActivityMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomCornerView, MaterialButton btnSelect, MaterialButton btnViewMore,
        CardView cardView, LinearLayout cardWaring, LinearLayout cardWaringOnline,
        MapLocationSelectionBinding chooseLocationMap, ImageView close, EditText etZipcode,
        LayoutBottomBtnsBinding includeBtns, ImageView ivCall, ImageView ivHours, ImageView ivPricing,
        ImageView ivReview, ImageView ivSearch, ImageView ivSend, LinearLayout layoutHours,
        LinearLayout layoutPricing, LinearLayout layoutReviews, LinearLayout layoutSearchView,
        LinearLayout layoutTabs, NestedScrollView mainScroll, FragmentContainerView map,
        FragmentContainerView mapDetails, ImageView mapOverlayIv, ConstraintLayout mapsView,
        ImageView navigation, RatingBar ratingbar, MaterialButton redoSearchBtn,
        RecyclerView rvLocations, RecyclerView rvTabsData, Spinner spinnerPrices,
        SmartMaterialSpinner spinnerPrices1, TextView tvAddress, TextView tvChangeView,
        TextView tvChooseLocations, TextView tvErrMsg, TextView tvErrMsgOnline, TextView tvErrorMsg,
        TextView tvLocationName, TextView tvMin, TextView tvNoReviewData, TextView tvPhone,
        TextView tvRating, TextView tvRatingUsers, View view, View viewListSep,
        View viewLocationDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomCornerView = bottomCornerView;
        this.btnSelect = btnSelect;
        this.btnViewMore = btnViewMore;
        this.cardView = cardView;
        this.cardWaring = cardWaring;
        this.cardWaringOnline = cardWaringOnline;
        this.chooseLocationMap = chooseLocationMap;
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
        this.mainScroll = mainScroll;
        this.map = map;
        this.mapDetails = mapDetails;
        this.mapOverlayIv = mapOverlayIv;
        this.mapsView = mapsView;
        this.navigation = navigation;
        this.ratingbar = ratingbar;
        this.redoSearchBtn = redoSearchBtn;
        this.rvLocations = rvLocations;
        this.rvTabsData = rvTabsData;
        this.spinnerPrices = spinnerPrices;
        this.spinnerPrices1 = spinnerPrices1;
        this.tvAddress = tvAddress;
        this.tvChangeView = tvChangeView;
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
        this.view = view;
        this.viewListSep = viewListSep;
        this.viewLocationDetail = viewLocationDetail;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This deprecated overload takes an explicit binding component, while the non-deprecated
     * overloads pass DataBindingUtil's default.
     */
    @Deprecated
    public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMapsBinding>inflateInternal(inflater, R.layout.activity_maps, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the caller must attach the returned binding's getRoot(), for
     * example through setContentView.
     */
    public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMapsBinding>inflateInternal(inflater, R.layout.activity_maps, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_maps without inflating it again.
     */
    public static ActivityMapsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMapsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMapsBinding)bind(component, view, R.layout.activity_maps);
    }
}
