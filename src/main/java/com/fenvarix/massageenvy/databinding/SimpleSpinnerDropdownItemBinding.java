/*
 * Wraps the simple_spinner_dropdown_item layout, whose root is itself the only bound view. bind
 * casts that root to CheckedTextView and stores it both as the root and as text1, so the two
 * fields always refer to the same widget.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvarix.massageenvy.R;

public final class SimpleSpinnerDropdownItemBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView text1;

    private SimpleSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand only when asked; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
        // A null root is rejected here with the message rootView, before the cast would fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Assumes the layout's root is a CheckedTextView; any other root type throws
        // ClassCastException.
        CheckedTextView text1 = (CheckedTextView) rootView;

        return new SimpleSpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
    }
}
