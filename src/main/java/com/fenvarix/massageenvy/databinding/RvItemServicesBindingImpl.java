/*
 * Binds a service-menu row to a MenusVO item and a ServicesRvAdapter.MyViewHolder handler. The
 * setters record dirty bits and request a rebind. executeBindings reads name, description, expand
 * state and sub-menu list from the item, asks the handler whether the selected icon is visible,
 * then applies text, rotation, visibility and content description. Two click listeners route row
 * clicks to handler.onItemClick and frame clicks to handler.imageClick through
 * _internalCallbackOnClick, which reads the item and handler current when the click happens.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvItemServicesBindingImpl extends RvItemServicesBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the id-bearing views to slots 8 to 12. Slots 0 to 7 are taken by index in the
        // private constructor.
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.imageService, 8);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.layoutServiceData, 9);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.layoutUnavailable, 10);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.tvErrMsg, 11);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.viewDisplay, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;

    public RvItemServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RvItemServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            );
        // These base-class views are also bound by expressions, so their tags are cleared just
        // like those of the private views.
        this.framLayout.setTag(null);
        this.iVDropdwon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rvSubMenu.setTag(null);
        this.serviceItemLyt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and is part of every mask tested in executeBindings
                // (0x4, 0x5 and 0x7), so every view is rebound.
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
        if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.MenusVO) variable);
        }
        else if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.adapters.ServicesRvAdapter.MyViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.MenusVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.services.adapters.ServicesRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Here the handler bit matters: mask 0x7 contains 0x2, so a new handler makes the next
            // pass call getSelectedIconVisibility again and update mboundView3.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.services.pojo.MenusVO itemModel = mItemModel;
        java.lang.String itemModelDescription = null;
        com.fenvarix.massageenvy.services.adapters.ServicesRvAdapter.MyViewHolder handler = mHandler;
        boolean itemModelIsExpand = false;
        int handlerGetSelectedIconVisibilityItemModel = 0;
        int rvSubMenuVISIBLEViewGONE = 0;
        java.util.ArrayList<com.fenvarix.massageenvy.services.pojo.SubMenuVO> itemModelSubMenuVOArrayList = null;
        int iVDropdwonGONEViewVISIBLE = 0;
        boolean itemModelSubMenuVOArrayListIsEmpty = false;
        float iVDropdwonAndroidRotation = 0;
        java.lang.String itemModelName = null;

        // 0x7 fires on a change to the item, the handler or a full refresh. The values taken from
        // the item are computed only under 0x5.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves name and description null, isExpand false and the list null.
                // That gives rotation 0, a hidden rvSubMenu and, because the empty flag stays
                // false, a visible dropdown arrow.
                if (itemModel != null) {
                    // read itemModel.getDescription()
                    itemModelDescription = itemModel.getDescription();
                    // read itemModel.isExpand
                    itemModelIsExpand = itemModel.isExpand;
                    // read itemModel.subMenuVOArrayList
                    itemModelSubMenuVOArrayList = itemModel.subMenuVOArrayList;
                    // read itemModel.getName()
                    itemModelName = itemModel.getName();
                }
            // An expanded item shows rvSubMenu and turns the dropdown arrow 180 degrees; a
            // collapsed item hides the list and keeps rotation 0.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemModelIsExpand) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read itemModel.isExpand ? View.VISIBLE : View.GONE
                rvSubMenuVISIBLEViewGONE = ((itemModelIsExpand) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemModel.isExpand ? 180 : 0
                iVDropdwonAndroidRotation = ((itemModelIsExpand) ? (180) : (0));
                // read itemModel.subMenuVOArrayList.isEmpty()
                if (itemModelSubMenuVOArrayList != null) {
                    // read itemModel.subMenuVOArrayList.isEmpty()
                    itemModelSubMenuVOArrayListIsEmpty = itemModelSubMenuVOArrayList.isEmpty();
                }
            // An empty list hides iVDropdwon, and a list with elements shows it. A null list
            // counts as non-empty because the flag keeps its false default.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemModelSubMenuVOArrayListIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read itemModel.subMenuVOArrayList.isEmpty() ? View.GONE : View.VISIBLE
                iVDropdwonGONEViewVISIBLE = ((itemModelSubMenuVOArrayListIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null handler the visibility stays 0, which equals View.VISIBLE, so the
                // selected icon shows. A null item is passed to getSelectedIconVisibility as it
                // is.
                if (handler != null) {
                    // read handler.getSelectedIconVisibility(itemModel)
                    handlerGetSelectedIconVisibilityItemModel = handler.getSelectedIconVisibility(itemModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // getBuildSdkInt guards calls that need API level 4 (content description) and API
            // level 11 (rotation). On older devices those properties are skipped.
            if (getBuildSdkInt() >= 4) {
                // The frame's content description is the item name, the same text that mboundView4
                // shows.
                this.framLayout.setContentDescription(itemModelName);
            }
            if (getBuildSdkInt() >= 11) {
                this.iVDropdwon.setRotation(iVDropdwonAndroidRotation);
            }
            this.iVDropdwon.setVisibility(iVDropdwonGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemModelDescription);
            this.rvSubMenu.setVisibility(rvSubMenuVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Both listeners are attached only on a full refresh, so they are set once and reused
            // across item changes.
            this.framLayout.setOnClickListener(mCallback14);
            this.serviceItemLyt.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The handler's result goes straight to setVisibility, so getSelectedIconVisibility
            // has to return View.VISIBLE, View.INVISIBLE or View.GONE.
            this.mboundView3.setVisibility(handlerGetSelectedIconVisibilityItemModel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from serviceItemLyt and calls onItemClick; id 2 comes from framLayout and
        // calls imageClick. Any other id does nothing. In both cases a null handler skips the
        // call.
        switch(sourceId) {
            case 1: {
                        com.fenvarix.massageenvy.services.pojo.MenusVO itemModel = mItemModel;
                        com.fenvarix.massageenvy.services.adapters.ServicesRvAdapter.MyViewHolder handler = mHandler;
                        // handler != null
                        boolean javaLangObjectNull =(handler)!= (null);



                        if (javaLangObjectNull) {

                            handler.onItemClick(itemModel);
                        }
                break;
            }
            case 2: {
                        com.fenvarix.massageenvy.services.pojo.MenusVO itemModel = mItemModel;
                        com.fenvarix.massageenvy.services.adapters.ServicesRvAdapter.MyViewHolder handler = mHandler;
                        // handler != null
                        boolean javaLangObjectNull =(handler)!= (null);



                        if (javaLangObjectNull) {

                            handler.imageClick(itemModel);
                        }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
