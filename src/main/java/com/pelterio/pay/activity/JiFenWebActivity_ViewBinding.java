/*
 * Binds JiFenWebActivity's web view, close icon, title text and container to their views, and
 * sends clicks on closeIv to the no-argument onViewClicked. unbind clears the fields and the
 * listener.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vondear.rxfeature.R;
import com.pelterio.pay.widget.ProgressWebview;

public class JiFenWebActivity_ViewBinding implements Unbinder {
  private JiFenWebActivity target;

  private View closeIvView;

  public JiFenWebActivity_ViewBinding(JiFenWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiFenWebActivity_ViewBinding(final JiFenWebActivity target, View source) {
    this.target = target;

    View view;
    // The web view id comes from com.vondear.rxfeature.R, which is imported as R here. The other
    // three ids use the app's own R, matching the ids in the activity's annotations.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebview.class);
    view = Utils.findRequiredView(source, com.pelterio.pay.R.id.closeIv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, com.pelterio.pay.R.id.closeIv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // The debounced listener keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, com.pelterio.pay.R.id.titleTv, "field 'titleTv'", TextView.class);
    target.webLv = Utils.findRequiredViewAsType(source, com.pelterio.pay.R.id.webLv, "field 'webLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JiFenWebActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.closeIv = null;
    target.titleTv = null;
    target.webLv = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
