/*
 * Concrete binding for the about-you preferences layout. A static table assigns each id'd view a
 * slot, mapBindings fills 24 slots from the inflated root, and the private constructor passes them
 * to the parent in its parameter order. The layout has no variables, includes or observed fields.
 * The binding therefore keeps one dirty bit, which invalidateAll sets and executeBindings clears
 * without touching any view.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityMassagePrefSumAboutYouBindingImpl extends ActivityMassagePrefSumAboutYouBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for includes.
        sIncludes = null;
        // Slots 1 to 23 are views looked up by id; slot 0 is the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerBlueView, 1);
        sViewsWithIds.put(R.id.bottomCornerView, 2);
        sViewsWithIds.put(R.id.closeIv, 3);
        sViewsWithIds.put(R.id.accountIv, 4);
        sViewsWithIds.put(R.id.tvAboutu, 5);
        sViewsWithIds.put(R.id.layoutScroll, 6);
        sViewsWithIds.put(R.id.selectAnyOfTheTitleTv, 7);
        sViewsWithIds.put(R.id.headerSeparatorView, 8);
        sViewsWithIds.put(R.id.iAmUnder18Tv, 9);
        sViewsWithIds.put(R.id.iAmUnder18Iv, 10);
        sViewsWithIds.put(R.id.iAmUnder18SeparatorView, 11);
        sViewsWithIds.put(R.id.iAmPregnantTv, 12);
        sViewsWithIds.put(R.id.iAmPregnantIv, 13);
        sViewsWithIds.put(R.id.iAmPregnantSeparatorView, 14);
        sViewsWithIds.put(R.id.iHaveCancerTv, 15);
        sViewsWithIds.put(R.id.iHaveCancerIv, 16);
        sViewsWithIds.put(R.id.iHaveCancerSeparatorView, 17);
        sViewsWithIds.put(R.id.iPrefGeriatricTv, 18);
        sViewsWithIds.put(R.id.questionIv, 19);
        sViewsWithIds.put(R.id.iPrefGeriatricIv, 20);
        sViewsWithIds.put(R.id.iPrefGeriatricSeparatorView, 21);
        sViewsWithIds.put(R.id.tvBySharingPrivacyPolicy, 22);
        sViewsWithIds.put(R.id.saveBtn, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMassagePrefSumAboutYouBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover the root plus the 23 ids above; the count must exceed the largest index,
        // 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMassagePrefSumAboutYouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. The casts follow the parent's alphabetical parameter order, not
        // slot order; for example accountIv comes first but sits in slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // The root is held in a private field rather than a public one.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer sets every bit; this call narrows the mask to 0x1 and schedules
        // one executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, and it stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, pending simply means the mask is nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables; every id is reported as set and the value is dropped.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notice ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, since there are no expressions to apply to
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
