/*
 * Extends BaseView with callbacks for a CommentVo and for a comment-add result string.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CommentVo

interface CommentsView : BaseView {
    fun setCommentVo(commentVo: CommentVo)
    fun setAddCommentSuccess(commentVo: String)
}
