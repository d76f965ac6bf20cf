/*
 * Declares the binding for the rv_item_how_can_we_help row layout. It holds the row's item and
 * click handler as bindable variables and exposes viewLine. Its static inflate and bind helpers
 * all reach ViewDataBinding with R.layout.rv_item_how_can_we_help. The setters are abstract, so
 * the generated subclass decides how a change marks views for rebinding.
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

public abstract class RvItemHowCanWeHelpBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected PreferencesQuestionsVO mItemModel;
    /**
     * The subclass reads this handler when a row is clicked. Both variables stay null until set,
     * and the getters return whatever was last stored.
     */
    @Bindable
    protected HowCanWeHelpRvAdapter.MyViewHolder mHandler;

    /**
     * The base class is told how many observed fields to track. viewLine arrives already resolved
     * by the subclass's mapBindings pass.
     */
    protected RvItemHowCanWeHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewLine
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewLine = viewLine;
    }
    public abstract void setItemModel(@Nullable PreferencesQuestionsVO ItemModel);

    @Nullable
    public PreferencesQuestionsVO getItemModel() {
        return mItemModel;
    }
    public abstract void setHandler(@Nullable HowCanWeHelpRvAdapter.MyViewHolder Handler);

    @Nullable
    public HowCanWeHelpRvAdapter.MyViewHolder getHandler() {
        return mHandler;
    }

    @NonNull
    public static RvItemHowCanWeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. The result is attached to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.fenvarix.massageenvy.R.layout.rv_item_how_can_we_help, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated

    public static RvItemHowCanWeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RvItemHowCanWeHelpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_how_can_we_help, root, attachToRoot, component);
    }

    @NonNull
    public static RvItemHowCanWeHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.fenvarix.massageenvy.R.layout.rv_item_how_can_we_help, null, false, component)
     */
    @NonNull
    @Deprecated

    public static RvItemHowCanWeHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RvItemHowCanWeHelpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_how_can_we_help, null, false, component);
    }

    @NonNull
    public static RvItemHowCanWeHelpBinding bind(@NonNull View view) {
        // The view must be the root of an inflated rv_item_how_can_we_help layout. The cast
        // assumes the binding registered for that layout extends this class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated

    public static RvItemHowCanWeHelpBinding bind(@NonNull View view, @Nullable Object component) {
        return (RvItemHowCanWeHelpBinding)bind(component, view, R.layout.rv_item_how_can_we_help);
    }

    @NonNull
    public final View viewLine;

}
