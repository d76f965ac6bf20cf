/*
 * Declares the binding for the rv_item_options row, which shows an EnhancementVO. It exposes the
 * layoutUnavailable container, sectionImg, the TextViews tvEnhName and tvErrMsg, and viewDiv. It
 * holds an OptionsRvAdapter.MyViewHolder handler and the item as bindable variables. Static
 * inflate and bind helpers turn the layout id into an instance of this type, and the concrete
 * subclass supplies the setters.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.enhancement.adapter.OptionsRvAdapter;
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO;

/**
 * All view fields are final and set once by the constructor, so they refer to the same views for
 * the life of the binding.
 */
public abstract class RvItemOptionsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout layoutUnavailable;
    @NonNull
    public final android.widget.ImageView sectionImg;
    @NonNull
    public final android.widget.TextView tvEnhName;
    @NonNull
    public final android.widget.TextView tvErrMsg;

    // variables
    @Bindable
    protected OptionsRvAdapter.MyViewHolder mHandler;
    /**
     * Both variables start null. getItemModel and getHandler return whatever the subclass last
     * stored in them.
     */
    @Bindable
    protected EnhancementVO mItemModel;

    /**
     * The subclass passes the views in this fixed order. Swapping the two TextView arguments would
     * still compile but would wire tvEnhName and tvErrMsg to each other's views.
     */
    protected RvItemOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutUnavailable
        , android.widget.ImageView sectionImg
        , android.widget.TextView tvEnhName
        , android.widget.TextView tvErrMsg
        , View viewDiv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutUnavailable = layoutUnavailable;
        this.sectionImg = sectionImg;
        this.tvEnhName = tvEnhName;
        this.tvErrMsg = tvErrMsg;
        this.viewDiv = viewDiv;
    }
    public abstract void setHandler(@Nullable OptionsRvAdapter.MyViewHolder Handler);

    @Nullable
    public OptionsRvAdapter.MyViewHolder getHandler() {
        return mHandler;
    }
    public abstract void setItemModel(@Nullable EnhancementVO ItemModel);

    @Nullable
    public EnhancementVO getItemModel() {
        return mItemModel;
    }

    @NonNull
    public static RvItemOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The result is attached to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.fenvarix.massageenvy.R.layout.rv_item_options, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated

    public static RvItemOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RvItemOptionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_options, root, attachToRoot, component);
    }

    @NonNull
    public static RvItemOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the caller to place the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.fenvarix.massageenvy.R.layout.rv_item_options, null, false, component)
     */
    @NonNull
    @Deprecated

    public static RvItemOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RvItemOptionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_options, null, false, component);
    }

    @NonNull
    public static RvItemOptionsBinding bind(@NonNull View view) {
        // Expects the root view of an inflated rv_item_options layout. The cast fails if the
        // binding found for that view is of another type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated

    public static RvItemOptionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (RvItemOptionsBinding)bind(component, view, R.layout.rv_item_options);
    }

    @NonNull
    public final View viewDiv;

}
