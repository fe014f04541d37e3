/*
 * Binds ProcessWebviewFragment's ProgressWebview and its no-data ImageView from the inflated view
 * and clears both on unbind.
 */
package com.pelterio.pay.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vondear.rxfeature.R;
import com.pelterio.pay.widget.ProgressWebview;

public class ProcessWebviewFragment_ViewBinding implements Unbinder {
  private ProcessWebviewFragment target;

  public ProcessWebviewFragment_ViewBinding(ProcessWebviewFragment target, View source) {
    this.target = target;

    // The webview id comes from the rxfeature library's R class, while iv_no_data comes from the
    // app's own R, which is why the next line uses the fully qualified name.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebview.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, com.pelterio.pay.R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProcessWebviewFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.iv_no_data = null;
  }
}
