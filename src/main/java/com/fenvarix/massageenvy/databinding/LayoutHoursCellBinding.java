/*
 * Typed view holder for layout_hours_cell, exposing ivCurrentWeek, tvDayTimings and tvWeekName.
 * The static overloads forward the layout id and a binding component to the data binding library
 * and cast the returned binding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class LayoutHoursCellBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCurrentWeek;

    @NonNull
    public final TextView tvDayTimings;

    @NonNull
    public final TextView tvWeekName;

    /**
     * Subclasses pass the views in this order, which differs from the slot order they use. For
     * example, tvDayTimings comes second here but sits in slot 3.
     */
    protected LayoutHoursCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCurrentWeek, TextView tvDayTimings, TextView tvWeekName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCurrentWeek = ivCurrentWeek;
        this.tvDayTimings = tvDayTimings;
        this.tvWeekName = tvWeekName;
    }

    @NonNull
    public static LayoutHoursCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHoursCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot and root are forwarded as given; the library performs the inflation for
        // this layout id.
        return ViewDataBinding.<LayoutHoursCellBinding>inflateInternal(inflater, R.layout.layout_hours_cell, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHoursCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHoursCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, leaving the row detached until a container such as a table
        // adds it.
        return ViewDataBinding.<LayoutHoursCellBinding>inflateInternal(inflater, R.layout.layout_hours_cell, null, false, component);
    }

    public static LayoutHoursCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHoursCellBinding bind(@NonNull View view, @Nullable Object component) {
        // Casting assumes the library returns a binding for layout_hours_cell.
        return (LayoutHoursCellBinding)bind(component, view, R.layout.layout_hours_cell);
    }
}
