/*
 * Binds the service_duration_edit layout by inflating it or taking an existing root view, then
 * looking up each required child by ID and keeping typed references in final fields. Both inflate
 * overloads end in bind, the only place views are found, and bind throws as soon as one lookup
 * comes back null. So every instance that exists holds non-null references to all eleven looked-up
 * children. The root itself is stored twice, as rootView and as editServiceMain.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public final class ServiceDurationEditBinding implements ViewBinding {
    /**
     * The view returned by getRoot; bind casts the root it is given to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton continueSaveBtn;

    @NonNull
    public final ImageView durationDelete;

    @NonNull
    public final ImageView editClose;

    /**
     * This is the same object as rootView, because bind assigns it from the root without any
     * lookup.
     */
    @NonNull
    public final ConstraintLayout editServiceMain;

    @NonNull
    public final RadioGroup rbGroup;

    @NonNull
    public final RadioButton rdBtn1;

    @NonNull
    public final RadioButton rdBtn2;

    @NonNull
    public final RadioButton rdBtn3;

    @NonNull
    public final RadioButton rdBtn4;

    @NonNull
    public final TextView serviceDuration;

    @NonNull
    public final TextView serviceName;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ServiceDurationEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton continueSaveBtn, @NonNull ImageView durationDelete,
            @NonNull ImageView editClose, @NonNull ConstraintLayout editServiceMain,
            @NonNull RadioGroup rbGroup, @NonNull RadioButton rdBtn1, @NonNull RadioButton rdBtn2,
            @NonNull RadioButton rdBtn3, @NonNull RadioButton rdBtn4,
            @NonNull TextView serviceDuration, @NonNull TextView serviceName,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.continueSaveBtn = continueSaveBtn;
        this.durationDelete = durationDelete;
        this.editClose = editClose;
        this.editServiceMain = editServiceMain;
        this.rbGroup = rbGroup;
        this.rdBtn1 = rdBtn1;
        this.rdBtn2 = rdBtn2;
        this.rdBtn3 = rdBtn3;
        this.rdBtn4 = rdBtn4;
        this.serviceDuration = serviceDuration;
        this.serviceName = serviceName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceDurationEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceDurationEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the parent only supplies layout params, and
        // adds the root by hand afterwards; passing attachToParent true with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.service_duration_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceDurationEditBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so when a lookup fails and breaks out of the block,
        // id still names the first missing view for the error message.
        missingId: {
            id = R.id.continueSaveBtn;
            MaterialButton continueSaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueSaveBtn == null) {
                break missingId;
            }

            id = R.id.durationDelete;
            ImageView durationDelete = ViewBindings.findChildViewById(rootView, id);
            if (durationDelete == null) {
                break missingId;
            }

            id = R.id.editClose;
            ImageView editClose = ViewBindings.findChildViewById(rootView, id);
            if (editClose == null) {
                break missingId;
            }

            // Not looked up: the root is cast directly, and a root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout editServiceMain = (ConstraintLayout) rootView;

            id = R.id.rbGroup;
            RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
            if (rbGroup == null) {
                break missingId;
            }

            id = R.id.rdBtn1;
            RadioButton rdBtn1 = ViewBindings.findChildViewById(rootView, id);
            if (rdBtn1 == null) {
                break missingId;
            }

            id = R.id.rdBtn2;
            RadioButton rdBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (rdBtn2 == null) {
                break missingId;
            }

            id = R.id.rdBtn3;
            RadioButton rdBtn3 = ViewBindings.findChildViewById(rootView, id);
            if (rdBtn3 == null) {
                break missingId;
            }

            id = R.id.rdBtn4;
            RadioButton rdBtn4 = ViewBindings.findChildViewById(rootView, id);
            if (rdBtn4 == null) {
                break missingId;
            }

            id = R.id.serviceDuration;
            TextView serviceDuration = ViewBindings.findChildViewById(rootView, id);
            if (serviceDuration == null) {
                break missingId;
            }

            id = R.id.serviceName;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new ServiceDurationEditBinding((ConstraintLayout) rootView, continueSaveBtn,
                    durationDelete, editClose, editServiceMain, rbGroup, rdBtn1, rdBtn2, rdBtn3,
                    rdBtn4, serviceDuration, serviceName, viewLine);
        }
        // Turns the numeric ID into its resource name (package:type/entry) so the exception
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
