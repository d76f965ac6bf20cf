/*
 * Abstract binding for the wait-list sign-in layout. It exposes fifteen final view references,
 * including the LoginCommonBinding for the included login section. The subclass constructor passes
 * these in once, and they never change afterwards. Every inflate and bind factory routes to
 * ViewDataBinding.inflateInternal or bind with the activity_join_wait_list_login layout id. The
 * shorter overloads fill in DataBindingUtil's default component, and callers get the views as
 * typed fields without casting.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityJoinWaitListLoginBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final android.widget.ImageView imgClock;
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    public final android.widget.ImageView joinWaitIv;
    @NonNull
    public final android.widget.LinearLayout layoutCreate;
    @NonNull
    public final android.widget.LinearLayout layoutWaitListTile;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llMain;
    /**
     * Binding object of the included login section; its own views are reached through it, and the
     * subclass registers it so its rebinds and pending state cascade from this one.
     */
    @NonNull
    public final com.fenvarix.massageenvy.databinding.LoginCommonBinding loginCommon;
    @NonNull
    public final android.widget.TextView month;
    @NonNull
    public final android.widget.TextView tvCreateAccount;
    @NonNull
    public final android.widget.TextView tvJoinDesc;
    @NonNull
    public final android.widget.TextView tvJoinInfo;
    @NonNull
    public final android.widget.TextView tvSignInTitle;
    @NonNull
    public final android.view.View view;
    /**
     * Parameters follow the fields in alphabetical order, and the subclass must pass views in that
     * same order. _localFieldCount is the number of observable slots tracked; the subclass passes
     * 1, used for loginCommon.
     */
    protected ActivityJoinWaitListLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView, android.widget.TextView date, android.widget.ImageView imgClock
        , android.widget.ImageView imgClose, android.widget.ImageView joinWaitIv, android.widget.LinearLayout layoutCreate
        , android.widget.LinearLayout layoutWaitListTile, androidx.constraintlayout.widget.ConstraintLayout llMain
        , com.fenvarix.massageenvy.databinding.LoginCommonBinding loginCommon, android.widget.TextView month
        , android.widget.TextView tvCreateAccount, android.widget.TextView tvJoinDesc, android.widget.TextView tvJoinInfo
        , android.widget.TextView tvSignInTitle, android.view.View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.date = date;
        this.imgClock = imgClock;
        this.imgClose = imgClose;
        this.joinWaitIv = joinWaitIv;
        this.layoutCreate = layoutCreate;
        this.layoutWaitListTile = layoutWaitListTile;
        this.llMain = llMain;
        this.loginCommon = loginCommon;
        this.month = month;
        this.tvCreateAccount = tvCreateAccount;
        this.tvJoinDesc = tvJoinDesc;
        this.tvJoinInfo = tvJoinInfo;
        this.tvSignInTitle = tvSignInTitle;
        this.view = view;
    }
    public static ActivityJoinWaitListLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates against the given parent with DataBindingUtil's default component; attachToRoot
        // has the usual LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityJoinWaitListLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding built for it.
        return ViewDataBinding.<ActivityJoinWaitListLoginBinding>inflateInternal(inflater, com.fenvarix.massageenvy.R.layout.activity_join_wait_list_login, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityJoinWaitListLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, delegating to the overload that passes a null root and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityJoinWaitListLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the root view's layout params are not resolved against any
        // parent.
        return ViewDataBinding.<ActivityJoinWaitListLoginBinding>inflateInternal(inflater, com.fenvarix.massageenvy.R.layout.activity_join_wait_list_login, null, false, component);
    }
    public static ActivityJoinWaitListLoginBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityJoinWaitListLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the library bind call is cast to this type, so the view must come from
        // activity_join_wait_list_login.
        return (ActivityJoinWaitListLoginBinding)bind(component, view, com.fenvarix.massageenvy.R.layout.activity_join_wait_list_login);
    }
}
