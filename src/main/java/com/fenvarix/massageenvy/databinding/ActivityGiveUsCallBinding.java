/*
 * Declares the data-binding type for the activity_give_us_call layout: public references to five
 * of its views, plus a bindable GiveUsCallActivity handler that a concrete subclass sets. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or the static bind
 * for that layout, and each casts the result to this type. When a caller gives no component, they
 * use DataBindingUtil's default component.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class ActivityGiveUsCallBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setHandler, which then calls notifyPropertyChanged for this
     * bindable property.
     */
    @Bindable
    protected com.fenvarix.massageenvy.logins.GiveUsCallActivity mHandler;
    // all the views with ID
    @NonNull
    public final android.widget.TextView tvDec;
    @NonNull
    public final android.widget.TextView tvFindMassageEnvy;
    @NonNull
    public final android.widget.TextView tvReturnProfile;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View viewBg;

    protected ActivityGiveUsCallBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull android.widget.TextView tvDec
            , @NonNull android.widget.TextView tvFindMassageEnvy
            , @NonNull android.widget.TextView tvReturnProfile
            , @NonNull android.widget.TextView tvTitle
            , @NonNull android.view.View viewBg
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields it tracks, and the
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.tvDec = tvDec;
        this.tvFindMassageEnvy = tvFindMassageEnvy;
        this.tvReturnProfile = tvReturnProfile;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }

    public static ActivityGiveUsCallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and hands the work to the deprecated
        // overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiveUsCallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout, adding it to root when attachToRoot is true, and
        // returns the binding mapped to this layout id, which is then cast to this type.
        return (ActivityGiveUsCallBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_give_us_call, root, attachToRoot, bindingComponent);
    }

    public static ActivityGiveUsCallBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiveUsCallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent with attaching off, so the caller must add getRoot() to a container
        // itself.
        return (ActivityGiveUsCallBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_give_us_call, null, false, bindingComponent);
    }

    public static ActivityGiveUsCallBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiveUsCallBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view tree that was already inflated from activity_give_us_call instead of
        // inflating a new one.
        return (ActivityGiveUsCallBinding) bind(bindingComponent, view, R.layout.activity_give_us_call);
    }

    /**
     * Implemented by the subclass, which stores the handler, marks it dirty and requests a rebind.
     */
    public abstract void setHandler(@Nullable com.fenvarix.massageenvy.logins.GiveUsCallActivity Handler);

    @Nullable
    public com.fenvarix.massageenvy.logins.GiveUsCallActivity getHandler() {
        return mHandler;
    }
}
