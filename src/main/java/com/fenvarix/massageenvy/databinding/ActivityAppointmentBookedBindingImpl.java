/*
 * Concrete binding that maps each identified view of the appointment-booked layout to a slot in a
 * 34-entry array and passes 33 of those slots to the parent constructor, keeping slot 0, the root
 * NestedScrollView, for itself. The layout has no variables, observables or expressions, so
 * executeBindings only snapshots and clears the dirty mask. The flag methods just track whether a
 * rebind is pending, guarded by synchronized(this) like other bindings.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityAppointmentBookedBindingImpl extends ActivityAppointmentBookedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 33 follow this order; the constructor reads views by these numbers, so
        // renumbering an entry requires the matching change in its cast list.
        sViewsWithIds.put(R.id.apptBookedIv, 1);
        sViewsWithIds.put(R.id.youAreBookedTv, 2);
        sViewsWithIds.put(R.id.seeYouSoonTv, 3);
        sViewsWithIds.put(R.id.thingsToKnowB4ArriveLyt, 4);
        sViewsWithIds.put(R.id.thingsToKnowTv, 5);
        sViewsWithIds.put(R.id.arrowIv, 6);
        sViewsWithIds.put(R.id.bookedMessageTv, 7);
        sViewsWithIds.put(R.id.cardLocationAppts, 8);
        sViewsWithIds.put(R.id.datesLocationsApptsRv, 9);
        sViewsWithIds.put(R.id.bookAnotherBtn, 10);
        sViewsWithIds.put(R.id.servicesSeparatorView, 11);
        sViewsWithIds.put(R.id.personalPreferencesTv, 12);
        sViewsWithIds.put(R.id.personalizeMassageCardView, 13);
        sViewsWithIds.put(R.id.personalizeMassageLyt, 14);
        sViewsWithIds.put(R.id.personalizeMassageIv, 15);
        sViewsWithIds.put(R.id.personalizeMassageTv, 16);
        sViewsWithIds.put(R.id.personalizeCheckUnCheckIv, 17);
        sViewsWithIds.put(R.id.iLikeMusicCardView, 18);
        sViewsWithIds.put(R.id.iLikeMusicLyt, 19);
        sViewsWithIds.put(R.id.iLikeMusicIv, 20);
        sViewsWithIds.put(R.id.iLikeMusicTv, 21);
        sViewsWithIds.put(R.id.iLikeMusicCheckUnCheckIv, 22);
        sViewsWithIds.put(R.id.iLikeToTalkCardView, 23);
        sViewsWithIds.put(R.id.iLikeToTalkLyt, 24);
        sViewsWithIds.put(R.id.iLikeToTalkIv, 25);
        sViewsWithIds.put(R.id.iLikeToTalkTv, 26);
        sViewsWithIds.put(R.id.iLikeToTalkCheckUnCheckIv, 27);
        sViewsWithIds.put(R.id.promoLayout, 28);
        sViewsWithIds.put(R.id.becomeMemberBannerIv, 29);
        sViewsWithIds.put(R.id.becomeMemberIconIv, 30);
        sViewsWithIds.put(R.id.freeMonthlyServiceEnhancementsTv, 31);
        sViewsWithIds.put(R.id.freeMonthlyServiceEnhancementsDescTv, 32);
        sViewsWithIds.put(R.id.becomeAMemberTv, 33);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityAppointmentBookedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the 33 mapped ids plus slot 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityAppointmentBookedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the parent's parameter order, for example bindings[1]
        // becomes apptBookedIv and bindings[33] becomes becomeAMemberTv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root is not exposed as a public field, so it is cast and kept privately here.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings stays true until the first executeBindings clears
        // it.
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
            // No variables exist in this layout: the value is ignored and the result is true for
            // every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is not used afterwards; there are no views to update from it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
