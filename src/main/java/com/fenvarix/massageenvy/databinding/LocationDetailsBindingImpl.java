/*
 * Binds a location details layout whose root is a scroll view. The public constructor has the
 * library's mapBindings walk the inflated tree and place each view with a listed id into a fixed
 * slot of a 29-entry array. The private constructor then casts each slot and hands it to the
 * abstract parent's fields. No variables or observable fields exist, so the only state is a dirty
 * flag that invalidateAll sets, hasPendingBindings reads and executeBindings clears, each under
 * the binding's own lock.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class LocationDetailsBindingImpl extends LocationDetailsBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 28 and slot 0
        // is left for the root; for example the view with id ratingbar is stored at index 7 and
        // later cast to RatingBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapDetails, 1);
        sViewsWithIds.put(R.id.bottomCornerView, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.tvLocationName, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.tvRating, 6);
        sViewsWithIds.put(R.id.ratingbar, 7);
        sViewsWithIds.put(R.id.tvRatingUsers, 8);
        sViewsWithIds.put(R.id.navigation, 9);
        sViewsWithIds.put(R.id.tvAddress, 10);
        sViewsWithIds.put(R.id.tvMin, 11);
        sViewsWithIds.put(R.id.ivCall, 12);
        sViewsWithIds.put(R.id.tvPhone, 13);
        sViewsWithIds.put(R.id.btnSelect, 14);
        sViewsWithIds.put(R.id.cardWaringOnline, 15);
        sViewsWithIds.put(R.id.tvErrMsgOnline, 16);
        sViewsWithIds.put(R.id.layoutTabs, 17);
        sViewsWithIds.put(R.id.layoutHours, 18);
        sViewsWithIds.put(R.id.ivHours, 19);
        sViewsWithIds.put(R.id.layoutPricing, 20);
        sViewsWithIds.put(R.id.ivPricing, 21);
        sViewsWithIds.put(R.id.layoutReviews, 22);
        sViewsWithIds.put(R.id.ivReview, 23);
        sViewsWithIds.put(R.id.view, 24);
        sViewsWithIds.put(R.id.cardWaring, 25);
        sViewsWithIds.put(R.id.tvErrMsg, 26);
        sViewsWithIds.put(R.id.spinnerPrices, 27);
        sViewsWithIds.put(R.id.rvTabsData, 28);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll. Afterwards only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    public LocationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 29 covers the 28 mapped ids plus slot 0 for the root, and it must grow
        // if an id is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private LocationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order exactly, because each
        // index only means something through the table above. The 0 is the count of observable
        // local fields, and there are none.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RatingBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.chivorn.smartmaterialspinner.SmartMaterialSpinner) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[24]
            );
        // Clears the tag on the root scroll view once mapping has used it. setRootTag then records
        // this binding on the root, so the binding can be looked up from the view.
        this.locationDetailsMain.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use,
        // so a rebind running elsewhere sees a consistent value.
        synchronized(this) {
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
        // No layout variables exist, so every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, running bindings only clears the flag.
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
