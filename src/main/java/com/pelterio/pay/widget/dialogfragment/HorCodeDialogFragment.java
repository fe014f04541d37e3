/*
 * Shows a full-screen dimmed dialog holding a barcode drawn from the strNo string passed to
 * newInstance. initView reads that argument, renders the code into the image view and closes the
 * dialog when the code is tapped.
 */
package com.pelterio.pay.widget.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.vondear.rxfeature.tool.RxBarCode;
import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BaseDialogFragment;

public class HorCodeDialogFragment extends BaseDialogFragment {
    private Activity activity;
    private ImageView horCodeIv;


    public static HorCodeDialogFragment newInstance(String param1) {
        Bundle args = new Bundle();
        HorCodeDialogFragment fragment = new HorCodeDialogFragment();
        args.putString("strNo", param1);
        fragment.setArguments(args);
        return fragment;
    }

    private String strNo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws a ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_fragment_hor_code, container);
        // Outside taps are ignored, so tapping the barcode image itself is the only way this
        // dialog closes.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = this.getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x80000000));
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        initView(inflate);
        return inflate;
    }


    private void initView(View view) {
        strNo = getArguments().getString("strNo");
        horCodeIv = view.findViewById(R.id.hor_code_iv);
        // The code is built 1000 wide by 300 high, so turning the view a quarter turn lays its
        // long side along the screen's height.
        horCodeIv.setRotation(90);//90表示是旋转90度，旋转180|270
        // A background colour of 0 is fully transparent, so the dimmed window shows around the
        // bars.
        RxBarCode.builder(strNo)
                .backColor(0)//设置条形码的背景色
                .codeColor(0xff000000)//设置条形码的前景色（码的填充颜色）
                .codeWidth(1000)//条形码宽度
                .codeHeight(300)//条形码高度
                .into(horCodeIv);
        horCodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
