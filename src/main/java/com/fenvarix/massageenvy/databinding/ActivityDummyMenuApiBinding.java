/*
 * Wraps the activity_dummy_menu_api layout, whose root must be a ConstraintLayout and which
 * exposes no child views.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvarix.massageenvy.R;

public final class ActivityDummyMenuApiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDummyMenuApiBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDummyMenuApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDummyMenuApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so bind receives the layout's
    // own root. With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_dummy_menu_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDummyMenuApiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ActivityDummyMenuApiBinding((ConstraintLayout) rootView);
  }
}
