/*
 * Groups the app's fixed values as static constants in nested holder classes, one per feature
 * area. They cover server roots, storage paths, preference and bundle keys, request codes, and
 * status codes paired with their Chinese display labels. No class here has methods or instance
 * state; other code reads the fields directly. Every static final String or int here initialised
 * with a literal is a compile-time constant that the compiler copies into each caller, so changing
 * one means rebuilding everything that uses it. Where a code and a label belong together they sit
 * side by side as NAME with NAME_VALUE or NAME_DESC, and must be edited as a pair.
 */
package com.zendenor.mall;

import com.amap.api.maps.model.LatLng;

/**
 * 项目 常量类
 *
 */

public class FhtMallConfig {

    /**
     * Server roots and app identity. The clause URL ends with an empty "companyMark=" query value,
     * so a caller appends a mark such as a COMPANY_MARK_TYPE value ("1" or "2") to complete the
     * address.
     */
    public static final class BASE {

        public static final String APP_TYPE = "android";
        public static final String APP_NAME = "烽火台商城";
        /**
         * Held as the string "1", not an int, so comparisons must use equals against "1".
         */
        public static final String SYSTEM_TYPE = "1";

        // 选车烽火台网站地址
        public static final String HTTP_FHT_WEBSITE_URL = "http://www.portal.example/";

        /**
         * Each service root ends in a slash, so a relative path can be appended directly; without
         * it the last segment would run into the appended path.
         */
        public static final String HTTP_SERVER_URL = "https://insure.service.example/ims/";

        public static final String HTTP_SERVER_URL_MALL = "https://insure.service.example/manager/";

        public static final String HTTP_SERVER_URL_INSURANCE = "https://insure.service.example/console/";

        //保险服务协议
        public static final String HTTP_FHT_URL_INSURANCE_AGREEMENT = "https://insure.service.example/console/insure/phone/agreement";

        //保险条款和免责说明
        public static final String HTTP_FHT_URL_INSURANCE_CLAUSE_AND_DISCLAIMER = "https://insure.service.example/console/insure/phone/clause?companyMark=";

        /**
         * Preferences : 保存系统配置信息
         */
        public static final String PROPERTIES = "fht_mall_properties";

    }

    /**
     * Relative storage paths built by concatenation when the class initialises, each ending in a
     * slash so the next segment or a file name can follow. Worked through: CAR_PATH "fht/mall/"
     * plus "download/" gives DOWNLOAD_PATH, plus "apk/" gives DOWNLOAD_APK_PATH, and adding
     * DOWNLOAD_APK_NAME yields "fht/mall/download/apk/fht_mall.apk". The paths are relative, so
     * they resolve against whatever root a caller joins them to, and changing CAR_PATH moves every
     * folder built on it.
     */
    public static final class FILE {

        /**
         * 整个系统的 在sd卡上的总路径
         */
        public static final String CAR_PATH = "fht/mall/";
        /**
         * 项目加载和缓存图片在sd卡上的路径
         */
        public static final String IMAGE_PATH = CAR_PATH + "img/";
        /**
         * 二手车
         */
        public static final String IMAGE_PATH_USED_CAR = IMAGE_PATH + "usedcar/";
        /**
         * 项目图片缓存在sd卡上的路径
         */
        public static final String CACHE_PATH_IMAGE = CAR_PATH + "cache/";
        /**
         * 下载在sd卡上存放的路径
         */
        public static final String DOWNLOAD_PATH = CAR_PATH + "download/";
        /**
         * APK下载路径
         */
        public static final String DOWNLOAD_APK_PATH = DOWNLOAD_PATH + "apk/";
        /**
         * APK下载名
         */
        public static final String DOWNLOAD_APK_NAME = "fht_mall.apk";

    }

    /**
     * Local result codes 1, 6, 7 and 8 are distinct ints, so a handler can switch on them without
     * overlap. The _MSG strings are the display text for the parse and unknown cases.
     */
    public static final  class HTTP {
        /**
         * json解析失败的Code
         */
        public static final int RESULT_CODE_JSON_PARSE_ERROR = 1;
        public static final String RESULT_CODE_JSON_PARSE_ERROR_MSG = "json解析错误";

        /**
         * Sits between the parse code 1 and the unknown code 7, and must stay distinct from both.
         */
        public static final int RESULT_CODE_KEY_ERROR = 6;

        public static final int RESULT_CODE_UNKNOWN_ERROR = 7;
        public static final String RESULT_CODE_UNKNOWN_ERROR_MSG = "未知错误";

        public static final int RESULT_CODE_DATA_EMPTY = 8;

        public static final String RESULT_CODE_NETWORK_ERROR_MSG = "网络错误";

    }

    /**
     * Preference entry names. A renamed key reads as absent, so a stored first-start flag or
     * default user name would appear lost after the change.
     */
    public static final  class APP {
        /**
         * Preferences标识变量,保存 APP 是否第一次开启
         */
        public static final String PROPERTIES_APP_IS_FIRST_START_FLAG = "app_is_first_start";

        public static final String PROPERTIES_DEFAULT_LOGIN_USER_NAME = "default_login_user_name";
    }

    /**
     * The PROPERTIES_ strings name stored entries. The LOGIN_TYPE_ strings are values that tell a
     * personal login from a company login.
     */
    public static final  class LOGIN {

        public static final String PROPERTIES_PHONE_NUM = "phone_num";
        public static final String PROPERTIES_PASSWORD = "password";
        public static final String LOGIN_TYPE_PERSON = "personalLogin";
        public static final String LOGIN_TYPE_COMPANY = "companyLogin";
    }

    /**
     * The two SUBSCRIBE_BY_ fields are static ints without final. They are therefore read at run
     * time rather than copied into callers, and any code can reassign them. Their values 1 and 2
     * keep the two subscribers distinct.
     */
    public static final  class ADVERTISEMENT {

        public static final String TYPE_TEXT = "2"; // 文本类型

        public static int HORIZONTAL_BANNER_VIEW_SUBSCRIBE_BY_HOMEFRAGMET = 1;

        public static int HORIZONTAL_BANNER_VIEW_SUBSCRIBE_BY_USED_CAR_INFO_ACTIVITY = 2;

        /**
         * Declared final, unlike the two fields above, so it is a compile-time constant.
         */
        public final static int HORIZONTAL_BANNER_VIEW_IMAGE_DURATION = 3000;

    }


    /**
     * Request codes 1, 2 and 3 are distinct, so one result handler can tell the permission, choose
     * and preview cases apart; PHOTO_REQUEST_CODE 1111 lies well clear of them.
     */
    public static final  class SCAN {

        public static final int PERMISSION_PHOTO_PICKER = 1; //访问相册权限 请求吗

        public static final int REQUEST_CODE_CHOOSE_PHOTO = 2; // 从相册选择图片的  请求参数

        public static final int REQUEST_CODE_PHOTO_PREVIEW = 3; // 预览图片的  请求参数

        public static final int PHOTO_REQUEST_CODE = 1111;

        /**
         * Holds key and value together as the single string "systemForPay=true", not a bare flag.
         */
        public static final String TYPE_WASH_CAR_PAY = "systemForPay=true";

    }

    /**
     * Mall types use lower case ("dev", "ttc") and goods types use upper case ("DEV", "TTC").
     * String.equals is case sensitive, so "dev" never equals "DEV", and each form must be used
     * where its own spelling is expected.
     */
    public static final  class TYPE {
        //码头，工具类型---》 纯开发者平台的商品
        public static final String MALL_TYPE_LOCAL_MALL = "dev";
        //骆驼客，特产类型---》 客户 + 开发者平台商品
        public static final String MALL_TYPE_LOCAL_SPECIALTY = "ttc";

        //商品类型   纯开发者平台的商品
        public static final String MALL_GOODS_TYPE_LOCAL_DEV = "DEV";
        //商品类型    客户 + 开发者平台商品
        public static final String MALL_GOODS_TYPE_LOCAL_SPECIALTY = "TTC";
        //商品类型   系统商品
        public static final String MALL_GOODS_TYPE_SYS = "SYS";
        //商品类型   优惠券
        public static final String MALL_GOODS_TYPE_YHQ = "YHQ";

        //积分流水类型  获取
        public static final String MALL_POINT_TYPE_IN = "in";
        // 积分流水类型  使用掉
        public static final String MALL_POINT_TYPE_OUT = "out";

    }

    /**
     * Each point-order state pairs an int code with a display label. The codes run 0 to 5 without
     * a gap; for example code 2 goes with "已发货,待收货" and code 5 with "已取消". A new state needs both
     * a code and a _VALUE label.
     */
    public static final  class POINT {
        //积分订单列表
        //待付款
        public static final String POINT_ORDER_STATE_WAIT_PAY_VALUE = "待支付";
        public static final int POINT_ORDER_STATE_WAIT_PAY = 0;
        //待发货
        public static final String POINT_ORDER_STATE_WAIT_GOODS_VALUE = "待发货";
        public static final int POINT_ORDER_STATE_WAIT_GOODS = 1;
        //已发货，待收货
        public static final String POINT_ORDER_STATE_GOODS_VALUE = "已发货,待收货";
        public static final int POINT_ORDER_STATE_GOODS = 2;
        //已完成
        public static final String POINT_ORDER_STATE_COMPLETE_VALUE = "已完成";
        public static final int POINT_ORDER_STATE_COMPLETE = 3;
        //已退款
        public static final String POINT_ORDER_STATE_REFUND_VALUE = "已退款";
        public static final int POINT_ORDER_STATE_REFUND = 4;
        //已取消
        public static final String POINT_ORDER_STATE_CANCEL_VALUE = "已取消";
        public static final int POINT_ORDER_STATE_CANCEL = 5;


        /**
         * Bundle key under which one point record is passed between screens.
         */
        public static final String BUNDLE_DATA_KEY_POINT_RECORD_INFO = "bundle_data_key_point_record_info";
    }

    /**
     * Three distinct upload phases, 0 to 2, so a single int can carry the current phase.
     */
    public static final  class UPLOAD {
        public static final int UPLOAD_IMAGE_START = 0; // 开始
        public static final int UPLOAD_IMAGE_SUCCESS = 1;   //上传成功
        public static final int UPLOAD_IMAGE_ERROR = 2;  // 上传失败
    }

    /**
     * The SMS_TYPE_ values are strings, "1" for register and "2" for password change, so they
     * compare by equals, never against ints.
     */
    public static final  class SMS {
        public static final String BUNDLE_DATA_KEY_SMS_TYPE = "bundle_data_key_sms_type";
        public static final String SMS_TYPE_REGISTER = "1"; // 注册
        public static final String SMS_TYPE_MODIFY_PWD = "2"; // 修改密码
    }

    /**
     * Edit types "0" and "1" are strings, so a check must use equals.
     */
    public static final  class USER {
        public static final String DATA_KEY_LOGIN_USER_INFO = "data_key_login_user_info";

        public static final String USER_INFO_EDIT_TYPE = "0";
        public static final String USER_INFO_EDIT_IDENTIFY_TYPE_ID_CARD = "1";
    }

    /**
     * Module ids 6 to 10 are distinct ints, though not declared in numeric order. A new sync
     * module needs an id not already used in this class.
     */
    public static final  class DATA_SYNC {
        public static final String DATA_KEY = "data_key";
        public static final int SYNC_MODULE_FHT_MALL_URL = 10; // 商城地址配置
        public static final int SYNC_MODULE_ALARM_TYPE_LIST = 6; // 报警类型列表

        public static final int SYNC_MODULE_FHT_INSURANCE_ILLEGAL_PROVINCE = 7; // 保险以及违章查询 省份城市信息
        public static final int SYNC_MODULE_FHT_SORT_TYPE_LIST = 8; // 排序菜单信息列表
        public static final int SYNC_MODULE_FHT_TYPE_LIST = 9; // 类型菜单
    }

    /**
     * Nested static classes initialise on first use, so this LatLng is built only when MAP is
     * first touched. The map library's LatLng class must be loadable at that point. The pair is
     * latitude 39.90403 and longitude 116.407525, matching the order of the LatLng constructor's
     * arguments.
     */
    public static final class MAP {

        public static final LatLng BEIJING = new LatLng(39.90403, 116.407525);// 北京市经纬度

    }

    public static final class STATISTICS {

        /**
         * Four separate keys, so the general, alarm, driver and stop payloads can travel in one
         * bundle without overwriting each other.
         */
        public final static String INFO_DATA_KEY = "info_data_key"; // 数据key
        public final static String ALARM_INFO_DATA_KEY = "alarm_info_data_key"; // 数据key
        public final static String DRIVER_INFO_DATA_KEY = "driver_info_data_key"; // 数据key
        public final static String STOP_INFO_DATA_KEY = "stop_info_data_key"; // 数据key


        /**
         * Alarm types are strings and sparse, "-1", "0", "1" and "16", so they are codes to
         * compare with equals, not positions in a list.
         */
        public static final String ALARM_TYPE_ALL = "-1"; // 所有报警类型
        public static final String ALARM_TYPE_EMERGENCY = "0"; // 紧急报警类型
        public static final String ALARM_TYPE_OVER_SPEED = "1"; // 超速报警类型
        public static final String ALARM_TYPE_VIBRATION = "16"; // 震动报警类型


        /**
         * Fragment tags; each string must stay unique so a lookup by tag finds exactly one
         * fragment.
         */
        public static final String STATISTICS_FRAGMENT = "statistics_fragment"; // Fragment

        public static final String FRAGMENT_ALARM = "fragment_alarm"; // Fragment
        public static final String FRAGMENT_DRIVER = "fragment_driver"; // Fragment
        public static final String FRAGMENT_STOP = "fragment_stop"; // Fragment
        public static final String FRAGMENT_WEEK = "fragment_week"; // Fragment


        /**
         * Two different keys, so the day chosen for the driver view and for the stop view can be
         * kept apart.
         */
        public static final String QUERY_DAY_DRIVER_INFO_DATE_KEY = "query_day_driver_info_date_key"; // 统计 某天的 驾驶详情；查询时间
        public static final String QUERY_DAY_STOP_INFO_DATE_KEY = "query_day_stop_info_date_key"; // 统计 某天的 停车详情；查询时间
    }

    /**
     * Two pairs of parallel arrays, each with seven entries: the label at index i goes with the
     * number at the same index. For example, index 4 gives "10秒" and 10, and index 6 in the track
     * arrays gives "35分" and 35. Adding or removing an entry in one array means doing the same in
     * its partner, or the labels shift against their values. The arrays themselves are final, but
     * their elements can still be written.
     */
    public static final class REMOTEOPERATION {

        public static final String[] TRACKING_LOCATION_TIME = {"2秒", "4秒", "6秒", "8秒", "10秒", "20秒", "30秒"};
        public static final int[] TRACKING_LOCATION_TIME_VALUE = {2, 4, 6, 8, 10, 20, 30};

        public static final String[] TRACKING_TRACK_TIME = {"5分", "10分", "15分", "20分", "25分", "30分", "35分"};
        public static final int[] TRACKING_TRACK_TIME_VALUE = {5, 10, 15, 20, 25, 30, 35};
    }

    public static final class TRACK {
        /**
         * Three speed labels at indexes 0 to 2, slow to fast.
         */
        public static final String[] TRACK_SPEED = {"慢", "正常", "快"};

        public static final String LIST_DATA_KEY = "list_data_key";
    }

    /**
     * Car type codes are strings with a leading zero, so "01" and "1" are not equal. The _NAME
     * strings are the labels for "01" and "02" respectively.
     */
    public static final class ILLEGAL {

        public static final String ILLEGAL_CAR_TYPE_BIG = "01";
        public static final String ILLEGAL_CAR_TYPE_SMALL = "02";

        public static final String ILLEGAL_CAR_TYPE_BIG_NAME = "大型车";
        public static final String ILLEGAL_CAR_TYPE_SMALL_NAME = "小型车";

        /**
         * Query counts "100", "6" and "0" are kept as strings and must be parsed before any
         * arithmetic.
         */
        public static final String ILLEGAL_QUERY_ALL_NUMBER = "100";
        public static final String ILLEGAL_QUERY_AFTER_SIX_NUMBER = "6";
        public static final String ILLEGAL_QUERY_AFTER_ZERO_NUMBER = "0";

        public static final String DATA_KEY_USER_CAR = "data_key_user_car";

        public static final String DATA_KEY_USER_ILLEGAL_INFO = "data_key_user_illegal_info";
    }

    /**
     * The same payment choice is encoded twice: as ints 1 and 2 on the client, and as "AP" and
     * "WP" in what is submitted to the server. The comments tie 1 with "AP" (支付宝) and 2 with "WP"
     * (微信), so the two encodings must be kept in step.
     */
    public static final class BD_PAY {
        //支付方式，保存
        public static final int PAY_TYPE_ZHIFUBAO = 1; // 支付方式 支付宝
        public static final int PAY_TYPE_WEIXIN = 2; // 支付方式 微信

        /**
         * Success and failure tags are the strings "1" and "2", separate from the int pay types
         * that share those digits.
         */
        public static final String PAY_STATUS_TAG_SUCCESS = "1"; // 状态标志成功
        public static final String PAY_STATUS_TAG_ERROR = "2"; // 状态标志失败

        //支持服务 名称
        public static final String PLATFORM_SERVICE_NAME = "北斗邦平台服务费";     //支持服务 名称
        public static final String SIM_CARD_NAME = "北斗邦流量卡服务费";                // 流量卡服务费名称

        //支持服务 金额，单位元
        public static final int MONEY_PLATFORM_SERVICE = 60;
        /**
         * Amounts are whole yuan in an int, so no fractional amount can be expressed here.
         */
        public static final int MONEY_SIM_CARD = 60;

        /**
         * Channel string sent with each submission to identify the client kind.
         */
        public static final String PAY_PARAMETER_SUMBIT_SERVER_CHANNEL = "ANDROID";  //服务端 提交信息，系统   客户端类型
        public static final String PAY_PARAMETER_SUMBIT_SERVER_PAY_TYPE_ZHIFUBAO = "AP";  //服务端 提交信息，支付宝支付类型
        public static final String PAY_PARAMETER_SUMBIT_SERVER_PAY_TYPE_WEIXIN = "WP";  //服务端 提交信息，微信支付类型
    }


    /**
     * The server tags 0, -1 and -2 and the client tags 1, 2 and 3 do not overlap. One int can
     * therefore carry either kind of result without ambiguity.
     */
    public static final  class WEIXIN_PAY {

        public static final String APP_ID = "YOUR_WEIXIN_APP_ID";//微信开发平台注册的 第三方平台唯一Id

        //服务端支付返回结果
        public static final int RESULT_SUCCESS_SERVER_TAG = 0; 	// 成功
        public static final int RESULT_ERROR_SERVER_TAG_CANCEL = -2; 	// 用户取消
        public static final int RESULT_ERROR_SERVER_TAG_OTHER_ERROR = -1; 	// 其他错误

        //客户端得到的结果信息
        public static final int RESULT_ERROR_CLIENT_TAG_NO_OR_LOW_WX = 1;  // 无或者微信客户版本低
        public static final int RESULT_ERROR_CLIENT_TAG_PAY_PARAM_ERROR = 2; 	        // 客户端参数错误
        public static final int RESULT_ERROR_CLIENT_TAG_OTHER_ERROR = 3; 	            // 其它异常

    }

    public static final  class ALI_PAY {

        /**
         * Result codes are strings such as "9000", so comparisons must use equals; == on strings
         * compares references.
         */
        public static final String RESULT_SUCCESS_SERVER_TAG = "9000"; 	// 成功
        public static final String RESULT_ERROR_SERVER_TAG_ERROR = "4000"; 	// 错误
        public static final String RESULT_ERROR_SERVER_TAG_RESULT_UNKNOWN = "6004"; 	// 支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
        public static final String RESULT_ERROR_SERVER_TAG_DEALING = "8000"; 	// 正在处理中
        public static final String RESULT_ERROR_SERVER_TAG_CANCEL = "6001"; 	// 用户中途取消
        public static final String RESULT_ERROR_SERVER_TAG_NETWORK_ERROR = "6002"; 	// 网络连接出错

    }

    /**
     * Two category names plus two bundle keys; each category has its own key, so examined and
     * trial info never overwrite each other.
     */
    public static final  class VEHICLE_INSPECTION {
        public static final String CATEGORY_EXAMINED = "category_examined";
        public static final String CATEGORY_TRIAL = "category_trial";

        public static final String BUNDLE_DATA_KEY_EXAMINED_INFO = "bundle_data_key_examined_info";
        public static final String BUNDLE_DATA_KEY_TRIAL_INFO = "bundle_data_key_trial_info";
    }

    /**
     * Permission requests and activity results come back through different Android callbacks, so a
     * permission code is only matched against other permission codes. The two activity codes, 1
     * for choose and 2 for preview, differ.
     */
    public static final class NINE_PHOTO {
         /*
        gridView
        请求权限 请求码
         */

        public static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;  //访问相册权限 请求吗
        public static final int REQUEST_CODE_CHOOSE_PHOTO = 1; // 从相册选择图片的  请求参数
        public static final int REQUEST_CODE_PHOTO_PREVIEW = 2; // 预览图片的  请求参数
    }


    public static final class CAMERA {
        /**
         * Three password-related keys: one carries the data, and the _EDIT and _FORGET keys
         * distinguish the edit path from the forgot-password path.
         */
        public static final String BUNDLE_DATA_KEY_UPDATE_PWD = "bundle_data_key_edit_pwd";   // 修改密码 传递数据key
        public static final String BUNDLE_DATA_KEY_UPDATE_PWD_EDIT = "bundle_data_key_update_pwd_edit"; //修改密码的编辑
        public static final String BUNDLE_DATA_KEY_UPDATE_PWD_FORGET = "bundle_data_key_update_pwd_forget"; //修改密码的忘记密码

        /**
         * Bundle key for passing camera info between screens.
         */
        public static final String BUNDLE_DATA_KEY_CAMERA_INFO = "bundle_data_key_camera_info";         // 摄像头信息 传递数据key
    }

    /**
     * Binding states 0 to 2 are distinct ints. Device type codes 1 to 4 each pair with a _NAME
     * label; for example, code 3 goes with "智能后视镜". The update tags are upper-case strings, each
     * paired with a Chinese _DESC label.
     */
    public static final class DEVICE {
        public static final String BUNDLE_DATA_KEY_DEVICE_CODE = "bundle_data_key_device_code";
        public static final String BUNDLE_DATA_KEY_DEVICE_INFO = "bundle_data_key_device_info";
        public static final String BUNDLE_DATA_KEY_DEVICE_TYPE = "bundle_data_key_device_type";
        public static final String BUNDLE_DATA_KEY_DEVICE_WATCH_ALARM_CLOCK = "bundle_data_key_device_watch_alarm_clock";
        public static final String BUNDLE_DATA_KEY_DEVICE_WATCH_PHONE_BOOK_CONTACT = "bundle_data_key_device_watch_phone_book_contact";

        //设备绑定状态
        public static final int BINGING_STATUS_ADMIN_NO = 0;
        public static final int BINGING_STATUS_ADMIN_NO_ME = 1;
        public static final int BINGING_STATUS_ADMIN = 2;

        //设备类型
        public static final int DEVICE_TYPE_CODE_BD = 1;
        public static final String DEVICE_TYPE_NAME_BD = "烽火台设备";
        public static final int DEVICE_TYPE_CODE_WATCH = 2;
        public static final String DEVICE_TYPE_NAME_WATCH = "爱心守护";
        public static final int DEVICE_TYPE_CODE_CAR_MIRROR = 3;
        public static final String DEVICE_TYPE_NAME_CAR_MIRROR = "智能后视镜";
        public static final int DEVICE_TYPE_CODE_CCTV = 4;
        public static final String DEVICE_TYPE_NAME_CCTV = "视频监控";

        //设备修改类型
        public static final String DEVICE_UPDATE_TAG_MODIFY_SIM = "UPDATEDEVICESIMCARD";
        public static final String DEVICE_UPDATE_TAG_MODIFY_SIM_DESC = "修改SIM卡号";
        public static final String DEVICE_UPDATE_TAG_NAME = "UPDATEDEVICENAME";
        public static final String DEVICE_UPDATE_TAG_NAME_DESC = "修改昵称";
        public static final String DEVICE_UPDATE_TAG_RESET_PWD = "RESETPWD";
        public static final String DEVICE_UPDATE_TAG_RESET_PWD_DESC = "重置密码";

        //手表闹钟类型
        public static final String DEVICE_WATCH_ALARM_CLOCK_ONE = "1";
        public static final String DEVICE_WATCH_ALARM_CLOCK_WEEK = "2";

        /**
         * The port and the host string beside it are kept as separate values, so a change of
         * server touches both.
         */
        public static final int SOCKET_SERVER_PORT = 8888;
        public static final String SOCKET_SERVER_URL = "203.0.113.10";
    }

    public static final class FHT_CAR_PRESSURE {
        /**
         * This key's value is upper case while most keys here are lower case; keys match only when
         * spelled exactly, so keep the sender and the reader on this same constant.
         */
        public static final String BUNDLE_DATA_KEY_CAR_TERMINAL_ID = "BUNDLE_DATA_KEY_CAR_TERMINAL_ID";         // 车辆终端Id 传递数据key
        public static final String BUNDLE_DATA_KEY_CAR_PRESSURE_INFO = "bundle_data_key_car_pressure_info";         // 胎压信息 传递数据key
    }

    /**
     * The BY key carries 1, 2 or 3 to say which used-car screen opened the city picker. The chosen
     * city is passed under DATA_KEY_CITY.
     */
    public static final class FHT_CITY {
        public static final String BUNDLE_DATA_KEY_SELECT_CITY_BY = "bundle_data_key_select_city_by";         //选择城市 处理依据的 数据key

        public static final int BUNDLE_DATA_VALUE_SELECT_CITY_BY_USED_ADD_CAR_ACTIVITY = 1;        //选择城市 处理依据的 是二手车添加车辆界面
        public static final int BUNDLE_DATA_VALUE_SELECT_CITY_BY_USED_CAR_LIST_ACTIVITY = 2;         //选择城市 处理依据的 是二手车列表界面
        public static final int BUNDLE_DATA_VALUE_BY_SELECT_CITY_BY_USED_CAR_EDIT_ACTIVITY = 3;         //选择城市 处理依据 是二手车编辑界面

        //Data Key
        public static final String DATA_KEY_CITY = "data_key_city";         //选择城市  Data_key
    }

    /**
     * The negative tags -1 to -3 are control actions and cannot collide with the menu tags of 0
     * and above. In every pair below, the actual item position is twice the click tag: tag 0 gives
     * 0, 1 gives 2, 2 gives 4, and 3 gives 6. A new menu entry keeping this pattern would take tag
     * n and position 2n.
     */
    public static final class FHT_DROP_DOWN_MENU {
        public static final int SELECT_TAG_CLOSE_MENU = -1; // 关闭菜单点击tag
        public static final int SELECT_TAG_RESET_MENU = -2; // 重置点击tag
        public static final int SELECT_TAG_SEARCH = -3;   // 搜索点击tag

        // 洗车 区县 点击标记
        public static final int SELECT_TAG_AREA_WASH_CAR = 1;
        // 洗车 区县 实际点击 项位置
        public static final int SELECT_TEXT_TAG_AREA_WASH_CAR = 2;

        // 洗车 排序 (距离、好评、人气) 点击标记
        public static final int SELECT_TAG_SORT_WASH_CAR = 0;
        // 洗车 排序 实际点击 项位置
        public static final int SELECT_TEXT_TAG_SORT_WASH_CAR = 0;

        // 洗车 类型 点击标记
        public static final int SELECT_TAG_TYPE_WASH_CAR = 2;
        // 洗车 类型 实际点击 项位置
        public static final int SELECT_TEXT_TAG_TYPE_WASH_CAR = 4;

        // 二手车 品牌 点击标记
        public static final int SELECT_TAG_CAR_BRANDS_USERD_CAR = 1;
        // 二手车 品牌 实际点击 项位置
        public static final int SELECT_TEXT_TAG_CAR_BRANDS_USERD_CAR = 2;

        // 二手车 售价 点击标记
        public static final int SELECT_TAG_PRICE_USERD_CAR = 2;
        // 二手车 售价 实际点击 项位置
        public static final int SELECT_TEXT_TAG_PRICE_USERD_CAR = 4;

        // 二手车 排量 点击标记
        public static final int SELECT_TAG_DISPLACEMENT_USERD_CAR = 3;
        // 二手车 排量 实际点击 项位置
        public static final int SELECT_TEXT_TAG_DISPLACEMENT_USERD_CAR = 6;

        // 二手车 排序 点击标记
        public static final int SELECT_TAG_SORT_USERD_CAR = 0;
        // 二手车 排序 实际点击 项位置
        public static final int SELECT_TEXT_TAG_SORT_USERD_CAR = 0;

        // 新车乘用车年检 排序 点击标记
        public static final int SELECT_TAG_SORT_CAR_ANNUAL_INSPECTION = 0;
        // 新车乘用车年检 排序 实际点击 项位置
        public static final int SELECT_TEXT_TAG_SORT_CAR_ANNUAL_INSPECTION = 0;

        // 新车乘用车年检 区域 点击标记
        public static final int SELECT_TAG_AREA_CAR_ANNUAL_INSPECTION = 1;
        // 新车乘用车年检 区域 实际点击 项位置
        public static final int SELECT_TEXT_TAG_AREA_CAR_ANNUAL_INSPECTION = 2;

        // 新车乘用车年检 类型 (检测和试验) 点击标记
        public static final int SELECT_TAG_TYPE_CAR_ANNUAL_INSPECTION = 2;
        // 新车乘用车年检 类型 (检测和试验) 实际点击 项位置
        public static final int SELECT_TEXT_TAG_TYPE_CAR_ANNUAL_INSPECTION = 4;
    }

    /**
     * Type names as plain strings; "carWash" sorts wash results, while "motorServiceShop" and
     * "vehicleType" name goods types.
     */
    public static final class FHT_LIST_QUERY {
        public static final String SORT_TYPE_WASH_CAR = "carWash";   //洗车 排序 类型
        public static final String TYPE_WASH_STORE_TYPE = "motorServiceShop";   //洗车 商品类型
        public static final String SORT_TYPE_USED_CAR = "secondHandCar";   //二手车 排序 类型
        public static final String SORT_TYPE_CAR_ANNUAL_INSPECTION_EXAMINED = "vehicleExamined";   //新车乘用车年检 类型  检测
        public static final String SORT_TYPE_CAR_ANNUAL_INSPECTION_TRIAL = "vehicleTrial";   //新车乘用车年检 类型  试验
        public static final String TYPE_CAR_TYPE = "vehicleType";   //新车乘用车年检 商品类型
    }

    /**
     * The brand and displacement pickers each have their own BY key, but both use the values 1 to
     * 3. A value therefore has meaning only together with the key it was read from.
     */
    public static final class FHT_CAR {

        public static final String DATA_KEY_CAR_BRAND = "data_key_car_brand";
        public static final String DATA_KEY_CAR_SERIES = "data_key_car_series";
        public static final String DATA_KEY_CAR_LOGO = "data_key_car_logo";

        public static final String BUNDLE_DATA_KEY_SELECT_CAR_BRAND_BY = "bundle_data_key_select_car_brand_by";         // 获取传递进来的方法
        public static final int BUNDLE_DATA_VALUE_SELECT_CAR_BRAND_BY_USED_ADD_CAR_ACTIVITY = 1;         // 二手车添加车辆界面
        public static final int BUNDLE_DATA_VALUE_BY_SELECT_CAR_BRAND_USED_CAR_LIST_ACTIVITY = 2;        // 二手车列表界面
        public static final int BUNDLE_DATA_VALUE_SELECT_CAR_BRAND_BY_USED_CAR_EDIT_ACTIVITY = 3;         // 二手车编辑界面

        /**
         * Key whose value SELECT_TYPE_ONLY_CAR_BRANDS (1) limits the picker to brands.
         */
        public static final String SELECT_TYPE = "select_type";  // 选择车辆的 车辆类型
        //只支持选择车辆品牌
        public static final int SELECT_TYPE_ONLY_CAR_BRANDS = 1;


        public static final String BUNDLE_DATA_KEY_SELECT_CAR_DISPLACEMENT_BY = "bundle_data_key_select_car_displacement_by";         // 获取传递进来的方法
        public static final int BUNDLE_DATA_VALUE_SELECT_CAR_DISPLACEMENT_BY_USED_ADD_CAR_ACTIVITY = 1;         // 二手车添加车辆界面
        public static final int BUNDLE_DATA_VALUE_SELECT_CAR_DISPLACEMENT_BY_USED_CAR_LIST_ACTIVITY = 2;        // 二手车列表界面
        public static final int BUNDLE_DATA_VALUE_SELECT_CAR_DISPLACEMENT_BY_USED_CAR_EDIT_ACTIVITY = 3;         // 二手车编辑界面
    }

    public static  final class FHT_USED_CAR {

        /**
         * Bundle key for one used car's info.
         */
        public static  final String BUNDLE_DATA_KEY_USED_CAR_INFO = "bundle_data_key_used_car_info";         // 获取车辆信息的 Key

    }

    public static  final class FHT_WASH_CAR {

        /**
         * Bundle key for one store's info.
         */
        public static  final String BUNDLE_DATA_KEY_STORE_INFO = "bundle_data_key_store_info";         // 获取门店信息的 Key

    }

    /**
     * Bundle keys for the insurance flow. Each is a distinct string, so many payloads can share
     * one bundle.
     */
    public static final class INSURANCE {

        public static final String BUNDLE_DATA_KEY_CAR_FRAME_NUMBER = "bundle_data_key_car_frame_number";
        public static final String BUNDLE_DATA_KEY_PREMIUM_CALCULATION_INFO = "bundle_data_key_premium_calculation_info";
        public static final String BUNDLE_DATA_KEY_PREMIUM_CALCULATION_INFO_SUBMIT_RESULT = "bundle_data_key_premium_calculation_info_submit_result";
        public static final String BUNDLE_DATA_KEY_INSURANCE_PROGRAM_OPTION = "bundle_data_key_insurance_program_option";
        public static final String BUNDLE_DATA_KEY_DELIVERY_ADDRESS_INFO = "bundle_data_key_delivery_address_info";
        public static final String BUNDLE_DATA_KEY_INSURANCE_ORDER_PAY = "bundle_data_key_insurance_order_pay";
        public static final String BUNDLE_DATA_KEY_ORDER_INFO = "bundle_data_key_order_info";
        public static final String BUNDLE_DATA_KEY_POLICY_INFO = "bundle_data_key_policy_info";
        public static final String BUNDLE_DATA_KEY_INSURANCE_AREA_INFO = "bundle_data_key_insurance_area_info";
        public static final String BUNDLE_DATA_KEY_GET_PROGRAM_INSURE_ALL = "bundle_data_key_get_program_insure_all";
        public static final String BUNDLE_DATA_KEY_INSURANCE_CAR_INFO_LICENSE_TYPE = "bundle_data_key_insurance_car_info_license_type";
        public static final String BUNDLE_DATA_KEY_INSURANCE_CAR_TEMP_INFO = "bundle_data_key_insurance_car_temp_info";

        //渠道标记
        public static final String COMPANY_MARK_TYPE_HB = "1";
        /**
         * Channel marks are strings, "1" and "2", and fill the companyMark value of the clause
         * URL.
         */
        public static final String COMPANY_MARK_TYPE_GSC = "2";

        //投保方案
        public static final int INSURANCE_PROGRAM_OPTION_MAX_DAY = 90;     // 投保天数最大值设定
        /**
         * Caps of 90 days and 300 for the program option; values above these limits are outside
         * the allowed range.
         */
        public static final int INSURANCE_PROGRAM_OPTION_MAX_MONEY = 300;   // 投保费用最大值设定
        /**
         * Several values below are "0": the recommend, DIY, not-insured and uninsured-edit values.
         * A stored "0" alone can't tell which of these set it, so read it together with its key,
         * such as "recommend" or "diy". The insured state "999" stands apart from all of them.
         */
        public static final String INSURANCE_PROGRAM_INSURE_ALL = "all";
        public static final String INSURANCE_PROGRAM_INSURE_ALL_VALUE = "2";
        public static final String INSURANCE_PROGRAM_INSURE_RECOMMEND = "recommend";
        public static final String INSURANCE_PROGRAM_INSURE_RECOMMEND_VALUE = "0";
        public static final String INSURANCE_PROGRAM_INSURE_FIRST_CHOISE = "firstChoise";
        public static final String INSURANCE_PROGRAM_INSURE_FIRST_CHOISE_VALUE = "1";
        public static final String INSURANCE_PROGRAM_INSURE_DIY = "diy";
        public static final String INSURANCE_PROGRAM_INSURE_DIY_VALUE = "0";
        public static final String INSURANCE_PROGRAM_INSURE_DEDUCTIBLE_NO = "1";
        public static final String INSURANCE_PROGRAM_ISINSURE_YES="999"; //投保状态
        public static final String INSURANCE_PROGRAM_ISINSURE_NO="0"; //不投保状态
        public static final String INSURANCE_PROGRAM_ISINSURE_YES_DESC="投保"; //投保状态
        public static final String INSURANCE_PROGRAM_EDIT_UNINSORED="不投保"; //不投保状态
        public static final String INSURANCE_PROGRAM_EDIT_UNINSORED_VALUE="0"; //不投保状态


        //车辆信息展示 tag
        public static final String INSURANCE_CAR_INFO_HAVE_LICENSE_TAG_ON = "on"; // 证件开关打开
        /**
         * These labels are the same strings as the ILLEGAL car type names, so a label from either
         * class matches the other.
         */
        public static final String INSURANCE_CAR_INFO_LICENSE_TYPE_SMALL_TAG = "小型车";
        public static final String INSURANCE_CAR_INFO_LICENSE_TYPE_LARGER_TAG = "大型车";

        /**
         * Like the license tag, this switch state is the string "on".
         */
        public static final String INSURANCE_CAR_INFO_TRANSFER_TAG_ON = "on"; // 过户车开关打开

        //投保保单综合状态
        public static final String POLICY_STATE_WAIT = "0";
        /**
         * Policy states run "-1" to "7" as strings, each paired with a _VALUE label; for example,
         * "5" goes with "生效中". "-1" marks an abnormal policy, not a position.
         */
        public static final String POLICY_STATE_WAIT_VALUE = "审核中";
        public static final String POLICY_STATE_WAIT_PASS = "1";
        public static final String POLICY_STATE_WAIT_PASS_VALUE = "审核通过";
        public static final String POLICY_STATE_WAIT_FAIL = "2";
        public static final String POLICY_STATE_WAIT_FAIL_VALUE = "审核不通过";
        public static final String POLICY_STATE_ALREADY_PAY = "3";
        public static final String POLICY_STATE_ALREADY_PAY_VALUE = "已支付";
        public static final String POLICY_STATE_EXPIRED = "4";
        public static final String POLICY_STATE_EXPIRED_VALUE = "已过期";
        public static final String POLICY_STATE_INSURANCE_INACTIVITY = "5";
        public static final String POLICY_STATE_INSURANCE_INACTIVITY_VALUE = "生效中";
        public static final String POLICY_STATE_MAINTENANCE = "6";
        public static final String POLICY_STATE_MAINTENANCE_VALUE = "带续保";
        public static final String POLICY_STATE_END = "7";
        public static final String POLICY_STATE_END_VALUE = "已结束";
        public static final String POLICY_STATE_ABNORMAL = "-1";
        public static final String POLICY_STATE_ABNORMAL_VALUE = "投保异常";

        //投保订单状态
        public static final String ORDER_STATE_UN = "0";
        /**
         * Order states follow the same scheme, "-1" to "7". The same digit means different things
         * here and in the policy states: "2" is 待支付 for an order but 审核不通过 for a policy.
         */
        public static final String ORDER_STATE_UN_VALUE = "未完成录入";
        public static final String ORDER_STATE_WAIT_AUDIT = "1";
        public static final String ORDER_STATE_WAIT_AUDIT_VALUE = "待审核";
        public static final String ORDER_STATE_WAIT_PAY = "2";
        public static final String ORDER_STATE_WAIT_PAY_VALUE = "待支付";
        public static final String ORDER_STATE_WAIT_FAIL = "3";
        public static final String ORDER_STATE_WAIT_FAIL_VALUE = "审核失败";
        public static final String ORDER_STATE_ALREADY_PAY = "4";
        public static final String ORDER_STATE_ALREADY_PAY_VALUE = "已支付";
        public static final String ORDER_STATE_EXPIRED = "5";
        public static final String ORDER_STATE_EXPIRED_VALUE = "已过期";
        public static final String ORDER_STATE_INSURANCE_SUCCESSFUL = "6";
        public static final String ORDER_STATE_INSURANCE_SUCCESSFUL_VALUE = "投保成功";
        public static final String ORDER_STATE_LOCK = "7";
        public static final String ORDER_STATE_LOCK_VALUE = "锁定";
        public static final String ORDER_STATE_ABNORMAL = "-1";
        public static final String ORDER_STATE_ABNORMAL_VALUE = "投保异常";


        /**
         * Brand origin tags "A", "B" and "C" each pair with a label: A with 进口, B with 国产, C with
         * 合资.
         */
        public static final String CAR_BRANDS_IMPORT_FLAG_VALUE_A = "进口";  // 二手车品牌进口标记值
        public static final String CAR_BRANDS_IMPORT_FLAG_TAG_A = "A";  // 二手车品牌进口标记Tag

        public static final String CAR_BRANDS_IMPORT_FLAG_VALUE_B = "国产";  // 二手车品牌国产标记值
        public static final String CAR_BRANDS_IMPORT_FLAG_TAG_B = "B";  // 二手车品牌国产标记Tag

        public static final String CAR_BRANDS_IMPORT_FLAG_VALUE_C = "合资";  // 二手车品牌合资标记值
        public static final String CAR_BRANDS_IMPORT_FLAG_TAG_C = "C";  // 二手车品牌合资标记Tag


        //保险类型
        public static final String INSURANCE_TYPE_BUSINESS = "2";
        /**
         * "1,2" is a comma-separated list, business plus the other type, while "2" alone is
         * business only. Comparing against it needs the whole string or a split on the comma.
         */
        public static final String INSURANCE_TYPE_BUSINESS_STRONG = "1,2";


        /**
         * The default-address marker is the string "1".
         */
        public static final String INSURANCE_DELIVERY_ADDRESS_DEFAULT="1";

    }

}
