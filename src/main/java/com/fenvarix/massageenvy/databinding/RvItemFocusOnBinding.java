/*
 * Declares the typed binding for the rv_item_focus_on row: a bindable preference-question item
 * model, a focus-on view-holder handler and one public reference, viewLine, to the separator view
 * that the layout gives an id. Setters are left to the generated subclass. The static inflate and
 * bind overloads all route to inflateInternal or bind with the rv_item_focus_on layout, using the
 * default binding component when none is passed.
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
import com.fenvarix.massageenvy.services.adapters.FocusOnRvAdapter;
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO;

public abstract class RvItemFocusOnBinding extends ViewDataBinding {

    @Bindable
    protected PreferencesQuestionsVO mItemModel;
    @Bindable
    protected FocusOnRvAdapter.MyViewHolder mHandler;
    /**
     * Assigned once in the constructor; the binding logic never touches it.
     */
    @NonNull
    public final View viewLine;

    /**
     * viewLine arrives already cast from slot 4 of the bindings array.
     */
    protected RvItemFocusOnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewLine = viewLine;
    }
    /**
     * Implemented by the generated subclass, which marks the item model dirty and schedules a
     * rebind.
     */
    public abstract void setItemModel(@Nullable PreferencesQuestionsVO itemModel);

    @Nullable
    public PreferencesQuestionsVO getItemModel() {
        return mItemModel;
    }

    public abstract void setHandler(@Nullable FocusOnRvAdapter.MyViewHolder handler);

    @Nullable
    public FocusOnRvAdapter.MyViewHolder getHandler() {
        return mHandler;
    }

    @NonNull
    public static RvItemFocusOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RvItemFocusOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the layout id is the one this class is generated for.
        return (RvItemFocusOnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_focus_on, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvItemFocusOnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RvItemFocusOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the view.
        return (RvItemFocusOnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_focus_on, null, false, bindingComponent);
    }
    public static RvItemFocusOnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RvItemFocusOnBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated rv_item_focus_on layout.
        return (RvItemFocusOnBinding)bind(bindingComponent, view, R.layout.rv_item_focus_on);
    }
}
