/*
 * Shows a dialog holding a digit-entry view and a confirm button. When the entry view reports a
 * finished code, its callback stores it in codeStr. Tapping the confirm button checks that a code
 * was stored, dismisses the dialog, then passes the code to the listener set through
 * setOnInputListener. If no listener is set, the code is dropped after dismissal.
 */
package com.pelterio.pay.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import cjh.authnumberviewlibrary.AuthNumberView;

public class VerifyCodeInputDialog extends Dialog {
    private AuthNumberView codeNumView;
    private TextView sureTv;
    private View mainView;
    Context context;
	OnInputListener onInputListener;
	private String orderNo;
	/**
	 * Stays null until the entry view's finish callback first fires; after that it holds the most
	 * recently completed code.
	 */
	private String codeStr;
	public VerifyCodeInputDialog(Context context,String orderNo) {
		super(context, R.style.dialog_style);		
		this.orderNo=orderNo;
		this.context = context;
		initView(context);
	}
	public VerifyCodeInputDialog(Context context) {
		super(context, R.style.dialog_style);		
		
		this.context = context;
		initView(context);
	}
	public VerifyCodeInputDialog(Context context, int theme) {
		super(context, theme);		
		
		this.context = context;
		initView(context);
	}	
	protected VerifyCodeInputDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);		
		this.context = context;
		initView(context);
	}

	private void initView(final Context context){		
		mainView =   View.inflate(context, R.layout.layout_dialog_pay_verify_code, null);
		setContentView(mainView);	
		sureTv=(TextView)mainView.findViewById(R.id.sureTv);
		codeNumView=(AuthNumberView)mainView.findViewById(R.id.code_num_view);
		codeNumView.addCodeFinishListene(new AuthNumberView.CodeFinishListener() {
			@Override
			public void addCodeFinishListener(String password) {
				codeStr=password;
			}
		});
		sureTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap with no completed code shows a prompt toast and leaves the dialog open for
				// more input.
				if(codeStr == null || codeStr.isEmpty()){
					RxToast.info("请输入验证码");
					return;
				}
				// The dialog is dismissed before the listener runs, so the listener's work happens
				// with the dialog already closed.
				dismiss();
				if(onInputListener!=null){
					onInputListener.onSuccess(codeStr);
				}
			}
		});
	}
	public void setOnInputListener(OnInputListener listener) {
		this.onInputListener = listener;
	}
	
	public interface OnInputListener {
		public void onSuccess(String codeStr);		
	}
}
