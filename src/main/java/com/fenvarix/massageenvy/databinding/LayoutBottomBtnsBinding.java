/*
 * Typed view holder for layout_bottom_btns, exposing two MaterialButtons and the ConstraintLayout
 * root as public final fields. The static inflate and bind overloads hold no view logic. Each
 * forwards the layout id to the data binding library and casts the returned binding to this type.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public abstract class LayoutBottomBtnsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton backBtn;

    @NonNull
    public final ConstraintLayout btmLayout;

    @NonNull
    public final MaterialButton continueBtn;

    /**
     * Subclasses must pass the located views in exactly this parameter order; _localFieldCount is
     * the number of observable fields the binding tracks.
     */
    protected LayoutBottomBtnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton backBtn, ConstraintLayout btmLayout, MaterialButton continueBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.btmLayout = btmLayout;
        this.continueBtn = continueBtn;
    }

    @NonNull
    public static LayoutBottomBtnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Overloads without a component argument substitute DataBindingUtil.getDefaultComponent
        // and then share the deprecated path that calls inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBottomBtnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutBottomBtnsBinding>inflateInternal(inflater, R.layout.layout_bottom_btns, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutBottomBtnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBottomBtnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutBottomBtnsBinding>inflateInternal(inflater, R.layout.layout_bottom_btns, null, false, component);
    }

    public static LayoutBottomBtnsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBottomBtnsBinding bind(@NonNull View view, @Nullable Object component) {
        // The library matches the view against the layout id given here; the cast relies on it
        // returning a binding made for this same layout.
        return (LayoutBottomBtnsBinding)bind(component, view, R.layout.layout_bottom_btns);
    }
}
