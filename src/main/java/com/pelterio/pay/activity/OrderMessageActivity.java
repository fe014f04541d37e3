/*
 * Lets the user read and edit an order's note. init shows the car and order numbers from the
 * intent, loads the saved note through the presenter, and keeps a live character count capped at
 * 200. The save button sends the text through the presenter. getOrderMessage fills the field when
 * the saved note arrives, and saveSucess confirms with a toast and closes the screen.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.bean.GetOrderNoteBean;
import com.pelterio.pay.presenter.OrderMessagePresenter;
import com.pelterio.pay.view.OrderMessageView;

//订单留言页面
public class OrderMessageActivity extends BaseActivity<OrderMessageView, OrderMessagePresenter> implements OrderMessageView {
    @BindView(R.id.et_order_message)
    EditText et_order_message;
    @BindView(R.id.tv_order_message_carNum)
    TextView tv_order_message_carNum;
    @BindView(R.id.btn_saveMessage)
    TextView btn_saveMessage;
    @BindView(R.id.tv_order_message_num)
    TextView tv_order_message_num;

    @BindView(R.id.textViewRemainingWords)
    TextView textViewRemainingWords;


    private int wordLimitNum;  //字数上限

    @Override
    public int getLayout() {
        return R.layout.activity_order_message;
    }

    @Override
    public OrderMessagePresenter initPresenter() {
        return new OrderMessagePresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Reads the "carNum", "OrderNum" and "facId" extras. The save listener captures orderNum
        // and facId, so the note is saved under the same pair it was loaded with.
        String carNum = getIntent().getStringExtra("carNum");
        String orderNum = getIntent().getStringExtra("OrderNum");
        String facId = getIntent().getStringExtra("facId");
        tv_order_message_carNum.setText(carNum);
        tv_order_message_num.setText(orderNum);
        wordLimitNum = 200;
        mPresenter.getOrderMessage(orderNum, facId);

        et_order_message.addTextChangedListener(new TextWatcher() {
            // Holds the text seen by the latest onTextChanged; afterTextChanged checks its length
            // against the limit.
            private CharSequence enterWords;  //实时记录输入的内容
            private int selectionStart, selectionEnd, enteredWords;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                enterWords = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 用当前已经输入的text的长度，去检测剩余的字数
                enteredWords = wordLimitNum - s.length();
                // The label shows characters used. With 37 characters, enteredWords is 163 and 200
                // minus 163 gives 37.
                textViewRemainingWords.setText(wordLimitNum - enteredWords + "");
                // Caret positions are read before trimming so the deletion can target the text
                // just before the caret.
                selectionStart = et_order_message.getSelectionStart();
                selectionEnd = et_order_message.getSelectionEnd();

                // Example: typing one character at caret 150 in a 200-character note gives length
                // 201 and a caret at 151. delete(150, 151) removes the typed character, and the
                // caret is put back at 150.
                if (enterWords.length() > wordLimitNum) {
                    //删除多余的输入
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // setText fires this watcher again, which recounts the trimmed text.
                    // setSelection then restores the caret position.
                    et_order_message.setText(s);
                    et_order_message.setSelection(tempSelection);
                }


            }
        });


        btn_saveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole current text is sent, even when it is empty.
                String message = et_order_message.getText().toString();
                mPresenter.setOrderNote(orderNum, facId, message);

            }
        });

    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public String getTitleStr() {
        return "订单留言";
    }


    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void getOrderMessage(GetOrderNoteBean bean) {
        et_order_message.setText(bean.getNote());
        // Sets the count from the length of the text now in the field.
        textViewRemainingWords.setText("" + et_order_message.getText().length());

    }

    @Override
    public void saveSucess() {
        RxToast.info("保存成功");
        // After the success toast, finish closes the screen and returns to the previous one.
        finish();
    }

}
