/*
 * Links OrderMessageActivity's note field, car and order number labels, save button and character
 * count label to their layout views, and releases them on unbind.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class OrderMessageActivity_ViewBinding implements Unbinder {
  private OrderMessageActivity target;

  public OrderMessageActivity_ViewBinding(OrderMessageActivity target) {
    // Uses the window's decor view as the search root, so views can only be found after the
    // content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderMessageActivity_ViewBinding(OrderMessageActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if an id is missing or its view does not match the
    // declared type.
    target.et_order_message = Utils.findRequiredViewAsType(source, R.id.et_order_message, "field 'et_order_message'", EditText.class);
    target.tv_order_message_carNum = Utils.findRequiredViewAsType(source, R.id.tv_order_message_carNum, "field 'tv_order_message_carNum'", TextView.class);
    target.btn_saveMessage = Utils.findRequiredViewAsType(source, R.id.btn_saveMessage, "field 'btn_saveMessage'", TextView.class);
    target.tv_order_message_num = Utils.findRequiredViewAsType(source, R.id.tv_order_message_num, "field 'tv_order_message_num'", TextView.class);
    target.textViewRemainingWords = Utils.findRequiredViewAsType(source, R.id.textViewRemainingWords, "field 'textViewRemainingWords'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderMessageActivity target = this.target;
    // Only the first unbind succeeds; afterwards target is null and further calls throw. The five
    // fields are then nulled so the activity drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_order_message = null;
    target.tv_order_message_carNum = null;
    target.btn_saveMessage = null;
    target.tv_order_message_num = null;
    target.textViewRemainingWords = null;
  }
}
