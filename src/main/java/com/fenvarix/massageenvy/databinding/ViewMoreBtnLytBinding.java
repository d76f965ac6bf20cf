/*
 * Binds the view_more_btn_lyt layout, exposing its ConstraintLayout root and the single
 * RelativeLayout viewMoreLyt. inflate inflates without attaching, adds the view to the parent
 * itself when asked, then hands it to bind. bind looks up viewMoreLyt and throws a
 * NullPointerException naming the ID when it is absent.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

public final class ViewMoreBtnLytBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout viewMoreLyt;

  private ViewMoreBtnLytBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout viewMoreLyt) {
    this.rootView = rootView;
    this.viewMoreLyt = viewMoreLyt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreBtnLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreBtnLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView manually keeps the returned view the item
    // root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_more_btn_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreBtnLytBinding bind(@NonNull View rootView) {
    int id = R.id.viewMoreLyt;
    RelativeLayout viewMoreLyt = ViewBindings.findChildViewById(rootView, id);
    if (viewMoreLyt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a ConstraintLayout; otherwise it throws a
    // ClassCastException.
    return new ViewMoreBtnLytBinding((ConstraintLayout) rootView, viewMoreLyt);
  }
}
