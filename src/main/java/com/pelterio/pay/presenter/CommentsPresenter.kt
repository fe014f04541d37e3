/*
 * Loads and posts comments for one of two targets, chosen by a type flag: a positive type means a
 * factory, and anything else means a stone. Both methods pick the endpoint and id key from that
 * flag, send a map of string fields, and hand results to the view. After a successful post, a
 * sticky RxBus event for the matching target is emitted, which subscribers receive even if they
 * register later.
 */
package com.pelterio.pay.presenter

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CommentVo
import com.pelterio.pay.eventmsg.UpdateFacCommentMsg
import com.pelterio.pay.eventmsg.UpdateStoneCommentMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.CommentsView

class CommentsPresenter : BasePresenterImpl<CommentsView>() {

    fun getComments(type: Int, factoryId: Int, stoneId: Int, page:Int) {
        var commentsUrl = ServiceManager.getFactoryCommentListUrl
        val map = HashMap<String,String>()
        // For example, type 1 sends factoryId to the factory list URL, while type 0 or -1 sends
        // stoneId to the stone list URL. Only the chosen id enters the map.
        if (type > 0) {
            map["factoryId"] = factoryId.toString()
        } else {
            commentsUrl = ServiceManager.getStoneCommentListUrl
            map["stoneId"] = stoneId.toString()
        }
        // Pages are requested ten at a time, and page is passed through unchanged, so its
        // numbering follows the caller.
        map["size"] = "10"
        map["page"] = page.toString()
        OkHttp.post(commentsUrl).add(map).buildByJson(object : HttpCallBack<CommentVo>() {
            override fun success(t: CommentVo?) {
                view?.setCommentVo(t!!)
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }

        })
    }

    fun releaseReply(type:Int, factoryId: Int, stoneId: Int, contentStr: String, replyIdNow: Int, toUserIdNow: Int) {
        var commentUrl = ServiceManager.AddFactoryCommentUrl
        val map = HashMap<String,String>()
        if (type > 0) {
            map["factoryId"] = factoryId.toString()
        } else {
            commentUrl = ServiceManager.AddStoneCommentUrl
            map["stoneId"] = stoneId.toString()
        }
        map["content"] = contentStr
        // The replyIdNow argument is sent as topId, and toUserIdNow is sent as replyUid.
        map["topId"] = replyIdNow.toString()
        map["replyUid"] = toUserIdNow.toString()
        OkHttp.post(commentUrl).add(map).buildByJson(object : HttpCallBack<String>() {
            override fun success(t: String?) {
                view?.setAddCommentSuccess(t!!)
                // The same type test as the request picks both the toast text and the event type,
                // with separate fixed messages for factory and stone.
                if (type > 0) {
                    RxToast.success("\u53d1\u5e03\u6210\u529f\uff0c\u5f85\u5ba1\u6838")
                    RxBus.getDefault().postSticky(UpdateFacCommentMsg())
                } else {
                    RxToast.success("\u53d1\u5e03\u6210\u529f")
                    RxBus.getDefault().postSticky(UpdateStoneCommentMsg())
                }
            }


            override fun error(err: String?) {
                RxToast.info(err!!)
            }

        })

    }
}
