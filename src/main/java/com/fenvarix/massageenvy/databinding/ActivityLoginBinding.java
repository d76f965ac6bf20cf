/*
 * Holds typed, public final references to the views of the activity_login layout, plus a
 * LoginActivity handler variable, and offers static factories that inflate or bind that layout.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_login. When no component is given, it uses DataBindingUtil's default
 * component, and it casts the result to this type. The view fields are set once through the
 * constructor and never change. Only mHandler changes, through setHandler, which a subclass must
 * implement so it can record the change and trigger a rebind.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.logins.LoginActivity;

@SuppressWarnings("unchecked")
public abstract class ActivityLoginBinding extends ViewDataBinding {

    public final View ViewSep;

    public final TextView appRightsTvTv;

    public final ConstraintLayout layoutCreateAccount;

    public final ConstraintLayout layoutLogin;

    /**
     * This is the binding object of an included layout rather than a plain view, so the views
     * inside it are reached through it and not as fields here.
     */
    public final LoginCommonBinding loginCommon;

    public final ConstraintLayout logo;

    public final ImageView logoIv;

    public final FrameLayout mainLayout;

    public final NestedScrollView mainLayoutDta;

    public final ConstraintLayout myProfileLayout;

    public final RecyclerView myProfileRv;

    public final TextView tvCreateAccount;

    public final MaterialButton tvGuestContinue;

    public final TextView tvSignInTitle;

    public final View view;

    public final View viewAccount;

    public final View viewAppts;

    public final View viewUnderline;

    /**
     * This handler stays null until setHandler is called, so getHandler can return null.
     */
    @Bindable
    protected LoginActivity mHandler;

    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields. Every view
     * argument is stored unchanged.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View ViewSep, TextView appRightsTvTv, ConstraintLayout layoutCreateAccount,
        ConstraintLayout layoutLogin, LoginCommonBinding loginCommon,
        ConstraintLayout logo, ImageView logoIv, FrameLayout mainLayout,
        NestedScrollView mainLayoutDta, ConstraintLayout myProfileLayout, RecyclerView myProfileRv,
        TextView tvCreateAccount, MaterialButton tvGuestContinue, TextView tvSignInTitle, View view,
        View viewAccount, View viewAppts, View viewUnderline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ViewSep = ViewSep;
        this.appRightsTvTv = appRightsTvTv;
        this.layoutCreateAccount = layoutCreateAccount;
        this.layoutLogin = layoutLogin;
        this.loginCommon = loginCommon;
        this.logo = logo;
        this.logoIv = logoIv;
        this.mainLayout = mainLayout;
        this.mainLayoutDta = mainLayoutDta;
        this.myProfileLayout = myProfileLayout;
        this.myProfileRv = myProfileRv;
        this.tvCreateAccount = tvCreateAccount;
        this.tvGuestContinue = tvGuestContinue;
        this.tvSignInTitle = tvSignInTitle;
        this.view = view;
        this.viewAccount = viewAccount;
        this.viewAppts = viewAppts;
        this.viewUnderline = viewUnderline;
    }

    public abstract void setHandler(@Nullable LoginActivity handler);

    public LoginActivity getHandler() {
        return mHandler;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must place getRoot() into a
     * hierarchy itself.
     */
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_login instead of inflating a new one.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
