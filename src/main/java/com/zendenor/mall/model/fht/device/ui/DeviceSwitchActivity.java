/*
 * Lists the bound devices of one type, taken from the intent extras, and offers to bind another.
 * The list is reloaded through getDeviceInfoTask on every resume, on pull-to-refresh and on a tap
 * of the error layout. The task's callbacks switch the screen between a refreshing list, filled
 * rows, an empty layout and an error layout. Tapping the empty layout or the add button opens
 * DeviceBindingActivity; for type 4 the add button instead opens the camera setup screen and
 * closes this one.
 */
package com.zendenor.mall.model.fht.device.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperCallback;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.fht.camera.ui.binding.CameraStepActivity;
import com.zendenor.mall.model.fht.device.mgr.GetDeviceInfoTask;
import com.zendenor.mall.model.fht.device.vo.Device;

import java.util.List;

/**
 * 设备切换页面，按设备类型列出已绑定的设备
 */

public class DeviceSwitchActivity extends BaseActivity implements BaseRefreshRecyclerView.OnRefreshListener
  {
	
	@BindView(R.id.recycler_view_switch_device) BaseRefreshRecyclerView mRecyclerViewSwitchDevice;
	@BindView(R.id.iv_device_top) ImageView ivDeviceTop;
	@BindView(R.id.layout_add_and_cancel)
	LinearLayout layoutAddAndCancel;
	@BindView(R.id.progress)
	ProgressBar progress;
	@BindView(R.id.btn_cancel)
	Button btnCancel;
	@BindView(R.id.btn_add_device)
	Button btnAddDevice;
	@BindView(R.id.layout_empty_message)
	LinearLayout layoutEmptyMessage;
	@BindView(R.id.layout_error_message) LinearLayout layoutErrorMessage;
	@BindView(value = R.id.tv_device_type_name) TextView tvDeviceTypeName;
	ItemTouchHelper mItemTouchHelper;
	/**
	 * Device type id from the intent; it is non-zero once getBundleData passes and is used for
	 * every list request and for the binding screen.
	 */
	int deviceType;
	DeviceSwitchAdapter mDeviceSwitchAdapter;
	private String mUsername;
	private String mPassword;
	private String loginType="personalLogin";
	/**
	 * Its callbacks drive the screen states: start shows the refresh indicator, success fills the
	 * list, and empty and error call showEmptyOrError with 8 and 7.
	 */
	private GetDeviceInfoTask getDeviceInfoTask=new GetDeviceInfoTask() {
		@Override
		public void onStart() {
			showProgress();
		}

		@Override
		public void onSuccess(List<Device> devices) {
			showData(devices);
		}

		@Override
		public void onEmpty(String msg) {
			showEmptyOrError(8,getString(R.string.device_binding_add_empty_content_title));
		}

		@Override
		public void onError(String errorMsg) {
			showEmptyOrError(7,errorMsg);
		}
	};
	
	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_switch);
		ButterKnife.bind(this);
		setupToolbar();
		getBundleData();
	}
	
	void setupToolbar() {
		getToolbar().setTitle("");
		getToolbar().setVisibility(View.GONE);
		getLayoutAppbar().setVisibility(View.INVISIBLE);
	}

	void getBundleData(){
		// Any failed check shows data_error, finishes and returns before initAdapter, so the list
		// is never set up without a valid type.
		if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
			Toast.makeText(this,getString(R.string.data_error),Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		Bundle bundle=getIntent().getExtras();
		if (bundle==null||!bundle.containsKey("bundle_data_key_device_type")){
			Toast.makeText(this,getString(R.string.data_error),Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		deviceType=bundle.getInt("bundle_data_key_device_type");

		// getInt also returns 0 when the stored value is not an int, so this rejects both an
		// explicit 0 and a wrongly typed extra.
		if (deviceType==0){
			Toast.makeText(this,getString(R.string.data_error),Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		switch (deviceType){
			case 4:
				ivDeviceTop.setBackgroundResource(R.drawable.ic_address_top);
				tvDeviceTypeName.setText("视频监控");
				break;
			case 3:
				ivDeviceTop.setBackgroundResource(R.drawable.ic_wash_car_list_top_bg);
				tvDeviceTypeName.setText("智能后视镜");
				break;
			case 1:
				ivDeviceTop.setBackgroundResource(R.drawable.ic_upgrade_default_banner);
				tvDeviceTypeName.setText("烽火台设备");
				break;
			case 2:
				ivDeviceTop.setBackgroundResource(R.drawable.ic_watch_my_top_bg);
				tvDeviceTypeName.setText("爱心守护");
				break;
			// Other non-zero types still go on to initAdapter, with a generic banner and the type
			// name left as the layout has it.
			default:
				ivDeviceTop.setBackgroundResource(R.drawable.mod_user_infor_ic_card_view_top_bg);
				break;
		}
		initAdapter();
	}

	void initAdapter(){
		mDeviceSwitchAdapter = new DeviceSwitchAdapter(this);
		// 设置移动item和滑动item
		BaseRecycleItemTouchHelperCallback callback = new BaseRecycleItemTouchHelperCallback(mDeviceSwitchAdapter);
		// The touch helper must attach to the inner RecyclerView returned by getRefreshableView,
		// the same view that gets the adapter, so row gestures reach the adapter through the
		// callback.
		mItemTouchHelper = new ItemTouchHelper(callback);
		mItemTouchHelper.attachToRecyclerView(mRecyclerViewSwitchDevice.getRefreshableView());
		mRecyclerViewSwitchDevice.getRefreshableView().setAdapter(mDeviceSwitchAdapter);
		mRecyclerViewSwitchDevice.setOnRefreshListener(this);
	}
	
	
	/**
	 * Reloading on every resume also refreshes the list after the user returns from the binding
	 * screen.
	 */
	@Override protected void onResume() {
		super.onResume();
		getDeviceList();
	}
	
	public void getDeviceList() {
		// The type is set just before each request so the task always asks for the current
		// deviceType.
		getDeviceInfoTask.setTypeId(deviceType);
		getDeviceInfoTask.execPostJson();
	}

	@Override
	public void onRefresh() {
		getDeviceList();
	}

	public void showProgress() {
		// Making the list visible here undoes the GONE set by showEmptyOrError; showData relies on
		// this and only stops the spinner.
		mRecyclerViewSwitchDevice.setVisibility(View.VISIBLE);
		mRecyclerViewSwitchDevice.setRefreshing(true);
		layoutErrorMessage.setVisibility(View.GONE);
		layoutEmptyMessage.setVisibility(View.GONE);
	}

	public void showEmptyOrError(int type,String msg) {
		mRecyclerViewSwitchDevice.setRefreshing(false);
		mRecyclerViewSwitchDevice.setVisibility(View.GONE);
		// Type 7 shows the error layout (tap to retry) and 8 the empty layout (tap to bind); any
		// other value hides both along with the list. The alert is shown in every case.
		layoutErrorMessage.setVisibility(type==7?View.VISIBLE:View.GONE);
		layoutEmptyMessage.setVisibility(type==8?View.VISIBLE:View.GONE);
		Alerter.create(this)
				.setTitle(getString(R.string.device_binding_add_empty_hint_title))
				.setText(msg)
				.show();
	}
	
	public void showData(List<Device> deviceInfoLists) {
		// A successful but null or empty result is treated the same as onEmpty.
		if (deviceInfoLists==null||deviceInfoLists.size()==0){
			showEmptyOrError(8,getString(R.string.device_binding_add_empty_content_title));
			return;
		}
		mRecyclerViewSwitchDevice.setRefreshing(false);
		// Clearing first makes each reload replace the rows rather than append to them.
		mDeviceSwitchAdapter.clear();
		mDeviceSwitchAdapter.addAll(deviceInfoLists);
	}

	private void showProgressBar(boolean progressBarShow) {
		if (progressBarShow) {
			btnAddDevice.setEnabled(false);
			layoutAddAndCancel.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
		} else {
			btnAddDevice.setEnabled(true);
			layoutAddAndCancel.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
		}
	}

	/**
	 * 设备绑定
	 */
	void deviceBinding(){
		Bundle bundle = new Bundle();
		bundle.putInt("bundle_data_key_device_type", deviceType);
		bundle.putString("bundle_data_key_device_code", "");
		Intent intent = new Intent(this, DeviceBindingActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick({R.id.btn_cancel, R.id.btn_add_device,R.id.layout_empty_message,R.id.layout_error_message})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_cancel:
				finish();
				break;
			case R.id.layout_empty_message:
				deviceBinding();
				break;
			case R.id.layout_error_message:
				getDeviceList();
				break;
			case R.id.btn_add_device:
				// Type 4 goes to the camera setup flow and closes this screen; other types open
				// DeviceBindingActivity and keep this screen, so onResume reloads the list on
				// return.
				if (4==deviceType){
					startActivity(new Intent(this, CameraStepActivity.class));
					finish();
				}else {
					deviceBinding();
				}
				break;
		}
	}
	
	
  }
