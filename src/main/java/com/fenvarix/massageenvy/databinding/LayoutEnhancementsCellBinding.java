/*
 * Holds the ImageView imdEnh and TextView tvEnhc of the layout_enhancements_cell layout under its
 * ConstraintLayout root. inflate always passes attachToRoot false to the inflater and attaches
 * manually, so bind always receives the layout's own root. bind looks up both children by id and
 * either builds the holder or throws naming the first missing id.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

/**
 * <p>
 * This class holds a reference to the views in {@code layout_enhancements_cell.xml}:
 * <ul>
 * <li>{@link #getRoot root} &larr; {@code RootView}</li>
 * <li>{@link #imdEnh imdEnh} &larr; {@code imdEnh}</li>
 * <li>{@link #tvEnhc tvEnhc} &larr; {@code tvEnhc}</li>
 * </ul>
 */
public final class LayoutEnhancementsCellBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull()
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull()
    public final android.widget.ImageView imdEnh;

    @NonNull()
    public final android.widget.TextView tvEnhc;

    /**
     * Only bind calls this, after both lookups succeed, so neither field is ever null.
     */
    private LayoutEnhancementsCellBinding(@NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull()
    android.widget.ImageView imdEnh, @NonNull()
    android.widget.TextView tvEnhc) {
        this.rootView = rootView;
        this.imdEnh = imdEnh;
        this.tvEnhc = tvEnhc;
    }

    @Override()
    @NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull()
    public static LayoutEnhancementsCellBinding inflate(@NonNull()
    LayoutInflater inflater) {
        // Detached inflation with no parent; the caller must add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull()
    public static LayoutEnhancementsCellBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup parent, boolean attachToParent) {
        // Returning the layout root instead of the parent keeps the later ConstraintLayout cast
        // valid; addView afterwards throws if attachToParent is true and parent is null.
        android.view.View root = inflater.inflate(R.layout.layout_enhancements_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull()
    public static LayoutEnhancementsCellBinding bind(@NonNull()
    android.view.View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        missingId: {
            // imdEnh is checked first, so if both views are absent the error names imdEnh and
            // tvEnhc is never looked up.
            id = R.id.imdEnh;
            android.widget.ImageView imdEnh = ViewBindings.findChildViewById(rootView, id);
            if (imdEnh == null) {
                break missingId;
            }
            id = R.id.tvEnhc;
            android.widget.TextView tvEnhc = ViewBindings.findChildViewById(rootView, id);
            if (tvEnhc == null) {
                break missingId;
            }
            // Throws ClassCastException if the supplied root is not a ConstraintLayout, even with
            // both children present.
            return new LayoutEnhancementsCellBinding(((androidx.constraintlayout.widget.ConstraintLayout) rootView), imdEnh, tvEnhc);
        }
        // id holds the failed lookup's value here; it becomes a full resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
