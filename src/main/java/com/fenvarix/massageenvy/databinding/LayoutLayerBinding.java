/*
 * Typed view holder for layout_layer, exposing fourteen views as public final fields. These are an
 * EditText, three ImageViews, five TextViews, two ConstraintLayouts including the root, and three
 * plain Views. The inflate and bind overloads add no logic. They pass the layout id and a binding
 * component to the data binding library and cast the binding it returns.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class LayoutLayerBinding extends ViewDataBinding {
    @NonNull
    public final EditText etApiLayer;

    @NonNull
    public final ImageView imgCustomChecked;

    @NonNull
    public final ImageView imgMeqa5Checked;

    @NonNull
    public final ImageView imgMeqa8Checked;

    @NonNull
    public final ConstraintLayout layoutSettingsMain;

    @NonNull
    public final TextView tvAPILayer;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvLayerMeqa5;

    @NonNull
    public final TextView tvLayerMeqa8;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout viewBg;

    @NonNull
    public final View viewMeqa5;

    @NonNull
    public final View viewMeqa8;

    @NonNull
    public final View viewS;

    /**
     * Parameter order is a contract with the subclass. LayoutLayerBindingImpl casts its slots in
     * exactly this sequence. For example, etApiLayer comes from slot 5 and layoutSettingsMain from
     * slot 0, so reordering parameters would assign the wrong views or fail a cast.
     */
    protected LayoutLayerBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etApiLayer,
            ImageView imgCustomChecked, ImageView imgMeqa5Checked, ImageView imgMeqa8Checked,
            ConstraintLayout layoutSettingsMain, TextView tvAPILayer, TextView tvDone, TextView tvLayerMeqa5,
            TextView tvLayerMeqa8, TextView tvTitle, ConstraintLayout viewBg, View viewMeqa5, View viewMeqa8,
            View viewS) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etApiLayer = etApiLayer;
        this.imgCustomChecked = imgCustomChecked;
        this.imgMeqa5Checked = imgMeqa5Checked;
        this.imgMeqa8Checked = imgMeqa8Checked;
        this.layoutSettingsMain = layoutSettingsMain;
        this.tvAPILayer = tvAPILayer;
        this.tvDone = tvDone;
        this.tvLayerMeqa5 = tvLayerMeqa5;
        this.tvLayerMeqa8 = tvLayerMeqa8;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
        this.viewMeqa5 = viewMeqa5;
        this.viewMeqa8 = viewMeqa8;
        this.viewS = viewS;
    }

    @NonNull
    public static LayoutLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Substitutes the default component and defers to the deprecated overload that calls
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both the parent and the attach decision go straight to the library.
        return ViewDataBinding.<LayoutLayerBinding>inflateInternal(inflater, R.layout.layout_layer, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent; the caller must place the root.
        return ViewDataBinding.<LayoutLayerBinding>inflateInternal(inflater, R.layout.layout_layer, null, false, component);
    }

    public static LayoutLayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library having built the binding for layout_layer.
        return (LayoutLayerBinding)bind(component, view, R.layout.layout_layer);
    }
}
