/*
 * Connects the views of the terms layout to the fields of ActivityServiceTermsAcceptedBinding by
 * index. A static table maps each view id to a slot in a 36-entry array, mapBindings fills that
 * array from the root view, and the private constructor passes the slots to the superclass. The
 * layout has no variables, so the only tracked state is a dirty-flag word. Bit 0 is set when the
 * included bottom-buttons binding reports a change, and bit 1 marks a full invalidate.
 * executeBindings clears the flags and forwards to the included binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also pass through to includeBtns.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityServiceTermsAcceptedBindingImpl extends ActivityServiceTermsAcceptedBinding  {

    /**
     * Describes the single included layout: inside the view at slot 1 (layoutDataDisplayed), the
     * "layout_bottom_btns" include fills slot 2 from R.layout.layout_bottom_btns.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 36 must equal the array size given to mapBindings: slot 0 is the root, slot 1 the
        // include's parent, slot 2 the include, and slots 3 to 35 the id'd views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bottom_btns"},
            new int[] {2},
            new int[] {R.layout.layout_bottom_btns});
        // Slots 0 and 1 are missing here because those views are found through their binding tags,
        // which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutScroll, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.bottomView, 5);
        sViewsWithIds.put(R.id.rv_services, 6);
        sViewsWithIds.put(R.id.headerSeparatorTerms, 7);
        sViewsWithIds.put(R.id.layoutMassageAccpt, 8);
        sViewsWithIds.put(R.id.MassageSepView, 9);
        sViewsWithIds.put(R.id.tvSelect, 10);
        sViewsWithIds.put(R.id.headerSeparatorAccptView, 11);
        sViewsWithIds.put(R.id.iAmUnder18Tv, 12);
        sViewsWithIds.put(R.id.iAmUnder18Iv, 13);
        sViewsWithIds.put(R.id.iAmUnder18SeparatorView, 14);
        sViewsWithIds.put(R.id.iAmPregnantTv, 15);
        sViewsWithIds.put(R.id.iAmPregnantIv, 16);
        sViewsWithIds.put(R.id.iAmPregnantSeparatorView, 17);
        sViewsWithIds.put(R.id.iHaveCancerTv, 18);
        sViewsWithIds.put(R.id.iHaveCancerIv, 19);
        sViewsWithIds.put(R.id.iHaveCancerSeparatorView, 20);
        sViewsWithIds.put(R.id.iPrefGeriatricTv, 21);
        sViewsWithIds.put(R.id.questionIv, 22);
        sViewsWithIds.put(R.id.iPrefGeriatricIv, 23);
        sViewsWithIds.put(R.id.iPrefGeriatricSeparatorView, 24);
        sViewsWithIds.put(R.id.tvBySharingPrivacyPolicy, 25);
        sViewsWithIds.put(R.id.layoutAccept, 26);
        sViewsWithIds.put(R.id.ivCloseAcpt, 27);
        sViewsWithIds.put(R.id.tvServiceName, 28);
        sViewsWithIds.put(R.id.tvDes, 29);
        sViewsWithIds.put(R.id.layoutRestrictionsAdd, 30);
        sViewsWithIds.put(R.id.tvLowerDes, 31);
        sViewsWithIds.put(R.id.acceptReview, 32);
        sViewsWithIds.put(R.id.continueReview, 33);
        sViewsWithIds.put(R.id.tvRemoveContinue, 34);
        sViewsWithIds.put(R.id.tvChooseAnotherService, 35);
    }

    public ActivityServiceTermsAcceptedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the filled Object array, and this(...) hands
        // it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityServiceTermsAcceptedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for includeBtns. Each cast picks its slot from
        // sViewsWithIds: MassageSepView is bindings[9] because R.id.MassageSepView maps to 9, and
        // layoutmain is bindings[0], the root.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.view.View) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags used to locate these two views, so they do not remain as view
        // tags.
        this.layoutDataDisplayed.setTag(null);
        this.layoutmain.setTag(null);
        // Registers includeBtns as a child, so its changes arrive in onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.includeBtns);
        // Stores this binding on the root, so a later bind on the same view returns this instance.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2L is flag 1, the invalidate-all bit; the include is invalidated separately on
                // the next line.
                mDirtyFlags = 2L;
        }
        includeBtns.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that every writer of mDirtyFlags takes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBtns.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so observers inside the included binding follow the same lifecycle as the
        // parent.
        includeBtns.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBtns((com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBtns(com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding IncludeBtns, int fieldId) {
        // fieldId 0 is the catch-all BR._all, so any whole-object change in the include sets bit 0
        // and asks for a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the pass runs, so a change that arrives during it sets
            // fresh bits and leads to another pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's own pending bindings as part of this pass.
        executeBindingsOn(includeBtns);
    }
    /**
     * Starts with all bits set, so the binding counts as dirty until the constructor's
     * invalidateAll sets it to 2L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBtns
        flag 1 (0x2L): null
    flag mapping end*/
}
