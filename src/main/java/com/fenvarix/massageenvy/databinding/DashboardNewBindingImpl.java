/*
 * Implements the dashboard_new binding. The constructor maps the view tree, including two included
 * layouts, into a 19-slot array and hands the views to the parent. It then links the nested
 * bindings to this one and schedules the first rebind. Dirty state lives in mDirtyFlags and is
 * guarded by this object's lock: bits 0x1 and 0x2 track the two nested bindings, and 0x4 means
 * everything. Invalidation, pending checks, lifecycle owner and execution all fan out to both
 * nested bindings.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

public class DashboardNewBindingImpl extends DashboardNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (mboundView1, a LinearLayout) is the parent of both includes, and their bindings
        // go into slots 2 and 3. Slot 0 is the root and the ids fill 4 to 18, giving 19 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"previous_dashboard_item", "login_middle_dashboard"},
            new int[] {2, 3},
            new int[] {R.layout.previous_dashboard_item,
                R.layout.login_middle_dashboard});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutMainDashboard, 4);
        sViewsWithIds.put(R.id.headerItemsLL, 5);
        sViewsWithIds.put(R.id.accountIv, 6);
        sViewsWithIds.put(R.id.welcometxt, 7);
        sViewsWithIds.put(R.id.nametxt, 8);
        sViewsWithIds.put(R.id.upcomigSectionRL, 9);
        sViewsWithIds.put(R.id.howfeelttxt, 10);
        sViewsWithIds.put(R.id.upcomingArrow, 11);
        sViewsWithIds.put(R.id.categoryRv, 12);
        sViewsWithIds.put(R.id.cradUpcoming, 13);
        sViewsWithIds.put(R.id.upcomingschedulesRv, 14);
        sViewsWithIds.put(R.id.acneSeriesView, 15);
        sViewsWithIds.put(R.id.tvAcneTitle, 16);
        sViewsWithIds.put(R.id.tvAcneMsg, 17);
        sViewsWithIds.put(R.id.bookAcnBtn, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DashboardNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DashboardNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, one per nested binding. The arguments follow
        // the parent constructor's order: for example, slot 3 is cast to
        // LoginMiddleDashboardBinding and slot 2 to PreviousDashboardItemBinding.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.fenvarix.massageenvy.databinding.LoginMiddleDashboardBinding) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.fenvarix.massageenvy.databinding.PreviousDashboardItemBinding) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and on the slot-1 container drops the markers mapBindings
        // used to locate them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes each nested binding route its rebind requests to this one, so they run inside this
        // binding's executeBindings.
        setContainedBinding(this.middleLLogin);
        setContainedBinding(this.previousLL);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit just above the two field bits and marks a full rebind. The nested
                // bindings are invalidated too, so none of their content is skipped.
                mDirtyFlags = 0x4L;
        }
        previousLL.invalidateAll();
        middleLLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding also counts, because executeBindings runs it.
        if (previousLL.hasPendingBindings()) {
            return true;
        }
        if (middleLLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested bindings get the same owner, so anything they observe follows the same
        // lifecycle as this binding.
        this.previousLL.setLifecycleOwner(lifecycleOwner);
        this.middleLLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is previousLL and 1 is middleLLogin; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePreviousLL((com.fenvarix.massageenvy.databinding.PreviousDashboardItemBinding) object, fieldId);
            case 1 :
                return onChangeMiddleLLogin((com.fenvarix.massageenvy.databinding.LoginMiddleDashboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreviousLL(com.fenvarix.massageenvy.databinding.PreviousDashboardItemBinding PreviousLL, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which makes the base
        // class schedule a rebind; any other field id is ignored. onChangeMiddleLLogin does the
        // same with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMiddleLLogin(com.fenvarix.massageenvy.databinding.LoginMiddleDashboardBinding MiddleLLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work starts, so a change that arrives
            // mid-rebind sets them again instead of being lost. Then each nested binding runs its
            // own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(previousLL);
        executeBindingsOn(middleLLogin);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
