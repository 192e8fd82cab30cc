/*
 * Holds the action names the app sends to its server, most of them dotted strings made of driver,
 * a module such as common, user, lbs, order, intercity or appointment, and a method. Mixed in are
 * the KEY_ and TAG_ strings, which are not actions, plus integer request codes and one HTTP status
 * code. All members are static fields and there are no methods, so callers read them directly.
 * Several names hold the same action string, and four String fields are not final, so their values
 * can be reassigned while the app runs.
 */
package com.app.constant;

/**
 * 接口action名称及相关常量
 */
public class ApiEndpoints {
    /**
     * 上传地址
     */
    public static final String UPLOAD_PIC = "driver.common.uploadpic";

    /**
     * 获取公司所在城市列表
     */
    public static final String COMPANY = "driver.common.company";
    /**
     * Same action string as COMPANY, so a request built with either name is identical; changing
     * only one of them makes the two diverge.
     */
    public static final String COMPANY_ALT = "driver.common.company";

    /**
     * 获取某城市所在区县
     */
    public static final String DISTRICT = "driver.common.district";

    /**
     * 司机注册接口
     */
    public static final String REGISTER = "driver.user.register";
    /**
     * Alias of REGISTER with an identical value; keep both equal if either is edited.
     */
    public static final String REGISTER_ALT = "driver.user.register";

    /**
     * 司机登录接口
     */
    public static final String LOGIN = "driver.user.login";

    /**
     * These two differ only in the setinfo and getinfo suffix, so they are separate actions and
     * must not be swapped.
     */
    public static final String SET_INFO = "driver.user.setinfo";
    public static final String GET_INFO = "driver.user.getinfo";

    /**
     * 获取验证码接口
     */
    public static final String SMS_SEND = "driver.common.smssend";

    /**
     * 检测验证码是否正确接口
     */
    public static final String CHECK_CODE = "driver.user.checkCode";

    /**
     * 修改密码接口
     */
    public static final String EDIT_PASSWORD = "driver.user.editpassword";

    /**
     * 当天当前城市开通线路列表站点接口
     */
    public static final String INTERCITY_ROUTE_STATION_LIST = "driver.intercity.routeStationList";

    /**
     * 获取排队人数接口
     */
    public static final String INTERCITY_LINE_UP = "driver.intercity.lineUp";

    /**
     * 创建跨城订单
     */
    public static final String INTERCITY_CREATE_ORDER = "driver.intercity.createOrder";

    /**
     * 查询剩余座位
     */
    public static final String INTERCITY_REMAINING_SEATS = "driver.intercity.remainingSeatNum";

    /**
     * 长途订单：订单开始计费接口
     */
    public static final String INTERCITY_CHARGE_START = "driver.intercity.chargeStartOrder";

    /**
     * 长途订单：订单结束计费接口
     */
    public static final String INTERCITY_CHARGE_END = "driver.intercity.chargeEndOrder";

    public static final String INTERCITY_DICTIONARY = "driver.intercity.getdictionary";

    /**
     * 获取订单详情
     */
    public static final String INTERCITY_ORDER_DETAIL = "driver.intercity.getOrderDetail";

    /**
     * 获取订单列表
     */
    public static final String INTERCITY_ORDER_LIST = "driver.intercity.getOrderList";

    /**
     * Duplicates INTERCITY_ORDER_LIST exactly; both names reach one server action.
     */
    public static final String INTERCITY_ORDER_LIST_ALT = "driver.intercity.getOrderList";

    /**
     * 转单
     */
    public static final String INTERCITY_TRANSFORM_ORDER = "driver.intercity.transformOrder";

    /**
     * 取消订单
     */
    public static final String INTERCITY_CANCEL_ORDER = "driver.intercity.cancelOrder";

    /**
     * 订单评价接口
     */
    public static final String INTERCITY_COMMENT_ORDER = "driver.intercity.commentOrder";

    /**
     * 获取城市开通状态
     */
    public static final String OPEN_CITY = "driver.common.openCity";

    public static final String CHECK_DATA = "driver.common.checkData";
    public static final String SELECT_LIST = "driver.common.selectList";

    /**
     * 获取客户端配置
     */
    public static final String CLIENT_CONFIG = "driver.client.config";

    /**
     * 打赏列表
     */
    public static final String REWARD_LIST = "driver.user.rewardList";

    /**
     * 获取时间戳
     */
    public static final String TIMESTAMP = "driver.common.timestamp";

    /**
     * 获取广告信息
     */
    public static final String AD = "driver.common.ad";

    /**
     * 增加广告点击量
     */
    public static final String AD_CLICK = "driver.common.adClick";

    /**
     * 关闭广告
     */
    public static final String AD_CLOSE = "driver.common.adClose";

    /**
     * 删除广告
     */
    public static final String AD_DELETE = "driver.common.adDelete";

    /**
     * 根据ID获取广告
     */
    public static final String AD_GET_BY_ID = "driver.common.adGetById";

    /**
     * 获取网站版权
     */
    public static final String LAW = "driver.common.law";

    /**
     * 获取网站版权信息
     */
    public static final String LAW_INFO = "driver.common.lawinfo";

    public static final String APP_START_IMG = "driver.common.AppStartImg";

    /**
     * From here to UPDATE_ONLINE_MODE the actions sit under the lbs module; GO_ONLINE, GO_OFFLINE
     * and SET_DESTINATION further down use it too.
     */
    public static final String LBS_DETAIL = "driver.lbs.detail";

    /**
     * 更新坐标
     */
    public static final String UPDATE_POINT = "driver.lbs.updatepoint";

    public static final String GET_POINT = "driver.lbs.getpoint";

    /**
     * 接单坐标回调
     */
    public static final String LBS_CALLBACK = "driver.lbs.Callback";

    public static final String UPDATE_ONLINE_MODE = "driver.lbs.updateOnlineMode";

    /**
     * Not final, unlike most fields here, so it can be reassigned at run time and callers read its
     * current value rather than one inlined at compile time. REFUSE_ORDER_ALT holds a different
     * string, so the two are not interchangeable.
     */
    public static String REFUSE_ORDER = "driver.order.refused";
    public static final String GET_OFF = "driver.order.getoff";
    /**
     * Also not final; its value differs from RECEIVE_ORDER_ALT, which names the receiveorder
     * method instead of receive.
     */
    public static String RECEIVE_ORDER = "driver.order.receive";
    public static final String GO_CAR = "driver.order.gocar";
    public static final String DELETE_ORDER = "driver.order.deleteOrder";
    /**
     * APPOINTMENT_ORDER and APPOINTMENT_PAYMENT sit in the order module, while the list and info
     * actions below use the appointment module.
     */
    public static final String APPOINTMENT_ORDER = "driver.order.appointmentorderder";
    public static final String APPOINTMENT_PAYMENT = "driver.order.paymentappointment";
    public static final String APPOINTMENT_ORDER_LIST = "driver.appointment.orderlist";
    public static final String APPOINTMENT_ORDER_INFO = "driver.appointment.orderinfo";
    public static final String SET_DESTINATION = "driver.lbs.setdestination";
    public static final String UPDATE_ORDER_INFO = "driver.order.updateorderinfo";
    public static final String COMMENT_ORDER = "driver.order.comment";

    /**
     * Repeats COMMENT_ORDER's value; the intercity module has its own comment action,
     * INTERCITY_COMMENT_ORDER, with a different string.
     */
    public static final String COMMENT_ORDER_ALT = "driver.order.comment";
    public static final String GET_ORDER = "driver.order.getorder";
    public static final String GET_ORDER_DETAIL = "driver.order.getorderdetail";
    /**
     * Alias of GET_ORDER_DETAIL; the intercity order detail action is a separate string.
     */
    public static final String GET_ORDER_DETAIL_ALT = "driver.order.getorderdetail";
    public static final String GET_ORDER_STATE = "driver.order.getOrderState";
    public static final String UPDATE_ORDER_STATE = "driver.order.updateOrderState";
    /**
     * Same value as UPDATE_ORDER_STATE, so both names reach one action.
     */
    public static final String UPDATE_ORDER_STATE_ALT = "driver.order.updateOrderState";
    /**
     * CANCEL_ORDER, GET_CANCEL_ORDER and ORDER_CANCEL further down are three different strings in
     * the order module, and INTERCITY_CANCEL_ORDER is a fourth, in the intercity module.
     */
    public static final String CANCEL_ORDER = "driver.order.cancel";

    public static final String GET_CANCEL_ORDER = "driver.order.getCancelOrder";

    public static final String GET_ORDER_INFO = "driver.order.getOrderInfo";
    public static final String GET_UNFINISHED_ORDER = "driver.order.getUnFinishOrder";

    /**
     * The payment actions from ALIPAY through COUPON_ONLINE_PAY all sit in the order module, while
     * PAYMENT_USER further down is a user-module action with a capitalised method name.
     */
    public static final String ALIPAY = "driver.order.alipay";
    public static final String WXPAY = "driver.order.wxpay";
    public static final String PAYMENT = "driver.order.payment";
    public static final String COUPON_ONLINE_PAY = "driver.order.coupenonlinepay";
    /**
     * Order-module create action; intercity orders use INTERCITY_CREATE_ORDER, a different string.
     */
    public static final String CREATE_ORDER = "driver.order.create";

    /**
     *联动点查看全部方法
     */
    public static final String LINK_LIST = "driver.common.linkList";

    /**
     * 链接详情
     */
    public static final String LINK_ITEM = "driver.common.linkItem";

    /**
     * A user-module action; coordinate actions such as UPDATE_POINT and GET_POINT live in the lbs
     * module instead.
     */
    public static final String GET_HOT_POINT_LIST = "driver.user.getHotPointList";
    /**
     * 提现接口
     */
    public static final String DRAWAL = "driver.user.drawal";

    /**
     * 提现规则接口
     */
    public static final String CASH_INFO = "driver.user.cashInfo";
    public static final String CASH_LIST = "driver.user.cashList";

    /**
     * 打赏详情页面接口
     */
    public static final String REWARD_INFO = "driver.user.rewardInfo";

    /**
     * 绑定银行卡接口
     */
    public static final String SET_BANK = "driver.user.setBank";
    /**
     * ADD_BANK (addbank), SET_BANK (setBank) and ADD_BANK_ACCOUNT (bankAdd) are three distinct
     * strings, and SET_BANK and ADD_BANK_ACCOUNT carry the same description, so choosing one by
     * its description alone can send the wrong action.
     */
    public static final String ADD_BANK = "driver.user.addbank";

    /**
     * FAQ地址
     */
    public static String FAQ_URL = "http://app.example/appview/faq?terminal=1";
    /**
     * Final HTTPS form of the same page address that FAQ_URL holds over plain HTTP; FAQ_URL itself
     * is not final and can be reassigned.
     */
    public static final String FAQ_URL_HTTPS = "https://app.example/appview/faq?terminal=1";

    /**
     * BANK_LIST (banklist) and BANKS_LIST (BanksList) differ in case and spelling and are separate
     * actions.
     */
    public static final String BANK_LIST = "driver.user.banklist";

    /**
     * 发现
     */
    public static final String DISCOVER = "driver.common.discover";

    /**
     * 查看余额是否可以在线支付
     */
    public static final String CAN_ONLINE_PAY = "driver.user.canonlinepay";

    /**
     * Differs from REFUSE_ORDER's value: this one names the refuseorder method, that one names
     * refused.
     */
    public static final String REFUSE_ORDER_ALT = "driver.order.refuseorder";

    /**
     * 获取乘客行程列表
     */
    public static String ORDERS_LIST = "driver.order.ordersList";
    /**
     * Final copy of ORDERS_LIST's initial value; ORDERS_LIST is not final, so once it is
     * reassigned the two no longer match.
     */
    public static final String ORDERS_LIST_ALT = "driver.order.ordersList";

    public static final String RECEIVE_ORDER_ALT = "driver.order.receiveorder";

    public static final String GET_ORDER_NUM = "driver.user.getordernum";

    /**
     * KEY_ORDER_INFO, KEY_ORDER_RESULT_DETAIL and KEY_END_SERVICE_COUNT are plain key strings, not
     * server actions, and carry no module prefix.
     */
    public static final String KEY_ORDER_INFO = "key_orderInfo";

    public static final String KEY_ORDER_RESULT_DETAIL = "key_orderresult_detail";

    public static final String KEY_END_SERVICE_COUNT = "key_endservice_count";

    public static final String UPDATE_STATION_STATE = "driver.user.updateStationState";
    public static final String UPDATE_CARDS_INFO = "driver.user.updateCardsInfo";
    public static final String GET_STATION_LIST = "driver.user.getStationList";
    public static final String GET_STATION_INFO = "driver.user.getStationInfo";

    /**
     * 绑定银行卡
     */
    public static final String ADD_BANK_ACCOUNT = "driver.user.bankAdd";
    /**
     * Repeats ADD_BANK_ACCOUNT's value exactly.
     */
    public static final String ADD_BANK_ACCOUNT_ALT = "driver.user.bankAdd";

    /**
     * 获取可绑定银行列表
     */
    public static final String BANKS_LIST = "driver.user.BanksList";

    /**
     * 更新电话号码接口
     */
    public static final String UPDATE_PHONE = "driver.user.updatePhone";

    /**
     * 更新收款码
     */
    public static final String UPDATE_MONEY_CODE = "driver.user.updateMoneyCode";

    /**
     * 上传收款码
     */
    public static final String UPLOAD_MONEY_CODE = "driver.user.uploadMoneyCode";


    public static final String GET_COUPON = "driver.order.getcoupen";

    /**
     * 银行网点
     */
    public static final String BANK_OUTLETS = "driver.user.bankoutlets";
    public static final String BANK_INFO = "driver.user.bankInfo";
    public static final String BANK_AREA = "driver.user.bankArea";
    public static final String SERVICE_FEE = "driver.user.serviceFee";
    public static final String WALLET = "driver.user.wallet";
    public static final String WALLET_LOG = "driver.user.walletLog";
    /**
     * WALLET_LOG, WALLET_LOG_NEW and WALLET_LOG_ALT all hold one value, so the three names send
     * the same action.
     */
    public static final String WALLET_LOG_NEW = "driver.user.walletLog";
    public static final String WALLET_LOG_ALT = "driver.user.walletLog";
    public static final String GET_USER_INFO = "driver.user.getUserInfo";
    public static final String WITHDRAW_ADD = "driver.user.withdrawAdd";
    public static final String SERVICE_FEE_LIST = "driver.user.serviceFeeList";

    /**
     * 消息中心
     */
    public static final String MESSAGE = "driver.user.message";

    public static final String SHARE = "driver.user.share";

    public static final String GO_ONLINE = "driver.lbs.online";
    public static final String GO_OFFLINE = "driver.lbs.offline";

    /**
     * Alias of GO_ONLINE with the same lbs-module value; GO_OFFLINE is the only separate string of
     * the three.
     */
    public static final String GO_ONLINE_ALT = "driver.lbs.online";

    public static final String EMERGENCY = "driver.user.emergency";

    /**
     * 业绩
     */
    public static final String PERFORMANCE = "driver.user.performance";

    /**
     * 司机数量
     */
    public static final String DRIVER_NUM = "driver.user.driverNum";

    /**
     * 乘客数量
     */
    public static final String PASSENGER_NUM = "driver.user.passengerNum";

    /**
     * 行程统计
     */
    public static final String ORDER_STATISTICS = "driver.order.orderStatistics";

    public static final String FEEDBACK = "driver.user.feedback";
    /**
     * Equal to FEEDBACK; either name sends the same action.
     */
    public static final String FEEDBACK_ALT = "driver.user.feedback";
    public static final String ORDER_CANCEL = "driver.order.orderCancel";
    public static final String SET_LAST_LOGIN_TIME = "driver.user.setlastlogintime";
    public static final String RECOMMEND = "driver.user.recommend";


    /**
     * These message actions share the user module with MESSAGE above and differ from it only in
     * the method part.
     */
    public static final String MESSAGE_TYPE = "driver.user.messageType";
    public static final String MESSAGE_READ = "driver.user.messageRead";
    public static final String MESSAGE_DELETE = "driver.user.messageDelete";
    public static final String MESSAGE_GET_BY_ID = "driver.user.messageGetById";
    public static final String MESSAGE_CLOSE = "driver.user.messageClose";

    /**
     * 月审
     */
    public static final String ADD_MONTH_CHECK_IMG = "driver.user.addMonthCheckImg";
    /**
     * The month-check image actions use add, update and get methods under the user module;
     * GET_ORDER_TIME sits among them but is a separate action.
     */
    public static final String UPDATE_MONTH_CHECK_IMG = "driver.user.updateMonthCheckImg";
    public static final String GET_ORDER_TIME = "driver.user.getOrderTime";
    public static final String MONTH_CHECK_IMG = "driver.user.getMonthCheckImg";
    public static final String MONTH_CHECK_LIST = "driver.user.getMonthCheckList";

    /**
     * 日志上传
     */

    public static final String UPLOAD_LOG = "upload.log";

    /**
     * A plain tag string, not a server action.
     */
    public static final String TAG_LIFE = "tag_life";

    public static final String PAYMENT_USER = "driver.user.Payment";
    public static final String NUMBER_PLATE_UPDATE = "driver.user.numberPlateUpdate";
    public static final String NUMBER_PLATE_LIST = "driver.user.numberPlateList";

    /**
     * The only constant here whose value uses the kcartor module.
     */
    public static final String MILEAGE = "driver.kcartor.mile";
    public static final String REPORT_DISTANCE = "driver.order.reportDistance";

    /**
     * An integer rather than an action string; 500 is the HTTP status for an internal server
     * error.
     */
    public static final int SERVER_ERROR_CODE = 500;

    public static final String GET_USER_BY_QUERY = "driver.user.getUserByQuery";

    /**
     * 环信用户
     */
    public static final String DRIVER_HX_USER = "driver.common.driverHxUser";

    /**
     * CAR POOL
     */
    public static final String CARPOOL_STATUS = "driver.user.carpoolStatus";
    /**
     * KEY_IS_COUPLE and KEY_COUPLE_ORDER are key strings rather than actions, grouped under the
     * car pool heading with CARPOOL_STATUS.
     */
    public static final String KEY_IS_COUPLE = "key_iscouple";
    public static final String KEY_COUPLE_ORDER = "key_coupleorder";
    //来自环信的标志
    public static final String KEY_FROM_HX = "key_from_hx";

    public static final String KEY_FROM_MYTRAVEL = "key_frommytravel";

    public static final String KEY_FROM_TRAVELLING = "key_from_travelling";

    //是否有已接未完成的订单
    public static final String KEY_HAS_TIMELY_ORDER = "key_has_timelyorder";

    /**
     * REQUEST_CODE_LOGIN, REQUEST_CODE_PAY and the three codes below hold five distinct integers
     * (1001, 1011, 17, 18, 19), and AppKeys.RequestCodes adds 333; a new code equal to any of them
     * could not be told apart by value.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_CODE_PAY = 1011;
    /**
     * 申请gps服务请求码
     */
    public static final int REQUEST_CODE_LOCATION = 17;
    public static final int REQUEST_CODE_PHOTO = 18;

    public static final int REQUEST_CODE_PERMISSION = 19;

    /**
     * These four are key strings, not server actions.
     */
    public static final String KEY_PHONE_NUM = "key_phonenum";
    public static final String KEY_PLATE_NUM = "key_platenum";
    public static final String KEY_PWD = "key_pwd";
    public static final String KEY_DEVICE_ID = "key_deviceid";
}
