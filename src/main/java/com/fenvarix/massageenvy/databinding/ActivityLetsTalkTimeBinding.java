/*
 * Abstract binding for a layout holding a scrollable list of items, header and separator views,
 * price-description text and an included bottom-buttons section. It exposes ten final view
 * references set once by the subclass constructor. It also keeps a bindable handler whose setter
 * the subclass implements. Every inflate and bind factory routes to ViewDataBinding with the
 * activity_lets_talk_time layout id, and the shorter overloads supply DataBindingUtil's default
 * component.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLetsTalkTimeBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View bottomView;
    @NonNull
    public final android.view.View headerView;
    /**
     * Binding of the included bottom-buttons layout; the subclass registers it as a contained
     * binding.
     */
    @NonNull
    public final com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding includeBtns;
    @NonNull
    public final android.widget.LinearLayout layoutPriceDesc;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvServicesWithTime;
    @NonNull
    public final androidx.core.widget.NestedScrollView scroll;
    @NonNull
    public final android.widget.TextView titleTV;
    @NonNull
    public final android.widget.TextView tvOne;
    @NonNull
    public final android.widget.TextView tvPriceDesc;
    @NonNull
    public final android.view.View viewMainSep;
    /**
     * The layout variable; it stays null until setHandler is called, which is what getHandler then
     * returns.
     */
    @Bindable
    protected com.fenvarix.massageenvy.services.LetsTalkTimeActivity mHandler;
    /**
     * View parameters follow alphabetical field order, which the subclass must match.
     * _localFieldCount is 1 in the subclass, used for includeBtns.
     */
    protected ActivityLetsTalkTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bottomView, android.view.View headerView
        , com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding includeBtns
        , android.widget.LinearLayout layoutPriceDesc, androidx.recyclerview.widget.RecyclerView rvServicesWithTime
        , androidx.core.widget.NestedScrollView scroll, android.widget.TextView titleTV
        , android.widget.TextView tvOne, android.widget.TextView tvPriceDesc, android.view.View viewMainSep
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.headerView = headerView;
        this.includeBtns = includeBtns;
        this.layoutPriceDesc = layoutPriceDesc;
        this.rvServicesWithTime = rvServicesWithTime;
        this.scroll = scroll;
        this.titleTV = titleTV;
        this.tvOne = tvOne;
        this.tvPriceDesc = tvPriceDesc;
        this.viewMainSep = viewMainSep;
    }
    /**
     * The subclass decides how the handler is stored; setVariable with id 1 routes here.
     */
    public abstract void setHandler(@Nullable com.fenvarix.massageenvy.services.LetsTalkTimeActivity Handler);
    @Nullable
    public com.fenvarix.massageenvy.services.LetsTalkTimeActivity getHandler() {
        return mHandler;
    }
    public static ActivityLetsTalkTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates against the given parent with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLetsTalkTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_lets_talk_time and returns the binding built for it.
        return ViewDataBinding.<ActivityLetsTalkTimeBinding>inflateInternal(inflater, com.fenvarix.massageenvy.R.layout.activity_lets_talk_time, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLetsTalkTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form that passes a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLetsTalkTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLetsTalkTimeBinding>inflateInternal(inflater, com.fenvarix.massageenvy.R.layout.activity_lets_talk_time, null, false, component);
    }
    public static ActivityLetsTalkTimeBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLetsTalkTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The library result is cast to this type, so the view must come from
        // activity_lets_talk_time.
        return (ActivityLetsTalkTimeBinding)bind(component, view, com.fenvarix.massageenvy.R.layout.activity_lets_talk_time);
    }
}
