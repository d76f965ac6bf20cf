/*
 * Connects the views of the activity_view_restrictions layout to the fields of
 * ActivityViewRestrictionsBinding. A static table maps nine view ids to slots 1 to 9. The public
 * constructor walks the inflated tree once with mapBindings to fill a ten-slot array, and the
 * private constructor casts each slot into the matching base-class field. The binding has no
 * variables and watches no observables, so its dirty flag only records that a rebind was asked
 * for, and executeBindings just clears it.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityViewRestrictionsBindingImpl extends ActivityViewRestrictionsBinding {

    /**
     * Nothing is included in this layout, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must agree with the indexes cast in the private constructor, and slot
        // 0 is left for the root. If one side changes without the other, the wrong view lands in a
        // field or the cast throws.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvServiceName, 2);
        sViewsWithIds.put(R.id.tvDes, 3);
        sViewsWithIds.put(R.id.layoutRestrictionsAdd, 4);
        sViewsWithIds.put(R.id.tvLowerDes, 5);
        sViewsWithIds.put(R.id.acceptReview, 6);
        sViewsWithIds.put(R.id.tvAgree, 7);
        sViewsWithIds.put(R.id.tvRemoveContinue, 8);
        sViewsWithIds.put(R.id.tvChooseAnotherService, 9);
    }
    // views

    public ActivityViewRestrictionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, then tagged views, includes and id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityViewRestrictionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 0 means nothing is observed. Arguments follow the base
        // constructor's parameter order, not slot order: for example, bindings[6] is passed first
        // as the CardView and bindings[0], the root, third as the NestedScrollView.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears this view's plain tag, which marked it for mapBindings. setRootTag then attaches
        // this binding to the root, so a later bind() on the same view can return it.
        this.layoutAccept.setTag(null);
        setRootTag(root);
        // The field initializer of all ones has already run by this point, and invalidateAll
        // replaces it with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means invalidateAll ran and executeBindings has not yet cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable id is matched and nothing is stored, yet the result is true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the same lock invalidateAll uses, so a concurrent
        // invalidate is either taken now or left for the next pass. No view is written afterward.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
