/*
 * Binds the maps and locations layout to its views. Two static tables tell mapBindings where each
 * view goes in a 46-slot array: slot 0 is the root, slot 1 is the parent of an included
 * bottom-buttons layout, slot 2 is that included binding, and slots 3 to 45 are views found by id.
 * The private constructor casts those slots into the typed fields held by MapsDdBinding, registers
 * the included binding and calls invalidateAll. The layout has no variables, so executeBindings
 * only clears the dirty flags and passes rebinding on to the included binding. Dirty bit 0x1 marks
 * a change reported by the included binding, and 0x2 marks a full invalidation.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Adds no view fields of its own beyond the root; the typed fields live in MapsDdBinding and are
 * filled here.
 */
public class MapsDdBindingImpl extends MapsDdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 46 must equal the slot count passed to mapBindings in the constructor.
        // setIncludes(1, ...) places the root of layout_bottom_btns in slot 2, inside the view at
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bottom_btns"},
            new int[] {2},
            new int[] {R.layout.layout_bottom_btns});
        // Each entry maps a view id to its slot in the bindings array. Slots 0 to 2 are not listed
        // here because they are the root, the include's parent and the include itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainScroll, 3);
        sViewsWithIds.put(R.id.tvChooseLocations, 4);
        sViewsWithIds.put(R.id.viewListSep, 5);
        sViewsWithIds.put(R.id.rvLocations, 6);
        sViewsWithIds.put(R.id.btnViewMore, 7);
        sViewsWithIds.put(R.id.mapsLayout, 8);
        sViewsWithIds.put(R.id.redoSearchBtn, 9);
        sViewsWithIds.put(R.id.map, 10);
        sViewsWithIds.put(R.id.layoutSearchView, 11);
        sViewsWithIds.put(R.id.ivSearch, 12);
        sViewsWithIds.put(R.id.etZipcode, 13);
        sViewsWithIds.put(R.id.ivSend, 14);
        sViewsWithIds.put(R.id.tvErrorMsg, 15);
        sViewsWithIds.put(R.id.mapOverlayIv, 16);
        sViewsWithIds.put(R.id.locationDatailsLayout, 17);
        sViewsWithIds.put(R.id.close, 18);
        sViewsWithIds.put(R.id.cardView, 19);
        sViewsWithIds.put(R.id.tvLocationName, 20);
        sViewsWithIds.put(R.id.tvRating, 21);
        sViewsWithIds.put(R.id.ratingbar, 22);
        sViewsWithIds.put(R.id.tvRatingUsers, 23);
        sViewsWithIds.put(R.id.navigation, 24);
        sViewsWithIds.put(R.id.tvAddress, 25);
        sViewsWithIds.put(R.id.tvMin, 26);
        sViewsWithIds.put(R.id.ivCall, 27);
        sViewsWithIds.put(R.id.tvPhone, 28);
        sViewsWithIds.put(R.id.btnSelect, 29);
        sViewsWithIds.put(R.id.cardWaringOnline, 30);
        sViewsWithIds.put(R.id.tvErrMsgOnline, 31);
        sViewsWithIds.put(R.id.layoutTabs, 32);
        sViewsWithIds.put(R.id.layoutHours, 33);
        sViewsWithIds.put(R.id.ivHours, 34);
        sViewsWithIds.put(R.id.layoutPricing, 35);
        sViewsWithIds.put(R.id.ivPricing, 36);
        sViewsWithIds.put(R.id.layoutReviews, 37);
        sViewsWithIds.put(R.id.ivReview, 38);
        sViewsWithIds.put(R.id.viewLocationDetail, 39);
        sViewsWithIds.put(R.id.cardWaring, 40);
        sViewsWithIds.put(R.id.tvErrMsg, 41);
        sViewsWithIds.put(R.id.spinnerPrices, 42);
        sViewsWithIds.put(R.id.spinnerPrices1, 43);
        sViewsWithIds.put(R.id.tvNoReviewData, 44);
        sViewsWithIds.put(R.id.rvTabsData, 45);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll sets the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and fills the array using sIncludes and
     * sViewsWithIds. The slot indices read in the private constructor have to agree with those
     * tables.
     */
    public MapsDdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private MapsDdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included binding at local id 0,
        // which onFieldChange handles. The casts must follow the parameter order of the
        // MapsDdBinding constructor. Two views of the same type placed in swapped slots would
        // still compile but would bind the wrong views.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.EditText) bindings[13]
            , (com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RatingBar) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.Spinner) bindings[42]
            , (com.chivorn.smartmaterialspinner.SmartMaterialSpinner) bindings[43]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[39]
            );
        // Registers the included binding as belonging to this one, so that its rebinding is driven
        // from this binding's executeBindings.
        setContainedBinding(this.includeBtns);
        // mapBindings has already placed these views in the array, so their tags are cleared and
        // no longer take part in binding.
        this.locationsListLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this object to the root view, so DataBindingUtil.getBinding on that root can
        // return it.
        setRootTag(root);
        // Runs last because it calls includeBtns and requestRebind, which need every field to be
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing into them. The included binding is
                // invalidated as well, so the two rebind together.
                mDirtyFlags = 0x2L;
        }
        includeBtns.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding's own flags are non-zero or if the included binding
            // still has something to bind.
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
        // The layout declares no variables, so this returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so any lifecycle-aware observing it does
        // follows this screen.
        includeBtns.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, which is the only observed field given the count
        // of 1 in the constructor. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBtns((com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBtns(com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding include_btns, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true tells the base class that the change mattered, and the base
                    // class then schedules a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions there is nothing to read from the flags, so they are cleared
            // outright. Only the included binding's pending work is then executed.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeBtns);
    }
}
