/*
 * A plain event object that carries an int code telling receivers what raised it, plus three flags
 * asking them to jump to another activity, hide a view or close the activity. The static ints are
 * the codes, and the constructors fill either the code, the code with two flags, or only the close
 * flag. Fields not set by the chosen constructor keep their defaults, which are a code of 0 and
 * false flags.
 */
package com.zendenor.mall.model.fht.dropdownmenu.mgr;

public class SubscribeEvent {


    /**
     * Among these codes, 1 to 25 are used except 21, along with 111 and 222, so a new code must
     * pick a value outside that set to stay distinct.
     */
    public static int BY_USED_ADD_CAR_ACTIVITY = 1;
    //二手车客户修改车辆信息activity
    public static int BY_USED_CAR_EDIT_ACTIVITY = 2;
    //二手车客户车辆预约列表activity
    public static int BY_USED_CAR_LIST_ACTIVITY = 3;

    //洗车列表
    public static int BY_WASH_CAR_LIST_ACTIVITY = 4;
    //道路救援
    public static int BY_ROAD_RESCUE_ACTIVITY = 5;
    //车辆检测信息录入
    public static int BY_CAR_ANNUAL_INSPECTION_ADD_ACTIVITY = 6;
    /**
     * Value 8 sits between codes 6 and 9, while 7 is given to
     * BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_AREA_ACTIVITY further down.
     */
    public static int BY_CAR_ANNUAL_INSPECTION_EXAMINED_THE_DMV_ACTIVITY = 8;
    //车辆检测车辆信息选择车管所
    public static int BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_TO_DMV_ACTIVITY = 9;

    public static int BY_CAR_ANNUAL_INSPECTION_TRIAL_SEARCH_AREA_ACTIVITY = 12;
    public static int BY_TELEPHONE_ADD_ACTIVITY = 13;
    public static int BY_CAR_ANNUAL_INSPECTION_EXAMINED_SEARCH_AREA_ACTIVITY = 11;

    public static int BY_VEHICLE_TRIAL_ADD_EDIT_SELECT_AREA_ACTIVITY = 10;
    /**
     * This has the same value, 13, as BY_TELEPHONE_ADD_ACTIVITY, so a receiver that compares codes
     * treats both as one event.
     */
    public static int BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_CAR_MODELS_ACTIVITY = 13;

    public static int BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_AREA_ACTIVITY = 7;

    public static int BY_DEVICE_BINDING_ACTIVITY = 14;

    public static int BY_INSURANCE_ONLINE_SELECT_OPEN_CITY_ACTIVITY = 15;
    public static int BY_DEVICE_WATCH_CALL_PHONE_ACTIVITY = 16;
    public static int BY_DEVICE_MODIFY_CAMERA_ACTIVITY = 23;

    public static int BY_DEVICE_MODIFY_BD_ACTIVITY = 24;

    public static int BY_DEVICE_MODIFY_WATCH_ACTIVITY = 25;

    /**
     * The value 111 lies outside the 1 to 25 run, like 222 below.
     */
    public static int BY_USED_ADD_EDIT_CAR_SELECT_CAR_MODELS_ACTIVITY = 111;
    public static int BY_CARMERA_LIGHT_BULB_SELECT_TIME = 22;
    public static int BY_USED_ADD_EDIT_CAR_SELECT_LICENSE_PLATE_PLACE_ACTIVITY = 222;

    public static int BY_WASH_CAR_STORE_INFO_ACTIVITY = 17;

    /**
     * This has the same value, 17, as BY_WASH_CAR_STORE_INFO_ACTIVITY, so the two codes cannot be
     * told apart by value.
     */
    public static int BY_INSURANCE_ONLINE_SELECT_OPEN_PROVINCE_ACTIVITY = 17;
    /**
     * 车险报价选取对应投保区域
     */
    public static int BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY = 18;
    /**
     * 车险报价提交页面选取对应区域
     */
    public static int BY_PREMIUM_CALCULATION_SUBMIT_SELECT_DELIVERY_ACTIVITY = 19;
    public static int BY_USER_INFO_EDIT_SELECT_AREA_ACTIVITY = 20;
    /**
     * Stays 0 when the boolean-only constructor is used, and 0 matches none of the codes above.
     */
    private int subscribe;

    private boolean hasJumpNextActivity = false;
    private boolean hasHideView = false;
    private boolean hasCloseActivity = false;

    /**
     * Only the code is set, so all three flags stay false.
     */
    public SubscribeEvent(int subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * The close flag is not set here and stays false.
     */
    public SubscribeEvent(int subscribe, boolean jumpNextActivity, boolean hideView) {
        this.subscribe = subscribe;
        this.hasJumpNextActivity = jumpNextActivity;
        this.hasHideView = hideView;
    }

    /**
     * Only the close flag is set. The code stays 0, and the jump and hide flags stay false.
     */
    public SubscribeEvent(boolean closeActivity) {
        this.hasCloseActivity = closeActivity;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isHasHideView() {
        return hasHideView;
    }

    public void setHasHideView(boolean hasHideView) {
        this.hasHideView = hasHideView;
    }

    public boolean isHasJumpNextActivity() {
        return hasJumpNextActivity;
    }

    public void setHasJumpNextActivity(boolean hasJumpNextActivity) {
        this.hasJumpNextActivity = hasJumpNextActivity;
    }

    public boolean isHasCloseActivity() {
        return hasCloseActivity;
    }

    public void setHasCloseActivity(boolean hasCloseActivity) {
        this.hasCloseActivity = hasCloseActivity;
    }
}
