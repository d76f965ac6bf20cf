/*
 * Holds references to the six child views of the series-in-progress dialog: a list of
 * appointments, location, message, title and positive-action texts, and a plain view, all under a
 * LinearLayout root. inflate builds the dialog from series_in_progress_dialog, and bind resolves
 * each child by id in a fixed order. The first child it cannot find stops the lookup and raises a
 * NullPointerException naming that id.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class SeriesInProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView apptsRv;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private SeriesInProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView apptsRv, @NonNull TextView locationTv, @NonNull TextView tvMessage,
      @NonNull TextView tvPositive, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.apptsRv = apptsRv;
    this.locationTv = locationTv;
    this.tvMessage = tvMessage;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesInProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesInProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The view is added only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.series_in_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesInProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order apptsRv, locationTv, tv_message, tvPositive, tv_title, view. For
    // example, if tvPositive and view are both missing, the message names tvPositive.
    missingId: {
      id = R.id.apptsRv;
      RecyclerView apptsRv = ViewBindings.findChildViewById(rootView, id);
      if (apptsRv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SeriesInProgressDialogBinding((LinearLayout) rootView, apptsRv, locationTv,
          tvMessage, tvPositive, tvTitle, view);
    }
    // id still holds the failed lookup's id, which is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
