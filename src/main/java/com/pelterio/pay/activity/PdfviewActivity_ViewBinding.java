/*
 * Links PdfviewActivity's remotePdfRoot to its layout view and clears it on unbind.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class PdfviewActivity_ViewBinding implements Unbinder {
  private PdfviewActivity target;

  public PdfviewActivity_ViewBinding(PdfviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfviewActivity_ViewBinding(PdfviewActivity target, View source) {
    this.target = target;

    target.remotePdfRoot = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'remotePdfRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PdfviewActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remotePdfRoot = null;
  }
}
