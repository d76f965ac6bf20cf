/*
 * Concrete binding for map_location_selection. The public constructor collects views into a
 * twelve-slot array, and the private one casts each slot into the base class's fields. The
 * dirty-flag methods report and clear pending work. There are no variables or observed fields, so
 * executeBindings only resets the flag.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class MapLocationSelectionBindingImpl extends MapLocationSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is left for the
        // root, which is why cardViewSelection reads bindings[0] and the size passed below is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutViewMap, 1);
        sViewsWithIds.put(R.id.tvLocatioName, 2);
        sViewsWithIds.put(R.id.tvLocatioAddress, 3);
        sViewsWithIds.put(R.id.layoutSelection, 4);
        sViewsWithIds.put(R.id.imgSelect, 5);
        sViewsWithIds.put(R.id.tvSelection, 6);
        sViewsWithIds.put(R.id.layoutWarning, 7);
        sViewsWithIds.put(R.id.layoutTempClose, 8);
        sViewsWithIds.put(R.id.tvErrMsg, 9);
        sViewsWithIds.put(R.id.layoutBookOnline, 10);
        sViewsWithIds.put(R.id.tvErrMsgBookOnline, 11);
    }

    public MapLocationSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are reordered into the base constructor's alphabetical parameter order; for example,
     * layoutBookOnline comes from slot 10 and layoutSelection from slot 4.
     */
    private MapLocationSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        // Clearing the root's tag and then calling setRootTag makes the root carry this binding,
        // so later lookups on that view return this object.
        this.cardViewSelection.setTag(null);
        setRootTag(root);
        // The field initializer set every bit right after super returned; this narrows mDirtyFlags
        // to 1 and schedules a rebind.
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
