/*
 * Binds the my-appointments screen to its views and keeps three included sub-bindings (upcoming,
 * previous and waitlist) in step with it. The static tables map view ids and include slots to
 * positions in an 18-slot array. mapBindings fills that array from the root view, and the private
 * constructor hands the slots to the superclass. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on all three includes.
 * One long of dirty bits records which parts need rebinding: one bit per include, plus an overall
 * bit.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

public class ActivityMyAppointmentsBindingImpl extends ActivityMyAppointmentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table holds 18 slots for the whole layout. setIncludes(1, ...) declares that the
        // three included layouts sit inside the view at slot 1, the ConstraintLayout, and go into
        // slots 2, 3 and 4 in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1,
                new String[] {"fragment_upcoming_appts", "fragment_previous_appts", "layout_waitlist_appts"},
                new int[] {2, 3, 4},
                new int[] {R.layout.fragment_upcoming_appts,
                        R.layout.fragment_previous_appts,
                        R.layout.layout_waitlist_appts});
        // The id-tagged views take slots 5 to 17. Slot 0 is the root NestedScrollView and slot 1
        // is the container, so neither of them appears in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewLastUpdate, 5);
        sViewsWithIds.put(R.id.imgRefresh, 6);
        sViewsWithIds.put(R.id.headerBlueView, 7);
        sViewsWithIds.put(R.id.appointmentIv, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.bottomCornerView, 10);
        sViewsWithIds.put(R.id.upcomingTV, 11);
        sViewsWithIds.put(R.id.upcomingUnderlineView, 12);
        sViewsWithIds.put(R.id.previousTv, 13);
        sViewsWithIds.put(R.id.previoussUnderlineView, 14);
        sViewsWithIds.put(R.id.waitListTv, 15);
        sViewsWithIds.put(R.id.waitListUnderlineView, 16);
        sViewsWithIds.put(R.id.tabsSeparatorView, 17);
    }

    public ActivityMyAppointmentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an array of 18 objects, indexed as the two
        // static tables describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMyAppointmentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one for each include that onFieldChange watches (ids 0
        // to 2). The casts must follow the superclass parameter order, not slot order; for
        // example, bindings[8] (appointmentIv) comes first.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.fenvarix.massageenvy.databinding.FragmentPreviousApptsBinding) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.fenvarix.massageenvy.databinding.FragmentUpcomingApptsBinding) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (com.fenvarix.massageenvy.databinding.LayoutWaitlistApptsBinding) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            );
        // Clears the tags left on the two container views, which have no id in sViewsWithIds.
        this.mainScrollableLyt.setTag(null);
        this.myApptsLyt.setTag(null);
        // Registers each included binding as a child of this one, so its changes and rebinds go
        // through this parent.
        setContainedBinding(this.previousLyt);
        setContainedBinding(this.upcomingLyt);
        setContainedBinding(this.waitListLyt);
        // Links the root view to this binding, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the overall bit. Plain assignment replaces any include bits that
                // were already set.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so their own bindings run again on the next pass.
        upcomingLyt.invalidateAll();
        previousLyt.invalidateAll();
        waitListLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are read under its lock. The children are then checked outside
        // it, each under its own lock, and the first one with pending work returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (upcomingLyt.hasPendingBindings()) {
            return true;
        }
        if (previousLyt.hasPendingBindings()) {
            return true;
        }
        if (waitListLyt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each include, so observers in the child bindings follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        upcomingLyt.setLifecycleOwner(lifecycleOwner);
        previousLyt.setLifecycleOwner(lifecycleOwner);
        waitListLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the dirty bits: 0 is waitListLyt (0x1), 1 is previousLyt (0x2)
        // and 2 is upcomingLyt (0x4). Any other id returns false and does not ask for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWaitListLyt((com.fenvarix.massageenvy.databinding.LayoutWaitlistApptsBinding) object, fieldId);
            case 1 :
                return onChangePreviousLyt((com.fenvarix.massageenvy.databinding.FragmentPreviousApptsBinding) object, fieldId);
            case 2 :
                return onChangeUpcomingLyt((com.fenvarix.massageenvy.databinding.FragmentUpcomingApptsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWaitListLyt(com.fenvarix.massageenvy.databinding.LayoutWaitlistApptsBinding ViewModel, int fieldId) {
        // Only a whole-binding change (BR._all) marks the include dirty. Returning true makes the
        // base class schedule a rebind, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreviousLyt(com.fenvarix.massageenvy.databinding.FragmentPreviousApptsBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpcomingLyt(com.fenvarix.massageenvy.databinding.FragmentUpcomingApptsBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during this pass
            // sets its bit again for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings right away, in the order upcoming, previous, then
        // waitlist.
        executeBindingsOn(upcomingLyt);
        executeBindingsOn(previousLyt);
        executeBindingsOn(waitListLyt);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): waitListLyt
        flag 1 (0x2L): previousLyt
        flag 2 (0x4L): upcomingLyt
        flag 3 (0x8L): null
    flag mapping end*/
}
