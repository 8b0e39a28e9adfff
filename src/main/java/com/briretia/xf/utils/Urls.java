/*
 * Holds the backend's HTTP endpoint addresses as public static String constants that other classes
 * read when they send a request. Nearly every constant after SERVICENAME is built as HOST + "/" +
 * SERVICENAME + a path. Most of those paths start with /app/ and end in /json, while SAVE_IMG ends
 * in /fileupload. All the values are computed once in the static initializer, so they all share
 * whatever HOST held at that moment. Several constants hold identical addresses under different
 * names: FOUCS_UPDATE and SC, CANCELFOCUS and SC_QX, LUNBO_LIST and LUNBO, USERINFO_COUNT and
 * USERCOUNT, ARTICLE_COMMENT and SXY_PL_1, DPSPFLLB and SPFLLB, GOOD_COMMEND_LIST and PJ_LIST.
 * Editing the path of one of these leaves its twin pointing at the old address.
 */
package com.briretia.xf.utils;

//http请求URL

public class Urls {

    public final static String PORT = "";

    /**
     * HOST is the only non-final field here, but every URL below is built from it once, when the
     * class is first initialized, in declaration order. Assigning a new HOST after that leaves all
     * the URL strings unchanged. A different host has to be set before Urls is first touched, or
     * the URLs have to be rebuilt. It must also stay declared above the URLs that read it. The
     * system property app.host points the app at another server (the replacement in stubs/).
     */
    public static String HOST = System.getProperty("app.host", "https://api.example");

    /**
     * SERVICENAME is the path segment placed straight after the host in every built URL, so
     * renaming it moves every endpoint at once. It is a compile-time constant because it is final
     * and initialized with a literal. Its value is therefore already available wherever it is
     * read, and its place in the file does not matter in the way HOST's does.
     */
    public final static String SERVICENAME = "fansFactory";

    public final static String VERSION_INFO = HOST + "/" + SERVICENAME + "/app/appVersion/list/json";

    // 保存图片
    public final static String SAVE_IMG = HOST + "/" + SERVICENAME + "/fileupload";

    // 轮播
    public final static String LUNBO_LIST = HOST + "/" + SERVICENAME + "/app/lunbo/list/json";

    // 请求系统设置参数
    public final static String APP_PARAM = HOST + "/" + SERVICENAME + "/app/syssysparam/list/json";

    // 关注
    public final static String FOUCS_UPDATE = HOST + "/" + SERVICENAME + "/app/focus/update/json";

    // 取消关注
    public final static String CANCELFOCUS = HOST + "/" + SERVICENAME + "/app/focus/cancelFocus/json";

    // 关注列表
    public final static String FOCUSL_LIST = HOST + "/" + SERVICENAME + "/app/focus/myFocus/json";

    // 删除关注
    public final static String DEL_COLLECT = HOST + "/" + SERVICENAME + "/app/focus/deleteMore/json";

    // 支付
    public final static String PAY_ALIPAY = "";

    // 是否关注
    public final static String FOCUS_STATUS = HOST + "/" + SERVICENAME + "/app/focus/focusStatus/json";

    // 微信支付
    public final static String WECHATPAY = HOST + "/" + SERVICENAME + "/app/weChatPay/unifiedorder/json";

    // 支付宝签名
    public final static String ALIPAYSIGN = HOST + "/" + SERVICENAME + "/app/alipay/addSign/json";

    // 提现
    public final static String WITHDRAW = HOST + "/" + SERVICENAME + "/app/withdraw/save/json";

    // 发送验证码
    public final static String SENDSMS = HOST + "/" + SERVICENAME + "/app/sms/send/json";

    // 登录
    public final static String LOGIN = HOST + "/" + SERVICENAME + "/app/appUser/login/json";

    // 退出登录
    public final static String LOGIN_EXIT = HOST + "/" + SERVICENAME + "/app/appUser/loginout/json";

    // 注册
    public final static String REGISTER = HOST + "/" + SERVICENAME + "/app/appUser/register/json";

    // 快捷登录
    public final static String QUICKLOGIN = HOST + "/" + SERVICENAME + "/app/appuser/quickLogin/json";

    // 第三方登录
    public final static String THIRDLOGIN = HOST + "/" + SERVICENAME + "/app/appuser/thirdLogin/json";

    // 找回密码
    public final static String FINDPWD = HOST + "/" + SERVICENAME + "/app/appUser/findPwd/json";

    // 绑定银行卡
    public final static String BINDINGBANK = HOST + "/" + SERVICENAME + "/app/appUserBank/bindingBank/json";

    // 获取用户信息查看
    public final static String USERINFO = HOST + "/" + SERVICENAME + "/app/userInfo/look/json";

    // 获取用户统计信息
    public final static String MYSTATISTICS = HOST + "/" + SERVICENAME + "/app/userInfo/myStatistics/json";

    //足迹列表
    public final static String ZJLIST = HOST + "/" + SERVICENAME + "/app/footprint/list/json";

    // 获取用户信息数量
    public final static String USERINFO_COUNT = HOST + "/" + SERVICENAME + "/app/userInfo/userCount/json";

    // 修改用户信息
    public final static String UPDATE_INFO = HOST + "/" + SERVICENAME + "/app/userInfo/alterInfo/json";

    // 验证验证码
    public final static String VERITIFY_SMS_CODE = HOST + "/" + SERVICENAME + "/app/sms/verifySmsCode/json";

    // 用户绑定手机
    public final static String BINDPHONE = HOST + "/" + SERVICENAME + "/app/userInfo/bindphone/json";

    // 修改手机号
    public final static String ALTER_PHONE = HOST + "/" + SERVICENAME + "/app/userInfo/changePhone/json";

    // 用户修改密码
    public final static String ALTERPASSWORD = HOST + "/" + SERVICENAME + "/app/appUser/changePassword/json";

    // 修改支付密码
    public final static String CHANGEPAYPWD = HOST + "/" + SERVICENAME + "/app/userInfo/changePayPwd/json";

    // 设置支付密码
    public final static String SETPAYPWD = HOST + "/" + SERVICENAME + "/app/userInfo/setPayPwd/json";

    // 第三方账号操作
    public final static String OPERTHIRD = HOST + "/" + SERVICENAME + "/app/appUser/bindThirdAccount/json";

    // 获取城市列表
    public final static String CITYLIST = HOST + "/" + SERVICENAME + "/app/city/getAreaAdmin/json";

    // 快捷登录判断是否存在
    public final static String QUICKLOGIN_ISEXIT = HOST + "/" + SERVICENAME + "/app/appuser/isExist/json";

    // 获取地址列表
    public final static String ADDRESSLIST = HOST + "/" + SERVICENAME + "/app/appUserAddress/list/json";

    // 保存/修改地址
    public final static String ADDRESSUPDATA = HOST + "/" + SERVICENAME + "/app/appUserAddress/update/json";

    // 删除地址
    public final static String ADDRESSDEL = HOST + "/" + SERVICENAME + "/app/appUserAddress/delete/json";

    //Bank列表
    public final static String BANK_LIST = HOST + "/" + SERVICENAME + "/app/bank/list/json";

    //我的银行卡解绑
    public final static String BANK_JB = HOST + "/" + SERVICENAME + "/app/appUserBank/untieBank/json";

    //我的银行卡列表
    public final static String BANK_MY = HOST + "/" + SERVICENAME + "/app/appUserBank/myBank/json";

    // 会议分类列表
    public final static String HY_FL_LIST = HOST + "/" + SERVICENAME + "/app/meetCategory/list/json";

    // 会议列表
    public final static String HY_LIST = HOST + "/" + SERVICENAME + "/app/meet/list/json";

    // 会议详情
    public final static String HY_XQ = HOST + "/" + SERVICENAME + "/app/meet/look/json";

    // 会议下单
    public final static String HY_XD = HOST + "/" + SERVICENAME + "/app/meetOrder/submit/json";

    // 会议预下单
    public final static String HY_YJS = HOST + "/" + SERVICENAME + "/app/meetOrder/preSubmit/json";

    // 会议订单列表
    public final static String HY_DD_LIST = HOST + "/" + SERVICENAME + "/app/meetOrder/list/json";

    // 会议订单操作
    public final static String HY_CANCEL = HOST + "/" + SERVICENAME + "/app/meetOrder/operationOrder/json";

    //svip列表
    public final static String SVIP_LIST = HOST + "/" + SERVICENAME + "/app/svip/list/json";

    // 会员下单
    public final static String SVIP_MAKE_ORDER = HOST + "/" + SERVICENAME + "/app/sviporder/update/json";

    // 优惠券列表
    public final static String USER_COUPON = HOST + "/" + SERVICENAME + "/app/appusercoupon/list/json";

    // 领取优惠券
    public final static String COUPON_GET = HOST + "/" + SERVICENAME + "/app/appusercoupon/update/json";

    // 邀请记录列表
    public final static String INVITELIST = HOST + "/" + SERVICENAME + "/app/userInfo/inviteList/json";

    // 意见反馈
    public final static String FEEDBACK = HOST + "/" + SERVICENAME + "/app/feedback/save/json";

    // 帮助中心列表
    public final static String HELP_LIST = HOST + "/" + SERVICENAME + "/app/helpcenter/list/json";

    // 商品列表
    public final static String GOOD_LIST = HOST + "/" + SERVICENAME + "/app/good/list/json";

    //商品评论
    public final static String GOOD_COMMEND_LIST = HOST + "/" + SERVICENAME + "/app/goodComment/list/json";

    //获取购买记录
    public final static String GET_BUY_LIST = HOST + "/" + SERVICENAME + "/app/order/recentList/json";

    //查看商品详情
    public final static String GOOD_LOOK = HOST + "/" + SERVICENAME + "/app/good/look/json";

    //发现-收藏历史列表
    public final static String GOOD_HISTORY_LIST = HOST + "/" + SERVICENAME + "/app/goodhistory/list/json";

    //发现
    public final static String GOOD_PROPERTY_LIST = HOST + "/" + SERVICENAME + "/app/goodproperty/list/json";

    //获取商品规格列表
    public final static String GOODSTAND = HOST + "/" + SERVICENAME + "/app/goodStand/list/json";

    //获取商品规格详情列表
    public final static String GOODSTANDDETAIL = HOST + "/" + SERVICENAME + "/app/goodStandDetail/list/json";

    //修改购物车
    public final static String ALTERCART = HOST + "/" + SERVICENAME + "/app/cart/update/json";

    //购买预下单
    public final static String GOOD_ORDER_PRE = HOST + "/" + SERVICENAME + "/app/order/preSubmit/json";

    //商品下单
    public final static String GOOD_ORDER_SUBMIT = HOST + "/" + SERVICENAME + "/app/order/submit/json";

    //我的订单列表
    public final static String ORDER_LIST_GOOD = HOST + "/" + SERVICENAME + "/app/order/list/json";

    // 订单详情
    public final static String ORDER_DETAIL_GOOD = HOST + "/" + SERVICENAME + "/app/order/look/json";

    // 订单操作
    public final static String ORDER_OPERATE = HOST + "/" + SERVICENAME + "/app/order/operationOrder/json";

    //我的订单删除
    public final static String ORDER_DEL = HOST + "/" + SERVICENAME + "/app/order/delete/json";

    //确认收货
    public final static String ORDER_RECEIPTORDER = HOST + "/" + SERVICENAME + "/app/order/receiptOrder/json";

    //订单评论
    public final static String ORDER_COMMENT = HOST + "/" + SERVICENAME + "/app/goodComment/submitComments/json";

    //退单原因列表
    public final static String RETURN_REASON_LIST = HOST + "/" + SERVICENAME + "/app/returnReason/list/json";

    //提交退单
    public final static String RETURN_APPLY = HOST + "/" + SERVICENAME + "/app/orderReturn/update/json";

    //退单列表
    public final static String RETURN_LIST = HOST + "/" + SERVICENAME + "/app/orderReturn/list/json";

    //获取物流公司
    public final static String GET_MOVING_COMPANY = HOST + "/" + SERVICENAME + "/app/logisticsCompany/list/json";

    //填写物流单号
    public final static String RETURN_SHIP_INPUT = HOST + "/" + SERVICENAME + "/app/orderReturn/orderreturnOper/json";

    //购物车
    public final static String CARTLIST = HOST + "/" + SERVICENAME + "/app/cart/list/json";

    //删除购物车
    public final static String CARTDELGOODS = HOST + "/" + SERVICENAME + "/app/cart/cartDelGoods/json";

    //修改购物车
    public final static String MODIFYCART = HOST + "/" + SERVICENAME + "/app/cart/alertCart/json";

    //批量删除购物车
    public final static String DELCART = HOST + "/" + SERVICENAME + "/app/cart/deleteMore/json";

    //限时购
    public final static String LIMIT_TIME_LIST = HOST + "/" + SERVICENAME + "/app/limittime/list/json";

    //设置提醒/取消提醒
    public final static String LIMIT_REMIND_SET = HOST + "/" + SERVICENAME + "/app/limitremind/update/json";

    //删除提醒
    public final static String LIMIT_REMIND_DEL = HOST + "/" + SERVICENAME + "/app/limitremind/delete/json";

    //未读消息条数
    public final static String MESSAG_COUNT = HOST + "/" + SERVICENAME + "/app/message/messageCount/json";

    //消息数量
    public final static String USERCOUNT = HOST + "/" + SERVICENAME + "/app/userInfo/userCount/json";

    //消息类型列表
    public final static String MESSAGETYPE = HOST + "/" + SERVICENAME + "/app/messageType/list/json";

    //消息列表
    public final static String MESSAGELIST = HOST + "/" + SERVICENAME + "/app/message/list/json";

    //消息删除
    public final static String MESSAGEDEL = HOST + "/" + SERVICENAME + "/app/message/delete/json";

    //消息查看
    public final static String MESSAGELOOK = HOST + "/" + SERVICENAME + "/app/message/look/json";

    //主动消息查看
    public final static String MESSAGE_INITIAVTIVE = HOST + "/" + SERVICENAME + "/app/messageInitiavtive/look/json";

    //点赞
    public final static String OPERSUPPORT = HOST + "/" + SERVICENAME + "/app/articleSupport/oper/json";

    //取消点赞
    public final static String OPERDELSUPPORT = HOST + "/" + SERVICENAME + "/app/articleSupport/cancelSupport/json";

    //删除评论
    public final static String COMMENT_DEL = HOST + "/" + SERVICENAME + "/app/topiccomment/delete/json";

    //举报
    public final static String REPORT = HOST + "/" + SERVICENAME + "/app/complain/update/json";

    //举报原因
    public final static String REPORT_REASON = HOST + "/" + SERVICENAME + "/app/complaincategory/list/json";

    //获取物流信息
    public final static String GET_ORDER_MOVING = HOST + "/" + SERVICENAME + "/app/ordermoving/list/json";

    //生成海报二维码
    public final static String POSTER_GENE = HOST + "/" + SERVICENAME + "/app/good/drawPosterImage/json";

    // 退单详情
    public final static String ORDER_DETAIL_GOOD_RETURN = HOST + "/" + SERVICENAME + "/app/orderReturn/look/json";

    //热词
    public final static String HOTWORD = HOST + "/" + SERVICENAME + "/app/keyword/list/json";

    //攻略分类列表
    public final static String STRATEGY_CATE_LIST = HOST + "/" + SERVICENAME + "/app/raiderscategory/list/json";

    //攻略列表
    public final static String STRATEGY_LIST = HOST + "/" + SERVICENAME + "/app/raiders/list/json";

    //攻略详情
    public final static String STRATEGY_LOOK = HOST + "/" + SERVICENAME + "/app/raiders/look/json";

    //攻略内容列表
    public final static String STRATEGY_CONTENT_LIST = HOST + "/" + SERVICENAME + "/app/raiderscontent/list/json";

    //文章评论
    public final static String PUSHCOMMENT = HOST + "/" + SERVICENAME + "/app/businessComment/update/json";

    //文章评论列表
    public final static String ARTICLE_COMMENT = HOST + "/" + SERVICENAME + "/app/businessComment/list/json";

    //内部文章评论列表
    public final static String ARTICLE_COMMENT_INNER = HOST + "/" + SERVICENAME + "/app/businessComment/level2list/json";

    //店铺列表
    public final static String SHOP_LIST = HOST + "/" + SERVICENAME + "/app/shop/list/json";

    // 粉丝列表
    public final static String FANSLIST = HOST + "/" + SERVICENAME + "/app/userInfo/fansList/json";

    //商学院分类列表
    public final static String SXY_FL_LIST = HOST + "/" + SERVICENAME + "/app/businessCategory/list/json";

    //商学院列表
    public final static String SXY_LIST = HOST + "/" + SERVICENAME + "/app/business/list/json";

    //商学院详情
    public final static String SXY_XQ = HOST + "/" + SERVICENAME + "/app/business/look/json";

    //商学院点赞
    public final static String SXY_DZ = HOST + "/" + SERVICENAME + "/app/businessSupport/support/json";

    //商学院点赞取消
    public final static String SXY_DZ_QX = HOST + "/" + SERVICENAME + "/app/businessSupport/cancelSupport/json";

    //商学院分享添加
    public final static String SXY_DZ_FX_ADD = HOST + "/" + SERVICENAME + "/app/business/share/json";

    //商学院评论列表1
    public final static String SXY_PL_1 = HOST + "/" + SERVICENAME + "/app/businessComment/list/json";

    //商学院评论列表2
    public final static String SXY_PL_2 = HOST + "/" + SERVICENAME + "/app/businessComment/level2list/json";

    //轮播
    public final static String LUNBO = HOST + "/" + SERVICENAME + "/app/lunbo/list/json";

    // 店铺-商品分类列表
    public final static String DPSPFLLB = HOST + "/" + SERVICENAME + "/app/goodCategory/list/json";

    //店铺-商品分类列表2
    public final static String DPSPFLLB2 = HOST + "/" + SERVICENAME + "/app/goodCategory/shopList/json";
    // 商品分类列表
    public final static String SPFLLB = HOST + "/" + SERVICENAME + "/app/goodCategory/list/json";

    // 店铺-分类列表
    public final static String SHOP_CATE_LIST = HOST + "/" + SERVICENAME + "/app/shopCategory/list/json";

    // 店铺-详情
    public final static String DPXQ = HOST + "/" + SERVICENAME + "/app/shop/look/json";

    // 商品-评价列表
    public final static String PJ_LIST = HOST + "/" + SERVICENAME + "/app/goodComment/list/json";

    //在线人员列表
    public final static String ONLINE_LIST = HOST + "/" + SERVICENAME + "/app/user/list/json";

    //根据id获取聊天用户信息
    public final static String GET_CHAT_INFO_BY_ID = HOST + "/" + SERVICENAME + "/app/userInfo/findInfo/json";

    //收藏
    public final static String SC = HOST + "/" + SERVICENAME + "/app/focus/update/json";

    //取消收藏
    public final static String SC_QX = HOST + "/" + SERVICENAME + "/app/focus/cancelFocus/json";

    //会议订单详情
    public final static String HY_DDQX = HOST + "/" + SERVICENAME + "/app/meetOrder/look/json";

    // 商家入驻
    public final static String SJRZ = HOST + "/" + SERVICENAME + "/app/shop/update/json";

    // 商家入驻 -查询
    public final static String SJRZ_CX = HOST + "/" + SERVICENAME + "/app/shop/lookCheck/json";

    // 余额支付
    public final static String BALANCEPAY = HOST + "/" + SERVICENAME + "/app/balancePay/pay/json";

    // 充值列表
    public final static String RECHARGE = HOST + "/" + SERVICENAME + "/app/recharge/list/json";

    // 余额明细
    public final static String BALANCEDETAIL = HOST + "/" + SERVICENAME + "/app/balanceDetail/list/json";

    // 我的明细中心
    public final static String MYDETAIL = HOST + "/" + SERVICENAME + "/app/userInfo/myDetail/json";

    // 活动红包
    public final static String REDPACKET_LIST = HOST + "/" + SERVICENAME + "/app/redPacket/list/json";

    // 领取红包
    public final static String RECHARGE_GET = HOST + "/" + SERVICENAME + "/app/redPacket/drawPacket/json";

    // 转赠
    public final static String GIVEMONEY = HOST + "/" + SERVICENAME + "/app/userInfo/giveMoney/json";

    // 获取任务信息
    public final static String MYTASK = HOST + "/" + SERVICENAME + "/app/userInfo/myTask/json";

    // 个人实名认证
    public final static String AUTHENTICATION = HOST + "/" + SERVICENAME + "/app/userInfo/authentication/json";

    // 消息广播
    public final static String BROADCAST = HOST + "/" + SERVICENAME + "/app/broadcast/list/json";

    // 充值下单
    public final static String RECHARGEORDER = HOST + "/" + SERVICENAME + "/app/rechargeOrder/update/json";

    //公共信息
    public final static String PUBLICINFO = HOST + "/" + SERVICENAME + "/app/userInfo/publicInfo/json";

    //提交认证
    public final static String ATTAINAPPLY = HOST + "/" + SERVICENAME + "/app/attainApply/apply/json";
}
