/*
 * Concrete binding for the preference summary layout. Static tables assign each view id a slot in
 * a 54-entry array, mapBindings fills that array from the view tree once, and the private
 * constructor hands the slots to the abstract parent in its parameter order. The layout declares
 * no variables or expressions, so executeBindings does no view work of its own and only forwards
 * to the included bottom-buttons binding. A long mDirtyFlags bitmask, guarded by
 * synchronized(this), records pending work: bit 0 for a change reported by layoutBtns and bit 1
 * for a full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings also forward to layoutBtns so the included layout stays in step.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMassagePrefSummeryBindingImpl extends ActivityMassagePrefSummeryBinding  {

    /**
     * Index 54 is the total slot count. setIncludes(0, ...) says the root in slot 0 holds one
     * include of layout_bottom_btns, whose binding is stored in slot 1. That is why the id table
     * below starts at 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(54);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_btns"},
            new int[] {1},
            new int[] {com.fenvarix.massageenvy.R.layout.layout_bottom_btns});
        // Maps each R.id to its slot. For example, R.id.scroll goes to 2, so bindings[2] becomes
        // the scroll field. Every id in the layout that needs a field must appear here, or its
        // slot stays null and the parent's @NonNull field receives null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.scroll, 2);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.headerBlueView, 3);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.tvTitle, 4);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.bottomView, 5);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.tvSaved, 6);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.aboutYouHeaderTv, 7);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.aboutYouEditIv, 8);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.notPregnantIv, 9);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.havePregnantIv, 10);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.pregnantTv, 11);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.doNotHaveCancerIv, 12);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.doHaveCancerIv, 13);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.cancerTV, 14);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.under18YearsIv, 15);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.haveUnder18YearsIv, 16);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.under18YearsTv, 17);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.layoutUnderPefer, 18);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.prefergeriaticIv, 19);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.havePrefergeriaticIv, 20);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.preferGeriatricIv, 21);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.aboutUseSeparatorView, 22);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.reasonsForVisitHeaderTv, 23);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.reasonsForVisitEditIv, 24);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.LytVisitRvNone, 25);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.noReasonsSelectedLyt, 26);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.noneSelectedIvReasons, 27);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.noneSelectedTvReasons, 28);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.reasonsForVisitRv, 29);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.reasonsForVisitSeparatorView, 30);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.healthHeaderTv, 31);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.healthEditIv, 32);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.LytHealthRvNone, 33);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.LayoutNoHealth, 34);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.noneSelectedIv, 35);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.noneSelectedTv, 36);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.healthRv, 37);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.healthSeparatorView, 38);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.focusAreasHeaderTv, 39);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.focusAreasEditIv, 40);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.LytFocusRvNone, 41);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.noReasonsSelectedLytFocus, 42);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.noneSelectedIvFocus, 43);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.noneSelectedTvFocus, 44);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.focusAreasRv, 45);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.focusAreaSeparatorView, 46);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.pressureHeaderTv, 47);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.pressureEditIv, 48);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.noPressureLayout, 49);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.layoutPressure, 50);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.pressureIv, 51);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.pressureTitle, 52);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.pressureDesc, 53);
    }
    /**
     * The RelativeLayout from slot 0. It has no id entry, so it is kept privately rather than
     * exposed as a field.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings walks the root view once, using the slot count 54 together with both static
     * tables. The resulting Object array feeds the private constructor.
     */
    public ActivityMassagePrefSummeryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ActivityMassagePrefSummeryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because layoutBtns is the only observed child; it uses
        // localFieldId 0 in onFieldChange. Each slot is cast to the parent's parameter type, so if
        // the layout's view for an id has another class, construction fails here with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[46]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.view.View) bindings[38]
            , (com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.view.View) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        // Makes layoutBtns report to this binding, so its rebinds are run through
        // executeBindingsOn below rather than scheduled separately.
        setContainedBinding(this.layoutBtns);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to identify the root. setRootTag then stores this
        // binding on the root, so a later bind on the same view returns this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is scheduled only after every field, including layoutBtns,
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 1 marks a full invalidation, and any pending bit 0
                // is dropped because the next line invalidates layoutBtns directly.
                mDirtyFlags = 0x2L;
        }
        layoutBtns.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit in the mask counts as pending. Only when the mask is zero does the
            // answer depend on layoutBtns, so the result is true if either binding has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBtns.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // layoutBtns keeps its own lifecycle owner, so without this call it would not see the
        // owner given to this binding.
        layoutBtns.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed child. Any other localFieldId returns false, which tells the
        // base class no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBtns((com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBtns(com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding LayoutBtns, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0 and returns true, which asks the base class to schedule a rebind.
                    // Any nonzero fieldId is ignored and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every bit regardless of which were set, since no view in this layout reads
            // any bound value.
            mDirtyFlags = 0;
        }
        // Runs layoutBtns' own pending bindings as part of this pass, which setContainedBinding in
        // the constructor relies on.
        executeBindingsOn(layoutBtns);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and value but stores nothing, because this binding has no
        // variable fields. Callers always get true.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBtns
        flag 1 (0x2L): null
    flag mapping end*/
}
