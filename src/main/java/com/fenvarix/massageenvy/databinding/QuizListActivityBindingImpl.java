/*
 * Maps quiz_list_activity, rooted at a NestedScrollView, onto QuizListActivityBinding and chains
 * the included quiz_congrts_inclu binding into this binding's cycle. mapBindings fills six slots
 * and creates the nested binding for the include in slot 2. The constructor registers that binding
 * as a contained binding and as observed field 0. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the child, so one pass here also runs the
 * child's pending work.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for quiz_list_activity.
 */
public class QuizListActivityBindingImpl extends QuizListActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six entries match the slot count. setIncludes(1, ...) says the view in slot 1,
        // congratsLL, holds one include tagged quiz_congrts_inclu, and that include's binding goes
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"quiz_congrts_inclu"},
            new int[] {2},
            new int[] {R.layout.quiz_congrts_inclu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeIcon, 3);
        sViewsWithIds.put(R.id.imgLayoutCongrts, 4);
        sViewsWithIds.put(R.id.questionLL, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public QuizListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QuizListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: there is one observed field, the nested binding, at
        // local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.fenvarix.massageenvy.databinding.QuizCongrtsIncluBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.congratsLL.setTag(null);
        // Registers the child so that its change notifications arrive in onFieldChange with local
        // id 0.
        setContainedBinding(this.congrtsPageLL);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full invalidation. Bit 0 is left for changes reported by the
                // child, as the flag mapping lists.
                mDirtyFlags = 0x2L;
        }
        // Invalidating only the parent would leave the child's views stale, so the child is
        // invalidated too.
        congrtsPageLL.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so callers that check this binding see both.
        if (congrtsPageLL.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        congrtsPageLL.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCongrtsPageLL((com.fenvarix.massageenvy.databinding.QuizCongrtsIncluBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCongrtsPageLL(com.fenvarix.massageenvy.databinding.QuizCongrtsIncluBinding CongrtsPageLL, int fieldId) {
        // Only a whole-object change of the child (BR._all) sets bit 0. Returning true tells the
        // base class to request a rebind, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared. This binding
        // has no expressions of its own to apply.
        executeBindingsOn(congrtsPageLL);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): congrtsPageLL
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
