/*
 * Holds typed references to the activity_massage_pressure layout: a header area with close and
 * account icons, a RecyclerView, and a save button inside a NestedScrollView. The inflate and bind
 * factories pass the layout id to ViewDataBinding, which builds the concrete implementation. That
 * implementation supplies the views to the protected constructor in parameter order.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public abstract class ActivityMassagePressureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView accountIv;

    @NonNull
    public final View bottomCornerView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final View headerBlueView;

    /**
     * Field for the view with id rv_pressure; the id's underscore form differs from this field
     * name.
     */
    @NonNull
    public final RecyclerView rvPressure;

    /**
     * A Material Components button, so the field type depends on the Material library being on the
     * classpath.
     */
    @NonNull
    public final MaterialButton saveBtn;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final TextView tvMsgHeader;

    /**
     * The implementation passes slots positionally, so this parameter order must match its super
     * call. It passes 0 for _localFieldCount because this layout has no observed children.
     */
    protected ActivityMassagePressureBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView accountIv, View bottomCornerView, ImageView closeIv,
        View headerBlueView, RecyclerView rvPressure, MaterialButton saveBtn,
        NestedScrollView scroll, TextView tvMsgHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountIv = accountIv;
        this.bottomCornerView = bottomCornerView;
        this.closeIv = closeIv;
        this.headerBlueView = headerBlueView;
        this.rvPressure = rvPressure;
        this.saveBtn = saveBtn;
        this.scroll = scroll;
        this.tvMsgHeader = tvMsgHeader;
    }

    @NonNull
    public static ActivityMassagePressureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type.
     */
    @NonNull
    @Deprecated
    public static ActivityMassagePressureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id alone decides which implementation is built.
        return ViewDataBinding.<ActivityMassagePressureBinding>inflateInternal(inflater, R.layout.activity_massage_pressure, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMassagePressureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type.
     */
    @NonNull
    @Deprecated
    public static ActivityMassagePressureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root comes back unattached, with no parent layout params.
        return ViewDataBinding.<ActivityMassagePressureBinding>inflateInternal(inflater, R.layout.activity_massage_pressure, null, false, component);
    }

    public static ActivityMassagePressureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type.
     */
    @Deprecated
    public static ActivityMassagePressureBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of an activity_massage_pressure hierarchy, or the cast here
        // fails.
        return (ActivityMassagePressureBinding)bind(component, view, R.layout.activity_massage_pressure);
    }
}
