/*
 * Holds typed references to the views of the focus_areas_item_lyt layout, so callers reach its
 * image, its text and its root LinearLayout without repeated lookups. Both inflate overloads lead
 * into bind, which looks up each child by id and builds the holder. A layout missing either child
 * fails at once with a NullPointerException that names the absent id.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class FocusAreasItemLytBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView focusAreaIv;

    @NonNull
    public final TextView focusAreaTv;

    /**
     * This is the same object as rootView, because bind passes the root, cast to LinearLayout, for
     * both fields.
     */
    @NonNull
    public final LinearLayout healthCellMain;

    private FocusAreasItemLytBinding(@NonNull LinearLayout rootView, @NonNull ImageView focusAreaIv,
                                     @NonNull TextView focusAreaTv, @NonNull LinearLayout healthCellMain) {
        this.rootView = rootView;
        this.focusAreaIv = focusAreaIv;
        this.focusAreaTv = focusAreaTv;
        this.healthCellMain = healthCellMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FocusAreasItemLytBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FocusAreasItemLytBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is forced off here, so parent only supplies layout params and the addView
        // below does the attaching. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.focus_areas_item_lyt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FocusAreasItemLytBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was not
        // found. The code after the block uses it to build the error message.
        missingId: {
            id = R.id.focusAreaIv;
            ImageView focusAreaIv = ViewBindings.findChildViewById(rootView, id);
            if (focusAreaIv == null) {
                break missingId;
            }

            id = R.id.focusAreaTv;
            TextView focusAreaTv = ViewBindings.findChildViewById(rootView, id);
            if (focusAreaTv == null) {
                break missingId;
            }

            // The root itself is healthCellMain, so no lookup is needed. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout healthCellMain = (LinearLayout) rootView;

            return new FocusAreasItemLytBinding((LinearLayout) rootView, focusAreaIv, focusAreaTv,
                    healthCellMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
