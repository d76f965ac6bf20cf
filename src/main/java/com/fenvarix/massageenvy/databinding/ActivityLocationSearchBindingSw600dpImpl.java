/*
 * Concrete binding used for the sw600dp copy of activity_location_search. It maps eight slots with
 * the same table as the default class: the root at 0 and seven views found by id at 1 to 7. Its
 * constructor casts them into the parent's fields and then calls invalidateAll. The one-bit mask,
 * 0x1, is the only state, and executeBindings clears it without touching any view.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Impl for the layout-sw600dp/activity_location_search.xml variant. It has the same views and slots
 * as the default folder; only the root tag checked by the mapper differs.
 */
public class ActivityLocationSearchBindingSw600dpImpl extends ActivityLocationSearchBinding {

    /**
     * null because this variant has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids to slots. Keep these in step with the default and sw720dp tables, because all
        // three feed the same parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etZipcode, 1);
        sViewsWithIds.put(R.id.tvErrorMsg, 2);
        sViewsWithIds.put(R.id.btnFindLocation, 3);
        sViewsWithIds.put(R.id.btnUseMyLocation, 4);
        sViewsWithIds.put(R.id.lastVisitedLyt, 5);
        sViewsWithIds.put(R.id.lastVisitedLocationTv, 6);
        sViewsWithIds.put(R.id.selectLastVisitedLocBtn, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityLocationSearchBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, then tagged views, includes and id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLocationSearchBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, hence 0. Slot order differs from parameter order: btnFindLocation is
        // slot 3 and tvErrorMsg is slot 2, the last argument.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // The root is the one tagged view. Its tag is cleared after mapping, and setRootTag then
        // stores this binding on it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x1 so that hasPendingBindings reports true until the next
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the lock; any non-zero value means a pass is due.
     */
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
            return variableSet;
    }

    /**
     * No local fields are observed, so change notices are never handled and false is always
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the mask for 0 under the lock. Nothing in this layout is bound from expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
