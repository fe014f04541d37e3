/*
 * Shows the user's bank cards in a stacked card view and runs the card actions: set as default,
 * bind or unbind as the withdrawal card, and unbind the card. bindView hands each MyBankCardVo to
 * the holder's onBind, which fills in the logo, the formatted number and the bank name, then
 * attaches listeners that start OkHttp requests. Every request that succeeds posts a sticky
 * RefreBankMsg on RxBus, so whoever subscribes can reload the list and rebind the cards. A card's
 * bottom action row shows only while the stack animation selects that card. Setting the default
 * and the dialog-based unbind both run only when AppConstant.PAY_METHOD equals 2.
 */
package com.pelterio.pay.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.cardstack.RxCardStackView
import com.vondear.rxui.view.cardstack.tools.RxAdapterStack
import com.vondear.rxui.view.dialog.RxDialogSureCancel
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.BindCashBankResultVo
import com.pelterio.pay.bean.MyBankCardVo
import com.pelterio.pay.eventmsg.RefreBankMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.widget.VerifyCodeInputDialog

class AdapterMyBankCard(context: Context) : RxAdapterStack<MyBankCardVo>(context) {

    /**
     * The stack view attaches the inflated view itself, so the layout is inflated with
     * attachToRoot set to false.
     */
    override fun onCreateView(parent: ViewGroup?, viewType: Int): RxCardStackView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.bank_card_item_larger_header, parent, false)
        return ColorItemLargeHeaderViewHolder(view)
    }

    /**
     * The cast holds because onCreateView is the only place holders are made. The adapter is
     * passed along so the nested holder can call the outer class's private setBankDefault.
     */
    override fun bindView(data: MyBankCardVo?, position: Int, holder: RxCardStackView.ViewHolder?) {
        (holder as ColorItemLargeHeaderViewHolder).onBind(data, position, this)
    }

    /**
     * There is only one view type, and the layout id serves as its value.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.bank_card_item_larger_header
    }


    class ColorItemLargeHeaderViewHolder(view: View) : RxCardStackView.ViewHolder(view) {

        var mLayout: View = view.findViewById(R.id.frame_list_card_item)
        var unBindCardTv = view.findViewById<TextView>(R.id.unBindCardTv)
        var bindCashCardTv = view.findViewById<TextView>(R.id.bindCashCardTv)
        var bankLogoIv = view.findViewById<ImageView>(R.id.bankLogoIv)
        var bankNameTv = view.findViewById<TextView>(R.id.bankNameTv)
        var bankNumTv = view.findViewById<TextView>(R.id.bankNumTv)
        var isDefaultCb = view.findViewById<CheckBox>(R.id.isDefaultCb)
        /**
         * bottomLv is the row of actions that onItemExpand shows and hides.
         */
        var bottomLv = view.findViewById<LinearLayout>(R.id.bottomLv)


        override fun onItemExpand(b: Boolean) {
            if (b) {
                bottomLv.visibility = View.VISIBLE
            } else {
                bottomLv.visibility = View.GONE
            }
        }


        /**
         * Only two state and willBeSelect pairs change visibility: state 0 while being selected
         * expands the card, and state 1 while not being selected collapses it. Every other pair
         * leaves bottomLv as it is.
         */
        override fun onAnimationStateChange(state: Int, willBeSelect: Boolean) {
            super.onAnimationStateChange(state, willBeSelect)

            if (state == 0 && willBeSelect) {
                onItemExpand(true)
            }
            if (state == 1 && !willBeSelect) {
                onItemExpand(false)
            }
        }


        fun onBind(data: MyBankCardVo?, position: Int, adapterMyBankCard: AdapterMyBankCard) {

            // The card backgrounds cycle by position. For example, with four entries in BANK_BG,
            // position 5 gives index 1, the same background as position 1.
            var i = position % MyBankCardVo.BANK_BG.size
            mLayout.setBackgroundResource(MyBankCardVo.BANK_BG[i])

            // A null data throws here through the !! operator. The logo URL is the base URL plus
            // bankType plus ".png".
            Glide.with(context)
                    .load(ServiceManager.baseBankLogoUrl + data!!.bankType + ".png")
                    .into(bankLogoIv)
            bankNumTv.text = RxDataTool.formatCard(data.accountNo)
            // If BankInfoMap is null or has no entry for bankType, the safe call gives null, and
            // toString turns it into the text "null".
            bankNameTv.text = AppConstant.BankInfoMap?.get(data.bankType).toString()
            //  是否是默认的
            isDefaultCb.setOnCheckedChangeListener(null)
            // The listener is cleared on the line above before isChecked is set. Without that,
            // rebinding a reused holder would fire the listener left over from the card it showed
            // before.
            isDefaultCb.isChecked = data.isDefault > 0

            // On a default card the checkbox is disabled, so it cannot be unchecked. On any other
            // card the listener acts only when the box becomes checked, and the list only changes
            // once a RefreBankMsg refresh rebinds it.
            if (data.isDefault > 0) {
                isDefaultCb.text = "已为默认"
                isDefaultCb.isEnabled = false
            } else {
                isDefaultCb.text = "设为默认"
                isDefaultCb.isEnabled = true
                isDefaultCb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        adapterMyBankCard.setBankDefault(data)
                    }
                }
            }


            // isWithdrawCard above zero picks both the label and colour here and, in the click
            // listener below, whether the click unbinds or binds.
            if (data.isWithdrawCard > 0) {
                bindCashCardTv.text = "解绑提现银行卡"
                bindCashCardTv.setTextColor(Color.parseColor("#FF8C8C"))
            } else {
                bindCashCardTv.text = "设为提现银行卡"
                bindCashCardTv.setTextColor(Color.parseColor("#108EE9"))
            }
            // The listener uses the data captured when the card was bound, so the action always
            // matches the label set just above.
            bindCashCardTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (data.isWithdrawCard > 0) {
                        delCashOutCard(data)
                    } else {
                        bindCashCard(data)
                    }
                }
            })



            unBindCardTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // When PAY_METHOD is any other value, the click does nothing.
                    if (AppConstant.PAY_METHOD == 2) {

                        val rxSureDialog = RxDialogSureCancel(context)
                        rxSureDialog.setTitle("提示")
                        rxSureDialog.setContent("此操作可能会影响到\n您的支付功能\n确定解除此银行卡？")
                        rxSureDialog.setSureListener(object : View.OnClickListener {
                            override fun onClick(arg0: View) {

                                // The request sends bank_id as a JSON body. The dialog closes only
                                // on success; after an error it stays open, so the user can retry
                                // or cancel.
                                OkHttp.post(ServiceManager.DelBindBankZJUrl)
                                        .add("bank_id", data.getId())
                                        .buildByJson(object : HttpCallBack<String>() {
                                            override fun success(t: String?) {
                                                RxToast.success("解绑成功")
                                                RxBus.getDefault().postSticky(RefreBankMsg())
                                                rxSureDialog.dismiss()
                                            }

                                            override fun error(err: String?) {
                                                // If the callback passes a null message, err!!
                                                // throws. The other error handlers in this file
                                                // behave the same way.
                                                RxToast.info(err!!)
                                            }
                                        })

                            }
                        })
                        rxSureDialog.setCancelListener(object : View.OnClickListener {
                            override fun onClick(arg0: View) {
                                rxSureDialog.dismiss()
                            }
                        })
                        rxSureDialog.show()

                    }
                }

            })


        }

        /**
         * 删除提现银行卡
         */
        private fun delCashOutCard(data: MyBankCardVo) {

            // The loading dialog is dismissed in both callbacks. The request carries no card id,
            // so the server decides which withdrawal card to remove.
            val loading = MyUtil.showAppDialog(context)
            OkHttp.get(ServiceManager.DelCashOutBankUrl)
                    .build(object : HttpCallBack<String>() {
                        override fun success(t: String?) {
                            loading.dismiss()
                            RxToast.success("解绑成功")
                            RxBus.getDefault().postSticky(RefreBankMsg())
                        }

                        override fun error(err: String?) {
                            loading.dismiss()
                            RxToast.info(err!!)
                        }
                    })
        }

        /**
         * 绑定提现卡
         */
        private fun bindCashCard(myBankCardVo: MyBankCardVo) {

            val loading = MyUtil.showAppDialog(context)
            // A result_status of "3" leads to entering a verification code and then calling
            // activateBank. Any other status is reported as bound right away.
            OkHttp.get(ServiceManager.BindCashCardUrl)
                    .add("bank_id", myBankCardVo.getId())
                    .build(object : HttpCallBack<BindCashBankResultVo>() {
                        override fun success(t: BindCashBankResultVo?) {

                            loading.dismiss()

                            if (t!!.result_status == "3") {
                                // 等待激活
                                RxToast.success("验证码已发送，请注意查收")
                                val dialog = VerifyCodeInputDialog(context)
                                dialog.setOnInputListener(object : VerifyCodeInputDialog.OnInputListener {
                                    override fun onSuccess(it: String?) {

                                        // The entered code is passed on unchanged as the
                                        // activation info.
                                        activateBank(myBankCardVo, it!!)
                                    }
                                })
                                dialog.show()


                            } else {
                                RxToast.success("绑卡成功")
                                RxBus.getDefault().postSticky(RefreBankMsg())
                            }

                        }

                        override fun error(err: String?) {
                            loading.dismiss()
                            RxToast.info(err!!)
                        }
                    })


        }

        /**
         * 激活提现卡
         */
        private fun activateBank(myBankCardVo: MyBankCardVo, it: String) {
            val loading = MyUtil.showAppDialog(context)
            // Only the code, under the parameter actiinfo, is sent with this request. Success
            // reports the card as set and triggers a refresh.
            OkHttp.get(ServiceManager.ActivateCashOutBankUrl)
                    .add("actiinfo", it)
                    .build(object : HttpCallBack<String>() {
                        override fun success(t: String?) {

                            loading.dismiss()

                            RxToast.success("设置成功")
                            RxBus.getDefault().postSticky(RefreBankMsg())
                        }

                        override fun error(err: String?) {
                            loading.dismiss()
                            RxToast.info(err!!)
                        }
                    })


        }

        /**
         * 发送解绑验证码
         */
        private fun showCodeDialog(data: MyBankCardVo) {
            // The card id is sent as mobileMark together with smsType 5. The response string t is
            // kept and later sent as mobileSerial, so the server can match the code to this
            // request.
            OkHttp.post(ServiceManager.sendBankCodeUrl)
                    .add("mobileMark", data.getId())
                    .add("smsType", 5)
                    .build(object : HttpCallBack<String>() {
                        override fun error(err: String?) {
                            RxToast.info(err!!)
                        }

                        override fun success(t: String?) {
                            RxToast.showToast("验证码已发送，请注意查收")

                            val dialog = VerifyCodeInputDialog(context)
                            dialog.setOnInputListener(object : VerifyCodeInputDialog.OnInputListener {
                                override fun onSuccess(it: String?) {

                                    unBindCard(t, data.getId(), it!!)
                                }
                            })
                            dialog.show()
                        }
                    })
        }

        /**
         * 验证码解绑银行卡
         */
        private fun unBindCard(t: String?, id: Int, it: String) {
            // The card id, the entered code and the serial returned by the code request go out
            // together. On success, the toast shows the text the server returned.
            OkHttp.post(ServiceManager.DelBindBankUrl)
                    .add("bank_id", id)
                    .add("mobileCode", it)
                    .add("mobileSerial", t)
                    .build(object : HttpCallBack<String>() {
                        override fun success(t: String?) {
                            RxToast.success(t!!)
                            RxBus.getDefault().postSticky(RefreBankMsg())
                        }

                        override fun error(err: String?) {
                            RxToast.info(err!!)
                        }
                    })
        }
    }

    /**
     * 设置为默认银行卡
     */
    private fun setBankDefault(data: MyBankCardVo) {
        // On success this posts the refresh event and shows no toast. When PAY_METHOD is not 2,
        // the request is not made.
        if (AppConstant.PAY_METHOD == 2) {
            OkHttp.post(ServiceManager.SetDefaultBankZJUrl)
                    .add("bank_id", data.getId())
                    .build(object : HttpCallBack<String>() {
                        override fun success(t: String?) {

                            RxBus.getDefault().postSticky(RefreBankMsg())
                        }

                        override fun error(err: String?) {
                            RxToast.info(err!!)
                        }
                    })
        }

    }


}
