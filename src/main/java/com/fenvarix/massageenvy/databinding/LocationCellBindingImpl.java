/*
 * Implements the location_cell binding with no variables or observed fields. mapBindings walks the
 * root into a sixteen-slot array: slot 0 is the root ConstraintLayout, which becomes
 * layoutDataLocation, and slots 1 to 15 come from the id table. The private constructor casts each
 * slot into the parent's fields. The dirty flag only records the initial invalidation, and
 * executeBindings clears it without touching any view.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class LocationCellBindingImpl extends LocationCellBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow this table, not the parent's alphabetical parameter order. For example,
    // tvLocatioSeq is slot 1 but the thirteenth view argument to super, so edits here must be
    // mirrored in the casts below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tvLocatioSeq, 1);
    sViewsWithIds.put(R.id.tvLocatioName, 2);
    sViewsWithIds.put(R.id.tvLocatioAddress, 3);
    sViewsWithIds.put(R.id.imgSelect, 4);
    sViewsWithIds.put(R.id.tvLocationMi, 5);
    sViewsWithIds.put(R.id.layoutWaringPinPhone, 6);
    sViewsWithIds.put(R.id.cardWaring, 7);
    sViewsWithIds.put(R.id.tvErrMsg, 8);
    sViewsWithIds.put(R.id.cardWaringBookOnline, 9);
    sViewsWithIds.put(R.id.tvErrMsgBookOnline, 10);
    sViewsWithIds.put(R.id.layoutPinPhone, 11);
    sViewsWithIds.put(R.id.tvLocatioMi, 12);
    sViewsWithIds.put(R.id.tvPhone, 13);
    sViewsWithIds.put(R.id.tvHours, 14);
    sViewsWithIds.put(R.id.viewSepLoc, 15);
  }

  public LocationCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array is sized 16 to hold root slot 0 plus the fifteen id slots above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private LocationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each slot is cast to the type the parent expects, so if a layout edit changes a view's
    // class, the cast fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[15]
        );
    // Clears the tag that mapBindings used to find the root; setRootTag then marks the root with
    // this binding.
    this.layoutDataLocation.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings resets it
        // to 0.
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
    // The value is ignored, and true is returned for every variableId.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty because the local field count passed to super is 0, so every call
    // returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
