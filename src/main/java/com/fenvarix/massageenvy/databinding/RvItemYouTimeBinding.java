/*
 * Base binding for a row showing an enhancement. It holds two bindable inputs, a view holder that
 * handles clicks and the enhancement model, together with four views that the subclass passes in.
 * Static inflate overloads build the binding from the rv_item_you_time layout, and bind overloads
 * attach it to an already inflated view. The overloads that take no component use the default
 * component from DataBindingUtil. The setters are abstract, and the subclass implements them to
 * mark which input changed and request a rebind.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.enhancement.adapter.YouTimeRvAdapter;
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO;

public abstract class RvItemYouTimeBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected YouTimeRvAdapter.MyViewHolder mHandler;
    @Bindable
    protected EnhancementVO mItemModel;

    public final LinearLayout layoutUnavailable;
    public final ImageView sectionImg;
    public final TextView tvErrMsg;
    public final TextView tvRecEnhName;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields. The four
     * views come from the subclass's bindings array, in the order of the parameters.
     */
    protected RvItemYouTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutUnavailable
        , ImageView sectionImg
        , TextView tvErrMsg
        , TextView tvRecEnhName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutUnavailable = layoutUnavailable;
        this.sectionImg = sectionImg;
        this.tvErrMsg = tvErrMsg;
        this.tvRecEnhName = tvRecEnhName;
    }

    public abstract void setHandler(@Nullable YouTimeRvAdapter.MyViewHolder Handler);

    @Nullable
    public EnhancementVO getItemModel() {
        return mItemModel;
    }

    public abstract void setItemModel(@Nullable EnhancementVO ItemModel);

    @Nullable
    public YouTimeRvAdapter.MyViewHolder getHandler() {
        return mHandler;
    }

    /**
     * root must be non-null in this overload. attachToRoot decides whether the inflated row is
     * added to root.
     */
    @NonNull
    public static RvItemYouTimeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static RvItemYouTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RvItemYouTimeBinding>inflateInternal(inflater, R.layout.rv_item_you_time, root, attachToRoot, component);
    }

    @NonNull
    public static RvItemYouTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static RvItemYouTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RvItemYouTimeBinding>inflateInternal(inflater, R.layout.rv_item_you_time, null, false, component);
    }

    @NonNull
    public static RvItemYouTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static RvItemYouTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (RvItemYouTimeBinding)bind(component, view, R.layout.rv_item_you_time);
    }
}
