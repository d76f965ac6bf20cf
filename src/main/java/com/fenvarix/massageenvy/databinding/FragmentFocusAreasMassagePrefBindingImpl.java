/*
 * Concrete binding for the massage preference layout. During construction it maps each view id to
 * a slot in an array and feeds the slots to the parent constructor in field order. Rebinding is
 * tracked through a single dirty-flag word: invalidateAll sets flag 0, executeBindings only clears
 * the word, and hasPendingBindings reports whether it is nonzero. Every access to the flags shown
 * here runs under a lock on this.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class FragmentFocusAreasMassagePrefBindingImpl extends FragmentFocusAreasMassagePrefBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 20 are indices into the array that mapBindings returns. Slot 0 is left for
        // the root view, which gives 21 entries in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.headerTabLyt, 2);
        sViewsWithIds.put(R.id.listTv, 3);
        sViewsWithIds.put(R.id.bodyTv, 4);
        sViewsWithIds.put(R.id.focusAreasRecyclerView, 5);
        sViewsWithIds.put(R.id.bodyIv, 6);
        sViewsWithIds.put(R.id.ivhead, 7);
        sViewsWithIds.put(R.id.ivNeck, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.ivGlutealRegion, 10);
        sViewsWithIds.put(R.id.ivLeftLeg, 11);
        sViewsWithIds.put(R.id.ivRightLeg, 12);
        sViewsWithIds.put(R.id.ivLeftFoot, 13);
        sViewsWithIds.put(R.id.ivRightFoot, 14);
        sViewsWithIds.put(R.id.ivLeftShoulder, 15);
        sViewsWithIds.put(R.id.ivRightShoulder, 16);
        sViewsWithIds.put(R.id.ivLeftArm, 17);
        sViewsWithIds.put(R.id.ivRightArm, 18);
        sViewsWithIds.put(R.id.textView2, 19);
        sViewsWithIds.put(R.id.saveBtn, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFocusAreasMassagePrefBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and stores each view whose id appears in sViewsWithIds
        // at its slot. The 21 passed here sizes that array, one past the highest slot, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentFocusAreasMassagePrefBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index picks the view mapped to it above; for example bindings[6] is the view with
        // id bodyIv and goes to the first view parameter. An index that does not match the field's
        // slot hands the wrong view to that field, or throws ClassCastException. The 0 means there
        // are no observable local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves this binding stored as the
        // root view's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. Setting it marks the layout dirty before requestRebind
                // schedules a pass.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no change ever triggers a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass. After it, hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
