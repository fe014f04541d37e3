/*
 * Shows a full-screen dialog with the number of vehicles queued ahead, an estimated wait, and a
 * list of queue entries fetched for one order. newInstance packs the order number, queue count and
 * average time into arguments. onCreateView sizes the window and calls initView, which reads those
 * arguments, fills the two text views and starts the request. The request callback replaces the
 * contents of dataBeanList, and notifyAdapter creates the adapter on the first result and only
 * refreshes it afterwards.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelterio.pay.R;
import com.pelterio.pay.adapter.QueueLineAdapter;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BaseDialogFragment;
import com.pelterio.pay.bean.QueueLineListVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;

import java.util.ArrayList;
import java.util.List;

public class QueueLineDialogFragment extends BaseDialogFragment {
    private LinearLayout rootLayout;
    private Activity activity;
    QueueLineAdapter queueLineAdapter;

    String orderNo;
    int queueLineNum, avgTime;

    /**
     * Handed to the adapter once and then refilled in place, so the adapter always sees this same
     * list instance.
     */
    List<QueueLineListVo.DataBean> dataBeanList = new ArrayList<>();

    RecyclerView mRclView;

    TextView titleTv, waitTimeTv;

    /**
     * The argument keys set here must match the ones read back in initView.
     */
    public static QueueLineDialogFragment newInstance(String orderNo, int queueLineNum, int avgTime) {
        Bundle args = new Bundle();
        QueueLineDialogFragment fragment = new QueueLineDialogFragment();
        args.putString("order_no", orderNo);
        args.putInt("queueLineNum", queueLineNum);
        args.putInt("avgTime", avgTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException on attach. The stored activity is the context used for the error
        // toast.
        this.activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_queue_line, container);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        // semi-transparent black background
        window.setBackgroundDrawable(new ColorDrawable(0x80000000));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Because the window fills the screen, touches land on the layout itself, which is why
        // rootLayout carries its own dismiss listener.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        initView(view);
        return view;
    }

    private void initView(View view) {
        orderNo = getArguments().getString("order_no");
        queueLineNum = getArguments().getInt("queueLineNum");
        avgTime = getArguments().getInt("avgTime");

        rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved.
                dismissAllowingStateLoss();
            }
        });

        titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText(String.format("前方 %s 辆等待装车", queueLineNum));
        waitTimeTv = view.findViewById(R.id.wait_time_tv);
        // The product is computed in int arithmetic, integer-divided by 60, then split into whole
        // hours and leftover minutes; for example 3 ahead with an average of 1500 gives 4500 / 60
        // = 75, shown as 1时15分.
        long time = queueLineNum * avgTime / 60;
        String minutes = time % 60 + "分";
        String hours = time / 60 + "时";
        waitTimeTv.setText(String.format("预计等待 %s", hours+minutes));

        mRclView = (RecyclerView) view.findViewById(R.id.mLreclView);
        // 获取排队清单
        getQueueLineList();
    }

    private void getQueueLineList() {
        OkHttp.get("https://pay.example/app/shipping/getlinelist")
                .add("order_no", orderNo)
                .build(new HttpCallBack<QueueLineListVo>() {
                    @Override
                    public void success(QueueLineListVo data) {
                        if (data!=null && data.getData()!=null){
                            // Clearing and refilling keeps the list object the adapter already
                            // holds; a null response or null data leaves the previous entries on
                            // screen.
                            dataBeanList.clear();
                            dataBeanList.addAll(data.getData());
                            notifyAdapter();
                        }
                    }

                    @Override
                    public void error(String error) {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void notifyAdapter() {
        // The adapter and layout manager are set up only on the first successful response, so
        // mRclView has no adapter until then.
        if (queueLineAdapter == null) {
            queueLineAdapter = new QueueLineAdapter(R.layout.adapter_queue_line, dataBeanList);
            mRclView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRclView.setAdapter(queueLineAdapter);
        } else {
            queueLineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
