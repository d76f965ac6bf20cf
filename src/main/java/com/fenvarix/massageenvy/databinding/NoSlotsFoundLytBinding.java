/*
 * Holds typed references to the views of R.layout.no_slots_found_lyt, including a nested binding
 * for the layout included under layoutNextIncld. inflate creates the tree, optionally attaches it,
 * and passes the root to bind. bind finds ten children in a fixed order, stops at the first absent
 * one, and wraps the included root with NextAvailableDatesLayoutBinding.bind before building the
 * holder. Once built, every field refers to a non-null object and none can be reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public final class NoSlotsFoundLytBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout availableAnotherDuration;

  @NonNull
  public final MaterialButton btnAnotherService;

  @NonNull
  public final ImageView icAlertIv;

  @NonNull
  public final TextView joinWaitListTv;

  /**
   * This is a binding object, not a view, so the included layout's children are reached through it
   * rather than through lookups on this root.
   */
  @NonNull
  public final NextAvailableDatesLayoutBinding layoutNextIncld;

  @NonNull
  public final TextView noApptsFoundTv;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView tvDecSlotsAnother;

  @NonNull
  public final View viewForgot;

  @NonNull
  public final TextView wantToWaitAndSeeTv;

  private NoSlotsFoundLytBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout availableAnotherDuration, @NonNull MaterialButton btnAnotherService,
      @NonNull ImageView icAlertIv, @NonNull TextView joinWaitListTv,
      @NonNull NextAvailableDatesLayoutBinding layoutNextIncld, @NonNull TextView noApptsFoundTv,
      @NonNull View separatorView, @NonNull TextView tvDecSlotsAnother, @NonNull View viewForgot,
      @NonNull TextView wantToWaitAndSeeTv) {
    this.rootView = rootView;
    this.availableAnotherDuration = availableAnotherDuration;
    this.btnAnotherService = btnAnotherService;
    this.icAlertIv = icAlertIv;
    this.joinWaitListTv = joinWaitListTv;
    this.layoutNextIncld = layoutNextIncld;
    this.noApptsFoundTv = noApptsFoundTv;
    this.separatorView = separatorView;
    this.tvDecSlotsAnother = tvDecSlotsAnother;
    this.viewForgot = viewForgot;
    this.wantToWaitAndSeeTv = wantToWaitAndSeeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSlotsFoundLytBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoSlotsFoundLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root; with true
    // it would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.no_slots_found_lyt, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout itself, but a null
    // parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoSlotsFoundLytBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Because id is
    // assigned before each search, the exception names the first missing view in this order.
    missingId: {
      id = R.id.availableAnotherDuration;
      LinearLayout availableAnotherDuration = ViewBindings.findChildViewById(rootView, id);
      if (availableAnotherDuration == null) {
        break missingId;
      }

      id = R.id.btnAnotherService;
      MaterialButton btnAnotherService = ViewBindings.findChildViewById(rootView, id);
      if (btnAnotherService == null) {
        break missingId;
      }

      id = R.id.icAlertIv;
      ImageView icAlertIv = ViewBindings.findChildViewById(rootView, id);
      if (icAlertIv == null) {
        break missingId;
      }

      id = R.id.joinWaitListTv;
      TextView joinWaitListTv = ViewBindings.findChildViewById(rootView, id);
      if (joinWaitListTv == null) {
        break missingId;
      }

      id = R.id.layoutNextIncld;
      // The include is found as a plain View, and only its presence is checked here; its inner
      // views are checked on the next step.
      View layoutNextIncld = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextIncld == null) {
        break missingId;
      }
      // Lookups inside the include are left to NextAvailableDatesLayoutBinding.bind, which runs
      // before the remaining siblings are checked. Any failure it raises therefore comes ahead of
      // a later missing sibling such as noApptsFoundTv.
      NextAvailableDatesLayoutBinding binding_layoutNextIncld = NextAvailableDatesLayoutBinding.bind(layoutNextIncld);

      id = R.id.noApptsFoundTv;
      TextView noApptsFoundTv = ViewBindings.findChildViewById(rootView, id);
      if (noApptsFoundTv == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tvDecSlotsAnother;
      TextView tvDecSlotsAnother = ViewBindings.findChildViewById(rootView, id);
      if (tvDecSlotsAnother == null) {
        break missingId;
      }

      id = R.id.viewForgot;
      View viewForgot = ViewBindings.findChildViewById(rootView, id);
      if (viewForgot == null) {
        break missingId;
      }

      id = R.id.wantToWaitAndSeeTv;
      TextView wantToWaitAndSeeTv = ViewBindings.findChildViewById(rootView, id);
      if (wantToWaitAndSeeTv == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups succeeded. The cast still requires the root to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new NoSlotsFoundLytBinding((ConstraintLayout) rootView, availableAnotherDuration,
          btnAnotherService, icAlertIv, joinWaitListTv, binding_layoutNextIncld, noApptsFoundTv,
          separatorView, tvDecSlotsAnother, viewForgot, wantToWaitAndSeeTv);
    }
    // Converts the failing numeric id into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
