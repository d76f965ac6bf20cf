/*
 * Binds the sub_appt_booked_item layout, a LinearLayout root with five required children: three
 * text views, a LinearLayout container and a plain separator view. inflate loads the layout and
 * delegates to bind. bind finds each child by ID and stops with a NullPointerException that names
 * the first one missing. An instance therefore exists only when all five children were present
 * under the given root.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class SubApptBookedItemBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which is typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView durationWithServiceNameTv;

    /**
     * A nested LinearLayout, distinct from the root, that was found by ID.
     */
    @NonNull
    public final LinearLayout layputEnhanceList;

    /**
     * Typed only as View because nothing beyond the base View API is needed for it.
     */
    @NonNull
    public final View sepView;

    @NonNull
    public final TextView timeWithEmployeeNameTv;

    @NonNull
    public final TextView whatToExpectTv;

    /**
     * Private; bind is the only caller and passes its lookup results in declaration order.
     */
    private SubApptBookedItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView durationWithServiceNameTv, @NonNull LinearLayout layputEnhanceList,
            @NonNull View sepView, @NonNull TextView timeWithEmployeeNameTv,
            @NonNull TextView whatToExpectTv) {
        this.rootView = rootView;
        this.durationWithServiceNameTv = durationWithServiceNameTv;
        this.layputEnhanceList = layputEnhanceList;
        this.sepView = sepView;
        this.timeWithEmployeeNameTv = timeWithEmployeeNameTv;
        this.whatToExpectTv = whatToExpectTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubApptBookedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's own layout params from the XML are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubApptBookedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the attach below is explicit and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sub_appt_booked_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubApptBookedItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and id is assigned before each one, so a break leaves id
        // pointing at the view that failed.
        missingId: {
            id = R.id.durationWithServiceNameTv;
            TextView durationWithServiceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (durationWithServiceNameTv == null) {
                break missingId;
            }

            id = R.id.layputEnhanceList;
            LinearLayout layputEnhanceList = ViewBindings.findChildViewById(rootView, id);
            if (layputEnhanceList == null) {
                break missingId;
            }

            id = R.id.sepView;
            View sepView = ViewBindings.findChildViewById(rootView, id);
            if (sepView == null) {
                break missingId;
            }

            id = R.id.timeWithEmployeeNameTv;
            TextView timeWithEmployeeNameTv = ViewBindings.findChildViewById(rootView, id);
            if (timeWithEmployeeNameTv == null) {
                break missingId;
            }

            id = R.id.whatToExpectTv;
            TextView whatToExpectTv = ViewBindings.findChildViewById(rootView, id);
            if (whatToExpectTv == null) {
                break missingId;
            }

            // Casts the root to LinearLayout only after all five lookups succeed; a root of
            // another type then throws ClassCastException.
            return new SubApptBookedItemBinding((LinearLayout) rootView, durationWithServiceNameTv,
                    layputEnhanceList, sepView, timeWithEmployeeNameTv, whatToExpectTv);
        }
        // Reports the missing child by its resource name; if the ID itself is unknown to the
        // resources, getResourceName throws instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
