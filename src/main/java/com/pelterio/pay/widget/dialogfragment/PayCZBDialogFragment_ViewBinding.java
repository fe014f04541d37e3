/*
 * Connects PayCZBDialogFragment's annotated view fields and its pay_ll click handler to the
 * inflated layout, and undoes both in unbind. ButterKnife.bind finds this class by the
 * _ViewBinding suffix on the fragment's class name. The constructor fills every field, and unbind
 * sets each one back to null.
 */
package com.pelterio.pay.widget.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class PayCZBDialogFragment_ViewBinding implements Unbinder {
    private PayCZBDialogFragment target;

    private View payLlView;

    public PayCZBDialogFragment_ViewBinding(final PayCZBDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting the given description, if
        // the id is absent from source or the view has another type.
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.pay_ll, "field 'payLl' and method 'onViewClicked'");
        target.payLl = Utils.castView(view, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
        // Kept so unbind can clear the click listener, since the fragment's own payLl field is
        // nulled there.
        payLlView = view;
        // DebouncingOnClickListener drops taps that arrive before its reset runs on the next
        // main-thread pass, so a double tap sends one pay request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
        target.rootRv = Utils.findRequiredViewAsType(source, R.id.rootRv, "field 'rootRv'", RelativeLayout.class);
        target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
        target.bankNumTv = Utils.findRequiredViewAsType(source, R.id.bankNumTv, "field 'bankNumTv'", TextView.class);
        target.selectBankLv = Utils.findRequiredViewAsType(source, R.id.selectBankLv, "field 'selectBankLv'", LinearLayout.class);
        target.sureTv = Utils.findRequiredViewAsType(source, R.id.sureTv, "field 'sureTv'", TextView.class);
        target.bankLogoIv = Utils.findRequiredViewAsType(source, R.id.bankLogoIv, "field 'bankLogoIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        PayCZBDialogFragment target = this.target;
        // A second unbind fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moneyTv = null;
        target.payLl = null;
        target.closeIv = null;
        target.rootRv = null;
        target.bankNameTv = null;
        target.bankNumTv = null;
        target.selectBankLv = null;
        target.sureTv = null;
        target.bankLogoIv = null;

        // Removing the listener drops the view's reference to the fragment held through the
        // anonymous class.
        payLlView.setOnClickListener(null);
        payLlView = null;
    }
}
