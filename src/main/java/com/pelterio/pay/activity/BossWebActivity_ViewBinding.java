/*
 * Binds BossWebActivity's web view field by the webView id from the sdklibrary R class and clears
 * it on unbind.
 */
package com.pelterio.pay.activity;

import android.ccb.llbt.sdklibrary.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterio.pay.widget.ProgressWebview;

public class BossWebActivity_ViewBinding implements Unbinder {
  private BossWebActivity target;

  public BossWebActivity_ViewBinding(BossWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BossWebActivity_ViewBinding(BossWebActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a ProgressWebview.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", ProgressWebview.class);
  }

  @Override
  public void unbind() {
    BossWebActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
