/*
 * Binds WebActivity's webview field to the view with the library R's webview id, searching the
 * decor view when no source is given. Unbind clears the field once; a second call throws
 * IllegalStateException.
 */
package com.pelterio.pay.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vondear.rxfeature.R;
import com.pelterio.pay.widget.ProgressWebview;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebview.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
