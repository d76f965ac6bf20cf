/*
 * Fills ActivityYouTimeMadeBetterBinding from an inflated layout whose root includes the
 * layout_bottom_btns layout. mapBindings builds the included child binding in slot 1 and finds
 * layoutRecomenedData in slot 2, and the constructor then registers the child as a contained
 * binding. Bit 0 of the dirty flag is set when the child reports a change, and bit 1 is set by
 * invalidateAll. Invalidation, pending checks, the lifecycle owner and execution are each passed
 * on to the child, so parent and child refresh together. The handler is stored, but no view reads
 * it.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

public class ActivityYouTimeMadeBetterBindingImpl extends ActivityYouTimeMadeBetterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 3 must match the slot count given to mapBindings, and only index 0, the root,
        // carries an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root in slot 0 includes layout_bottom_btns, and the binding for that layout is
        // placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_btns"},
            new int[] {1},
            new int[] {R.layout.layout_bottom_btns});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRecomenedData, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityYouTimeMadeBetterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, then tagged views, includes and id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityYouTimeMadeBetterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Lets the child route its rebind requests through this binding, so both run in the same
        // pass.
        setContainedBinding(this.includeBtns);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also reaches the buttons.
        includeBtns.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, because this binding's executeBindings is what
        // runs the child.
        if (includeBtns.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is routed to setHandler, where a value of another type fails the cast with
        // ClassCastException. Any other id returns false.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.enhancement.YouTimeMadeBetterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit and does not call requestRebind, so setting the handler triggers no pass.
     */
    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.enhancement.YouTimeMadeBetterActivity Handler) {
        // No expression reads handler, so it is only stored.
        this.mHandler = Handler;
    }

    /**
     * The child gets the same owner, so its rebinds follow the same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeBtns.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBtns((com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBtns(com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding IncludeBtns, int fieldId) {
        switch (fieldId) {
            // Any change on the child sets bit 0 and returns true so that a rebind follows. Only
            // BR._all is handled; any other field id returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After this binding's bits are cleared, the child runs its own pending bindings.
        executeBindingsOn(includeBtns);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBtns
        flag 1 (0x2L): null
    flag mapping end*/
}
