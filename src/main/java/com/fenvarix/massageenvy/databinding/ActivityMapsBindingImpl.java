/*
 * Binds the maps screen layout. A static table gives each view id and each of the two included
 * layouts a slot index. mapBindings fills a 49-slot array from the inflated root, and the private
 * constructor passes those slots to the parent's fields. The two included layouts are child
 * bindings: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to both. A long bit mask tracks dirty state: bits 0 and 1 mark a change in either child, bit 2 a
 * full invalidation, and executeBindings clears the mask before running the children's bindings.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

public class ActivityMapsBindingImpl extends ActivityMapsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 49 is the total slot count; it must equal the count passed to mapBindings and exceed
        // every index used below, the highest being 48.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        // Slot 0, the root layout, includes layout_bottom_btns, whose binding is stored in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_btns"},
            new int[] {3},
            new int[] {R.layout.layout_bottom_btns});
        // Slot 1 includes map_location_selection, whose binding is stored in slot 2, so both
        // children sit below the two containers that hold them.
        sIncludes.setIncludes(1, 
            new String[] {"map_location_selection"},
            new int[] {2},
            new int[] {R.layout.map_location_selection});
        // Each id maps to its slot in the bindings array; slots 4 to 48 are plain views found by
        // id rather than by include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainScroll, 4);
        sViewsWithIds.put(R.id.layoutSearchView, 5);
        sViewsWithIds.put(R.id.ivSearch, 6);
        sViewsWithIds.put(R.id.etZipcode, 7);
        sViewsWithIds.put(R.id.ivSend, 8);
        sViewsWithIds.put(R.id.tvChangeView, 9);
        sViewsWithIds.put(R.id.tvErrorMsg, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.tvChooseLocations, 12);
        sViewsWithIds.put(R.id.map, 13);
        sViewsWithIds.put(R.id.mapOverlayIv, 14);
        sViewsWithIds.put(R.id.redoSearchBtn, 15);
        sViewsWithIds.put(R.id.viewListSep, 16);
        sViewsWithIds.put(R.id.rvLocations, 17);
        sViewsWithIds.put(R.id.btnViewMore, 18);
        sViewsWithIds.put(R.id.mapDetails, 19);
        sViewsWithIds.put(R.id.bottomCornerView, 20);
        sViewsWithIds.put(R.id.cardView, 21);
        sViewsWithIds.put(R.id.tvLocationName, 22);
        sViewsWithIds.put(R.id.close, 23);
        sViewsWithIds.put(R.id.tvRating, 24);
        sViewsWithIds.put(R.id.ratingbar, 25);
        sViewsWithIds.put(R.id.tvRatingUsers, 26);
        sViewsWithIds.put(R.id.navigation, 27);
        sViewsWithIds.put(R.id.tvAddress, 28);
        sViewsWithIds.put(R.id.tvMin, 29);
        sViewsWithIds.put(R.id.ivCall, 30);
        sViewsWithIds.put(R.id.tvPhone, 31);
        sViewsWithIds.put(R.id.btnSelect, 32);
        sViewsWithIds.put(R.id.cardWaringOnline, 33);
        sViewsWithIds.put(R.id.tvErrMsgOnline, 34);
        sViewsWithIds.put(R.id.layoutTabs, 35);
        sViewsWithIds.put(R.id.layoutHours, 36);
        sViewsWithIds.put(R.id.ivHours, 37);
        sViewsWithIds.put(R.id.layoutPricing, 38);
        sViewsWithIds.put(R.id.ivPricing, 39);
        sViewsWithIds.put(R.id.layoutReviews, 40);
        sViewsWithIds.put(R.id.ivReview, 41);
        sViewsWithIds.put(R.id.viewLocationDetail, 42);
        sViewsWithIds.put(R.id.cardWaring, 43);
        sViewsWithIds.put(R.id.tvErrMsg, 44);
        sViewsWithIds.put(R.id.spinnerPrices, 45);
        sViewsWithIds.put(R.id.spinnerPrices1, 46);
        sViewsWithIds.put(R.id.tvNoReviewData, 47);
        sViewsWithIds.put(R.id.rvTabsData, 48);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMapsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array indexed by the slots
        // declared above; the private constructor then casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivityMapsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields observed, one per included binding, matching ids 0
        // and 1 in onFieldChange. Each cast must match the view's type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[33]
            , (com.fenvarix.massageenvy.databinding.MapLocationSelectionBinding) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.EditText) bindings[7]
            , (com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) bindings[3]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RatingBar) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.Spinner) bindings[45]
            , (com.chivorn.smartmaterialspinner.SmartMaterialSpinner) bindings[46]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[42]
            );
        // Each included binding is registered as a child of this one.
        setContainedBinding(this.chooseLocationMap);
        setContainedBinding(this.includeBtns);
        // Tags are cleared on the bound views, then setRootTag associates root with this binding.
        this.mapsView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mask starts with every bit set from its initializer; invalidateAll narrows it to 0x4
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any earlier child bits are replaced by the single
                // full-refresh bit.
                mDirtyFlags = 0x4L;
        }
        // Both children are invalidated too, so a full refresh also rebinds both included layouts.
        chooseLocationMap.invalidateAll();
        includeBtns.invalidateAll();
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are read under the lock; the children are then asked
            // outside it, and any one pending source makes the whole binding pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chooseLocationMap.hasPendingBindings()) {
            return true;
        }
        if (includeBtns.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so every id is reported as set and the value is
            // discarded.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Pushing the same owner to both children keeps all three bindings on one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        chooseLocationMap.setLifecycleOwner(lifecycleOwner);
        includeBtns.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to each child: 0 for the location selection, 1 for the
        // bottom buttons; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeChooseLocationMap((com.fenvarix.massageenvy.databinding.MapLocationSelectionBinding) object, fieldId);
            case 1 :
                return onChangeIncludeBtns((com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChooseLocationMap(com.fenvarix.massageenvy.databinding.MapLocationSelectionBinding ChooseLocationMap, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0; a change to one named field returns
        // false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBtns(com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding IncludeBtns, int fieldId) {
        // Same rule as above, setting bit 1 for the bottom buttons binding.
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
            // The mask is cleared under the lock before the children run, so a change that arrives
            // during their bindings sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own to apply; executing only runs each child's pending
        // bindings, location selection first.
        executeBindingsOn(chooseLocationMap);
        executeBindingsOn(includeBtns);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ChooseLocationMap
        flag 1 (0x2L): IncludeBtns
        flag 2 (0x4L): null
    flag mapping end*/
}
