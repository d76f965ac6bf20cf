/*
 * Gives typed access to the views of R.layout.onboarding_providers: a button, four images, five
 * text views, two plain views and the root itself. inflate creates the view tree and delegates to
 * bind, which resolves the twelve child ids in declaration order and throws on the first missing
 * one. layoutOnBoarding is not found among the children; it is the same ConstraintLayout object
 * that getRoot returns, so changes made through either reference affect one view.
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

public final class OnboardingProvidersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton favoriteBtn;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFaviImage;

  @NonNull
  public final ImageView ivImage;

  /**
   * Same instance as rootView; bind takes it from the root rather than searching the children.
   */
  @NonNull
  public final ConstraintLayout layoutOnBoarding;

  @NonNull
  public final TextView tvFavName;

  @NonNull
  public final TextView tvFp;

  @NonNull
  public final TextView tvIntroducing;

  @NonNull
  public final TextView tvIntroducingDes;

  @NonNull
  public final TextView tvToDashboard;

  @NonNull
  public final View viewBtm;

  @NonNull
  public final View viewForgot;

  private OnboardingProvidersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton favoriteBtn, @NonNull ImageView imgClose, @NonNull ImageView ivBg,
      @NonNull ImageView ivFaviImage, @NonNull ImageView ivImage,
      @NonNull ConstraintLayout layoutOnBoarding, @NonNull TextView tvFavName,
      @NonNull TextView tvFp, @NonNull TextView tvIntroducing, @NonNull TextView tvIntroducingDes,
      @NonNull TextView tvToDashboard, @NonNull View viewBtm, @NonNull View viewForgot) {
    this.rootView = rootView;
    this.favoriteBtn = favoriteBtn;
    this.imgClose = imgClose;
    this.ivBg = ivBg;
    this.ivFaviImage = ivFaviImage;
    this.ivImage = ivImage;
    this.layoutOnBoarding = layoutOnBoarding;
    this.tvFavName = tvFavName;
    this.tvFp = tvFp;
    this.tvIntroducing = tvIntroducing;
    this.tvIntroducingDes = tvIntroducingDes;
    this.tvToDashboard = tvToDashboard;
    this.viewBtm = viewBtm;
    this.viewForgot = viewForgot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.onboarding_providers, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingProvidersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id just searched. For
    // example, if imgClose is present but ivBg is absent, the exception names ivBg.
    missingId: {
      id = R.id.favoriteBtn;
      MaterialButton favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivFaviImage;
      ImageView ivFaviImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFaviImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is used directly, with no lookup and no null check, so a missing id can never be
      // reported for this field. A root that is not a ConstraintLayout throws ClassCastException
      // here, before tvFavName and the later views are checked.
      ConstraintLayout layoutOnBoarding = (ConstraintLayout) rootView;

      id = R.id.tvFavName;
      TextView tvFavName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavName == null) {
        break missingId;
      }

      id = R.id.tvFp;
      TextView tvFp = ViewBindings.findChildViewById(rootView, id);
      if (tvFp == null) {
        break missingId;
      }

      id = R.id.tvIntroducing;
      TextView tvIntroducing = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroducing == null) {
        break missingId;
      }

      id = R.id.tvIntroducingDes;
      TextView tvIntroducingDes = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroducingDes == null) {
        break missingId;
      }

      id = R.id.tvToDashboard;
      TextView tvToDashboard = ViewBindings.findChildViewById(rootView, id);
      if (tvToDashboard == null) {
        break missingId;
      }

      id = R.id.viewBtm;
      View viewBtm = ViewBindings.findChildViewById(rootView, id);
      if (viewBtm == null) {
        break missingId;
      }

      id = R.id.viewForgot;
      View viewForgot = ViewBindings.findChildViewById(rootView, id);
      if (viewForgot == null) {
        break missingId;
      }

      // The first argument is the same object as layoutOnBoarding, so both fields hold one view.
      return new OnboardingProvidersBinding((ConstraintLayout) rootView, favoriteBtn, imgClose,
          ivBg, ivFaviImage, ivImage, layoutOnBoarding, tvFavName, tvFp, tvIntroducing,
          tvIntroducingDes, tvToDashboard, viewBtm, viewForgot);
    }
    // Only one id is ever reported: the one current when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
