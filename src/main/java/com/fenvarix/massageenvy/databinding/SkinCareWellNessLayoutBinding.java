/*
 * Binds the skin_care_well_ness_layout by finding four children under a ConstraintLayout root and
 * holding them in final fields. The inflate overloads load the layout and pass the root to bind.
 * bind looks the children up in a fixed order and throws on the first one that is absent, naming
 * it by resource name. Otherwise it builds the instance through the private constructor.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

/**
 * Holds references only, with no listeners or state, so one instance stays valid for as long as
 * its views do.
 */
public final class SkinCareWellNessLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A LinearLayout child; callers can add rows to it at runtime.
     */
    @NonNull
    public final LinearLayout layoutProductsEach;

    @NonNull
    public final TextView tvHomeCare;

    @NonNull
    public final TextView tvProductTitle;

    @NonNull
    public final View viewTop;

    /**
     * Reachable only from bind, which guarantees every argument is non-null.
     */
    private SkinCareWellNessLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutProductsEach, @NonNull TextView tvHomeCare,
            @NonNull TextView tvProductTitle, @NonNull View viewTop) {
        this.rootView = rootView;
        this.layoutProductsEach = layoutProductsEach;
        this.tvHomeCare = tvHomeCare;
        this.tvProductTitle = tvProductTitle;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkinCareWellNessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkinCareWellNessLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that addView below is the only attach step; attachToParent
        // true with a null parent throws there.
        View root = inflater.inflate(R.layout.skin_care_well_ness_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkinCareWellNessLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out to one shared error path, with id
        // holding the missing view's ID.
        missingId: {
            id = R.id.layoutProductsEach;
            LinearLayout layoutProductsEach = ViewBindings.findChildViewById(rootView, id);
            if (layoutProductsEach == null) {
                break missingId;
            }

            id = R.id.tvHomeCare;
            TextView tvHomeCare = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeCare == null) {
                break missingId;
            }

            id = R.id.tvProductTitle;
            TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitle == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // The root is cast unchecked, so a root that is not a ConstraintLayout throws
            // ClassCastException even after every child was found.
            return new SkinCareWellNessLayoutBinding((ConstraintLayout) rootView,
                    layoutProductsEach, tvHomeCare, tvProductTitle, viewTop);
        }
        // getResourceName produces a readable package:type/entry name for the exception text
        // instead of the bare integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
