/*
 * Concrete binding for the account profile and providers layout, with no variables and no binding
 * expressions of its own. It maps 17 slots from the view tree, keeps the two included section
 * bindings as children, and forwards invalidation, pending checks, the lifecycle owner and rebinds
 * to them. Dirty bits in mDirtyFlags, guarded by synchronized(this), record child changes and full
 * rebinds, but executeBindings only clears them and runs the children, so every pass does the same
 * work.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMyAccountProfileProviderBindingImpl extends ActivityMyAccountProfileProviderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: 0 the scroll root, 1 the container, 2 and 3 the included sections, 4 to
        // 16 views kept only for their ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Both sections are included inside the view in slot 1 and map to slots 2 and 3 in the
        // listed order.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_ma_profile", "fragment_ma_providers"},
            new int[] {2, 3},
            new int[] {com.fenvarix.massageenvy.R.layout.fragment_ma_profile,
                com.fenvarix.massageenvy.R.layout.fragment_ma_providers});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.headerBlueView, 4);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.bottomCornerView, 5);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.logOutTv, 6);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.accountIv, 7);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.tvAccount, 8);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.profileTv, 9);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.profileUnderlineView, 10);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.providersTv, 11);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.providersUnderlineView, 12);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.tabsSeparatorView, 13);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.logoIv, 14);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.appRightsTvTv, 15);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.myProfileRv, 16);
    }

    public ActivityMyAccountProfileProviderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree once and returns the 17-element array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMyAccountProfileProviderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the two sections; in onFieldChange id 0 is
        // the providers section and 1 the profile section, the reverse of their slot order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.fenvarix.massageenvy.databinding.FragmentMaProfileBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (com.fenvarix.massageenvy.databinding.FragmentMaProvidersBinding) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // The container and root were found through binding tags rather than ids, so their tags
        // are cleared once stored.
        this.layoutProfileProvider.setTag(null);
        this.mainScrollableLyt.setTag(null);
        // Makes both sections route their rebind requests through this binding.
        setContainedBinding(this.profileLyt);
        setContainedBinding(this.providerLyt);
        setRootTag(root);
        // The initial full-rebind bit makes the first pass run the included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, dropping any child bits, then invalidates both
                // sections so they refresh too.
                mDirtyFlags = 0x4L;
        }
        profileLyt.invalidateAll();
        providerLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding or either section still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileLyt.hasPendingBindings()) {
            return true;
        }
        if (providerLyt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is discarded and the call still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileLyt.setLifecycleOwner(lifecycleOwner);
        providerLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to the providers section and 1 to the profile section; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProviderLyt((com.fenvarix.massageenvy.databinding.FragmentMaProvidersBinding) object, fieldId);
            case 1 :
                return onChangeProfileLyt((com.fenvarix.massageenvy.databinding.FragmentMaProfileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProviderLyt(com.fenvarix.massageenvy.databinding.FragmentMaProvidersBinding ProviderLyt, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileLyt(com.fenvarix.massageenvy.databinding.FragmentMaProfileBinding ProfileLyt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all bits without reading them, since no view here depends on them; both sections
        // still rebind on every pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(profileLyt);
        executeBindingsOn(providerLyt);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): providerLyt
        flag 1 (0x2L): profileLyt
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
