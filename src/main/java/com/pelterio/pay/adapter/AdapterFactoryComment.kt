/*
 * Binds one comment per row: avatar, name, time, the content with face tokens drawn as images, and
 * one generated TextView per reply. Every tap and long press is forwarded to the single
 * OnFacCommentClickListener given to setOnFacCommentClickListener. A reply always carries the
 * parent comment's id, and the layout position captured at bind time. The user's own posts are
 * recognised by comparing user ids with AppConstant.USER_VO. Reply views are rebuilt on each bind
 * because the container is recycled along with the row.
 */
package com.pelterio.pay.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.bean.CommentVo
import com.pelterio.pay.emoji.core.ExpressionTransformEngine

/**
 * 评论列表 (factory and stone comments). Each row shows the comment and, below it, its replies
 * ("A 回复 B：text"). Tapping the comment answers its author, tapping a reply answers that reply's
 * author (topId = the comment id either way); a long press on the user's own comment or reply asks
 * to delete it (type 1 comment, 2 reply). Face tokens are drawn as images.
 */
class AdapterFactoryComment(layoutResId: Int, data: MutableList<CommentVo.DataBean>?) :
    BaseQuickAdapter<CommentVo.DataBean, BaseViewHolder>(layoutResId, data) {

    private var onFacCommentClickListener: OnFacCommentClickListener? = null

    fun setOnFacCommentClickListener(listener: OnFacCommentClickListener) {
        onFacCommentClickListener = listener
    }

    override fun convert(helper: BaseViewHolder?, comment: CommentVo.DataBean?) {
        val item = comment!!
        // Read once at bind time and passed to every callback of this row; it is not re-read when
        // the click happens.
        val position = helper!!.layoutPosition
        // Null when USER_VO is unset, and then no comment or reply counts as the user's own.
        val myId = AppConstant.USER_VO?.id
        Glide.with(mContext).load(item.headImg).apply(RequestOptions().circleCrop())
            .into(helper.getView<ImageView>(R.id.headIv))
        helper.setText(R.id.userNameTv, item.userName)
        helper.setText(R.id.timeTv, item.createTime)
        val contentTv = helper.getView<TextView>(R.id.contentTv)
        // Null content shows as empty text rather than "null".
        contentTv.text = faces(SpannableStringBuilder(item.content ?: ""), contentTv)
        contentTv.setOnClickListener {
            onFacCommentClickListener?.replyComment(item.id, item.userId, position)
        }
        // Returns true, consuming the press, only for the user's own comment; for anyone else's it
        // returns false and the press is not consumed.
        contentTv.setOnLongClickListener {
            if (item.userId == myId) onFacCommentClickListener?.deletComment(item.id, position, 1)
            item.userId == myId
        }

        val replyLl = helper.getView<LinearLayout>(R.id.replyLl)
        // Drops the reply views that a previous bind of this recycled row added, so replies never
        // pile up.
        replyLl.removeAllViews()
        val replies = item.replyList ?: emptyList<CommentVo.DataBean.ReplyBean>()
        // The container is shown only when there is at least one reply.
        helper.setGone(R.id.replyLl, replies.isNotEmpty())
        for (reply in replies) {
            val replyTv = TextView(mContext)
            replyTv.setPadding(0, 6, 0, 6)
            replyTv.setTextColor(Color.parseColor("#333333"))
            val text = SpannableStringBuilder()
            // For userName "A", replyUserName "B" and content "hi" this builds "A 回复 B：hi" with
            // both names blue; without replyUserName it builds "A：hi".
            name(text, reply.userName)
            if (!reply.replyUserName.isNullOrEmpty()) {
                text.append(" 回复 ")
                name(text, reply.replyUserName)
            }
            text.append("：").append(reply.content ?: "")
            replyTv.text = faces(text, replyTv)
            replyTv.setOnClickListener {
                // The thread id stays the comment's id while the target is the reply's author,
                // whose name goes in as replyUserNick (empty when null).
                onFacCommentClickListener?.replyComment(item.id, reply.userId, position, reply.userName ?: "")
            }
            replyTv.setOnLongClickListener {
                // Type 2 marks a reply, and the id passed is the reply's own id, not the
                // comment's.
                if (reply.userId == myId) onFacCommentClickListener?.deletComment(reply.id, position, 2)
                reply.userId == myId
            }
            replyLl.addView(replyTv)
        }
    }

    /**
     * Appends the name (empty for null) and colours only the appended range; with
     * SPAN_EXCLUSIVE_EXCLUSIVE the colour does not spread to text appended afterwards, such as "
     * 回复 ".
     */
    private fun name(text: SpannableStringBuilder, name: String?) {
        val start = text.length
        text.append(name ?: "")
        text.setSpan(ForegroundColorSpan(Color.parseColor("#108EE9")), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun faces(text: SpannableStringBuilder, tv: TextView): CharSequence {
        // Faces are sized 1.3 times the text size in pixels: 40px text gives 52px square images
        // aligned to the bottom of the line.
        val size = (tv.textSize * 1.3f).toInt()
        return ExpressionTransformEngine.transformExoression(mContext, text, size, size, android.text.style.DynamicDrawableSpan.ALIGN_BOTTOM)
    }

    /**
     * Receives this adapter's row actions; position is the layout position captured when the row
     * was bound.
     */
    interface OnFacCommentClickListener {
        /** Answer the comment's author. */
        fun replyComment(replyId: Int, toUserId: Int, position: Int)

        /** Answer a reply's author (replyUserNick) inside the comment thread. */
        fun replyComment(replyId: Int, toUserId: Int, position: Int, replyUserNick: String)

        /**
         * type is 1 for a comment and 2 for a reply; i is the id of whichever one was
         * long-pressed.
         */
        fun deletComment(i: Int, position: Int, type: Int)
    }
}
