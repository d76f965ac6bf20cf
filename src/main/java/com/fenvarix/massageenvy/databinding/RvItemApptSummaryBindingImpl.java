/*
 * Binds the appointment-summary row layout to its view fields. The static table assigns seventeen
 * id-bearing views to slots 1 to 17, mapBindings fills an 18-slot array with the root
 * ConstraintLayout at slot 0, and the private constructor hands those views to the superclass. A
 * handler, an item model and service data can be set through setVariable or the typed setters, but
 * they are only stored. executeBindings just clears the dirty flags and writes to no view, so
 * nothing here fills the views from those variables.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.pojos.CommonItemVo;
import com.fenvarix.massageenvy.reviewbook.ApptSummaryRvAdapter;
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO;

public class RvItemApptSummaryBindingImpl extends RvItemApptSummaryBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are layout view ids and values are slot indexes in the bindings array; the
        // constructor reads each view back by the same index, so changing an entry here means
        // changing the matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutImages, 1);
        sViewsWithIds.put(R.id.serviceIv, 2);
        sViewsWithIds.put(R.id.layoutImageEncAcne, 3);
        sViewsWithIds.put(R.id.ivEhcAcneG, 4);
        sViewsWithIds.put(R.id.ivEhcAcne, 5);
        sViewsWithIds.put(R.id.layoutServEncAcne, 6);
        sViewsWithIds.put(R.id.acneFacialInfoLyt, 7);
        sViewsWithIds.put(R.id.whatsIncludedTv, 8);
        sViewsWithIds.put(R.id.activeAcneMassageContentLyt, 9);
        sViewsWithIds.put(R.id.serviceInfoLyt, 10);
        sViewsWithIds.put(R.id.durationWithServiceNameTv, 11);
        sViewsWithIds.put(R.id.timeWithEmployeeNameTv, 12);
        sViewsWithIds.put(R.id.priceTv, 13);
        sViewsWithIds.put(R.id.deleteIv, 14);
        sViewsWithIds.put(R.id.tvEnhcVerticalView, 15);
        sViewsWithIds.put(R.id.tvEnhcSeparator, 16);
        sViewsWithIds.put(R.id.tvSeparator, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public RvItemApptSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root at 0 plus the 17 mapped views; a smaller count would
        // leave the higher slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RvItemApptSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observable local fields, which matches onFieldChange never reacting
        // to any. The views follow the superclass parameter order, not slot order; for example,
        // the first one passed is slot 7 (acneFacialInfoLyt).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[14]
            , (TextView) bindings[11]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[2]
            , (TextView) bindings[12]
            , (View) bindings[16]
            , (View) bindings[15]
            , (View) bindings[17]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later bind call on that view can find it.
        setRootTag(root);
        // Leaves one pending rebind, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Ids 1, 2 and 3 select handler, item model and service data; any other id returns false.
        // A value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setHandler((ApptSummaryRvAdapter.MyViewHolder) variable);
        }
        else if (2 == variableId) {
            setItemModel((CommonItemVo) variable);
        }
        else if (3 == variableId) {
            setServiceData((SelectedDataVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setters store the reference only; they set no dirty flag and request no rebind, so a new
     * value never causes a rebind on its own.
     */
    public void setHandler(@Nullable ApptSummaryRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
    }
    public void setItemModel(@Nullable CommonItemVo ItemModel) {
        this.mItemModel = ItemModel;
    }
    public void setServiceData(@Nullable SelectedDataVO ServiceData) {
        this.mServiceData = ServiceData;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is read or written here.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
