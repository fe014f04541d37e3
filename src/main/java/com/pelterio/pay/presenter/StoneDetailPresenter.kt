/*
 * Drives the stone detail screen: it loads the detail, toggles the favourite state, and fetches
 * comments, the self-consulted price and the customer type. getStoneDetail stores the location it
 * is given. After a successful toggle, collect reuses that stored location to reload the detail,
 * so collect depends on getStoneDetail having run first. Every other method sends a single
 * request, passes its parsed result to StoneDetailView and shows its error as a toast.
 */
package com.pelterio.pay.presenter

import android.location.Location
import android.os.Bundle
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CommentVo
import com.pelterio.pay.bean.StoneDetailVo
import com.pelterio.pay.bean.StonePriceSelfVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.StoneDetailView

class StoneDetailPresenter : BasePresenterImpl<StoneDetailView>() {
    /**
     * Set only by getStoneDetail and read by the success callback in collect, so the refresh uses
     * the same coordinates.
     */
    var location: Location? = null

    /**
     * 获取石料详情
     */
    fun getStoneDetail(stoneId: Int, location: Location) {
        this.location = location
        // Latitude is sent as positionX and longitude as positionY, as in the search requests.
        OkHttp.get(ServiceManager.getStoneDetailUrl)
            .add("stoneId", stoneId)
            .add("positionX", location.latitude)
            .add("positionY", location.longitude)
            .build(object : HttpCallBack<StoneDetailVo>() {
                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

                override fun success(t: StoneDetailVo?) {
                    view?.setStoneDetailVo(t)

                }

            })
    }

    /**
     * 收藏或取消收藏石料
     */
    fun collect(detailVo: StoneDetailVo?) {

        // With no detail loaded there is nothing to toggle, so the call returns without a request.
        if (detailVo == null) {
            return
        }
        val dataMap = HashMap<String, Any>()
        dataMap["stoneId"] = detailVo.id;
        var url = ServiceManager.collectStoneUrl
        // isFavorite is a string. A parsed value above zero means the stone is already a
        // favourite, so the cancel URL is used and the id is also sent under stoneIds. For
        // example, isFavorite "1" posts stoneId and stoneIds to CollectCancleStoneUrl, while "0"
        // posts only stoneId to collectStoneUrl.
        if (RxDataTool.stringToInt(detailVo.isFavorite) > 0) {
            url = ServiceManager.CollectCancleStoneUrl
            dataMap["stoneIds"] = detailVo.id;
        }

        OkHttp.post(url).add(dataMap).buildByJson(object : HttpCallBack<String>() {
            override fun error(err: String?) {
                RxToast.info(err!!);
            }

            override fun success(t: String?) {
                // Reloading the detail refreshes isFavorite, so the next collect call picks the
                // opposite URL.
                getStoneDetail(detailVo.id, location!!)
            }
        })


    }

    /**
     * 评论列表
     */
    fun getCommentVo(stoneId: Int) {
        val dataMap = HashMap<String, Any>()
        dataMap["stoneId"] = stoneId;
        // Only the first page, of up to 100 comments, is requested.
        dataMap["page"] = 1;
        dataMap["size"] = 100;
        OkHttp.post(ServiceManager.getStoneCommentListUrl)
            .add(dataMap)
            .buildByJson(object : HttpCallBack<CommentVo>() {
                override fun error(err: String?) {
                    RxToast.info(err!!);
                }

                override fun success(t: CommentVo?) {
                   view?.setCommentVo(t!!)
                }
            })
    }

    /**
     * 帮我咨询的价格
     */
    fun getPriceSelf(stoneId: Int) {

        OkHttp.get(ServiceManager.getStonePriceSelfUrl)
            .add("stoneId", stoneId)
        .buildByJson(object : HttpCallBack<StonePriceSelfVo>() {
            override fun success(t: StonePriceSelfVo?) {
                view?.setStonePriceSelfVo(t!!)
            }

            override fun error(err: String?) {
                RxToast.info(err!!);
            }

        })
    }

    /**
     * 检测用户类型
     */
    fun selectCustomerType(bundle: Bundle) {
      OkHttp.get(ServiceManager.selectCustomerType)
          .buildByJson(object : HttpCallBack<String>() {
              override fun success(t: String?) {
                  // The bundle plays no part in the request; it is passed back with the result so
                  // the view can continue with it.
                  view?.findCustomerTypeSuccess(t!!,bundle)
              }

              override fun error(err: String?) {
                  RxToast.info(err!!);
              }

          })
    }
}
