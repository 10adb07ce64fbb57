/*
 * Lets the user pick a working mode for a camera's white light and sends it to the device as a
 * Camera.WhiteLight JSON config through FunSDK. getBundleData reads the Device, keeps its terminal
 * id as key and registers this activity with FunSDK, which gives mHandler. The spinner, the
 * intelligent switch and the time-range event each set workMode, and for a range also the four
 * time fields, then call sendConfigJson, which builds the payload with sendMsg. FunSDK reports
 * results back through OnFunSDKResult, and onDestroy unregisters mHandler. The timing row opens
 * CameraLightBulbTimeActivity, whose chosen range comes back as a CameraSetEvent handled by
 * getSeleteDateEvent.
 */
package com.zendenor.mall.model.fht.camera.ui.set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.camera.ui.set.event.CameraSetEvent;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备.摄像头.灯泡设置页面
 */
public class CameraLightBulbActivity extends BaseActivity implements IFunSDKResult, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.acs_switch)
    AppCompatSpinner acsSwitch;
    @BindView(R.id.swh_switch_intelligent)
    SwitchCompat swhSwitchIntelligent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_timing)
    RelativeLayout layoutTiming;

    /*功能类 SDK Manager*/
    int mHandler;
    /**
     * Device terminal id, set in getBundleData and passed to every DevSetConfigByJson call to pick
     * the target device.
     */
    String key;
    /**
     * Start (hour, minute) and end (eHour, eMinute) of the timing period; they stay 0 until
     * getSeleteDateEvent parses a chosen range, and they are only written into the payload when
     * workMode is Timing.
     */
    int hour,minute,eHour,eMinute;
    /**
     * Starts as Auto; the spinner and the intelligent switch overwrite it before sendConfigJson
     * runs.
     */
    String workMode="Auto";
    Device device;

    FunDevice funDevice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_light_bulb);
        setupToolbar();
        // Reads the device and registers with FunSDK; if the extra is missing or null it shows a
        // toast and finishes.
        getBundleData();
    }

    @Override
    protected void onDestroy() {
        // 0 means not registered, and resetting it keeps a later call from unregistering twice.
        if (mHandler != 0) {
            FunSDK.UnRegUser(mHandler);
            mHandler = 0;
        }
        super.onDestroy();
    }


    void setupToolbar(){
        ViewCompat.setElevation(getLayoutAppbar(),4 );
        getToolbarCenterTitle().setText(getString(R.string.camera_light_bulb_set));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both listeners end in sendConfigJson for modes that need no more input; Android spinners
        // also report their initial selection, which lands in the default branch.
        swhSwitchIntelligent.setOnCheckedChangeListener(this);
        acsSwitch.setOnItemSelectedListener(spinnerSelectedListener);
    }

    void getBundleData(){

        Bundle bundle = this.getIntent().getExtras();
        if (null!=bundle&&bundle.containsKey("bundle_data_key_device_info")) {
            device=bundle.getParcelable("bundle_data_key_device_info");
            if (null==device){
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            key = device.getTerminalId();

            //SDK注册用户 绑定Activity
            mHandler = FunSDK.RegUser(this);

            // 使用缓存的摄像头账号登录 SDK
            CameraAccount cameraAccount=FhtLoginHelper.INSTANCE.getCameraAccount();
            // Without a cached account no login is attempted, but the activity stays open.
            if (null!=cameraAccount){
                FunSupport.getInstance().login(cameraAccount.getVideoUserName(), cameraAccount.getVideoPwd());
            }
        }else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return ;
        }




    }


    /**
     * Builds the WorkPeriod object from the four time fields, with Enable fixed at 1; e.g. a range
     * of 08:30--18:00 gives SHour 8, SMinute 30, EHour 18, EMinute 0.
     */
    public JSONObject setTime(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("EHour",eHour);
            jsonObject.put("EMinute",eMinute);
            jsonObject.put("Enable",1);
            jsonObject.put("SHour",hour);
            jsonObject.put("SMinute",minute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsonObject;
    }

    /**
     * Builds the MoveTrigLight object for Intelligent mode with a fixed Level of 5 and Duration of
     * 30; nothing in this activity changes them.
     */
    public JSONObject getSendObject(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("Level",5);
            jsonObject.put("Duration",30);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Wraps the settings as Name plus a Camera.WhiteLight object holding WorkMode. WorkPeriod is
     * added only for Timing and MoveTrigLight only for Intelligent, so KeepOpen and Close send the
     * mode alone. A JSONException is only printed, and the method returns whatever was added so
     * far.
     */
    public String sendMsg(){

        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("Name","Camera.WhiteLight");
            jsonObject1.put("WorkMode",workMode);
            if ("Timing".equals(workMode)){
                jsonObject1.put("WorkPeriod",setTime());
            }
            if ("Intelligent".equals(workMode)){
                jsonObject1.put("MoveTrigLight",getSendObject());
            }

            jsonObject.put("Camera.WhiteLight",jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonObject.toString();

    }



    AdapterView.OnItemSelectedListener spinnerSelectedListener=new AdapterView.OnItemSelectedListener() {


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Positions 1 and 2 send at once. Position 3 only reveals the timing row and waits for
            // a range from getSeleteDateEvent. Any other position hides the row without changing
            // workMode or sending.
            switch (position){

                case 1:
                    workMode = "KeepOpen";
                    sendConfigJson();
                    break;

                case 2:
                    workMode = "Close";
                    sendConfigJson();
                    break;

                case 3:
                    workMode = "Timing";
                    // Timing is not sent here; it goes out once both ends of the period are known.
                    layoutTiming.setVisibility(View.VISIBLE);
                    break;

                default:
                    layoutTiming.setVisibility(View.GONE);

            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };



    /**
     * @ 设置配置文件
     */
    private void sendConfigJson(){

        // The payload is built once for logging and again for sending; both copies reflect the
        // current workMode and time fields.
        LogUtils.e(sendMsg());

        // Addresses the device by key through the mHandler registration, so the result comes back
        // in OnFunSDKResult.
        FunSDK.DevSetConfigByJson(mHandler, key, "Camera.WhiteLight"
                , sendMsg(), 0, 10*1000, 0);
    }


    @Override
    public int OnFunSDKResult(final Message msg, final MsgContent ex) {
        // Results with a non-positive arg1 are dropped silently, so only a positive result can
        // reach the success toast.
        if(msg.arg1 <= 0){
            return 0;
        }

        switch (msg.what){

            // 设置配置的结果
            case 5129:
                Toast.makeText(CameraLightBulbActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;

        }

        return 0;
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on selects Intelligent; turning it off sends Close, the same mode as
        // spinner position 2.
        if (isChecked){
            workMode="Intelligent";
        }else{
            workMode="Close";
        }
        sendConfigJson();
    }

    @OnClick(R.id.layout_timing)
    public void onViewClicked() {
        int subscribes[] = new int[1];
        subscribes[0] = SubscribeEvent.BY_CARMERA_LIGHT_BULB_SELECT_TIME;
        // Posted sticky so that CameraLightBulbTimeActivity, which is not yet running, still gets
        // the subscribe code through its sticky subscriber and can echo it back in its
        // CameraSetEvent.
        EventBus.getDefault().postSticky(new SubscribeEvent(subscribes[0],false,false));
        Bundle mBundle = new Bundle();
        // Passes the same device on, because the time screen finishes when this extra is missing.
        mBundle.putParcelable("bundle_data_key_device_info", device);
        Intent intent = new Intent(this, CameraLightBulbTimeActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeleteDateEvent(CameraSetEvent event) {

        // Only the light bulb time action carrying this screen's subscribe code is handled; any
        // other CameraSetEvent is ignored.
        if (null != event && event.getAction() == CameraSetEvent.Action.FRAGMENT_LIGHT_BULB_TIME_DATA) {

            if (event.getSubscribe() != SubscribeEvent.BY_CARMERA_LIGHT_BULB_SELECT_TIME) {
                return;
            }
            LogUtils.e("event" + event);
            String beginDate = event.getBeginDate();
            String endDate = event.getEndDate();
            LogUtils.e("event" + beginDate + endDate);
            if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate)) {
                return;
            }
            tvTime.setText(beginDate + "--" + endDate);

            // Both strings are expected as HH:mm; e.g. 07:05 splits into hour 7 and minute 5.
            String [] beginTime = beginDate.split(":");
            String [] endTime = endDate.split(":");

            hour=Integer.valueOf(beginTime[0]);
            minute=Integer.valueOf(beginTime[1]);

            eHour=Integer.valueOf(endTime[0]);
            eMinute=Integer.valueOf(endTime[1]);

            // Sends with whatever workMode is current; the timing row that leads here is shown by
            // spinner position 3, which sets Timing.
            sendConfigJson();

        }


    }




}
