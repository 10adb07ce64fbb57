/*
 * Shows the downloaded track points as a list, together with the vehicle's plate number and a
 * count line. The points are read from TrackList's static getter, not from the intent. If that
 * list is null or empty, the screen shows a toast and closes. Otherwise it writes the count text
 * and fills a refreshable RecyclerView through BdOnlineTrackLocationAdapter. Pulling to refresh
 * only stops the indicator and reloads nothing.
 */
package com.zendenor.mall.model.bdonline.track.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.mall.model.bdonline.track.vo.Track;
import com.zendenor.mall.model.bdonline.track.vo.TrackList;

import java.util.List;

/**
 * @tag 在线监控:轨迹数据下载列表_显示地址 界面
 */
public class BdOnlineTrackLocationActivity extends BaseActivity {
    BdOnlineTrackLocationAdapter trackLocationAdapter;
    List<Track>                  trackList;
    @BindView(R.id.rv_track_list)
    BaseRefreshRecyclerView      rvTrackList;
    @BindView(R.id.tv_vehicle_no)
    TextView                     tvVehicleNo;
    @BindView(R.id.tv_track_list_size)
    TextView                     tvTrackListSize;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the two calls below write to views from this
        // layout.
        setContentView(R.layout.activity_fragment_bd_online_track_location);

        setupToolbar();
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        // The shared toolbar is hidden; this screen shows the plate number in its own text view
        // instead.
        getToolbar().setVisibility(View.GONE);

        tvVehicleNo.setText(DeviceHelper.INSTANCE.getBdDeviceLicenseNo());
    }

    void getBundleData() {
        trackList = TrackList.getTrackList();
        if (trackList == null || trackList.size() == 0) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            // finish() alone does not stop this method, so the return keeps showTrackList from
            // running with no data.
            this.finish();
            return;
        }

        showTrackList();
    }

    void showTrackList() {
        String strFormat = getResources().getString(R.string.track_download_track_size_desc);
        // The count is passed as a string into the format resource. For 25 points, "25" fills the
        // format's placeholder.
        String desc = String.format(strFormat, String.valueOf(trackList.size()));
        tvTrackListSize.setText(desc);

        rvTrackList.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh has nothing to reload, so the indicator is turned off as soon as it
                // appears.
                rvTrackList.setRefreshing(false);
            }
        });

        trackLocationAdapter = new BdOnlineTrackLocationAdapter(this);
        rvTrackList.getRefreshableView().setAdapter(trackLocationAdapter);
        rvTrackList.setRefreshing(false); //刷新指示器
        // Items are added after the adapter is attached, so the list draws them right away.
        trackLocationAdapter.addAll(trackList);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
