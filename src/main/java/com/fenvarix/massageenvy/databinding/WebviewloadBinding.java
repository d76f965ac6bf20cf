/*
 * Holds the single WebView of the webviewload layout and provides inflate and bind factories for
 * it. Every factory resolves through ViewDataBinding with R.layout.webviewload. The mapper returns
 * the concrete subclass, whose constructor passes the WebView in, so webView1 is the instance
 * found in that layout tree.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for webviewload.
 */
public abstract class WebviewloadBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView1;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the subclass here
   * passes 0.
   */
  protected WebviewloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView1 = webView1;
  }

  @NonNull
  public static WebviewloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewloadBinding>inflateInternal(inflater, R.layout.webviewload, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params on the root element are dropped, and the caller must attach
    // the returned view itself.
    return ViewDataBinding.<WebviewloadBinding>inflateInternal(inflater, R.layout.webviewload, null, false, component);
  }

  public static WebviewloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's tag naming webviewload; a root inflated from another layout
    // does not give this type.
    return (WebviewloadBinding)bind(component, view, R.layout.webviewload);
  }
}
