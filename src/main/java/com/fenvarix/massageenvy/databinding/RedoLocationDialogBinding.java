/*
 * Holds typed references to the views of the redo_location_dialog layout: a LinearLayout root with
 * a RecyclerView, four TextViews and a plain View. Callers either inflate the layout through one
 * of the inflate overloads or pass an existing root to bind. Both paths end in bind, which looks
 * up each child by id and builds an instance only when all six are present. Because the fields are
 * final, a binding stays tied to the one view tree it was built from.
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

public final class RedoLocationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectedLocationsRv;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private RedoLocationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectedLocationsRv, @NonNull TextView tvMessage,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.selectedLocationsRv = selectedLocationsRv;
    this.tvMessage = tvMessage;
    this.tvNegative = tvNegative;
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
  public static RedoLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root has no parent and gets no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedoLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the only attaching is the explicit addView below; passing
    // attachToParent true with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.redo_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedoLocationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the first null lookup breaks out with id still
    // naming the absent view, and the later views are not searched.
    missingId: {
      id = R.id.selectedLocationsRv;
      RecyclerView selectedLocationsRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocationsRv == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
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

      // The cast holds only when the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RedoLocationDialogBinding((LinearLayout) rootView, selectedLocationsRv, tvMessage,
          tvNegative, tvPositive, tvTitle, view);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // names the missing child; for example, a layout without tv_message reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
