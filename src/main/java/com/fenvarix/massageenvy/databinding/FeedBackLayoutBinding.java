/*
 * Holds the feedback form's submit button, three text inputs, rating bar, image list and four
 * error labels, plus a bindable FeedBackActivity handler. The subclass supplies the views in its
 * constructor, and it implements setHandler to store the handler and schedule a rebind. getHandler
 * returns whatever was last stored, or null before any call. The static factories inflate
 * feed_back_layout or bind an existing view, and each overload without a component uses
 * DataBindingUtil's default component.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.feedback.FeedBackActivity;

/**
 * Binding for feed_back_layout, the feedback form.
 */
public abstract class FeedBackLayoutBinding extends ViewDataBinding {
  /**
   * Its click listener is attached by the subclass and calls the handler's onSubmitClick.
   */
  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Email input, paired with tvErrorEmail.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNotesComments;

  /**
   * Rating input, paired with tvErrorRating.
   */
  @NonNull
  public final RatingBar ratingbar;

  /**
   * List of added images; no adapter is set here.
   */
  @NonNull
  public final RecyclerView rvAddImages;

  /**
   * Error labels for the fields; this class never writes to them.
   */
  @NonNull
  public final TextView tvErrorEmail;

  @NonNull
  public final TextView tvErrorName;

  @NonNull
  public final TextView tvErrorNotesComments;

  @NonNull
  public final TextView tvErrorRating;

  /**
   * Written by the subclass's setHandler and read each time a click arrives, so a null value makes
   * clicks do nothing.
   */
  @Bindable
  protected FeedBackActivity mHandler;

  /**
   * The views arrive in name order, and the subclass must pass its slots to match.
   */
  protected FeedBackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit, EditText etEmail, EditText etName, EditText etNotesComments,
      RatingBar ratingbar, RecyclerView rvAddImages, TextView tvErrorEmail, TextView tvErrorName,
      TextView tvErrorNotesComments, TextView tvErrorRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etNotesComments = etNotesComments;
    this.ratingbar = ratingbar;
    this.rvAddImages = rvAddImages;
    this.tvErrorEmail = tvErrorEmail;
    this.tvErrorName = tvErrorName;
    this.tvErrorNotesComments = tvErrorNotesComments;
    this.tvErrorRating = tvErrorRating;
  }

  /**
   * Implementations store the handler, set a dirty bit and request a rebind.
   */
  public abstract void setHandler(@Nullable FeedBackActivity handler);

  /**
   * Null until setHandler has been called.
   */
  @Nullable
  public FeedBackActivity getHandler() {
    return mHandler;
  }

  /**
   * As with LayoutInflater, true adds the form to root, while false uses root only for layout
   * parameters.
   */
  @NonNull
  public static FeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.feed_back_layout and returns the binding for its root.
    return ViewDataBinding.<FeedBackLayoutBinding>inflateInternal(inflater, R.layout.feed_back_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the returned root.
   */
  @NonNull
  public static FeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached and without parent layout parameters.
    return ViewDataBinding.<FeedBackLayoutBinding>inflateInternal(inflater, R.layout.feed_back_layout, null, false, component);
  }

  /**
   * Binds a form view that has already been inflated.
   */
  public static FeedBackLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedBackLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to the feed_back_layout layout.
    return (FeedBackLayoutBinding)bind(component, view, R.layout.feed_back_layout);
  }
}
