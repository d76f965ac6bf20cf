/*
 * Builds a waiting_list_item binding from an inflated row. mapBindings looks up each id listed in
 * sViewsWithIds and puts the view in the slot given there, and the private constructor casts those
 * slots into the parent's fields. It keeps one dirty bit: the constructor's invalidateAll sets it
 * and requests a rebind, and the next pass clears it. There are no variables or observed fields,
 * so the bit is only set again if invalidateAll is called again.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for waiting_list_item. It binds no expressions, so executeBindings only clears the dirty
 * flags.
 */
public class WaitingListItemBindingImpl extends WaitingListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the bindings slot for that id, and the private constructor reads the same
        // numbers. serviceName, for example, lands in slot 1 and is passed as the fifteenth view
        // argument, after the alphabetically earlier fields.
        sViewsWithIds.put(R.id.serviceName, 1);
        sViewsWithIds.put(R.id.locationName, 2);
        sViewsWithIds.put(R.id.pendingtxt, 3);
        sViewsWithIds.put(R.id.navigationIV, 4);
        sViewsWithIds.put(R.id.callIV, 5);
        sViewsWithIds.put(R.id.deleteIV, 6);
        sViewsWithIds.put(R.id.tvLocationName, 7);
        sViewsWithIds.put(R.id.addressLyt, 8);
        sViewsWithIds.put(R.id.addressTv, 9);
        sViewsWithIds.put(R.id.address2Tv, 10);
        sViewsWithIds.put(R.id.cityStateZipTv, 11);
        sViewsWithIds.put(R.id.clinicPhoneNumberTv, 12);
        sViewsWithIds.put(R.id.layoutReview, 13);
        sViewsWithIds.put(R.id.tvRating, 14);
        sViewsWithIds.put(R.id.ratingbar, 15);
        sViewsWithIds.put(R.id.tvRatingUsers, 16);
        sViewsWithIds.put(R.id.layoutEnhancements, 17);
        sViewsWithIds.put(R.id.tvEnhcTitle, 18);
        sViewsWithIds.put(R.id.layputEnhanceList, 19);
        sViewsWithIds.put(R.id.viewBottom, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WaitingListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0, the views with ids at 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private WaitingListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout's view class changes; for example,
        // ratingbar at slot 15 must stay a RatingBar.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (RatingBar) bindings[15]
            , (TextView) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (View) bindings[20]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was consumed by mapBindings. Clearing it and then calling setRootTag
        // leaves the root tagged with this binding, which is how DataBindingUtil.getBinding finds
        // it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with flag 0, so hasPendingBindings
        // reports true until the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts. The read takes the same lock as the writes in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
