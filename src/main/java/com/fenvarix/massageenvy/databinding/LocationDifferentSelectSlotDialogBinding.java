/*
 * Holds typed references to the views of a select-slot dialog layout whose root is a LinearLayout.
 * Callers go through either inflate overload, which always inflates without attaching and then
 * adds the root to the parent only when asked; both paths end in bind. bind looks up each required
 * child by id in a fixed order and builds the immutable holder. If any lookup fails, it throws a
 * NullPointerException naming the first id it could not find.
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

public final class LocationDifferentSelectSlotDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView selectEitherLocationTv;

    @NonNull
    public final TextView timeServiceEmployeeLocationTv;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View view;

    @NonNull
    public final View viewDivider;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private LocationDifferentSelectSlotDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dateTv, @NonNull TextView selectEitherLocationTv,
            @NonNull TextView timeServiceEmployeeLocationTv, @NonNull TextView tvMessage,
            @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvTitle,
            @NonNull View view, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.dateTv = dateTv;
        this.selectEitherLocationTv = selectEitherLocationTv;
        this.timeServiceEmployeeLocationTv = timeServiceEmployeeLocationTv;
        this.tvMessage = tvMessage;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
        this.view = view;
        this.viewDivider = viewDivider;
    }

    /**
     * Returns the LinearLayout root that bind received, which is the view to show as the dialog
     * content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationDifferentSelectSlotDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is created detached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationDifferentSelectSlotDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the root is added explicitly below. When
        // attachToParent is true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.location_different_select_slot_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationDifferentSelectSlotDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A break out of this labeled block skips the return and lands on the throw, with id still
        // holding the view that failed. For example, if tvNegative is absent, dateTv through
        // tv_message were all found and the message names the tvNegative resource.
        missingId: {
            id = R.id.dateTv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.selectEitherLocationTv;
            TextView selectEitherLocationTv = ViewBindings.findChildViewById(rootView, id);
            if (selectEitherLocationTv == null) {
                break missingId;
            }

            id = R.id.timeServiceEmployeeLocationTv;
            TextView timeServiceEmployeeLocationTv = ViewBindings.findChildViewById(rootView, id);
            if (timeServiceEmployeeLocationTv == null) {
                break missingId;
            }

            // The layout ids use underscores while the fields use camel case, so renaming an id in
            // the layout changes the R.id name referenced here.
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvNegative;
            TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvNegative == null) {
                break missingId;
            }

            id = R.id.tvPositive;
            TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // view and view_divider are held as plain View because only their presence and
            // position are bound, not a widget type.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another type throws
            // ClassCastException instead of a missing-view error.
            return new LocationDifferentSelectSlotDialogBinding((LinearLayout) rootView, dateTv,
                    selectEitherLocationTv, timeServiceEmployeeLocationTv, tvMessage, tvNegative,
                    tvPositive, tvTitle, view, viewDivider);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
