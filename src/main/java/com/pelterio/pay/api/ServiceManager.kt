/*
 * Holds, in one Kotlin singleton, the request and socket addresses that the app's network code
 * uses, most of them formed by appending a fixed path to one of two base strings. Both bases, and
 * the host of the trade socket, come from savedBaseUrl, which reads the application's preferences
 * through RxSPTool; when it yields null, a literal default is used. The object initializes once,
 * so each val keeps the string it was given at that moment for the life of the process, and a base
 * saved later reaches these addresses only in a later process. Some entries are const val or plain
 * literals on other hosts and ignore the saved base, and a few are var and can be reassigned by
 * callers.
 */
package com.pelterio.pay.api

import com.pelterio.pay.base.MyApp
import com.vondear.rxtool.RxSPTool
import java.net.URI

object ServiceManager {
    /**
     * BaseJavaUrl and BaseUrl must stay declared above every property built from them, because
     * object properties are initialized in declaration order. Both follow the saved base URL.
     */
    val BaseJavaUrl = savedBaseUrl() ?: "https://api.example"
    /*正式环境*/
    val BaseUrl = savedBaseUrl() ?: "https://api.example"

    /**
     * The help and boss pages are literal addresses on their own host, so a saved base URL leaves
     * them unchanged. Their goBack=true query is part of the literal.
     */
    val helpUrl = "http://support.example/help?goBack=true"
    val bossUrl = "http://support.example/boss/home?goBack=true"

    val activityControlUrl = BaseUrl + "/embeddingLog/add"

    /**
     * webSocket地址
     */
    val webSocketUrl = "wss://api.example/websocket/message?token="
    /** The trade socket, on the host of the saved base URL (port 9999), else on the code's own address. */
    val tradeSocketUrl = "ws://" + (savedBaseUrl()?.let { URI(it).host } ?: "203.0.113.10") + ":9999/zydl_trade/websocket?token="
    /**
     * Like all BaseUrl entries, this string is fixed once the object has initialized. A base saved
     * afterwards in the same process does not change it.
     */
    val GetWhetherUrl = BaseUrl + "/tesco/weather/weatherInfo"
    val getPreStoneNumUrl =
            BaseUrl + "/factory/findPreNumByFacId" //通过厂家id获取厂家实时进场石材数量 厂家列表 {factoryId：入参}
    val pushUmDeviceTokenUrl = BaseUrl + "/upushDeviceToekn/save"//提交友盟devieToken
    val GetHotFactoryUrl = BaseUrl + "/factory/findHotFactory" //获取热门厂家-首页
    val GetAdBannerUrl = BaseUrl + "/home/advertisement" //获取广告banner的图片
    val GetHomeTopImgUrl = BaseUrl + "/home/banner"//获取首页轮播图，无分页
    /**
     * A literal http address with its own explicit port. It is independent of both bases and of
     * the saved setting.
     */
    val getInfoStrart =
            "http://start.example:8812/front/noLogin/start/getInfo"
    val selectVersion = BaseUrl + "/business/version/selectVersion";/*版本管理*/
    /**
     * The part after the hash sign is a fragment, which browsers keep on the client and do not
     * send in the request. Only the portal page itself is fetched from the host.
     */
    val memberServer = "http://portal.example/#/memberServer"
    val getCustomerByUserId = BaseUrl + "/v1/app/my/findCustomerByUserid"
    val getShareOrderCustomerByUserId = BaseUrl + "/v1/manage/user/shareOrder"
    val GetQianDaoUrl = BaseUrl + "/pointsMall/signIn"

    val getMemberRecordList = BaseUrl + "/member/basis/getMemberRecordList"
    val basisinfo = BaseUrl + "/member/basis/info"
    val basisadd = BaseUrl + "/member/basis/add"
    val selectPage = BaseUrl + "/member/service/selectPage"
    val serviceadd = BaseUrl + "/member/service/add"
    val uploadHeadImg = BaseUrl + "/member/service/uploadHeadImg"
    val findMemberByUserId = BaseUrl + "/member/service/findMemberByUserId"
    val invoiceselectPage = BaseUrl + "/member/Invoice/selectPage"
    val applyInvoice = BaseUrl + "/member/Invoice/applyInvoice"
    val invoiceinfo = BaseUrl + "/member/Invoice/info"
    val checkQualification = BaseUrl + "/business/record/checkQualification"
    val businessrecord = BaseUrl + "/business/record"
    val businessrecordlist = BaseUrl + "/business/record/list"

    /**
     * This holds the same string as OrderGetRedPackageMoneyUrl further down, and
     * GetPrizePersonsUrl equals orderGetRedPackageHisUrl. They are separate properties, so editing
     * the path of one leaves its twin unchanged.
     */
    val GetMoneyInfoUrl = BaseUrl + "/redenvelopes/findByRedEnvelopes" //查看红包订单-口令
    val postInvatationCodeUrl = BaseUrl + "/active/attractNewPeople" //邀请码登记
    val getShareInvitationDataUrl = BaseUrl + "/tesco/order/shareQuickOrder" //鲨邀清单

    val getMoneyTypesUrl = BaseUrl + "/redenvelopes/classificationMoney"//查看所有活动红包分类-口令
    val GetPrizePersonsUrl = BaseUrl + "/redenvelopes/listOfWinners"//查看中奖的人
    val addDistributeOrderUrl = BaseUrl + "/tesco/order/dispatchOrders"//鲨鱼模式发出订单
    val getDistributeOrderVoByIdUrl =
            BaseUrl + "/app/assigned/get" //获取分发单的用户模式（客户模式下获取盯单列表）
    val DealDistributeOrderUrl =
            BaseUrl + "/tesco/order/driverTakesOrders"//司机抢单（第一次接单时为true,二次接单为false）
    val CancleDistributeOrderUrl =
            BaseUrl + "/tesco/order/cancelDispatchOrder"//撤单
    val GetWaitGetOrderListUrl =
            BaseUrl + "/tesco/orderList/queryTakeOrders" //司机待接单订单列表
    val GetDistributeOrderListUrl =
            BaseUrl + "/tesco/orderList/queryDispatchList"//盯单列表
    val getDistributeOrderVoByNoUrl =
            BaseUrl + "/app/assigned/info"//获取分发单的用户模式(司机模式下获取详情)
    val receiveDistributeOrderUrl =
            BaseUrl + "/app/assigned/receipt"//获取分发单的用户模式(接单气泡窗)
    val ChangeDistributeOrderPlateNumUrl =
            BaseUrl + "/app/order/updateplatenumber"//获取分发单的用户模式（更改派单车牌号）
    val ReDistributeOrderUrl = BaseUrl + "/tesco/order/reDispatchOrder"//重新派单
    val GetCustomerListByPlateNumUrl =
            BaseUrl + "/v1/manage/user/customers" //获取司机车号对应的客户
    val AddOrderUrl =
            BaseUrl + "/tesco/order/customerOrders"//发布购买校验注册状态、和发布订单是同一个接口
    /**
     * This is the same address as AddOrderUrl above, and OrderCustomer on the next line equals
     * GetCustomerListByPlateNumUrl. Changing one of a pair does not change the other.
     */
    val newAddOrder = BaseUrl + "/tesco/order/customerOrders"//新版下单
    val OrderCustomer = BaseUrl + "/v1/manage/user/customers"//获取下单的用户详情
    val queryTakeOrders = BaseUrl + "/salesOrder/getOrderStone"//我的现场的数据
    val plateNumberList =
            BaseUrl + "/history/plateNumber/list"//获取最近使用、折叠的车牌号
    val historyPlateNumberIdDel = BaseUrl + "/history/plateNumber"//删除常用车牌号
    val getContractConfigSwitch =
            BaseUrl + "/purchase/order/getContractConfigSwitch"//查询合同设置开关接口
    val getTruckListUrl = BaseUrl + "/customer_truck/trucks" //获取车辆列表
    val getFactorysOfTruckManagerUrl = BaseUrl + "/v1/customer/factory/list" //获取车辆发货作为工厂列表
    val addTruckUrl = BaseUrl + "/customer_truck/addTruck" //添加车辆
    val addTruckList = BaseUrl + "/customer_truck/addTruckList" //添加车辆 批量
    val editTruckUrl = BaseUrl + "/customer_truck/setAuth" //编辑车辆
    val delTruckUrl = BaseUrl + "/customer_truck/delete" //删除车辆
    val updataTruckOffLine =
            BaseUrl + "/v1/app/customer_truck/updateTruckOffline" //是否展示在线司机
    val customerTruck = BaseUrl + "/sale/find/customerTruck" //获取我运的车辆
    val truckCount = BaseUrl + "/sale/find/truckCount" //查询车辆数量
    val addCustomerTruck = BaseUrl + "/sale/add/customerTruck" //添加我运的车辆
    val editCustomerTruck = BaseUrl + "/sale/edit/customerTruck" //编辑我运的车辆
    val delCustomerTruck = BaseUrl + "/sale/del/customerTruck" //删除我运的车辆
    val batchCustomerTruck = BaseUrl + "/sale/del/batchCustomerTruck" //批量删除我运的车辆
    val batchCustomerTruckBatch =
            BaseUrl + "/sale/edit/batchCustomerTruckBatch" //批量编辑我运的车辆
    val getUseContractList = BaseUrl + "/sale/getUseContractList" //匹配合同
    val getUseContractStoneList = BaseUrl + "/sale/getUseContractStoneList" //匹配合同石材
    val validateTruckBind = BaseUrl + "/customer_truck/validateTruckBind"
    /**********************************************************************************************/
    //获取全部厂家
    val getFactoryListUrl = BaseUrl + "/factory/findMoreFactory"//全部厂家列表 {number：页码，size：每页条数}
    val getFactoryBuyOrderUrl =
            BaseUrl + "/purchase/order/getPurchaseOrderFactory" //根据采购订单获取我要拉石厂家
    val getUseSupplierByPlateNumber =
            BaseUrl + "/purchase/order/getUseSupplierByPlateNumber" //获取可用供应商
    val getUseStoneBySupAndPlateNumber =
            BaseUrl + "/purchase/order/getUseStoneBySupAndPlateNumber"
    val purchaseOrder =
            BaseUrl + "/purchase/order/purchaseOrder" //新版下采购订单

    /**********************************************************************************************/
    //发表厂家评论
    val AddFactoryCommentUrl = BaseUrl + "/factory/addFactoryComment"//发表厂家评论 入参{factoriesId: 门店id，content:评论，price：价格 服务，star：星级}
    /**********************************************************************************************/
    //新增石材评论
    val AddStoneCommentUrl = BaseUrl + "/stone/addStoneComment"//新增石材评论
    /**********************************************************************************************/
    //获取门店详情
    val getFactoryDetailUrl = BaseUrl + "/factory/detail"//厂商详情 入参需要一个factoryId
    val GetFactoryStoneListUrl =
            BaseUrl + "/factory/findStone" //根据厂家ID查询石材列表 {factoriesId：工厂id 官厂id}
    val collectFacUrl = BaseUrl + "/myFavorite/factory/add" //收藏厂家
    /**
     * Equal to CancelAttentionBusinessUrl in the favourites group below, just as
     * CollectCancleStoneUrl equals CancelAttentionGoodsUrl. Both names of each pair must be edited
     * if the path moves.
     */
    val CollectCancleFacUrl = BaseUrl + "/myFavorite/factory/cancel" //取消收藏厂家
    val getFactoryCommentListUrl =
            BaseUrl + "/factory/findFactoryComment" //根据厂家id分页查询厂家评论列表 {factoriesId：工厂id 官厂id,number：页码，size：每页条数}
    val getFactoryLivTokenUrl = BaseUrl + "/app/ys/token" //获取视频token
    val getVideoListUrl =
            BaseUrl + "/app/ys/get" //根据厂家id获取设备列表
    val getFactoryTopicUrl =
            BaseUrl + "/factory/findFactoryNotice" //根据官厂id查询厂家动态 {factoriesId：工厂id 官厂id}
    //获取石材详情
    val getStoneDetailUrl =
            BaseUrl + "/stone/detail"  //根据石材id 获取石材详情 {productId：石材id}
    val GetCustomerStoneUrl =
            BaseUrl + "/stone/customerStoneList"  //获取厂家区域石材列表{productId：石材id}
    val collectStoneUrl = BaseUrl + "/myFavorite/stone/add" //收藏石材
    val CollectCancleStoneUrl = BaseUrl + "/myFavorite/stone/cancel" //取消收藏石材
    val getStoneCommentListUrl =
            BaseUrl + "/stone/findStoneComment" //获取石材评论信息
    val getStonePriceSelfUrl =
            BaseUrl + "/stone/findStonePriceHistoryTrend" //自用价趋势-传入工厂 入参 stoneId 石材id factoryId:工厂id
    /**********************************************************************************************/
    //根据关键词查询石材列表
    val getStoneByPageUrl =
            BaseUrl + "/home/search/stone" //分页获取石材列表 {number：页码，size：每页页数}
    //获取厂家信息(用于搜索栏及更多的接口，无更多的参数）
    val GetFactorysUrl =
            BaseUrl + "/home/search/factory" //搜索厂家列表 分页获取厂家列表 {number：页码，size：每页页数}
    val getHotSearchUrl = BaseUrl + "/home/search/hot"//查询石材、厂家、热门关键词
    val getStoneTypesUrl = BaseUrl + "/stone/findSpec"//获取品名信息
    val getMyInfoUrl = BaseUrl + "/v1/app/factory/message"//获取我的消息列表
    val findHomeMessage = BaseUrl + "/applet/factory/findHomeMessage"//获取进销存
    val findAdminPage = BaseUrl + "/applet/factory/findAdminPage"//分页列表查询进销存
    val getFactoryMsgInfoListUrl =
            BaseUrl + "/v1/app/factory/dynamic"//我的鲨鱼-获取首页消息以及代办事项
    val getMsgFacListUrl = BaseUrl + "/v1/app/factory/factory"
    /**********************************************************************************************/
    //子账号
    val subAccountselectPage = BaseUrl + "/subAccount/selectPage"
    /**
     * The sub-account entries here have counterparts under /business/subAccount further down, used
     * on the buyer side. Each pair differs only by that prefix, so they are distinct addresses.
     */
    val updateStatus = BaseUrl + "/subAccount/updateStatus"
    val deleteSubAccountId = BaseUrl + "/subAccount/delete"
    val updateIsShowAmount = BaseUrl + "/subAccount/updateIsShowAmount"
    val addSubAccountId = BaseUrl + "/subAccount/add"
    val selectFactoryList = BaseUrl + "/subAccount/selectFactoryList"
    val selectSubAccountList = BaseUrl + "/subAccount/selectSubAccountList"
    val selectSubAccountCount = BaseUrl + "/subAccount/selectSubAccountCount"
    val selectCustomerType = BaseUrl + "/subAccount/selectCustomerType"
    val getSuccessBack = BaseUrl + "/export/pay/getSuccessBack"
    val getShipOrderUrl = BaseUrl + "/tesco/orderList/queryOrderByOrderId" //查询发货地信息

    /**********************************************************************************************/
    val joinLineUpUrl = BaseUrl + "/app/shipping/lineUp" //车辆排队
    val cancelLineUpUrl =
            BaseUrl + "/app/shipping/cancelOrderLine" //取消排队
    /**
     * Same string as PayOrderUrl in the order group. The two are initialized separately from
     * BaseUrl and only match while their literal paths match.
     */
    val PayCCBSettle =
            BaseUrl + "/app/order/settle" //ccb支付接口 预付款/支付尾款
    val syncQrCode =
            BaseUrl + "/qrCode/syncQrCode" //拉石扫一扫是否绑定过微信和用户关联，如果绑定过以用户为准，没绑定过以微信为准。
    val findFactory = BaseUrl + "/qrCode/findFactory"//拉石扫一扫 获取同意下供应商工厂
    /**
     * As a const val, this literal is inlined into callers at compile time and is never built from
     * BaseUrl, so a saved base does not redirect the queue list. The same holds for PayCCB, PayZFB
     * and PayWX, which share this literal host.
     */
    const val GetQueueLineListUrl = "https://api.example/app/shipping/getlinelist"//车辆排队信息

    /**********************************************************************************************/
    //登录 微信
    @JvmField
    var LoginByChatUrl = BaseUrl + "/login/wechatLogin"
    val getCodeUrl = BaseUrl + "/login/sendAuthNum"
    val wxBindPhone = BaseUrl + "/manage/userInfo/app/bindPhone"
    val loginByVerifyUrl = BaseUrl + "/login/authMobile"

    /**********************************************************************************************/
    //设置-意见反馈
    val SuggestionUrl = BaseUrl + "/manage/advise/save"
    val getInfoEasy = BaseUrl + "/sys/config/getInfo"//客服联系电话设置
    val suggestionHisUrl = BaseUrl + "/manage/advise/list"
    val UpdateApp = BaseUrl + "/manage/versionLibrary/checkVersion"
    /**********************************************************************************************/
    //我 -我的信息
    val UploadHeadImgUrl = BaseUrl + "/manage/userInfo/uploadHeadImg"
    val getUserInfoUrl = BaseUrl + "/v1/manage/user/info"
    val UpdateNickUrl = BaseUrl + "/manage/userInfo/updateUserName"
    val CheckPhoneUrl = BaseUrl + "/v1/manage/user/check"
    val RebindPhoneUrl = BaseUrl + "/manage/userInfo/updateMobile"

    /**********************************************************************************************/
    //我 - 我的收藏
    val AttentionBusinessUrl = BaseUrl + "/myFavorite/factory" //我的收藏-厂家列表
    /**
     * Same string as CollectCancleFacUrl, and CancelAttentionGoodsUrl below equals
     * CollectCancleStoneUrl. Each name is a separate property with its own copy of the path.
     */
    val CancelAttentionBusinessUrl = BaseUrl + "/myFavorite/factory/cancel" //取消收藏-厂家列表
    val AttentionGoodsUrl = BaseUrl + "/myFavorite/stone" //我的收藏-石材 列表
    val CancelAttentionGoodsUrl = BaseUrl + "/myFavorite/stone/cancel" //取消收藏 石材列表
    val AttentionInfoUrl = BaseUrl + "/myFavorite/count" //我关注的 总数 未收藏数量查询

    /**********************************************************************************************/
    //我 - 我的金额 红包页面
    val moneyInfoUrl = BaseUrl + "/v1/customer/balance/total" //悦石币、余额、返利余额 、调货金额 查询

    /**********************************************************************************************/
    //我 -我的订单
    val OrderFactory = BaseUrl + "/v1/manage/user/userInfo"//我 - 我的订单-获取企业信息
    val MyOrderUrl =
            BaseUrl + "/tesco/orderList/queryCompleteList"//我 -我的订单 - 完结列表
    val MyOrder1Url = BaseUrl + "/tesco/orderList/queryPullMaterialList" //提石中
    val MyOrder2Url = BaseUrl + "/tesco/orderList/querySettleAccountsList"//待结算列表
    /**
     * Identical to MyOrderUrl above; both name the completed-order list. They are kept as two
     * properties.
     */
    val MyOrder3Url = BaseUrl + "/tesco/orderList/queryCompleteList"//已完成列表
    val getMyUnCompleteOrderUrl =
            BaseUrl + "/tesco/orderList/queryQrCodeOrderList"//我的订单 - 未完结订单列表 - 二维码订单列表
    val getMyUnCompleteLanTianOrderUrl =
            BaseUrl + "/tesco/orderList/lanTianQueryQrCodeOrderList"//我的订单 - 未完结订单列表 - 二维码订单列表
    val syncQrCodeTwo = BaseUrl + "/qrCode/syncQrCodeTwo"//二维码列表中，跳转到车辆排队/提石码窗口

    val CancelOrderUrl = BaseUrl + "/tesco/order/saveCancelOrders"//取消订单
    val getCodeStrUrl = BaseUrl + "/tesco/order/printTicket"//物流信息
    val createElecNoteUrl =
            BaseUrl + "/tesco/electronic/electronicList"//我的订单 -待结算列表-创建电子磅单数据
    /**
     * Equal to PayCCBSettle in the queue group. Callers using either name reach the same address.
     */
    val PayOrderUrl = BaseUrl + "/app/order/settle"//支付接口 预付款/支付尾款

    /**********************************************************************************************/
    //扫一扫 钱包
    val balanceDetailUrl = BaseUrl + "/v1/customer/balance/balance"
    val BalanceUrl = BaseUrl + "/v1/customer/is_customer"
    val MoneyDetailUrl = BaseUrl + "/v1/customer/balance/withdrawLog"
    val getBalanceLogList = BaseUrl + "/sale/getBalanceLogList"
    /**
     * Built on BaseJavaUrl rather than BaseUrl. Both bases read the same saved value and share the
     * same default, so today they agree. The BaseJavaUrl entries are this one, the push settings,
     * transfer history, bank list and order notes, and they would move together if only that base
     * were changed.
     */
    val MoneyDetailFacsUrl = BaseJavaUrl + "/trends/userConsume"
    val SelectFactoryUrl = BaseUrl + "/app/order/factory_screen" //扫一扫 筛选下单企业
    val SelectStoneUrl = BaseUrl + "/stone/stoneScreen" //扫一扫 筛选石材
    val MoneyBackUrl = BaseUrl + "/app/pay/refund"//扫一扫 已付款订单退款
    val largeMoneyChargeUrl = BaseUrl + "/app/accep/largeTransfer"//大额转账
    val GetHtmlBillUrl = BaseUrl + "/app/printing/get" //获取加印过的hbs文件接口
    val acceptanceUrl = BaseUrl + "/app/accep/Acceptance"//验收释金
    val getWaitExamineOrderUrl = BaseUrl + "/sharelinks/find OrderExamine"//待审核订单
    val ensureExamineOrderUrl = BaseUrl + "/sharelinks/approved"//审核通过
    val CheckRealNameUrl = BaseUrl + "/Authen/authentication"//查询实名认证
    val RealNameUrl = BaseUrl + "/Authen/real"//实名认证

    //积分商城
    var GetJifenUrl = BaseUrl + "/pointsMall/home"//获取积分，兑换列表

    //中原我要钱
    var GetYuanFindUrl = BaseUrl + "/ZhongYuanURL/getMoney"
    var GetYuanSaleUrl = BaseUrl + "/ZhongYuanURL/useMoney"

    /**********************************************************************************************/
    //公众号公告
    val facNoticeListUrl = BaseUrl + "/manage/factoryNoticeState/list"
    val updateFacNoticeUrl = BaseUrl + "/manage/factoryNoticeState/update"
    val findTotalByCustomerId = BaseUrl + "/app/qhd/findTotalByCustomerId"
    val findTotalBysStoneId = BaseUrl + "/app/qhd/findTotalBysStoneId"/*选择石材查询未结算的订单*/

    /**********************************************************************************************/
    //注销账号
    val cancleAccoutUrl = BaseUrl + "/manage/userInfo/logOut"

    /**********************************************************************************************/
    //资料汇总
    val StatisticYearUrl = BaseUrl + "/v1/app/statistic/month_consume"
    val StatisticSpendUrl = BaseUrl + "/v1/app/statistic/consume"

    /**********************************************************************************************/
    //数据管理
    val moneyCountUrl = BaseUrl + "/v1/app/my/count"//数据管理页面，4个值
    val getBalanceTotal = BaseUrl + "/sale/getBalanceTotal"//数据管理页面，4个值
    val getCusTotalOrderByStone = BaseUrl + "/sale/getCusTotalOrderByStone"
    val pullStoneUrl = BaseUrl + "/v1/app/my/report"

    /**********************************************************************************************/
    //支付
    val BalancePower = BaseUrl + "/v1/customer/balance/power" //调货
    val payadd = BaseUrl + "/export/pay/add"
    val statisticalelectPage = BaseUrl + "/export/statistical/selectPage"
    val orderSummaryList = BaseUrl + "/tesco/orderList/orderSummaryList"

    val checkOrderQueryDate = BaseUrl + "/export/pay/checkOrderQueryDate"
    /**
     * These payment entries are compile-time constants on the literal host, like
     * GetQueueLineListUrl. Only a change to the literal and a rebuild moves them; the saved base
     * setting never does.
     */
    const val PayCCB = "https://api.example/app/pay/trade" //跳转到支付程序接口
    const val PayZFB = "https://api.example/v1/app/zfb/pay" //跳转到支付程序接口
    const val PayWX = "https://api.example/v1/app/wx/pay" //跳转到支付程序接口

    /**
     * This public service address, and the bank logo base that follows it, are absolute literals
     * kept out of the BaseUrl scheme. The logo base ends with a slash, so a caller appends the
     * rest of the logo path directly.
     */
    val getBankNameUrl = "https://ccdcapi.alipay.com/validateAndCacheCardInfo.json"
    //银行卡logo图
    val baseBankLogoUrl = "http://cards.example/bank/"
    val sendBankCodeUrl = BaseUrl + "/pay/zs/sendmessage" //发送验证码
    val BindBankCodeUrl = BaseUrl + "/pay/bank/bind" //绑定银行卡
    /**
     * The ZJ-suffixed entries mirror the plain bank entries next to them under /pay/zj instead of
     * /pay/bank. Each pair is a distinct address.
     */
    val bindBankCodeZJUrl = BaseUrl + "/pay/zj/bind" //绑定银行卡(中金)
    val DelBindBankUrl = BaseUrl + "/pay/bank/delbind" //解绑银行卡
    val DelBindBankZJUrl = BaseUrl + "/pay/zj/delbind" //解绑银行卡(中金)
    val GetBankListUrl = BaseUrl + "/pay/bank/list" //获取银行卡列表
    val getBankListZJUrl = BaseUrl + "/pay/zj/list" //获取银行卡列表(中金)
    val SetDefaultBankUrl = BaseUrl + "/pay/bank/default" //设置默认银行卡列表
    val SetDefaultBankZJUrl = BaseUrl + "/pay/zj/defaultCard" //设置默认银行卡列表(中金)
    val PayByCodeUrl = BaseUrl + "/pay/zs/tokenpay" //搜钱验证码支付
    val PayByCodeZJUrl = BaseUrl + "/pay/zj/topay" //中金验证码支付

    val openAcountUrl = BaseUrl + "/pay/zj/zjuseraccount" //中金开户
    val getZJAccountUrl = BaseUrl + "/app/pay/list" //中金开关
    val PayByZJAccountUrl = BaseUrl + "/pay/zj/pay" //中金余额

    val getZJAccoutUrl = BaseUrl + "/pay/zj/account" //获取中金返回链接

    val bindBankZJSuccessUrl = BaseUrl + "/pay/zj/bindcheck"//获取绑定中金银行卡信息

    //提现
    val CashOutUrl = BaseUrl + "/pay/zj/userwithdraw"//提现申请
    val BindCashCardUrl = BaseUrl + "/pay/zj/withdrawbindcard"//绑定提现卡
    val getCashOutBankUrl = BaseUrl + "/pay/zj/withdrawcard"//获取提现银行卡
    val ActivateCashOutBankUrl = BaseUrl + "/pay/zj/active"//提现激活链接
    val DelCashOutBankUrl = BaseUrl + "/pay/zj/delwithdrawbind"//解绑提现银行卡

    //自定义推送
    val GetCustomMsgListUrl =
            BaseJavaUrl + "/manage/pushType/list"//获取自定推送消息列表
    val SetCustomMsgListUrl =
            BaseJavaUrl + "/manage/pushType/update"//设置自定推送消息

    //转账
    val TransferAccountUrl = BaseUrl + "/pay/zj/userTransfer"//用户转账
    /**
     * Transfer history and the bank list below use BaseJavaUrl, while TransferAccountUrl just
     * above uses BaseUrl. The two groups only point at different hosts if one base declaration is
     * changed.
     */
    val getTransferAccountHisUrl =
            BaseJavaUrl + "/trends/historyZzjl"//用户转账记录
    val GetSupportBankListUrl =
            BaseJavaUrl + "/app/zj/bankList"//中金银行卡信息

    //备注
    val GetOrderNote =
            BaseJavaUrl + "/orderNote/getOrderNote"//获取备注
    val SetOrderNote =
            BaseJavaUrl + "/orderNote/updateOrderNote"//修改备注

    //购买红包查询领取信息及提现
    val OrderGetRedPackageMoneyUrl =
            BaseUrl + "/redenvelopes/findByRedEnvelopes"//获取购买后红包领取信息
    val orderGetRedPackageHisUrl =
            BaseUrl + "/redenvelopes/listOfWinners"//根据条件获取购买后红包领取记录

    //借款
    @JvmField
    var GetLoanConditionsUrl =
            BaseUrl + "/ZjLoan/findLoanConditions"//发起申请获取可贷款额度列表
    val findLoanByUserId =
            BaseUrl + "/ZjLoan/findLoanByUserId"//查询默认银行卡
    val applyForAuth =
            BaseUrl + "/ZjLoan/addApplyForAuth"//发起贷款申请
    val sendMessage =
            BaseUrl + "/ZjLoan/sendAuthNum"//发起贷款申请-验证
    val findRealNameByUserId =
            BaseUrl + "/ZjLoan/findRealNameByUserId"//查询是否实名认证
    val findByFactory =
            BaseUrl + "/ZjLoan/findByFactory"//校验只有司机且为个人未允许开单如果为运输车主且未企业认证时跳转一级认证
    val findByCustomer =
            BaseUrl + "/ZjLoan/findByCustomer"//查询开单员未允许开单时, 跳警示页面并提示先联系开单员
    val startSign =
            BaseUrl + "/ZjLoan/startSign"//注册发起签章
    val getSignUrl =
            BaseUrl + "/ZjLoan/getSignUrl"//查询是否已发起签章,有则获取签章链接
    val resultQuery =
            BaseUrl + "/ZjLoan/findResultQuery"//查询結果查詢
    val loanDetails =
            BaseUrl + "/ZjLoan/findLoanTotalCount"//贷款详情
    val loanRecord =
            BaseUrl + "/ZjLoan/findLoanRecord"//按条件查询贷款记录
    val gorade =
            BaseUrl + "/ZjLoan/gorade"//请求参数：通过登录人token传类型（1运输车主、2个人、3企业）
    val getYuQiStateUrl =
            BaseUrl + "/ZjLoan/findCustomerState"//查询逾期状态
    val cardIdentify =
            BaseUrl + "/ZjLoan/cardIdentify"//身份证识别

    /**
     * 一键登录
     */
    val empowerLogin =
            BaseUrl + "/login/oneClickLogin"//获取手机接口
    val dunOneClickLogin =
            BaseUrl + "/login/dunOneClickLogin"//免密登录


    /**********************************************************************************************/
    //交易
    val GetSysDataDictUrl = BaseUrl + "/tesco/dict/getSysDataDict"/*查询系统字典*/
    val getTradingFacStatusUrl = BaseUrl + "/tesco/enterpriseSettled/isSettledIn"/*自己是否入驻交易接口*/
    val getTradingHotFactoryUrl = BaseUrl + "/tesco/enterpriseSettled/hotBusinessList"/*热门入驻企业*/
    val getTradingBuyStoneUrl = BaseUrl + "/tesco/stonePurchase/list"/*查询买石信息（实时报价）*/
    val getTradingSaleStoneUrl = BaseUrl + "/tesco/stoneSale/queryStoneSaleList"/*查询卖石信息（实时报价）*/
    val getTradingFindWorkUrl = BaseUrl + "/tesco/postTask/list"/*查询找活信息（实时找活）*/
    val getTradingFindWorkStoneListUrl = BaseUrl + "/tesco/postTask/materialSelect"/*查询找活的石材列表*/
    val getTradingHotFacListUrl = BaseUrl + "/tesco/enterpriseSettled/materialSelect"/*查询石材列表*/
    val getTradingBuyStoneStoneListUrl = BaseUrl + "/tesco/stonePurchase/materialSelect"/*查询石材列表*/
    val getTradingSaleStoneStoneListUrl = BaseUrl + "/tesco/stoneSale/stoneSaleSelect"/*查询石材列表*/
    val getSaleStoneRollInfoUrl = BaseUrl + "/tesco/stoneSale/stoneSaleRoll"/*卖石滚动*/
    val getSaleStoneRelativeUrl = BaseUrl + "/tesco/stoneSale/relevant"/*卖石金额*/
    val rzStateUrl = BaseUrl + "/tesco/userAuth/queryTrade"/*自己认证状态*/
    val rzPayUrl = BaseUrl + "/tesco/userAuth/trade"/*支付认证*/
    val cancelRzUrl = BaseUrl + "/tesco/userAuth/outTrade"/*取消认证*/
    val getMyReleaseBuyStoneListUrl = BaseUrl + "/tesco/stonePurchase/myBuyMaterial"/*我的发布-买石*/
    val getMyReleaseSaleStoneListUrl = BaseUrl + "/tesco/stoneSale/mySale"/*我的发布-抛石*/
    val getMyReleaseFindWorkListUrl = BaseUrl + "/tesco/postTask/myPostTask"/*我的发布-找活*/
    val underlineBuyItemUrl = BaseUrl + "/tesco/stonePurchase/myOffShelf"//我的发布批量下架
    val underlineSaleItemUrl = BaseUrl + "/tesco/stoneSale/giveUpStoneSale"//我的发布批量下架
    val underlineFindWorkItemUrl = BaseUrl + "/tesco/postTask/myOffShelf"//我的发布批量下架
    val queryStoneSaleDetailUrl =
            BaseUrl + "/tesco/stoneSale/queryStoneSale" //查询单个-卖石详情
    val UpdateStoneSaleUrl =
            BaseUrl + "/tesco/stoneSale/saveOrUpdate" //修改单个-卖石
    /**
     * saveStoneSaleUrl and UpdateStoneSaleUrl are one saveOrUpdate address. Likewise,
     * StonePurchase and stoneUpdate, and PostTaskAdd and updateDriver below, each pair two names
     * on a single path.
     */
    val saveStoneSaleUrl =
            BaseUrl + "/tesco/stoneSale/saveOrUpdate" //保存单个-卖石
    val getStoneSaleDriversUrl =
            BaseUrl + "/tesco/stoneSale/queryDrivers" //查询司机列表 运力列表
    val getFindWorkDriversUrl =
            BaseUrl + "/tesco/postTaskOrder/myGrabList" //查询司机列表 运力列表 我拉石 待抢 进行中 获取该货源下的所有运力（卖石） 我的抢单（找活）
    val getMyGrabbingSaleListUrl = BaseUrl + "/tesco/stoneSale/saleRob"//抢单列表 我的抢单 卖石
    val getMyGrabbingYunListUrl = BaseUrl + "/tesco/postTaskOrder/myTransportOrder"//抢单列表 我的拉石 找活

    val myGrabbingSaleCancelOrderUrl =
            BaseUrl + "/tesco/stoneSale/snapCancel" //我的抢单 卖石-取消
    val myGrabbingYunCancelOrderUrl =
            BaseUrl + "/tesco/postTaskOrder/myCancel" //我的拉石 找活-取消
    val myGrabbingSaleDelOrderUrl =
            BaseUrl + "/tesco/stoneSale/deleteSale" //我的抢单 卖石-删除
    val myGrabbingYunDelOrderUrl =
            BaseUrl + "/tesco/postTaskOrder/myDelete" //我的拉石 找活-删除
    val getMySubUrl = BaseUrl + "/tesco/mySubscribe/detail"//我-我的-我的订阅详情
    val addMySubUrl =
            BaseUrl + "/tesco/mySubscribe/saveOrUpdateSubscribe" //新增订阅
    val UpdateMySubUrl =
            BaseUrl + "/app/mySubscribe/update" //修改订阅
    val getTradingNoticeListUrl =
            BaseUrl + "/tesco/mySubscribe/list" //查询订阅信息列表

    /**
     * Same address as GetSysDataDictUrl at the start of the trading group. The two are separate
     * properties with equal strings.
     */
    val GetSysDataDict = BaseUrl + "/tesco/dict/getSysDataDict" //查询系统字典（T_SYS_DATA_DICT）
    val StonePurchase = BaseUrl + "/tesco/stonePurchase/saveOrUpdate" //新增买石
    val stoneUpdate = BaseUrl + "/tesco/stonePurchase/saveOrUpdate" //修改买石
    val stonePurchaseDetails =
            BaseUrl + "/tesco/stonePurchase/detail" //买石详情(用于判断是否可以联系企业)
    val stonePurchaseRecomend =
            BaseUrl + "/tesco/stonePurchase/recommend" //买石详情-推荐运力
    val uploadFile = BaseUrl + "/app/file/uploadTradingFloorFile" //上传文件
    val deleteFile = BaseUrl + "/app/file/deleteTradingFloorFile" //删除文件
    val addBusiness = BaseUrl + "/tesco/enterpriseSettled/add" //入驻信息（新增）
    val getSettledInDetail =
            BaseUrl + "/tesco/enterpriseSettled/getSettledInDetail" //入驻信息（查询详情）
    val updateBusiness =
            BaseUrl + "/tesco/enterpriseSettled/update" //入驻信息（修改）
    val PostTaskAdd = BaseUrl + "/tesco/postTask/saveOrUpdate" //新增找活
    val recommendDriver =
            BaseUrl + "/tesco/postTask/recommend" //新增找活--司机推荐
    val updateDriver =
            BaseUrl + "/tesco/postTask/saveOrUpdate" //新增找活--修改
    val rushToBuy =
            BaseUrl + "/tesco/postTaskOrder/rushToBuy" //马上抢购（拉石找活抢单接口。抛石买石抢单接口，统一使用这个）
    val rushToBuyStoneUrl =
            BaseUrl + "/tesco/stoneSale/stoneSaleSnap" //我要买（卖石抢单）
    val rushToBuyList =
            BaseUrl + "/tesco/postTaskOrder/rushToBuyList" //根据discernQuantityType ,itemId,orderId 判断我要装石的时候是否需要直接拉去抢单
    val postTaskDetails = BaseUrl + "/tesco/postTask/detail" //找活详情
    val updatePhoneCount =
            BaseUrl + "/tesco/stonePurchase/updateContactPersonNum" //点击“联系”（买卖都有）
    val statisticalData =
            BaseUrl + "/tesco/postTask/statisticalData" //统计数据（抢单详情）
    val businessorder = BaseUrl + "/business/order"//查询点验记录
    val businessorderselectPage =
            BaseUrl + "/business/order/selectPage"//查询点验记录
    val businessorderinfo =
            BaseUrl + "/business/order/info"//点验详情
    val findMobileBelonging =
            BaseUrl + "/business/order/findMobileBelonging"//根据手机号获取归属地
    val verifyRecharge =
            BaseUrl + "/business/order/verifyRecharge"


    //------------------------------------------点验价格相关
    val powerSelectPage = BaseUrl + "/rest/power/selectPage"//流量包列表
    val powerAdd = BaseUrl + "/rest/power/add"//购买流量包
    val powerdelete = BaseUrl + "/rest/power/delete"//删除流量包
    val powerIsDefault = BaseUrl + "/rest/power/isDefault"


    //------------------------------------------台账 设备
    val equipmentAdd = BaseUrl + "/facility/auth/add"//点验设备-添加
    val equipmentSelectPage =
            BaseUrl + "/facility/auth/selectPage"//点验设备-查看
    val equipmentEdit =
            BaseUrl + "/facility/auth/edit"//点验设备-修改
    val findIsSwitch =
            BaseUrl + "/facility/auth/findIsSwitch"//查询设备授权开关接口
    val getProvinceRegion =
            BaseUrl + "/tesco/weather/getProvinceRegion"//货源简介的省市区/县


    //------------------------------------------点验价格相关
    val powerRest = BaseUrl + "/rest/power"//调货后台操作


    //------------------------------------------点验流量包
    val selectAmount = BaseUrl + "/business/powerOrder/selectAmount"
    val powerOrder = BaseUrl + "/business/powerOrder"
    val powerOrderSelectPage =
            BaseUrl + "/business/powerOrder/selectPage"
    val getCardNumList =
            BaseUrl + "/business/powerOrder/getCardNumList"
    val powerOrderInfo = BaseUrl + "/business/powerOrder/info"
    /**
     * Identical to powerOrder above. Both names resolve to the same path, and powerOrderInfo and
     * powerOrderSelectPage extend it with a further segment.
     */
    val powerOrderDeL = BaseUrl + "/business/powerOrder"
    val selectList = BaseUrl + "/app/logo/selectList"//logo 首页

    //------------------------------------------其他
    val addFactory = BaseUrl + "/factory/addFactory"//新增第一个工厂

    //------------------------------------------内转计划相关
    val neiZhuanPlan = BaseUrl + "/adversion/plan/selectPage"//调货内转计划
    val neiZhuanPlanDetails = BaseUrl + "/adversion/plan"//调货内转计划详情
    /**
     * neiZhuanPlanDetails, neiZhuanAddPlan and neiZhuanPlanDel all hold the same /adversion/plan
     * string. Their names alone tell them apart here.
     */
    val neiZhuanAddPlan = BaseUrl + "/adversion/plan"//新增调货内转计划
    val neiZhuanplTrkPage =
            BaseUrl + "/adversion/plan/plTrkPage"//运力信息列表
    val neiZhuanplDelPage =
            BaseUrl + "/adversion/plan/plTrkDel"//运力信息删除
    val neiZhuanplplTrkAdd =
            BaseUrl + "/adversion/plan/plTrkAdd"//运力信息添加
    val neiZhuanplplTrkStatus =
            BaseUrl + "/adversion/plan/plTrkStatus"//运力信息-状态修改
    val neiZhuanPlanStatus =
            BaseUrl + "/adversion/plan/planStatus"//内转计划-状态修改
    val neiZhuanPlanDel =
            BaseUrl + "/adversion/plan"//-内转计划-信息删除

    //------------------------------------------发表记录内转计划相关
    val adversionCarList = BaseUrl + "/adversion/car/list"//运力发表记录列表
    val adversionCarDel = BaseUrl + "/adversion/car"//运力发表记录删除
    val adversionCarselectPage =
            BaseUrl + "/adversion/car/selectPage"
    val adversionStoneList =
            BaseUrl + "/adversion/plan/stoneList"//石材列表
    val adversionWhseList =
            BaseUrl + "/adversion/plan/whseList"//仓库列表


    //------------------------------------------发表记录内转计划相关
    val orderSelectPage =
            BaseUrl + "/adversion/order/selectPage"//内转订单-列表
    val checkFactoryManager =
            BaseUrl + "/factoryManager/checkFactoryManager"
    val getYgBossEntrance =
            BaseUrl + "/boss/factory/getYgBossEntrance"//老板端入口
    val factoryMessage = BaseUrl + "/v1/app/factory/clearFactoryNotice"
    val clearOrderNotice = BaseUrl + "/v1/app/factory/clearOrderNotice"
    val factoryOrderCount =
            BaseUrl + "/v1/app/factory/factoryOrderCount"
    val factoryNoticeCount =
            BaseUrl + "/v1/app/factory/factoryNoticeCount"//这个有新消息变化
    val factorySelectPage =
            BaseUrl + "/v1/app/factory/selectPage"//这个有新消息变化

    val buyerSettleIn = BaseUrl + "/business/settled"
    val settledInfo = BaseUrl + "/business/settled/info"
    val settledInList = BaseUrl + "/business/settled/list"
    val addressIn = BaseUrl + "/business/address"
    val addressList = BaseUrl + "/business/address/list"
    val buyerAddressList = BaseUrl + "/business/address/selectPage"
    /**
     * addressIn, addressUpdate and addressDel are the same /business/address string. Changing one
     * name's path leaves the others as they were.
     */
    val addressUpdate = BaseUrl + "/business/address"
    val addressDel = BaseUrl + "/business/address"
    val buyerSelectPage =
            BaseUrl + "/business/buyerOrder/selectPage"
    val confirmDelivery =
            BaseUrl + "/business/buyerOrder/confirmDelivery"
    val getOrderCount =
            BaseUrl + "/business/buyerOrder/getOrderCount"
    val selectHistoryOrderByDriver =
            BaseUrl + "/business/order/selectHistoryOrderByDriver"
    val selectStatisticPage =
            BaseUrl + "/business/order/selectStatisticPage"
    val getOrderStatistics =
            BaseUrl + "/business/order/getOrderStatistics"
    val selectFactoryByOrder =
            BaseUrl + "/business/order/selectFactoryByOrder"
    val selectAddressByOrder =
            BaseUrl + "/business/order/selectAddressByOrder"

    val buyerSubAccountselectPage = BaseUrl + "/business/subAccount/selectPage"/*团队管理-子账号列表*/
    val buyerUpdateStatus = BaseUrl + "/business/subAccount/updateStatus"/*团队管理-启用或禁用账号*/
    val buyerDeleteSubAccountId = BaseUrl + "/business/subAccount/delete"/*团队管理-子账号-删除*/
    val buyerUpdateIsShowAmount = BaseUrl + "/business/subAccount/updateIsShowAmount"/*团队管理-更新子账号可见总金额*/
    val buyerAddSubAccountId = BaseUrl + "/business/subAccount/add"/*团队管理-添加子账号*/
    val buyerSelectSubAccountCount = BaseUrl + "/business/subAccount/selectSubAccountCount"/*团队管理-查询子账号可见总金额（同主账号）*/
    val buyerSubMenulist = BaseUrl + "/business/subMenu/list"/*老板端查询所有二级菜单列表*/
    val buyerGetUserMenuList = BaseUrl + "/business/subUserMenu/getUserMenuList"/*老板端查询子账号对应的二级菜单信息*/
    val buyerSetSub = BaseUrl + "/business/subUserMenu"/*老板端设置子账号二级菜单权限*/
    /**
     * The same string as buyerSubMenulist above, differing only in the capital L of the name.
     * Either name yields the same address.
     */
    val buyerSubMenuList = BaseUrl + "/business/subMenu/list"

    /**
     * 中交板井路线
     */
    val getRouterPath = BaseUrl + "/zhongJiao/getRouterPath"
    val getLearnCarLocation = BaseUrl + "/zhongJiao/getLearnCarLocation"
    val getParkLocation = BaseUrl + "/zhongJiao/getParkLocation"
    /**
     * These menu entries match buyerSubMenulist, buyerGetUserMenuList and buyerSetSub above
     * without the /business prefix. The buyer side and this side therefore use different
     * addresses.
     */
    val subMenulist = BaseUrl + "/subMenu/list"/*查询所有二级菜单列表*/
    val getUserMenuList = BaseUrl + "/subUserMenu/getUserMenuList"/*传子账号id查询子账号对应的二级菜单信息*/
    val setSub = BaseUrl + "/subUserMenu"/*设置子账号二级菜单权限*/

    /**
     * The base that SettingBaseUrlActivity saved under "BaseUrl", unless its "UseBaseUrl" box (use
     * the old address) is ticked; null before the application object exists.
     */
    private fun savedBaseUrl(): String? {
        // When MyApp.getInstance() yields null, no preference is read and each caller falls back
        // to its literal default. Because the object initializes only once, those defaults then
        // stay for the rest of the process. This function reads no property of the object, so
        // calling it from the initializers above it is sound.
        val context = MyApp.getInstance() ?: return null
        // The value is read under the key BaseUrl through RxSPTool. The key string must match the
        // one the settings screen writes, or the saved base is never found. Each of the calls made
        // during initialization reads the preferences again.
        val url = RxSPTool.getString(context, "BaseUrl")
        return if (RxSPTool.getBoolean(context, "UseBaseUrl") || url.isEmpty()) null else url
    }
}
