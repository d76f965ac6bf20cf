/*
 * Declares the typed binding for the rv_item_health_conditions row: a bindable preference-question
 * item model, a health-conditions view-holder handler, and public references to two views with
 * ids, a LinearLayout and a separator line. The setters are abstract and come from a generated
 * subclass. The static inflate and bind overloads all route to inflateInternal or bind with the
 * rv_item_health_conditions layout, using the default binding component when none is passed.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.adapters.HealthConditionsRvAdapter;
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO;

public abstract class RvItemHealthConditionsBinding extends ViewDataBinding {

    /**
     * Read back by the getter as stored; null is allowed.
     */
    @Bindable
    protected PreferencesQuestionsVO mItemModel;
    @Bindable
    protected HealthConditionsRvAdapter.MyViewHolder mHandler;
    /**
     * Both view fields are final and set once in the constructor, so they always point to the
     * views of this inflated row.
     */
    @NonNull
    public final LinearLayout lauoutMainHealth;
    @NonNull
    public final View viewLine;

    /**
     * The two views arrive already cast from the bindings array, in this parameter order.
     */
    protected RvItemHealthConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout lauoutMainHealth, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lauoutMainHealth = lauoutMainHealth;
        this.viewLine = viewLine;
    }
    /**
     * Implemented by the generated subclass; null is accepted.
     */
    public abstract void setItemModel(@Nullable PreferencesQuestionsVO itemModel);

    @Nullable
    public PreferencesQuestionsVO getItemModel() {
        return mItemModel;
    }

    public abstract void setHandler(@Nullable HealthConditionsRvAdapter.MyViewHolder handler);

    @Nullable
    public HealthConditionsRvAdapter.MyViewHolder getHandler() {
        return mHandler;
    }

    @NonNull
    public static RvItemHealthConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RvItemHealthConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the layout id is the one this class is generated for; with
        // attachToRoot true the row is added to root at once.
        return (RvItemHealthConditionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_health_conditions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvItemHealthConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RvItemHealthConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the view.
        return (RvItemHealthConditionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rv_item_health_conditions, null, false, bindingComponent);
    }
    public static RvItemHealthConditionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RvItemHealthConditionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated rv_item_health_conditions layout.
        return (RvItemHealthConditionsBinding)bind(bindingComponent, view, R.layout.rv_item_health_conditions);
    }
}
