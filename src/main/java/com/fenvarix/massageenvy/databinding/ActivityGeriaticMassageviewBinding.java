/*
 * Inflates or attaches to the activity_geriatic_massageview layout and holds typed references to
 * its root LinearLayout and four child views, using view binding rather than data binding. Both
 * inflate overloads end in bind, which looks up each required child by ID and either builds the
 * binding or throws an exception naming the first view it could not find.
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

public final class ActivityGeriaticMassageviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivQuestion;
    @NonNull
    public final ImageView ivSingleSelection;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;

    private ActivityGeriaticMassageviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQuestion,
                                               @NonNull ImageView ivSingleSelection, @NonNull TextView tvMessage,
                                               @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivQuestion = ivQuestion;
        this.ivSingleSelection = ivSingleSelection;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGeriaticMassageviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGeriaticMassageviewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it, and attaching is
        // done separately below. Passing attachToParent as true with a null parent throws
        // NullPointerException.
        View rootView = inflater.inflate(R.layout.activity_geriatic_massageview, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ActivityGeriaticMassageviewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Any failed lookup breaks out of this block to the error path, so reaching the end of the
        // block means every child was found.
        missingId:
        {
            id = R.id.iv_question;
            ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.iv_singleSelection;
            ImageView ivSingleSelection = ViewBindings.findChildViewById(rootView, id);
            if (ivSingleSelection == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout throws ClassCastException if the layout's root
            // is a different view type.
            return new ActivityGeriaticMassageviewBinding((LinearLayout) rootView, ivQuestion, ivSingleSelection,
                    tvMessage, tvTitle);
        }
        // Turns the numeric ID into its resource name for the message, so the exception names the
        // absent view, for example the tvMessage entry when that lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
