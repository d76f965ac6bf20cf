/*
 * Wraps one inflated layout_service_not_offer view and its single TextView. The one-argument
 * inflate passes a null parent to the three-argument form. That form inflates and then calls bind,
 * which either returns the binding or throws NullPointerException naming the missing id.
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
 * View binding for layout_service_not_offer, the notice shown when a location does not offer the
 * selected service.
 */
public final class LayoutServiceNotOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noOfferLocService;

  private LayoutServiceNotOfferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noOfferLocService) {
    this.rootView = rootView;
    this.noOfferLocService = noOfferLocService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceNotOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceNotOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, then attaches by hand;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_service_not_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceNotOfferBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break past the return to the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.noOfferLocService;
      TextView noOfferLocService = ViewBindings.findChildViewById(rootView, id);
      if (noOfferLocService == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new LayoutServiceNotOfferBinding((LinearLayout) rootView, noOfferLocService);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
