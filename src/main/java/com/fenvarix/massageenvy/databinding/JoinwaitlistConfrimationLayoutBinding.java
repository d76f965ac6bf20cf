/*
 * View-binding holder for joinwaitlist_confrimation_layout: it inflates the layout or takes an
 * existing root, looks up each required child by id, and keeps direct references in final fields.
 * Both inflate overloads end in bind, which is the only place the fields are resolved and the only
 * way to get an instance, since the constructor is private. bind fails fast with a
 * NullPointerException naming the first id it cannot find. A layout edit that removes or renames a
 * view therefore shows up at bind time rather than on first use.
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

import com.google.android.material.button.MaterialButton;

import com.fenvarix.massageenvy.R;

/**
 * View binding for joinwaitlist_confrimation_layout, the panel shown after joining the wait list.
 * The root is also exposed as layoutMainConfirm.
 */
public final class JoinwaitlistConfrimationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Same object as rootView: bind assigns the cast root to both fields rather than searching its
   * children for this one.
   */
  @NonNull
  public final ConstraintLayout layoutMainConfirm;

  @NonNull
  public final TextView tvConfirmDes;

  @NonNull
  public final TextView tvContineLeftOff;

  @NonNull
  public final MaterialButton tvWaitListAppts;

  private JoinwaitlistConfrimationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ConstraintLayout layoutMainConfirm,
      @NonNull TextView tvConfirmDes, @NonNull TextView tvContineLeftOff,
      @NonNull MaterialButton tvWaitListAppts) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutMainConfirm = layoutMainConfirm;
    this.tvConfirmDes = tvConfirmDes;
    this.tvContineLeftOff = tvContineLeftOff;
    this.tvWaitListAppts = tvWaitListAppts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinwaitlistConfrimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinwaitlistConfrimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, then attaches by hand;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.joinwaitlist_confrimation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinwaitlistConfrimationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the first missing view.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of any other type fails here with a
      // ClassCastException, after imgClose is found but before the remaining ids are checked.
      ConstraintLayout layoutMainConfirm = (ConstraintLayout) rootView;

      id = R.id.tvConfirmDes;
      TextView tvConfirmDes = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDes == null) {
        break missingId;
      }

      id = R.id.tvContineLeftOff;
      TextView tvContineLeftOff = ViewBindings.findChildViewById(rootView, id);
      if (tvContineLeftOff == null) {
        break missingId;
      }

      id = R.id.tvWaitListAppts;
      MaterialButton tvWaitListAppts = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitListAppts == null) {
        break missingId;
      }

      return new JoinwaitlistConfrimationLayoutBinding((ConstraintLayout) rootView, imgClose,
          layoutMainConfirm, tvConfirmDes, tvContineLeftOff, tvWaitListAppts);
    }
    // getResourceName turns the id into its package:type/entry form, so the message ends in
    // id/tvConfirmDes when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
