/*
 * Connects the date-and-time selection screen's layout to a DateTimeSelectionNew handler. The
 * bindings array built from tagged and id-mapped views fills the superclass fields, two included
 * layouts are tracked as observed fields, and the filter and sort rows forward clicks to the
 * handler. A long of dirty bits records what changed: setHandler, invalidateAll and the
 * include-change callbacks set bits and request a rebind, and executeBindings later consumes them
 * in one pass. The handler is read at click time, so it can be set before or after the listeners
 * are attached.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class ActivityDatetimeSelectionNewBindingImpl extends ActivityDatetimeSelectionNewBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    /**
     * Describes layouts merged in by include over 41 slots in total: the root (slot 0) pulls in
     * layout_bottom_btns at slot 8 and activity_sortappts at slot 9, and these come back as child
     * bindings rather than plain views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_btns", "activity_sortappts"},
            new int[] {8, 9},
            new int[] {R.layout.layout_bottom_btns,
                R.layout.activity_sortappts});
        // Maps each id-only view to its slot in the bindings array; slots 0 to 4 are not listed
        // because those views carry layout tags, which the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.joinWaitLayout, 5);
        sViewsWithIds.put(R.id.noOfferServiceInclude, 6);
        sViewsWithIds.put(R.id.includeEditSerivce, 7);
        sViewsWithIds.put(R.id.scroll, 10);
        sViewsWithIds.put(R.id.headerBlueViewBg, 11);
        sViewsWithIds.put(R.id.headerBlueView, 12);
        sViewsWithIds.put(R.id.providerNameTv, 13);
        sViewsWithIds.put(R.id.bottomView, 14);
        sViewsWithIds.put(R.id.bottomView1, 15);
        sViewsWithIds.put(R.id.deleteIv, 16);
        sViewsWithIds.put(R.id.editIv, 17);
        sViewsWithIds.put(R.id.stretchHeaderMain, 18);
        sViewsWithIds.put(R.id.stretchHeader, 19);
        sViewsWithIds.put(R.id.stretchTime, 20);
        sViewsWithIds.put(R.id.consLyt, 21);
        sViewsWithIds.put(R.id.calendarCardView, 22);
        sViewsWithIds.put(R.id.calendarView, 23);
        sViewsWithIds.put(R.id.filterIv, 24);
        sViewsWithIds.put(R.id.filter_tv, 25);
        sViewsWithIds.put(R.id.filterCount, 26);
        sViewsWithIds.put(R.id.sortIv, 27);
        sViewsWithIds.put(R.id.recyclerViewfilters, 28);
        sViewsWithIds.put(R.id.layoutPressurePref, 29);
        sViewsWithIds.put(R.id.tvMessagePressure, 30);
        sViewsWithIds.put(R.id.tvMessagePressureValue, 31);
        sViewsWithIds.put(R.id.layoutSlotsNoSolts, 32);
        sViewsWithIds.put(R.id.layoutTempLocations, 33);
        sViewsWithIds.put(R.id.ivTempClose, 34);
        sViewsWithIds.put(R.id.layoutTempAdd, 35);
        sViewsWithIds.put(R.id.imgTempClose, 36);
        sViewsWithIds.put(R.id.layoutSlotsServices, 37);
        sViewsWithIds.put(R.id.imgCal, 38);
        sViewsWithIds.put(R.id.tvNoService, 39);
        sViewsWithIds.put(R.id.recyclerView, 40);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    /**
     * mCallback21 and this listener carry source ids 1 and 2 and route back into
     * _internalCallbackOnClick, which picks the handler method from that id.
     */
    private final android.view.View.OnClickListener mCallback22;

    /**
     * Resolves the inflated root into a 41-slot array through mapBindings, using the include and
     * id tables above, then hands the array to the private constructor.
     */
    public ActivityDatetimeSelectionNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityDatetimeSelectionNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: field 0 is the sort include and field 1
        // the buttons include, matching onFieldChange. Slots 5, 6 and 7 hold raw views of included
        // layouts without a child binding slot, so each is wrapped with its own bind method here,
        // or passed as null when the slot is empty.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (com.fenvarix.massageenvy.customviews.CustomCalendarView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[36]
            , (com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) bindings[8]
            , (bindings[7] != null) ? com.fenvarix.massageenvy.databinding.ServiceDurationEditBinding.bind((android.view.View) bindings[7]) : null
            , (com.fenvarix.massageenvy.databinding.ActivitySortapptsBinding) bindings[9]
            , (android.widget.ImageView) bindings[34]
            , (bindings[5] != null) ? com.fenvarix.massageenvy.databinding.NoSlotsFoundLytBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (bindings[6] != null) ? com.fenvarix.massageenvy.databinding.LayoutServiceNotOfferBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[39]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.filterLyt.setTag(null);
        // Registering the include bindings as children lets this binding drive their rebinds,
        // which invalidateAll, hasPendingBindings and executeBindings rely on.
        setContainedBinding(this.includeBtns);
        setContainedBinding(this.includeSortAppts);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noOfferServiceLayout.setTag(null);
        this.noSlotsLy.setTag(null);
        this.sortByLyt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Source id 1 belongs to the filter row and 2 to the sort row; executeBindings attaches
        // them in that pairing.
        mCallback22 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Bit meanings used across this class: 0x1 the sort include changed, 0x2 the buttons include
     * changed, 0x4 a new handler was set, 0x8 full invalidation.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten with 0x8 rather than ORed, since a full pass covers
                // every other reason for a rebind.
                mDirtyFlags = 0x8L;
        }
        includeBtns.invalidateAll();
        includeSortAppts.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in either include counts as pending for the whole screen.
        if (includeBtns.hasPendingBindings()) {
            return true;
        }
        if (includeSortAppts.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the handler, and any other id returns false. A value of another type
        // makes the cast throw ClassCastException.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings does not test bit 0x4, because clicks look up mHandler when they
            // happen rather than capturing it at bind time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so both includes observe the same lifecycle as the screen.
        super.setLifecycleOwner(lifecycleOwner);
        includeBtns.setLifecycleOwner(lifecycleOwner);
        includeSortAppts.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order registered with super: 0 is the sort include and 1 the
        // buttons include. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSortAppts((com.fenvarix.massageenvy.databinding.ActivitySortapptsBinding) object, fieldId);
            case 1 :
                return onChangeIncludeBtns((com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSortAppts(com.fenvarix.massageenvy.databinding.ActivitySortapptsBinding IncludeSortAppts, int fieldId) {
        // fieldId 0 means the include object as a whole changed; only then is bit 0x1 set and true
        // returned so a rebind is scheduled. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBtns(com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding IncludeBtns, int fieldId) {
        // Applies the same rule to the buttons include, recorded as bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew handler = mHandler;
        // Listeners are attached only on a full invalidation, such as the constructor's
        // invalidateAll. After setHandler alone the flags are 0x4, this test fails, and the
        // listeners already attached keep working because they read the handler at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.filterLyt.setOnClickListener(mCallback21);
            this.sortByLyt.setOnClickListener(mCallback22);
        }
        // After its own views, each include runs its own pending bindings.
        executeBindingsOn(includeBtns);
        executeBindingsOn(includeSortAppts);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean handlerJavaLangObjectNull = false;
        com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew handler = mHandler;

        // A null handler at click time makes either click do nothing; case 1 comes from filterLyt
        // and case 2 from sortByLyt.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onfilter_click();
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onsort_click();
                }
                break;
            }
        }
    }
}
