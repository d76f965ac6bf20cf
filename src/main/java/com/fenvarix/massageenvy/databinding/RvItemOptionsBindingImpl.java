/*
 * Binds one enhancement option row. An EnhancementVO drives a checked or gray-circle image, a
 * disabled image, a description and a price range, and a click on the inner LinearLayout passes
 * the current item to the adapter's view holder. Setters store a variable, set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. Bit 0x1 is the handler, 0x2 the item model
 * and 0x4 a full refresh, so invalidateAll must run before the first pass to attach the click
 * listener.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

public class RvItemOptionsBindingImpl extends RvItemOptionsBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings looks for no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 6 to 10 in the array built by
        // mapBindings, after the six bound views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvEnhName, 6);
        sViewsWithIds.put(R.id.layoutUnavailable, 7);
        sViewsWithIds.put(R.id.tvErrMsg, 8);
        sViewsWithIds.put(R.id.viewDiv, 9);
        sViewsWithIds.put(R.id.sectionImg, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public RvItemOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: indices 0 to 5 for the bound views and 6 to 10 for the id-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RvItemOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the id-only views to the superclass in its parameter order, so the slots are not
        // ascending: 7, 10, 6, 8, 9. The 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings once the view is stored; each bound
        // view below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so the row's binding can later be found from the
        // view.
        setRootTag(root);
        // listeners
        mCallback70 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings attaches the click listener and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already passes both the 0x4 test and the 0x6
                // test in executeBindings, so no other bit is needed.
                mDirtyFlags = 0x4L;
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
        // Matches by BR id. A value of the wrong type fails the cast with ClassCastException, and
        // an unknown id returns false without changing anything.
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.massageenvy.enhancement.adapter.OptionsRvAdapter.MyViewHolder) variable);
        }
        else if (BR.itemModel == variableId) {
            setItemModel((com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.enhancement.adapter.OptionsRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // A handler change alone sets only 0x1, which no block in executeBindings tests, so no
            // view is redrawn. The click callback reads mHandler when the click happens, so the
            // new handler still takes effect.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that handler changed, separately from the view
        // update that requestRebind schedules.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setItemModel(@Nullable com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Example: after setItemModel alone the flags are 0x2. 0x2 & 0x6 is nonzero, so images
            // and texts are rebound, while 0x2 & 0x4 is zero, so the listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    /**
     * No observable field is tracked, so a change inside an EnhancementVO shows only after
     * setItemModel is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit anew and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelDescription = null;
        java.lang.String itemModelPriceRange = null;
        boolean itemModelIsSelected = false;
        boolean itemModelRestriction = false;
        android.graphics.drawable.Drawable boundView2GetContextGetDrawableIntRClassDrawablePressureCheckBoundView2GetContextGetDrawableIntRClassDrawableGrayCircle = null;
        com.fenvarix.massageenvy.enhancement.adapter.OptionsRvAdapter.MyViewHolder handler = mHandler;
        int itemModelRestrictionViewVISIBLEViewGONE = 0;
        int itemModelRestrictionViewGONEViewVISIBLE = 0;
        com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO itemModel = mItemModel;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item every value keeps its default: gray circle shown, disabled
                // image hidden, both texts null.
                if (itemModel != null) {
                    // read itemModel.description
                    itemModelDescription = itemModel.description;
                    // read itemModel.isSelected
                    itemModelIsSelected = itemModel.isSelected();
                    // read itemModel.priceRange
                    itemModelPriceRange = itemModel.priceRange;
                    // read itemModel.restriction
                    itemModelRestriction = itemModel.isRestriction();
                }
            // These bits are set only in the local copy and are not tested later in this pass.
            if((dirtyFlags & 0x6L) != 0) {
                if(itemModelIsSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemModelRestriction) {
                        dirtyFlags |= 0x450L;
                }
                else {
                        dirtyFlags |= 0x228L;
                }
            }


                // read itemModel.isSelected ? @drawable/pressure_check : @drawable/gray_circle
                boundView2GetContextGetDrawableIntRClassDrawablePressureCheckBoundView2GetContextGetDrawableIntRClassDrawableGrayCircle = itemModelIsSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.pressure_check) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.gray_circle);
                // read itemModel.restriction ? View.GONE : View.VISIBLE
                itemModelRestrictionViewVISIBLEViewGONE = ((itemModelRestriction) ? (View.GONE) : (View.VISIBLE));
                // read itemModel.restriction ? View.VISIBLE : View.GONE
                itemModelRestrictionViewGONEViewVISIBLE = ((itemModelRestriction) ? (View.VISIBLE) : (View.GONE));
        }
        // Only a full refresh sets the listener, because the one mCallback70 object serves
        // whichever item is bound and reads the fields at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, boundView2GetContextGetDrawableIntRClassDrawablePressureCheckBoundView2GetContextGetDrawableIntRClassDrawableGrayCircle);
            // Restriction shows exactly one of the two images: true hides the selection image and
            // shows the enh_disable image, false does the reverse.
            this.mboundView2.setVisibility(itemModelRestrictionViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.enh_disable));
            this.mboundView3.setVisibility(itemModelRestrictionViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemModelPriceRange);
        }
    }
    /**
     * Clicks from mCallback70 arrive here, and sourceId is ignored. The fields are copied to
     * locals first, a null handler makes the click do nothing, and a null item is passed on as is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler.onItemClick(itemModel)
        com.fenvarix.massageenvy.enhancement.adapter.OptionsRvAdapter.MyViewHolder handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // itemModel
        com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO itemModel = mItemModel;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onItemClick(itemModel);
        }
    }
}
