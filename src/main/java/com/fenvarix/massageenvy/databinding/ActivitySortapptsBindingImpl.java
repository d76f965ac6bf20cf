/*
 * Turns the sort panel's inflated views into the typed fields of ActivitySortapptsBinding and
 * keeps a single dirty bit for it. mapBindings walks the root and fills a 14-slot array, with each
 * id in sViewsWithIds naming its slot. The private constructor casts every slot to the widget type
 * the superclass constructor expects. invalidateAll sets the bit and schedules a rebind,
 * executeBindings resets it to zero, and hasPendingBindings reports true only in between.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the sort panel included by activity_datetime_selection_new. The layout has no
 * expressions: the activity wires every listener itself, so executeBindings only clears the flags.
 */
public class ActivitySortapptsBindingImpl extends ActivitySortapptsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number here is the slot the constructor reads, so rbTime at 4 is cast as the third
        // RadioButton argument; changing a slot means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sortClose, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.sortRadioGroup, 3);
        sViewsWithIds.put(R.id.rbTime, 4);
        sViewsWithIds.put(R.id.rbLocation, 5);
        sViewsWithIds.put(R.id.rbSpecificProvider, 6);
        sViewsWithIds.put(R.id.iv1_tr, 7);
        sViewsWithIds.put(R.id.iv1_sp, 8);
        sViewsWithIds.put(R.id.iv2_tr, 9);
        sViewsWithIds.put(R.id.iv2_sp, 10);
        sViewsWithIds.put(R.id.iv3_tr, 11);
        sViewsWithIds.put(R.id.iv3_sp, 12);
        sViewsWithIds.put(R.id.sort, 13);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySortapptsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0, the views with ids at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySortapptsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the panel observes no fields. Arguments follow the superclass parameter
        // order, not slot order: the first is slot 8 (iv1_sp), and slot 0, the root LinearLayout,
        // comes seventh.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (TableRow) bindings[7]
            , (ImageView) bindings[10]
            , (TableRow) bindings[9]
            , (ImageView) bindings[12]
            , (TableRow) bindings[11]
            , (LinearLayout) bindings[0]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[4]
            , (ImageView) bindings[2]
            , (MaterialButton) bindings[13]
            , (ImageView) bindings[1]
            , (RadioGroup) bindings[3]
            );
        // Clears the root's tag, then setRootTag stores this binding on the root view so a later
        // bind on the same view can find it.
        this.layoutSortApptsMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so assigning instead of OR-ing loses nothing.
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
        // Returns true for any variableId and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is registered, so no field change can dirty this binding.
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
