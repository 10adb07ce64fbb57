/*
 * Shows the pressure, temperature and alarm state of four tyre positions for one terminal,
 * refreshing on a timer and on demand. getBundleData validates the terminal id and schedules
 * TimerTask, which calls getCarPressureListTask from the executor thread. The shared
 * carPressureListTask's callbacks then update the tyre views through showCarPressure and store
 * each position's record. A tap on a tyre layout passes that record to CarPressureInfoActivity.
 * Any empty, error or failed result shuts the timer down, so periodic polling stops; onDestroy
 * shuts it down as well.
 */
package com.zendenor.mall.model.bdonline.tirepressure.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.bdonline.tirepressure.mgr.CarPressureListTask;
import com.zendenor.mall.model.bdonline.tirepressure.vo.TirePressure;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 车胎气压 Activity
 */
public class CarPressureActivity extends BaseActivity {
    @BindView(R.id.cv_car)
    CardView cvCar;
    @BindView(R.id.tv_two_pressure)
    TextView tvTwoPressure;
    @BindView(R.id.tv_two_temperature)
    TextView tvTwoTemperature;
    @BindView(R.id.layout_two_tyre)
    LinearLayout layoutTwoTyre;
    @BindView(R.id.tv_one_pressure)
    TextView tvOnePressure;
    @BindView(R.id.tv_one_temperature)
    TextView tvOneTemperature;
    @BindView(R.id.layout_one_tyre)
    LinearLayout layoutOneTyre;
    @BindView(R.id.tv_four_pressure)
    TextView tvFourPressure;
    @BindView(R.id.tv_four_temperature)
    TextView tvFourTemperature;
    @BindView(R.id.layout_four_tyre)
    LinearLayout layoutFourTyre;
    @BindView(R.id.tv_three_pressure)
    TextView tvThreePressure;
    @BindView(R.id.tv_three_temperature)
    TextView tvThreeTemperature;
    @BindView(R.id.layout_three_tyre)
    LinearLayout layoutThreeTyre;

    /**
     * Created only after a valid terminal id arrives, so it stays null when getBundleData closes
     * the screen early; hence the null checks. Once shut down it is never recreated, and only the
     * menu refresh can then request data.
     */
    ScheduledExecutorService timer;

    /**
     * The menu item whose action view is spinning, kept so hideRefreshAnimation can stop it from
     * the task callbacks.
     */
    protected MenuItem refreshItem;

    /**
     * Set once in getBundleData. After its checks pass, it is neither empty nor "0".
     */
    String terminalId;

    /**
     * 一号轮胎对象
     */
    TirePressure tirePressureOne;

    /**
     * 二号轮胎对象
     */
    TirePressure tirePressureTwo;

    /**
     * 三号轮胎对象
     */
    TirePressure tirePressureThree;

    /**
     * 四号轮胎对象
     */
    TirePressure tirePressureFour;

    /**
     * One task instance serves both the timer and the menu refresh. The terminal id is set again
     * before every run.
     */
    private CarPressureListTask carPressureListTask = new CarPressureListTask() {
        @Override
        public void onSuccess(List<TirePressure> tirePressureList) {
            hideRefreshAnimation();
            // A null list arrives when the result code is non-zero (parseResponse skips parsing)
            // or when the data is missing or empty. The server's description is shown in the first
            // case and the generic empty message in the second.
            if (tirePressureList == null || tirePressureList.size() == 0) {
                showMsg((getResCode() != 0) ? getResDesc() : getString(R.string.car_pressure_msg_empty));

                // Stops further scheduled runs. A tap on the refresh menu still sends requests,
                // because it calls the task directly.
                if (timer != null) {
                    timer.shutdown();
                }
                return;
            }

            showCarPressure(tirePressureList);
        }

        @Override
        public void onEmpty(String message) {
            hideRefreshAnimation();

            showMsg(getString(R.string.car_pressure_msg_empty));

            if (timer != null) {
                timer.shutdown();
            }
        }

        @Override
        public void onError(String errMessage) {
            hideRefreshAnimation();

            showMsg(errMessage);

            if (timer != null) {
                timer.shutdown();
            }
        }
    };

    /**
     * 定时刷新任务，请求后休眠 sleepTime 毫秒
     */
    private class TimerTask implements Runnable {
        private final int sleepTime;

        TimerTask(int sleepTime) {
            this.sleepTime = sleepTime;
        }

        @Override
        public void run() {
            try {
                LogUtils.i("定时刷新胎压数据");

                getCarPressureListTask();

                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace(System.err);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_pressure);

        setupToolbar();

        getBundleData();
    }

    private void setupToolbar() {
        getToolbarCenterTitle().setText(R.string.car_pressure_title);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads and checks the terminal id extra. A missing key, an empty value or "0" shows a toast
     * and closes the activity before any timer is started.
     */
    void getBundleData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null || !bundle.containsKey("BUNDLE_DATA_KEY_CAR_TERMINAL_ID")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        terminalId = bundle.getString("BUNDLE_DATA_KEY_CAR_TERMINAL_ID");
        if (TextUtils.isEmpty(terminalId) || "0".equals(terminalId)) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        //开启定时器，1 秒后开始，每 23 秒刷新一次
        timer = Executors.newSingleThreadScheduledExecutor();
        // The first run comes after 1000 ms, then one every 23000 ms, e.g. at 1 s, 24 s and 47 s.
        // Each run occupies the executor for at least its 2000 ms sleep.
        timer.scheduleAtFixedRate(new CarPressureActivity.TimerTask(2000), 1000L, 23000L, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_refresh) {
            // The request is sent immediately, independent of the timer, and the spinner is
            // started after it. Whichever callback fires stops the spinner.
            getCarPressureListTask();

            showRefreshAnimation(item);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.toolbar_menu_refresh, menu);

        return true;
    }

    @SuppressLint("NewApi")
    private void showRefreshAnimation(MenuItem item) {
        // Clearing first means a repeated tap does not leave an old animated view attached.
        hideRefreshAnimation();

        // A fresh ImageView is inflated on each tap. Setting it as the item's action view replaces
        // the menu icon until hideRefreshAnimation clears it.
        ImageView iv = (ImageView) getLayoutInflater().inflate(R.layout.action_refresh, null);
        iv.setImageResource(R.drawable.ic_refresh);

        refreshItem = item;
        refreshItem.setActionView(iv);

        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh);
        iv.startAnimation(rotation);
    }

    @SuppressLint("NewApi")
    private void hideRefreshAnimation() {
        // Before the first refresh tap there is no item, so nothing is done.
        if (refreshItem != null) {
            View oldView = refreshItem.getActionView();
            if (oldView != null) {
                oldView.clearAnimation();
                refreshItem.setActionView(null);
            }
        }
    }

    /**
     * Called from the UI thread (menu) and from the timer's executor thread.
     */
    void getCarPressureListTask() {
        carPressureListTask.setTerminalId(terminalId);
        carPressureListTask.execPostJson();
    }

    /**
     * Routes each record to a slot by PositionNumber "1" to "4". Other values and empty positions
     * are skipped, and positions missing from a reply keep their earlier text and record. If two
     * records share a position, the later one wins. For example, pressure "2.3" shows as "2.3
     * Bar", an empty pressure shows the unit placeholder string, and any non-empty alarm text
     * switches the layout to the alarm drawable.
     */
    void showCarPressure(List<TirePressure> tirePressureList) {
        for (int i = 0; i < tirePressureList.size(); i++) {
            TirePressure tirePressure = tirePressureList.get(i);
            if (tirePressure == null) {
                continue;
            }

            String positionNumber = tirePressure.getPositionNumber();
            if (TextUtils.isEmpty(positionNumber)) {
                continue;
            }

            String pressure = tirePressure.getPressure();
            String temperature = tirePressure.getTemperature();
            String alarm = tirePressure.getAlarm();

            switch (positionNumber) {
                case "1":
                    tirePressureOne = tirePressure;
                    tvOnePressure.setText(TextUtils.isEmpty(pressure) ? getString(R.string.unit_car_tire_pressure) : pressure + " Bar");

                    tvOneTemperature.setText(TextUtils.isEmpty(temperature) ? getString(R.string.unit_car_temperature) : temperature + " ℃");

                    layoutOneTyre.setBackgroundResource(TextUtils.isEmpty(alarm) ? R.drawable.ic_car_pressure_tyre : R.drawable.ic_car_pressure_tyre_alarm);
                    break;
                case "2":
                    tirePressureTwo = tirePressure;
                    tvTwoPressure.setText(TextUtils.isEmpty(pressure) ? getString(R.string.unit_car_tire_pressure) : pressure + " Bar");

                    tvTwoTemperature.setText(TextUtils.isEmpty(temperature) ? getString(R.string.unit_car_temperature) : temperature + " ℃");

                    layoutTwoTyre.setBackgroundResource(TextUtils.isEmpty(alarm) ? R.drawable.ic_car_pressure_tyre : R.drawable.ic_car_pressure_tyre_alarm);
                    break;
                case "3":
                    tirePressureThree = tirePressure;
                    tvThreePressure.setText(TextUtils.isEmpty(pressure) ? getString(R.string.unit_car_tire_pressure) : pressure + " Bar");

                    tvThreeTemperature.setText(TextUtils.isEmpty(temperature) ? getString(R.string.unit_car_temperature) : temperature + " ℃");

                    layoutThreeTyre.setBackgroundResource(TextUtils.isEmpty(alarm) ? R.drawable.ic_car_pressure_tyre : R.drawable.ic_car_pressure_tyre_alarm);
                    break;
                case "4":
                    tirePressureFour = tirePressure;
                    tvFourPressure.setText(TextUtils.isEmpty(pressure) ? getString(R.string.unit_car_tire_pressure) : pressure + " Bar");

                    tvFourTemperature.setText(TextUtils.isEmpty(temperature) ? getString(R.string.unit_car_temperature) : temperature + " ℃");

                    layoutFourTyre.setBackgroundResource(TextUtils.isEmpty(alarm) ? R.drawable.ic_car_pressure_tyre : R.drawable.ic_car_pressure_tyre_alarm);
                    break;
                default:
                    break;
            }
        }
    }

    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .show();
    }

    /**
     * 显示轮胎信息（轮胎气压、轮胎温度、告警信息、轮胎位置号、采集时间）
     */
    void showCarPressureInfo(TirePressure tirePressure) {
        // The record stays null until its position appears in a reply, so a tap on that tyre
        // before any data does nothing.
        if (tirePressure == null) return;

        Bundle bundle = new Bundle();
        // This key must match the one CarPressureInfoActivity reads, and TirePressure must be
        // Parcelable for putParcelable to accept it.
        bundle.putParcelable("bundle_data_key_car_pressure_info", tirePressure);

        Intent intent = new Intent(this, CarPressureInfoActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * 车轮胎监听
     */
    @OnClick({R.id.layout_two_tyre, R.id.layout_one_tyre, R.id.layout_four_tyre, R.id.layout_three_tyre})
    public void onViewClicked(View view) {
        // Each layout id maps to the record that showCarPressure stored for the same position.
        switch (view.getId()) {
            case R.id.layout_two_tyre:
                showCarPressureInfo(tirePressureTwo);
                break;
            case R.id.layout_one_tyre:
                showCarPressureInfo(tirePressureOne);
                break;
            case R.id.layout_four_tyre:
                showCarPressureInfo(tirePressureFour);
                break;
            case R.id.layout_three_tyre:
                showCarPressureInfo(tirePressureThree);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets a run already in progress finish but cancels all later runs.
        if (timer != null) {
            timer.shutdown();
        }
    }
}
