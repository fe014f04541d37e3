/*
 * Shows a slide-puzzle captcha controlled by a SeekBar. Glide loads a bundled image
 * asynchronously, and its target hands the drawable to the captcha view, which then builds the
 * puzzle. Dragging the bar feeds its progress to the captcha as the swipe position, and releasing
 * it asks the captcha to check the match. The match callback handles the result: success shows a
 * toast and locks the bar, while failure resets both the puzzle and the bar so the user can try
 * again. The outcome is not exposed outside the dialog.
 */
package com.pelterio.pay.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.swipecaptcha.RxSwipeCaptcha;
import com.pelterio.pay.R;

public class VerifyDialog extends Dialog {
    private View mainView;
    Context context;
    private RxSwipeCaptcha mRxSwipeCaptcha;
    SeekBar mSeekBar;

	public VerifyDialog(Context context) {
		super(context, R.style.dialog_style);		
		this.context = context;
		initView(context);
	}
	public VerifyDialog(Context context, int theme) {
		super(context, theme);		
		
		this.context = context;
		initView(context);
	}	
	protected VerifyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);		
		this.context = context;
		initView(context);
	}

	private void initView(Context context){		
		mainView =   View.inflate(context, R.layout.layout_dialog_verify, null);
		setContentView(mainView);

		mRxSwipeCaptcha =  (RxSwipeCaptcha) mainView.findViewById(R.id.swipeCaptchaView);
		mSeekBar = (SeekBar) mainView.findViewById(R.id.dragBar);

		mRxSwipeCaptcha.setOnCaptchaMatchCallback(new RxSwipeCaptcha.OnCaptchaMatchCallback() {
			@Override
			public void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha) {

				RxToast.success("验证通过！");
				// Disabling the bar stops an already matched puzzle from being dragged out of
				// place again.
				mSeekBar.setEnabled(false);
			}

			@Override
			public void matchFailed(RxSwipeCaptcha rxSwipeCaptcha) {
				Log.d("VerifyDialog", "matchFailed() called with: rxSwipeCaptcha = [" + rxSwipeCaptcha + "]");
				RxToast.info("验证失败:拖动滑块将悬浮头像正确拼合");
				rxSwipeCaptcha.resetCaptcha();
				// Setting progress to 0 also fires onProgressChanged, which moves the captcha's
				// swipe value back to 0 to match the bar.
				mSeekBar.setProgress(0);
			}
		});

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mRxSwipeCaptcha.setCurrentSwipeValue(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// The bar's max is synced to the captcha's range at the start of each drag, so
				// progress maps one-to-one onto the swipe value. Before the first drag, the bar
				// keeps the max from its layout.
				mSeekBar.setMax(mRxSwipeCaptcha.getMaxSwipeValue());
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.d("VerifyDialog", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
				mRxSwipeCaptcha.matchCaptcha();
			}
		});

		// createCaptcha runs inside the load callback, so the puzzle is cut from the image that
		// was just set.
		SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
			@Override
			public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
				mRxSwipeCaptcha.setImageDrawable(drawable);
				mRxSwipeCaptcha.createCaptcha();
			}
		};

		Glide.with(getContext())
				.load(R.mipmap.wechat)
				.into(target);
	}
	
}
