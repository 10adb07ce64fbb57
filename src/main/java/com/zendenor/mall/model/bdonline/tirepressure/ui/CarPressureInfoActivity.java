/*
 * Shows the details of one tyre reading that CarPressureActivity passes as a Parcelable extra.
 * onCreate sets the layout, binds the views, hides the toolbar, then getBundleData checks the
 * extra and fills five views. A missing or null extra shows a toast and closes the screen. The
 * iv_ok button closes it as well.
 */
package com.zendenor.mall.model.bdonline.tirepressure.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.bdonline.tirepressure.vo.TirePressure;

/**
 * 车胎信息 Activity
 */
public class CarPressureInfoActivity extends BaseActivity {

    @BindView(R.id.tv_car_pressure_gps_time)
    TextView tvCarPressureGpsTime;
    @BindView(R.id.tv_car_tire_pressure)
    TextView tvCarTirePressure;
    @BindView(R.id.tv_car_pressure_temperature)
    TextView tvCarPressureTemperature;
    @BindView(R.id.tv_position_number)
    TextView tvPositionNumber;
    @BindView(R.id.tv_car_pressure_alarm)
    TextView tvCarPressureAlarm;

    private TirePressure tirePressure;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_pressure_info);
        // Binding has to follow setContentView, so the bound ids already exist in the view tree.
        ButterKnife.bind(this);

        setupToolbar();

        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        // The toolbar is hidden completely, so the OK button is the screen's only close control
        // apart from the system back action.
        getToolbar().setVisibility(View.GONE);
    }

    void getBundleData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null || !bundle.containsKey("bundle_data_key_car_pressure_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The key must match the one CarPressureActivity uses when starting this screen.
        tirePressure = bundle.getParcelable("bundle_data_key_car_pressure_info");
        if (tirePressure == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        showCarPressureInfoInfo();
    }

    private void showCarPressureInfoInfo() {
        String pressure = tirePressure.getPressure();//轮胎气压
        String temperature = tirePressure.getTemperature();//轮胎温度
        String alarm = tirePressure.getAlarm();//告警信息
        String positionNumber = tirePressure.getPositionNumber();// 轮胎位置号
        String gpsTime = tirePressure.getGpsTime();// 采集时间

        // The collection time is shown as received, with no formatting.
        tvCarPressureGpsTime.setText(gpsTime);
        // Unlike the main screen, pressure and temperature are shown without the " Bar" and " ℃"
        // suffixes. An empty value shows the unit placeholder string.
        tvCarTirePressure.setText(TextUtils.isEmpty(pressure) ? getString(R.string.unit_car_tire_pressure) : pressure);
        tvCarPressureTemperature.setText(TextUtils.isEmpty(temperature) ? getString(R.string.unit_car_temperature) : temperature);
        // Any non-empty alarm text switches the position badge to the alarm drawable, matching the
        // rule used on the main screen.
        tvPositionNumber.setBackgroundResource(TextUtils.isEmpty(alarm) ? R.drawable.ic_car_pressure_item_tyre : R.drawable.ic_car_pressure_item_tyre_alarm);
        // A missing position number is shown as "0".
        tvPositionNumber.setText(TextUtils.isEmpty(positionNumber) ? "0" : positionNumber);
        tvCarPressureAlarm.setText(TextUtils.isEmpty(alarm) ? getString(R.string.car_pressure_alarm_msg_default) : alarm);
    }

    @OnClick(R.id.iv_ok)
    public void onClick() {
        finish();
    }
}
