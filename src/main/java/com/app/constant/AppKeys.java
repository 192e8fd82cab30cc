/*
 * Gathers key strings, order state codes and one shared route list, with small nested classes
 * grouping keys for order cancelling, request codes, future orders and routes. Most fields are
 * constants, but several String and int fields and the END_STATIONS list are not final, so any
 * code can change them and every reader sees the change.
 */
package com.app.constant;

import com.velvilin.onlinebookedcar.data.entity.NewRouteEntity;

import java.util.ArrayList;

public class AppKeys {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL = "key_url";
    public static final String KEY_HX_CACHE = "key_hxcache";
    public static final String KEY_CACHE_EMPTY = "key_cache_empty";

    /**
     * ORDER_STATE_CODE_STR and ORDER_STATE_CODE hold state 2 as text and as a number, and
     * ORDER_STATE_TWO_STR below is a third name for the same text; changing one without the others
     * lets string and int checks disagree.
     */
    public static final String ORDER_STATE_CODE_STR = "2";
    public static final int ORDER_STATE_CODE = 2;
    public static final int ORDER_STATE_CODE_3 = 3;

    /**
     * Not final: these keys can be reassigned at run time.
     */
    public static String KEY_ON_STATUS = "key_onstatus";
    public static String KEY_CAR_MANAGER_FID = "key_carmanagerfid";

    public static String KEY_ALL_DISTANCE = "key_alldistance";
    public static String KEY_SPEED = "key_speed";
    public static String SAVE_ORDER_STATE = "save_orderstate";

    /**
     * One process-wide list shared by every user of AppKeys; it starts empty, ArrayList is not
     * synchronized, and the field is not final, so it can be replaced as well as filled or
     * cleared.
     */
    public static ArrayList<NewRouteEntity.RouteStationBean.StationsBean.EndStationBean> END_STATIONS = new ArrayList<>();
    /**
     * NO_INDEX and NO_INDEX_ALT both hold -1, outside any valid list index.
     */
    public static int NO_INDEX = -1;
    public static int NO_INDEX_ALT = -1;

    public static final String KEY_DRIVER_INFO = "key_driverInfo";
    public static final String KEY_DRIVER_ID = "key_driverId";
    public static final String KEY_IS_HEAVY_CAR = "key_isHeavyCar";
    public static final String KEY_ORDER_LIST = "key_orderList";
    public static final String KEY_CONFIG = "key_config";
    public static final String KEY_SHOW_CAR_INFO = "key_show_carinfo";
    public static final String KEY_START_ADDR = "key_startAddr";
    public static final String KEY_END_ADDR = "key_endAddr";
    public static final String KEY_VERIFICATION_NUM = "key_verification_num";
    public static final String DRIVER_LOCATION = "driver_location";
    public static final String CACHE_INFO_BILLING = "cache_info_billing";
    public static final String PHONE_CALL_STATE = "phone_call_state";

    public static final String UPDATING = "updating";
    public static final String KEY_PERMISSION_SIGN = "key_permission_sign";

    public static final String ORDER_STATE_ZERO_STR = "0";
    public static final int ORDER_STATE_ZERO = 0;

    public static final String ORDER_STATE_SIX_STR = "6";
    public static final int ORDER_STATE_SIX = 6;

    public static final String ORDER_STATE_FOUR_STR = "4";
    public static final String ORDER_STATE_TWO_STR = "2";
    public static final int ORDER_STATE_FOUR = 4;

    public static final String KEY_SERVING_ORDER_NUM = "key_serving_ordernum";

    public static final String KEY_FROM_COMMENT = "key_from_comment";

    public static final String KEY_ORDER_STATUS = "key_orderstatus";

    public static final String KEY_ORDER_INFO_MY_TRAVEL = "key_orderinfo_mytravel";

    public static final String KEY_VOICE_OPEN = "key_voiceopen";

    /**
     * The fields in this and the following nested classes are compile-time constants, which is
     * what lets these non-static inner classes declare static fields; read them through the class
     * name, with no outer instance needed.
     */
    public class OrderCancelKeys {
        public static final String ORDER_CANCEL_REASON = "order cancel reason";
    }

    public class RequestCodes {
        public static final int REQUEST_CODE_SERVICE = 333;
    }


    public class FutureOrderKeys {
        public static final String FUTURE_PUSH_ACTION = "future push";
        public static final String FINISH_FUTURE_ORDER_ACTION = "finish future order list ac";
    }

    public class RouteKeys {
        public static final String ROUTE_DATA_KEY = "ROUTE_DATA_KEY";
        public static final String LOCATION_DATA_KEY = "LOCATION_DATA_KEY";

        public static final String ROUTE_KEY = "ROUTE_KEY";
        public static final String LOCATION_KEY = "LOCATION_KEY";
        public static final String LINE_LIST_KEY = "LINE_LIST_KEY";
        public static final String END_LIST_KEY = "END_LIST_KEY";
        public static final String END_ORDER_LIST_KEY = "END_ORDER_LIST_KEY";
    }
}
