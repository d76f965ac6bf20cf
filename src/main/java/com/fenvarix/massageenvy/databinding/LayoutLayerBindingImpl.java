/*
 * Concrete binding for layout_layer. It collects the root and thirteen id-mapped views into
 * fourteen slots, then reorders them into the superclass constructor's parameter order. With no
 * variables or observed fields, its rebind cycle only sets one dirty bit and clears it.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class LayoutLayerBindingImpl extends LayoutLayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow the order of these entries. For example, et_api_layer maps to 5 and
        // viewMeqa8 to 13; slot 0 is the root, which has no entry.
        sViewsWithIds.put(R.id.viewBg, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDone, 3);
        sViewsWithIds.put(R.id.tvAPILayer, 4);
        sViewsWithIds.put(R.id.et_api_layer, 5);
        sViewsWithIds.put(R.id.imgCustomChecked, 6);
        sViewsWithIds.put(R.id.viewS, 7);
        sViewsWithIds.put(R.id.tvLayerMeqa5, 8);
        sViewsWithIds.put(R.id.imgMeqa5Checked, 9);
        sViewsWithIds.put(R.id.viewMeqa5, 10);
        sViewsWithIds.put(R.id.tvLayerMeqa8, 11);
        sViewsWithIds.put(R.id.imgMeqa8Checked, 12);
        sViewsWithIds.put(R.id.viewMeqa8, 13);
    }

    public LayoutLayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutLayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots in parameter order, not slot order. For example, the first arguments are
        // slot 5 (EditText), then 6, 9 and 12 (the three ImageViews). The root ConstraintLayout
        // from slot 0 becomes layoutSettingsMain, and slot 1 is the inner viewBg.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[7]
            );
        // Clears the tag mapping left on the root so setRootTag can store this binding there.
        this.layoutSettingsMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding stale, since there is nothing finer to track.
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
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is touched; clearing the flag only ends the pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
