/*
 * Fills the provide-email binding and wires its two clickable views to the handler. mapBindings
 * fills a 20-slot array from a static id table plus an include table, and the constructor casts
 * the slots into the parent's fields and registers the two nested bindings. A 4-bit dirty flag
 * tracks the two nested bindings, the handler and a full rebind. On a full rebind, executeBindings
 * attaches two click listeners; each listener looks up the current handler when clicked. Each
 * nested binding follows this binding's invalidation, pending-state checks, lifecycle owner and
 * binding passes.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityProvideEmailBindingImpl extends ActivityProvideEmailBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 is the total slot count, matching the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The two included layouts sit inside the view in slot 1 and fill slots 4 and 5, where
        // their binding objects are stored.
        sIncludes.setIncludes(1, 
            new String[] {"layout_email_in_use", "layout_register_error"},
            new int[] {4, 5},
            new int[] {com.fenvarix.massageenvy.R.layout.layout_email_in_use,
                com.fenvarix.massageenvy.R.layout.layout_register_error});
        // Slots 2 and 3, the close image and resubmit button, are absent from this table;
        // mapBindings still fills them from the layout, and their tags are cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewBg, 6);
        sViewsWithIds.put(R.id.img, 7);
        sViewsWithIds.put(R.id.layoutProvideEmail, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.tvDesc, 10);
        sViewsWithIds.put(R.id.tvSubDesc, 11);
        sViewsWithIds.put(R.id.tvEmail, 12);
        sViewsWithIds.put(R.id.tablelayoutEmail, 13);
        sViewsWithIds.put(R.id.et_email, 14);
        sViewsWithIds.put(R.id.tvErrorEmail, 15);
        sViewsWithIds.put(R.id.tvReenterEmail, 16);
        sViewsWithIds.put(R.id.tablelayoutReEmail, 17);
        sViewsWithIds.put(R.id.etReenterEmail, 18);
        sViewsWithIds.put(R.id.tvErrorReEmail, 19);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    /**
     * Dispatches source id 1, the close image.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public ActivityProvideEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the NestedScrollView root, and slot 1 is the ConstraintLayout that holds the
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityProvideEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, the two nested bindings, numbered 0 and 1
        // in onFieldChange. Arguments follow parameter order, so btnResubmit comes from slot 3 and
        // imgClose from slot 2.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.fenvarix.massageenvy.databinding.LayoutEmailInUseBinding) bindings[4]
            , (com.fenvarix.massageenvy.databinding.LayoutRegisterErrorBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TableRow) bindings[13]
            , (android.widget.TableRow) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[6]
            );
        this.btnResubmit.setTag(null);
        this.imgClose.setTag(null);
        // Registering each nested binding as contained lets its changes reach onFieldChange under
        // local field ids 0 and 1.
        setContainedBinding(this.includeLayoutLogin);
        setContainedBinding(this.includeLayoutRegistrationError);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        mCallback35 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before this call, because the first executeBindings pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. 0x8 is the full-rebind flag and, on its own, triggers
                // every binding in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings are invalidated too, so a full rebind also refreshes them.
        includeLayoutLogin.invalidateAll();
        includeLayoutRegistrationError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is checked in three places: this binding's own flags first, then each
            // nested binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeLayoutLogin.hasPendingBindings()) {
            return true;
        }
        if (includeLayoutRegistrationError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "handler" variable
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.logins.ProvideNewEmailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.logins.ProvideNewEmailActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Marks the handler as changed. executeBindings does not test 0x4, because the click
            // callbacks read mHandler directly; a new handler therefore takes effect on the next
            // click even before any rebind.
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 is the handler id also used in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Nested bindings get the same owner so that any lifecycle-aware data they hold follows
        // this screen.
        includeLayoutLogin.setLifecycleOwner(lifecycleOwner);
        includeLayoutRegistrationError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the order the nested bindings were registered in. Any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutLogin((com.fenvarix.massageenvy.databinding.LayoutEmailInUseBinding) object, fieldId);
            case 1 :
                return onChangeIncludeLayoutRegistrationError((com.fenvarix.massageenvy.databinding.LayoutRegisterErrorBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means every property changed
    private boolean onChangeIncludeLayoutLogin(com.fenvarix.massageenvy.databinding.LayoutEmailInUseBinding IncludeLayoutLogin, int fieldId) {
        // Only a whole-object change sets the flag and returns true, which tells the base class a
        // rebind is needed. Other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLayoutRegistrationError(com.fenvarix.massageenvy.databinding.LayoutRegisterErrorBinding IncludeLayoutRegistrationError, int fieldId) {
        // Same rule as the login include, but it sets bit 0x2.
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
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so changes that arrive during this
        // pass set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.logins.ProvideNewEmailActivity handler = mHandler;
        // For example, right after construction the flags are 0x8, so both listeners are attached.
        // A later setHandler alone leaves 0x4 only, and this block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnResubmit.setOnClickListener(mCallback36);
            this.imgClose.setOnClickListener(mCallback35);
        }
        // The nested bindings get their pass on every call, whatever the flags, so their own
        // pending changes are applied here.
        executeBindingsOn(includeLayoutLogin);
        executeBindingsOn(includeLayoutRegistrationError);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                com.fenvarix.massageenvy.logins.ProvideNewEmailActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                // A click that happens before a handler is set, or after it is set to null, is
                // dropped silently.
                if (handlerJavaLangObjectNull) {

                    handler.onClickResubmit();
                }
                break;
            }
            case 1: {
                com.fenvarix.massageenvy.logins.ProvideNewEmailActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                // A null handler drops the close click.
                if (handlerJavaLangObjectNull) {

                    handler.onClickClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayoutLogin
        flag 1 (0x2L): includeLayoutRegistrationError
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
}
