/*
 * Binds the calendar layout. The constructor walks the inflated view tree once and collects the
 * root LinearLayout and eight id-tagged children into an array. It passes them to the parent
 * class, then marks everything dirty so a rebind is scheduled. The layout has no variables or
 * observed fields, so executeBindings only resets the dirty flags, and hasPendingBindings reports
 * whether that reset is still due.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class CustomCalenderLytBindingImpl extends CustomCalenderLytBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids fill slots 1 to 8 and mapBindings is sized 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.previous, 2);
        sViewsWithIds.put(R.id.imgPrevious, 3);
        sViewsWithIds.put(R.id.ctitle, 4);
        sViewsWithIds.put(R.id.next, 5);
        sViewsWithIds.put(R.id.imgNext, 6);
        sViewsWithIds.put(R.id.gridview, 7);
        sViewsWithIds.put(R.id.idDateRV, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CustomCalenderLytBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CustomCalenderLytBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields. The views follow the parent
        // constructor's parameter order, not slot order: the first argument is slot 4 (ctitle) and
        // the last is slot 2 (previous).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.GridView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to find it; setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables. The field starts with every
                // bit set, and the constructor's call to this method replaces that with 0x1.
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
