/*
 * Shows a full-screen dialog holding a QR code for the string passed to newInstance. The string
 * travels in the arguments under "strNo"; onCreateView sizes the window and initView draws the
 * code into the image view. Outside touches do not close it, so tapping the image is the way the
 * dialog closes itself.
 */
package com.pelterio.pay.widget.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BaseDialogFragment;
import com.pelterio.pay.util.RxQRCode;

public class QrCodeDialogFragment extends BaseDialogFragment {

    private ImageView horCodeIv;
    private Activity activity;
    int windowWidth = 360;
    private String strNo;


    public static QrCodeDialogFragment newInstance(String strNo) {
        Bundle args = new Bundle();
        QrCodeDialogFragment fragment = new QrCodeDialogFragment();
        args.putString("strNo", strNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other Activity makes this cast throw.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This theme is not the fullscreen variant used by the payment dialog, though the window
        // is still stretched to MATCH_PARENT in onCreateView.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_hor_code, container);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The arguments must contain "strNo" as set by newInstance.
        strNo = getArguments().getString("strNo");
        horCodeIv = view.findViewById(R.id.hor_code_iv);


        // Renders the argument string as a black code on white with side 600 into the image view.
        RxQRCode.builder(strNo).backColor(Color.WHITE).codeColor(Color.BLACK).codeSide(600).into(horCodeIv);
        horCodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QrCodeDialogFragment.this.dismissAllowingStateLoss();
            }
        });


    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
