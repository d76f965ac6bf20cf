/*
 * Connects the feedback form's back image and submit button to a FeedBackActivity handler.
 * Construction maps 12 view slots, creates two click listeners carrying source ids 1 and 2, and
 * marks everything dirty. The first binding pass then attaches both listeners. Clicks go through
 * _internalCallbackOnClick, which reads mHandler only when the click happens, so a handler set
 * after binding still receives clicks without another pass.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for feed_back_layout.
 */
public class FeedBackLayoutBindingImpl extends FeedBackLayoutBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids take slots 3 to 11. The root (slot 0), the back image (slot 1) and the submit
        // button (slot 2) are found by tag because they carry bindings.
        sViewsWithIds.put(R.id.ratingbar, 3);
        sViewsWithIds.put(R.id.tvErrorRating, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.tvErrorName, 6);
        sViewsWithIds.put(R.id.et_email, 7);
        sViewsWithIds.put(R.id.tvErrorEmail, 8);
        sViewsWithIds.put(R.id.etNotesComments, 9);
        sViewsWithIds.put(R.id.tvErrorNotesComments, 10);
        sViewsWithIds.put(R.id.rvAddImages, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The back image; it has no public field, so its listener is set only here.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    /**
     * mCallback80 reports source id 1 and mCallback81 source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FeedBackLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 to 2 are tagged views, 3 to 11 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FeedBackLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order; for example etEmail is slot 7
        // but comes before etName, which is slot 5.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RatingBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // btnSubmit is a tagged view, so its tag is cleared just as the two private views' tags
        // are.
        this.btnSubmit.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback80 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Source id 2 ends in onSubmitClick; id 1, used by mCallback80, ends in onBackClick.
        mCallback81 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x2, which is the only bit that makes executeBindings attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the whole-layout bit 0x2; any pending handler bit is dropped, which
                // is harmless because the pass ignores bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while either the handler bit or the whole-layout bit is set.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; a value of another type fails the cast, and any other id
        // returns false.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.feedback.FeedBackActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, but executeBindings acts only on 0x2, so changing the handler does not
     * re-attach listeners; the listeners read mHandler when clicked.
     */
    public void setHandler(@Nullable com.fenvarix.massageenvy.feedback.FeedBackActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the flags inside the lock so that bits set during the pass are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Read here but not used by the pass.
        com.fenvarix.massageenvy.feedback.FeedBackActivity handler = mHandler;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.btnSubmit.setOnClickListener(mCallback81);
            // Runs only when bit 0x2 is set: after setHandler alone the flags are 0x1, and 0x1 &
            // 0x2 = 0, so this is skipped.
            this.mboundView1.setOnClickListener(mCallback80);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the OnClickListener when it was created in the
        // constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.feedback.FeedBackActivity handler = mHandler;


                // If no handler has been set, the back click is dropped without an error.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.feedback.FeedBackActivity handler = mHandler;


                // If no handler has been set, the submit click is dropped as well.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
