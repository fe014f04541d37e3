/*
 * Shows a paged comment list for the ids taken from the intent, and lets the user post a comment
 * or reply with an emoji panel. init reads the ids and requests page 1. setCommentVo clears or
 * appends to factoryComments depending on page, then notifyAdapter builds the adapter on the first
 * result and only notifies it afterwards. A reply tap in the adapter stores the reply target in
 * the *Now fields, and release_btn sends those values with the text. isEmogiShow tracks the emoji
 * panel and is flipped by showCommentView and hideCommentView. A successful post sets resultCode,
 * which onBackIv returns as the activity result.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxKeyboardTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AdapterFactoryComment
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.CommentVo
import com.pelterio.pay.emoji.ExpressionGridFragment
import com.pelterio.pay.emoji.ExpressionShowFragment
import com.pelterio.pay.emoji.widget.ExpressionEditText
import com.pelterio.pay.presenter.CommentsPresenter
import com.pelterio.pay.view.CommentsView
import kotlinx.android.synthetic.main.activity_factory_comment.*

class CommentsActivity :BaseActivity<CommentsView, CommentsPresenter>(),CommentsView, ExpressionGridFragment.ExpressionClickListener, ExpressionGridFragment.ExpressionDeleteClickListener{
    // Stays null until the first setCommentVo, so the `!!` in setReleaseReply(ReplyBean, …) needs
    // at least one page to have loaded.
    internal var adapterFactoryComment: AdapterFactoryComment?=null

    // Shared by loadMore, refreData and setCommentVo. It must be set before the request it belongs
    // to, because setCommentVo clears the list only when page is 1.
    internal var page = 1

    // The adapter holds this same list, so it is changed in place with clear and addAll and never
    // reassigned.
    internal var factoryComments: MutableList<CommentVo.DataBean> = mutableListOf<CommentVo.DataBean>()

    internal var stoneId: Int = 0
    internal var factoryId: Int = 0
    // showCommentView and hideCommentView flip this flag instead of setting it, so it stays
    // accurate only if each is called in the matching state.
    private var isEmogiShow: Boolean = false
    internal var type:Int = 0
    // Stays 0 until a post succeeds and onClick sets it to 1002.
    internal var resultCode =0



    // The reply target for the next post. It is 0 until a reply is tapped and goes back to 0 after
    // either setReleaseReply.
    internal var replyIdNow = 0
    internal var toUserIdNow = 0
    internal var positionNow=0
    // Set only by the four-argument replyComment; the three-argument one leaves the previous value
    // in place.
    internal var replyUserNickNow="" //回复人的昵称(用于显示到本地用的)
    /**
     * 新增评论回调
     * */
    override  fun setAddCommentSuccess(t: String){
        page = 1
        comment_et.text!!.clear()
        // hideCommentView flips isEmogiShow rather than setting it, so the flag is cleared after
        // it whether or not the panel was showing.
        hideCommentView()
        isEmogiShow = false
        // Requests page 1 again so the new comment shows up, replacing the list in setCommentVo.
        mPresenter.getComments(type,factoryId, stoneId, page)
    }

    override fun onBackIv() {
        setResult(resultCode)
        super.onBackIv()
    }


    override fun initPresenter(): CommentsPresenter {
        return CommentsPresenter()
    }

    override fun loadMore() {
        // page is increased before the request, so setCommentVo sees a value above 1 and appends.
        page++
        mPresenter.getComments(type, factoryId, stoneId, page)
    }

    override fun refreData() {
        page = 1
        mPresenter.getComments(type, factoryId, stoneId, page)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Requires extras; getInt returns 0 for any missing key.
        factoryId = intent.extras!!.getInt("fac_id")
        stoneId = intent.extras!!.getInt("stone_id")
        type = intent.extras!!.getInt("type")
        mPresenter.getComments(type,factoryId, stoneId, page)
    }

    private fun notifyAdapter() {
        if (adapterFactoryComment != null) {
            adapterFactoryComment!!.notifyDataSetChanged()
        } else {
            // Runs only on the first result; later results reuse this adapter.
            adapterFactoryComment = AdapterFactoryComment(R.layout.adapter_comment, factoryComments)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = adapterFactoryComment
            adapterFactoryComment!!.setOnFacCommentClickListener(object : AdapterFactoryComment.OnFacCommentClickListener {
                override fun replyComment(replyId: Int, toUserId: Int, position: Int) {
                    replyIdNow = replyId
                    toUserIdNow = toUserId
                    positionNow = position
                    // The hint uses the name of the top-level comment at position;
                    // replyUserNickNow is left unchanged here.
                    comment_et.hint = "回复" + factoryComments[position].userName
                    comment_et.requestFocus()
                    RxKeyboardTool.showSoftInput(context, comment_et)
                }

                override fun replyComment(replyId: Int, toUserId: Int, position: Int, replyUserNick: String) {
                    replyIdNow = replyId
                    toUserIdNow = toUserId
                    positionNow = position
                    replyUserNickNow = replyUserNick
                    comment_et.hint = "回复" + replyUserNick
                    comment_et.requestFocus()
                    RxKeyboardTool.showSoftInput(context, comment_et)
                }

                // Deletion is not handled on this screen.
                override fun deletComment(i: Int, position: Int,type:Int) {

                }

            })
        }
    }

    // Hides the soft keyboard while the emoji panel is shown, and switches the icon to the
    // keyboard image.
    private fun showCommentView() {
        fl_emogi.visibility = View.VISIBLE
        emoj_iv.setImageResource(R.mipmap.ic_keyboard)
        RxKeyboardTool.hideSoftInput(context, comment_et)
        comment_et.requestFocus()
        isEmogiShow = !isEmogiShow
    }

    private fun hideCommentView() {
        fl_emogi.visibility = View.GONE
        emoj_iv.setImageResource(R.mipmap.ic_emoj)
        RxKeyboardTool.showSoftInput(context, comment_et)
        isEmogiShow = !isEmogiShow
    }

    override fun initEventAndData() {

        // The back key only closes the panel and flips the flag; the keyboard is left as it is.
        comment_et.setBackListener(object : ExpressionEditText.BackListener {
            override fun back(tv: TextView?) {

                if (isEmogiShow) {
                    fl_emogi.visibility = View.GONE
                    isEmogiShow = !isEmogiShow
                }

            }
        })

        comment_et.setOnKeyBoardHideListener(object : ExpressionEditText.OnKeyBoardHideListener {
            override fun onKeyHide() {
                if (isEmogiShow) {
                    hideCommentView()
                }
            }
        })


        // 评论内容监听
        comment_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button styling tracks whether any text is present. Whitespace-only text
                // still looks enabled, but the release handler rejects it.
                if (s != null && s.isNotEmpty()) {
                    release_btn.setTextColor(resources.getColor(R.color.no_change_white))
                    release_btn.setBackgroundResource(R.drawable.shape_round_blue_round_17dp)
                } else {
                    release_btn.setTextColor(resources.getColor(R.color.black9))
                    release_btn.setBackgroundResource(R.drawable.shape_round_gray_round_17dp)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        emoj_iv.setOnClickListener {
            if (isEmogiShow) {
                hideCommentView()
            } else {
                showCommentView()
            }
        }

        release_btn.setOnClickListener {
            val comment = comment_et.text.toString()
            val content = comment_et.text.toString()
            // The trimmed copy is only used for the empty check; the untrimmed text is what gets
            // sent.
            if (RxDataTool.isEmpty(content.trim())) {
                RxToast.info("输入不能为空！")
                return@setOnClickListener
            }
            // replyIdNow and toUserIdNow come from the last reply tap, or are 0 if none is
            // pending.
            mPresenter.releaseReply(type,factoryId, stoneId, comment, replyIdNow, toUserIdNow)
        }
    }

    override fun expressionClick(str: String) {
        ExpressionShowFragment.input(comment_et, str)
    }

    override fun expressionDeleteClick(v: View) {
        ExpressionShowFragment.delete(comment_et)
    }

    override fun setCommentVo(factoryCommentVo: CommentVo) {
        // Page 1 replaces the list. For example, a page-2 result is added after the page-1 items.
        if (page == 1) {
            factoryComments.clear()
        }
        factoryComments.addAll(factoryCommentVo.records)
        notifyAdapter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_factory_comment
    }

    override fun getTitleStr(): String {
        return "全部评论"
    }

    // Marks the result, then reloads page 1 instead of inserting the new comment locally, and
    // resets the reply state.
    fun setReleaseReply(dataBean: CommentVo.DataBean, position: Int) {
        onClick()
        refreData()
        replyIdNow = 0
        toUserIdNow = 0
        positionNow = 0
        replyUserNickNow = ""
        comment_et.setText("")
        comment_et.hint = "写评论..."
    }

    fun setReleaseReply(dataBean: CommentVo.DataBean.ReplyBean, position: Int) {
        onClick()
        // replyUserNickNow is copied into the reply before it is reset below, so this order must
        // be kept. The reply is added at position and only that row is redrawn.
        dataBean.replyUserName = replyUserNickNow
        factoryComments[position].replyList.add(dataBean)
        adapterFactoryComment!!.notifyItemChanged(position)
        replyIdNow = 0
        toUserIdNow = 0
        positionNow = 0
        replyUserNickNow = ""
        comment_et.setText("")
        comment_et.hint = "写评论..."
    }

    private fun onClick() {
        // onBackIv returns this value through setResult.
        resultCode = 1002
    }
}
