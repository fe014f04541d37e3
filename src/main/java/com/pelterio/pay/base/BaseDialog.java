/*
 * Abstract dialog that inflates its layout from getLayout() and sets it as content when
 * constructed. Every constructor calls initView, which runs initEvent after inflation and before
 * setContentView, so subclasses wire their views through dialogView.
 */
package com.pelterio.pay.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.vondear.rxui.view.dialog.RxDialog;

/**
 * 基础对话框封装
 */
public abstract class BaseDialog extends RxDialog {

    public View dialogView;

    protected abstract int getLayout();

    protected abstract void initEvent();

    public BaseDialog(Context context) {
        super(context);
        initView();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        // Runs inside the BaseDialog constructor, before subclass field initialisers, so getLayout
        // and initEvent must not depend on subclass fields.
        dialogView = LayoutInflater.from(getContext()).inflate(getLayout(), null);
        initEvent();
        setContentView(dialogView);
    }


}
