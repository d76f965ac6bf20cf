/*
 * Typed view holder for layout_email_in_use, exposing the btnLogin MaterialButton and the
 * LinearLayout root. The inflate and bind overloads pass the layout id and a binding component to
 * the data binding library and cast the result. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent themselves.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public abstract class LayoutEmailInUseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final LinearLayout layoutEmailInUse;

    /**
     * The parameter order here is the order the subclass must use when casting its mapped views.
     */
    protected LayoutEmailInUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnLogin, LinearLayout layoutEmailInUse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.layoutEmailInUse = layoutEmailInUse;
    }

    @NonNull
    public static LayoutEmailInUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutEmailInUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The caller's attachToRoot is forwarded unchanged, so the library decides attachment; the
        // component-free overload above funnels into this one.
        return ViewDataBinding.<LayoutEmailInUseBinding>inflateInternal(inflater, R.layout.layout_email_in_use, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutEmailInUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutEmailInUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the resulting root has no layout params from a container
        // until the caller adds it.
        return ViewDataBinding.<LayoutEmailInUseBinding>inflateInternal(inflater, R.layout.layout_email_in_use, null, false, component);
    }

    public static LayoutEmailInUseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutEmailInUseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning a binding built for layout_email_in_use.
        return (LayoutEmailInUseBinding)bind(component, view, R.layout.layout_email_in_use);
    }
}
