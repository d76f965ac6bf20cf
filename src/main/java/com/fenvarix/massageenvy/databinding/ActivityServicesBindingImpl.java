/*
 * Connects the views of activity_services to ActivityServicesBinding through an 8-slot array. Slot
 * 0 is the root LinearLayout, slot 1 the included bottom-buttons binding, and slots 2 to 7 the
 * id'd views. It follows the same dirty-flag scheme as the other layouts and forwards
 * invalidation, pending checks and lifecycle owner to includeBtns. executeBindings never reads
 * mHandler, so setting the handler changes no views.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityServicesBindingImpl extends ActivityServicesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits directly in the root view (slot 0) and fills slot 1 from
        // R.layout.layout_bottom_btns.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_btns"},
            new int[] {1},
            new int[] {R.layout.layout_bottom_btns});
        // Ids map to slots 2 to 7; slot 0 is found by its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.headerView, 3);
        sViewsWithIds.put(R.id.bottomView, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.feelFreeToChooseTv, 6);
        sViewsWithIds.put(R.id.rv_services, 7);
    }
    /**
     * The root LinearLayout has no public field in the superclass, so it is kept here only to
     * clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 must match the size in sIncludes, since both describe the same slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for includeBtns. rvServices, for example, takes bindings[7]
        // because R.id.rv_services maps to 7 above.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            , (com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include so its changes reach onFieldChange with localFieldId 0.
        setContainedBinding(this.includeBtns);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L sets bit 2 as the invalidate-all marker, one bit higher than in the terms
                // binding, where it is 2L.
                mDirtyFlags = 0x4L;
        }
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
        if (includeBtns.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the handler's variable id. Any other id leaves variableSet false, so the caller
        // learns the variable was not consumed.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.ServicesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.services.ServicesActivity Handler) {
        // Only stores the reference: no dirty bit is set and requestRebind is not called, so no
        // binding pass follows.
        this.mHandler = Handler;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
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
            // fieldId 0 is the catch-all BR._all; any whole-object change in the include marks bit
            // 0.
            case 0: {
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
        synchronized(this) {
            // Cleared before the pass, so changes made during it set fresh bits for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeBtns);
    }
    /**
     * All bits set at start, until the constructor's invalidateAll sets it to 0x4L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
