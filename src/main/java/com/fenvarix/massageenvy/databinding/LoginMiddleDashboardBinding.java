/*
 * Declares the abstract data-binding holder for the login_middle_dashboard layout. Its public
 * final fields give callers typed access to a banner, two booking buttons, several linear sections
 * and four RecyclerViews. One field, middleLL, is itself a binding for an included layout rather
 * than a view. A concrete subclass passes every view through the protected constructor. The static
 * inflate and bind overloads reach the library's inflateInternal or bind with the
 * login_middle_dashboard layout id, supplying the default binding component when the caller gives
 * none.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvarix.massageenvy.R;

public abstract class LoginMiddleDashboardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout apptsLyt;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView arrowSkinCare;

    @NonNull
    public final ConstraintLayout bannerLL;

    /**
     * RoundedImageView comes from the makeramen library rather than the platform, so changing its
     * type in the layout changes this field's type.
     */
    @NonNull
    public final RoundedImageView bannerimg;

    @NonNull
    public final TextView bookApptBtn;

    @NonNull
    public final TextView bookApptSkinCareBtn;

    @NonNull
    public final TextView givetxt;

    @NonNull
    public final ImageView glass;

    @NonNull
    public final ImageView glass1;

    @NonNull
    public final LinearLayout layoutEnh;

    @NonNull
    public final LinearLayout layoutFocus;

    @NonNull
    public final LinearLayout layoutFocusSkinCare;

    @NonNull
    public final LinearLayout layoutProducts;

    @NonNull
    public final LinearLayout layoutSkinCareEnh;

    @NonNull
    public final LinearLayout layoutSkinCareWellness;

    @NonNull
    public final LinearLayout layoutWellness;

    /**
     * A nested binding of type MiddleDashboardBinding, not a view. The included layout's views are
     * reached through its own fields, and its root through its getRoot.
     */
    @NonNull
    public final MiddleDashboardBinding middleLL;

    @NonNull
    public final RelativeLayout planRL;

    @NonNull
    public final TextView promdes;

    /**
     * Only the views are stored here; this class sets no adapter or layout manager on any of the
     * RecyclerViews.
     */
    @NonNull
    public final RecyclerView rvEnh;

    @NonNull
    public final RecyclerView rvEnhSkinCare;

    @NonNull
    public final RecyclerView rvFocusArea;

    @NonNull
    public final RecyclerView rvFocusAreaSkinCare;

    @NonNull
    public final LinearLayout skinCareWellNessLyt;

    @NonNull
    public final ImageView startimg;

    @NonNull
    public final LinearLayout tvSkinPlanLy;

    @NonNull
    public final LinearLayout wellnessLyt;

    /**
     * Views arrive already cast and in this order from the subclass, and the local field count
     * goes straight to ViewDataBinding. Adding a field means extending this parameter list and the
     * subclass call in the same order.
     */
    protected LoginMiddleDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout apptsLyt, ImageView arrow, ImageView arrowSkinCare,
            ConstraintLayout bannerLL, RoundedImageView bannerimg, TextView bookApptBtn,
            TextView bookApptSkinCareBtn, TextView givetxt, ImageView glass, ImageView glass1,
            LinearLayout layoutEnh, LinearLayout layoutFocus, LinearLayout layoutFocusSkinCare,
            LinearLayout layoutProducts, LinearLayout layoutSkinCareEnh,
            LinearLayout layoutSkinCareWellness, LinearLayout layoutWellness,
            MiddleDashboardBinding middleLL, RelativeLayout planRL, TextView promdes,
            RecyclerView rvEnh, RecyclerView rvEnhSkinCare, RecyclerView rvFocusArea,
            RecyclerView rvFocusAreaSkinCare, LinearLayout skinCareWellNessLyt, ImageView startimg,
            LinearLayout tvSkinPlanLy, LinearLayout wellnessLyt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.apptsLyt = apptsLyt;
        this.arrow = arrow;
        this.arrowSkinCare = arrowSkinCare;
        this.bannerLL = bannerLL;
        this.bannerimg = bannerimg;
        this.bookApptBtn = bookApptBtn;
        this.bookApptSkinCareBtn = bookApptSkinCareBtn;
        this.givetxt = givetxt;
        this.glass = glass;
        this.glass1 = glass1;
        this.layoutEnh = layoutEnh;
        this.layoutFocus = layoutFocus;
        this.layoutFocusSkinCare = layoutFocusSkinCare;
        this.layoutProducts = layoutProducts;
        this.layoutSkinCareEnh = layoutSkinCareEnh;
        this.layoutSkinCareWellness = layoutSkinCareWellness;
        this.layoutWellness = layoutWellness;
        this.middleLL = middleLL;
        this.planRL = planRL;
        this.promdes = promdes;
        this.rvEnh = rvEnh;
        this.rvEnhSkinCare = rvEnhSkinCare;
        this.rvFocusArea = rvFocusArea;
        this.rvFocusAreaSkinCare = rvFocusAreaSkinCare;
        this.skinCareWellNessLyt = skinCareWellNessLyt;
        this.startimg = startimg;
        this.tvSkinPlanLy = tvSkinPlanLy;
        this.wellnessLyt = wellnessLyt;
    }

    @NonNull
    public static LoginMiddleDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LoginMiddleDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates login_middle_dashboard, attaching to root only when
        // attachToRoot is true, and returns the binding cast to this type.
        return ViewDataBinding.<LoginMiddleDashboardBinding>inflateInternal(inflater, R.layout.login_middle_dashboard, root, attachToRoot, component);
    }

    @NonNull
    public static LoginMiddleDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, and the default component is filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LoginMiddleDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and no attaching, so the root comes back detached and the caller must
        // add it somewhere.
        return ViewDataBinding.<LoginMiddleDashboardBinding>inflateInternal(inflater, R.layout.login_middle_dashboard, null, false, component);
    }

    public static LoginMiddleDashboardBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static LoginMiddleDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        // The general ViewDataBinding result is cast to this type.
        return (LoginMiddleDashboardBinding)bind(component, view, R.layout.login_middle_dashboard);
    }
}
