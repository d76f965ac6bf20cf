/*
 * Declares the abstract data-binding holder for the login_common layout. Its public final fields
 * give callers typed access to the email and password inputs, their error texts, the show-password
 * icon, the login button and the forgot links. A concrete subclass supplies the views through the
 * protected constructor. The static inflate and bind overloads all resolve to the library's
 * inflateInternal or bind with the login_common layout id, filling in the default binding
 * component when none is given.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public abstract class LoginCommonBinding extends ViewDataBinding {
    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivShowPassword;

    @NonNull
    public final TableRow tablelayoutEmail;

    @NonNull
    public final TableRow tablelayoutPassword;

    @NonNull
    public final TextView tvErrorMsg;

    @NonNull
    public final TextView tvErrorPasswordMsg;

    @NonNull
    public final TextView tvForgot;

    @NonNull
    public final MaterialButton tvLogin;

    @NonNull
    public final TextView tvPolicy1;

    @NonNull
    public final View viewForgot;

    @NonNull
    public final View viewForgotGuest;

    /**
     * The views arrive already cast and in this fixed order from the subclass. The local field
     * count is passed straight to ViewDataBinding.
     */
    protected LoginCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etEmail, EditText etPassword, ImageView ivShowPassword,
            TableRow tablelayoutEmail, TableRow tablelayoutPassword, TextView tvErrorMsg,
            TextView tvErrorPasswordMsg, TextView tvForgot, MaterialButton tvLogin,
            TextView tvPolicy1, View viewForgot, View viewForgotGuest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivShowPassword = ivShowPassword;
        this.tablelayoutEmail = tablelayoutEmail;
        this.tablelayoutPassword = tablelayoutPassword;
        this.tvErrorMsg = tvErrorMsg;
        this.tvErrorPasswordMsg = tvErrorPasswordMsg;
        this.tvForgot = tvForgot;
        this.tvLogin = tvLogin;
        this.tvPolicy1 = tvPolicy1;
        this.viewForgot = viewForgot;
        this.viewForgotGuest = viewForgotGuest;
    }

    @NonNull
    public static LoginCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default component held by DataBindingUtil, which is null unless one
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LoginCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates login_common into root, attaching only when attachToRoot is
        // true, and returns the generated binding cast to this type.
        return ViewDataBinding.<LoginCommonBinding>inflateInternal(inflater, R.layout.login_common, root, attachToRoot, component);
    }

    @NonNull
    public static LoginCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the default component is filled in the same way as above.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static LoginCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload with a parent, but with no parent and no attaching, so the root
        // comes back detached.
        return ViewDataBinding.<LoginCommonBinding>inflateInternal(inflater, R.layout.login_common, null, false, component);
    }

    /**
     * Binds a view already inflated from the login_common layout instead of inflating a new one.
     */
    public static LoginCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static LoginCommonBinding bind(@NonNull View view, @Nullable Object component) {
        // The library bind returns a general ViewDataBinding, hence the cast to this type.
        return (LoginCommonBinding)bind(component, view, R.layout.login_common);
    }
}
