/*
 * Binds the dashboard_tab_ui tree, which contains one included layout: mapBindings places the
 * NestedScrollView root in slot 0, a LinearLayout in slot 1, the included login_well_keep_book
 * binding in slot 2 and 31 views with ids in slots 3 to 33, and the private constructor casts each
 * slot into the superclass. The included binding is observed as local field 0, so a change it
 * reports sets dirty bit 0x1 and schedules a rebind here, while invalidateAll sets bit 0x2.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding and then pass on to the included one.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for dashboard_tab_ui.
 */
public class DashboardTabUiBindingImpl extends DashboardTabUiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 34 is the slot count; include entries are keyed by the slot of the view that holds them.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The view in slot 1 holds one include, tagged login_well_keep_book, whose binding goes to
        // slot 2 and is built from R.layout.login_well_keep_book.
        sIncludes.setIncludes(1, 
            new String[] {"login_well_keep_book"},
            new int[] {2},
            new int[] {R.layout.login_well_keep_book});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this put order, but the constructor reads them in superclass parameter
        // order; for example bindings[5], given here to R.id.accountIv, is the first view
        // argument.
        sViewsWithIds.put(R.id.layoutMainDashboard, 3);
        sViewsWithIds.put(R.id.headerItemsLL, 4);
        sViewsWithIds.put(R.id.accountIv, 5);
        sViewsWithIds.put(R.id.welcometxt, 6);
        sViewsWithIds.put(R.id.nametxt, 7);
        sViewsWithIds.put(R.id.upcomigSectionRL, 8);
        sViewsWithIds.put(R.id.howfeelttxt, 9);
        sViewsWithIds.put(R.id.upcomingArrow, 10);
        sViewsWithIds.put(R.id.categoryRv, 11);
        sViewsWithIds.put(R.id.layoutAppts, 12);
        sViewsWithIds.put(R.id.aptsLayout, 13);
        sViewsWithIds.put(R.id.cradUpcoming, 14);
        sViewsWithIds.put(R.id.upcomingschedulesRv, 15);
        sViewsWithIds.put(R.id.acneSeriesView, 16);
        sViewsWithIds.put(R.id.tvAcneTitle, 17);
        sViewsWithIds.put(R.id.tvAcneMsg, 18);
        sViewsWithIds.put(R.id.bookAcnBtn, 19);
        sViewsWithIds.put(R.id.dataLL, 20);
        sViewsWithIds.put(R.id.profileIv, 21);
        sViewsWithIds.put(R.id.nicknametxt, 22);
        sViewsWithIds.put(R.id.servicetxt, 23);
        sViewsWithIds.put(R.id.addRemoveFavBtn, 24);
        sViewsWithIds.put(R.id.addtxt, 25);
        sViewsWithIds.put(R.id.bookAgainLyt, 26);
        sViewsWithIds.put(R.id.booktxt, 27);
        sViewsWithIds.put(R.id.frameLayout, 28);
        sViewsWithIds.put(R.id.bannerLL, 29);
        sViewsWithIds.put(R.id.bannerimg, 30);
        sViewsWithIds.put(R.id.glass, 31);
        sViewsWithIds.put(R.id.givetxt, 32);
        sViewsWithIds.put(R.id.promdes, 33);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DashboardTabUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Equals the IncludedLayouts size above, since both describe the same array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private DashboardTabUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which onFieldChange maps to the included binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.fenvarix.massageenvy.databinding.LoginWellKeepBookBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to place the root; the LinearLayout in slot 1 gets the
        // same treatment next.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of the included one, so rebind requests from the
        // included binding go through this one.
        setContainedBinding(this.middleLLogin);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole binding; bit 0x1 is left for changes reported by the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        middleLLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's flags clear, pending work inside the included binding still
        // counts.
        if (middleLLogin.hasPendingBindings()) {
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
        // The included binding holds its own lifecycle owner, so the same owner is passed down.
        middleLLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMiddleLLogin((com.fenvarix.massageenvy.databinding.LoginWellKeepBookBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMiddleLLogin(com.fenvarix.massageenvy.databinding.LoginWellKeepBookBinding MiddleLLogin, int fieldId) {
        // Only the whole-binding notice BR._all is acted on; any other field id returns false, and
        // the base class then requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 records the included binding's change; returning true makes the base
                    // class request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change raised during that
            // run sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs any pending work of the included binding as part of this pass.
        executeBindingsOn(middleLLogin);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): middleLLogin
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
