/*
 * Declares the binding for the rv_item_lifestyles row. It holds a LifestylesRvAdapter.MyViewHolder
 * handler and a PreferencesQuestionsVO item as bindable variables, exposes viewLine, and offers
 * static inflate and bind helpers that all resolve to that one layout id. The abstract setters
 * leave dirty-flag bookkeeping to the generated subclass, which reads these fields when it binds
 * and when a click arrives.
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
import com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter;
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO;

public abstract class RvItemLifestylesBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected LifestylesRvAdapter.MyViewHolder mHandler;
    /**
     * Uses the same item type as the other question rows. A null item binds as empty text in the
     * unselected state.
     */
    @Bindable
    protected PreferencesQuestionsVO mItemModel;

    /**
     * viewLine is the view that mapBindings found by id. It is stored as a final field so callers
     * can reach it without a lookup.
     */
    protected RvItemLifestylesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewLine
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewLine = viewLine;
    }
    public abstract void setHandler(@Nullable LifestylesRvAdapter.MyViewHolder Handler);

    @Nullable
    public LifestylesRvAdapter.MyViewHolder getHandler() {
        return mHandler;
    }
    public abstract void setItemModel(@Nullable PreferencesQuestionsVO ItemModel);

    @Nullable
    public PreferencesQuestionsVO getItemModel() {
        return mItemModel;
    }

    @NonNull
    public static RvItemLifestylesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component. The deprecated overload below takes an explicit component
        // instead.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.fenvarix.massageenvy.R.layout.rv_item_lifestyles, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated

    public static RvItemLifestylesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RvItemLifestylesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_lifestyles, root, attachToRoot, component);
    }

    @NonNull
    public static RvItemLifestylesBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row, with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, com.fenvarix.massageenvy.R.layout.rv_item_lifestyles, null, false, component)
     */
    @NonNull
    @Deprecated

    public static RvItemLifestylesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RvItemLifestylesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_lifestyles, null, false, component);
    }

    @NonNull
    public static RvItemLifestylesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated

    public static RvItemLifestylesBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever ViewDataBinding returns for the view. The view must have been inflated
        // from rv_item_lifestyles.
        return (RvItemLifestylesBinding)bind(component, view, R.layout.rv_item_lifestyles);
    }

    @NonNull
    public final View viewLine;

}
