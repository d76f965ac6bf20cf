/*
 * Fills ActivitySpecificProviderBinding's view fields from a 4-slot array and keeps two dirty
 * bits: 0x1 for the handler and 0x2 for a full rebind. Only invalidateAll sets a bit and schedules
 * a rebind. executeBindings clears both bits without touching a view. setVariable is the untyped
 * entry point: id 1 reaches setHandler, and any other id is refused.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.calenderselection.SpecificProviders;

/**
 * Binding for activity_specific_provider. It binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class ActivitySpecificProviderBindingImpl extends ActivitySpecificProviderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: 1 is the close image, 2
        // the list and 3 the button.
        sViewsWithIds.put(R.id.ivProvidersClose, 1);
        sViewsWithIds.put(R.id.rv_providers, 2);
        sViewsWithIds.put(R.id.btnSelectProvider, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySpecificProviderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, the views with ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySpecificProviderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // The root LinearLayout at slot 0 has no field in the superclass, so it is kept here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is raised; setHandler leaves the handler bit at zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(1, activity) stores the activity and returns true, while
        // setVariable(2, x) changes nothing and returns false, telling the caller this layout has
        // no such variable.
        if (1 == variableId) {
            // A non-null value of another type makes this cast throw ClassCastException; null
            // passes through.
            setHandler((SpecificProviders) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no view of this layout reads it, so nothing is marked dirty.
     */
    public void setHandler(@Nullable SpecificProviders Handler) {
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll writes under.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
