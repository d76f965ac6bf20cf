/*
 * Holds direct references to the seven child views of the just_checking_dialog layout and its
 * LinearLayout root, so callers use fields instead of repeated id lookups. Both inflate overloads
 * end in bind. bind resolves every child id once and builds the holder through the private
 * constructor. No instance exists unless every lookup succeeds. getRoot hands back the top view
 * for use as dialog or container content.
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

/**
 * <p>
 * This class holds a reference to the views in {@code just_checking_dialog.xml}:
 * <ul>
 * <li>{@link #getRoot root} &larr; {@code RootView}</li>
 * <li>{@link #tvMessage tvMessage} &larr; {@code tv_message}</li>
 * <li>{@link #tvNegative tvNegative} &larr; {@code tvNegative}</li>
 * <li>{@link #tvPositive tvPositive} &larr; {@code tvPositive}</li>
 * <li>{@link #tvServiceName tvServiceName} &larr; {@code tvServiceName}</li>
 * <li>{@link #tvTitle tvTitle} &larr; {@code tv_title}</li>
 * <li>{@link #view view} &larr; {@code view}</li>
 * <li>{@link #viewDivider viewDivider} &larr; {@code view_divider}</li>
 * </ul>
 */
public final class JustCheckingDialogBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull()
    private final android.widget.LinearLayout rootView;

    @NonNull()
    public final android.widget.TextView tvMessage;

    @NonNull()
    public final android.widget.TextView tvNegative;

    @NonNull()
    public final android.widget.TextView tvPositive;

    @NonNull()
    public final android.widget.TextView tvServiceName;

    @NonNull()
    public final android.widget.TextView tvTitle;

    @NonNull()
    public final android.view.View view;

    @NonNull()
    public final android.view.View viewDivider;

    /**
     * Private, so bind is the only way in; that is why every public field can be declared
     * non-null.
     */
    private JustCheckingDialogBinding(@NonNull()
    android.widget.LinearLayout rootView, @NonNull()
    android.widget.TextView tvMessage, @NonNull()
    android.widget.TextView tvNegative, @NonNull()
    android.widget.TextView tvPositive, @NonNull()
    android.widget.TextView tvServiceName, @NonNull()
    android.widget.TextView tvTitle, @NonNull()
    android.view.View view, @NonNull()
    android.view.View viewDivider) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvServiceName = tvServiceName;
        this.tvTitle = tvTitle;
        this.view = view;
        this.viewDivider = viewDivider;
    }

    @Override()
    @NonNull()
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull()
    public static JustCheckingDialogBinding inflate(@NonNull()
    LayoutInflater inflater) {
        // A null parent and false mean no parent supplies layout params and the view stays
        // detached; the caller must place getRoot somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull()
    public static JustCheckingDialogBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root rather than the
        // parent, so bind always receives the LinearLayout. Attaching afterwards still keeps the
        // parent-derived layout params. Passing true with a null parent reaches addView on null
        // and throws.
        android.view.View root = inflater.inflate(R.layout.just_checking_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull()
    public static JustCheckingDialogBinding bind(@NonNull()
    android.view.View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        missingId: {
            // Ids are tried in this fixed order. If both tvNegative and tv_title are absent, id
            // still holds R.id.tvNegative when the block breaks, so only that one is named in the
            // error.
            id = R.id.tv_message;
            android.widget.TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tvNegative;
            android.widget.TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvNegative == null) {
                break missingId;
            }
            id = R.id.tvPositive;
            android.widget.TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }
            id = R.id.tvServiceName;
            android.widget.TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.view;
            android.view.View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.view_divider;
            android.view.View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }
            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // throws ClassCastException here even when all children were found.
            return new JustCheckingDialogBinding(((android.widget.LinearLayout) rootView), tvMessage, tvNegative, tvPositive, tvServiceName, tvTitle, view, viewDivider);
        }
        // Reached only through a break, so id is the first id whose lookup returned null.
        // getResourceName turns it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
