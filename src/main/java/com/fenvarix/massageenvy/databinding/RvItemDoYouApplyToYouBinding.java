/*
 * Declares the typed binding for the rv_item_do_you_apply_to_you row: a bindable
 * preference-question item model and a row view-holder handler, with setters left to the generated
 * subclass. Every static inflate and bind overload ends in inflateInternal or bind with this one
 * layout id, filling in the default binding component when none is passed.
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
import com.fenvarix.massageenvy.massage_preference_summery.adapter.HowCanWeHelpRvAdapter;
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO;

public abstract class RvItemDoYouApplyToYouBinding extends ViewDataBinding {

    /**
     * Read by the implementation on each rebind and again at click time; null is allowed.
     */
    @Bindable
    protected PreferencesQuestionsVO mItemModel;
    @Bindable
    protected HowCanWeHelpRvAdapter.MyViewHolder mHandler;

    protected RvItemDoYouApplyToYouBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implemented by the generated subclass, which stores the value, sets a dirty bit and
     * schedules a rebind.
     */
    public abstract void setItemModel(@Nullable PreferencesQuestionsVO itemModel);

    @Nullable
    public PreferencesQuestionsVO getItemModel() {
        return mItemModel;
    }

    public abstract void setHandler(@Nullable HowCanWeHelpRvAdapter.MyViewHolder handler);

    @Nullable
    public HowCanWeHelpRvAdapter.MyViewHolder getHandler() {
        return mHandler;
    }

    @NonNull
    public static RvItemDoYouApplyToYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RvItemDoYouApplyToYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the layout id is the one this class is generated for; with
        // attachToRoot true the row is added to root at once.
        return (RvItemDoYouApplyToYouBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_do_you_apply_to_you, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvItemDoYouApplyToYouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RvItemDoYouApplyToYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (RvItemDoYouApplyToYouBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_do_you_apply_to_you, null, false, bindingComponent);
    }
    public static RvItemDoYouApplyToYouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RvItemDoYouApplyToYouBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated rv_item_do_you_apply_to_you layout.
        return (RvItemDoYouApplyToYouBinding)bind(bindingComponent, view, R.layout.rv_item_do_you_apply_to_you);
    }
}
