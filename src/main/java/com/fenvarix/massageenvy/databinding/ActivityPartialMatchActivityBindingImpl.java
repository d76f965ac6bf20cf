/*
 * Concrete binding for the partial-match layout. A static table maps each of the 16 view ids to a
 * slot in a 17-slot array, mapBindings fills that array by walking the root, and the private
 * constructor passes each slot to the base class. There are no variables, includes or observed
 * fields. The dirty state is therefore a single bit: invalidateAll sets it and executeBindings
 * clears it without touching any view.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityPartialMatchActivityBindingImpl extends ActivityPartialMatchActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout contains no included layouts.
        sIncludes = null;
        // Ids take slots 1 to 16. Slot 0 is the root ConstraintLayout, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewBg, 1);
        sViewsWithIds.put(R.id.imgClose, 2);
        sViewsWithIds.put(R.id.tvVerifyInfoTitle, 3);
        sViewsWithIds.put(R.id.ivName, 4);
        sViewsWithIds.put(R.id.tvNameTitle, 5);
        sViewsWithIds.put(R.id.tvFirstLastName, 6);
        sViewsWithIds.put(R.id.ivLastAppt, 7);
        sViewsWithIds.put(R.id.tvLastApptTitle, 8);
        sViewsWithIds.put(R.id.tvLastAppt, 9);
        sViewsWithIds.put(R.id.ivLastLocation, 10);
        sViewsWithIds.put(R.id.tvLastLocationTitle, 11);
        sViewsWithIds.put(R.id.tvLastLocation, 12);
        sViewsWithIds.put(R.id.btnYesThatsMe, 13);
        sViewsWithIds.put(R.id.btnThatsNotMe, 14);
        sViewsWithIds.put(R.id.btnIamNotSure, 15);
        sViewsWithIds.put(R.id.btnYe, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPartialMatchActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots are needed: 16 id-tagged views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPartialMatchActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The casts reorder slots to match the base constructor's alphabetical
        // parameters; for example, bindings[15] (btnIamNotSure) is passed first and bindings[1]
        // (viewBg) last.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // The root has no public field, so it is kept here and its tag is cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It stands for the overall refresh, as the mapping below
                // shows.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while that bit is set. There are no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id reports success while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view takes a bound expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
