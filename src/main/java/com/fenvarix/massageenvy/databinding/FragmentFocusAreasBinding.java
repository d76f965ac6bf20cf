/*
 * Binds the fragment_focus_areas layout to typed fields for its RecyclerView and its save
 * TextView, with the ConstraintLayout root returned by getRoot. inflate inflates the view
 * detached, adds it to the parent itself when asked, and then hands it to bind. bind resolves each
 * child by id in turn and throws a NullPointerException carrying the resource name of the first
 * one missing.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class FragmentFocusAreasBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView focusAreasRecyclerView;

    @NonNull
    public final TextView saveBtn;

    private FragmentFocusAreasBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull RecyclerView focusAreasRecyclerView, @NonNull TextView saveBtn) {
        this.rootView = rootView;
        this.focusAreasRecyclerView = focusAreasRecyclerView;
        this.saveBtn = saveBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFocusAreasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFocusAreasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false stops the inflater from attaching, so parent is used only for layout
        // params. When attachToParent is true, a null parent throws on addView.
        View root = inflater.inflate(R.layout.fragment_focus_areas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFocusAreasBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The block exits at the first null lookup, leaving id set to that child's id.
        // focusAreasRecyclerView is checked before saveBtn, so if both are absent the message
        // names focusAreasRecyclerView.
        missingId: {
            id = R.id.focusAreasRecyclerView;
            RecyclerView focusAreasRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (focusAreasRecyclerView == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout raises
            // ClassCastException.
            return new FragmentFocusAreasBinding((ConstraintLayout) rootView, focusAreasRecyclerView,
                    saveBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
