/*
 * Shows the device's nickname and a list of track points read from WatchTrackList's static store.
 * onCreate sets the layout, hides the toolbar, then loads the data, and closes the screen with a
 * toast when the list is null or empty. The points go into a WatchTrackLocationAdapter inside a
 * pull-to-refresh view whose refresh only stops the spinner.
 */
package com.zendenor.mall.model.fht.watch.track.ui;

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
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrack;
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrackList;

import java.util.List;

public class WatchTrackLocationActivity extends BaseActivity {


    /**
     * setupToolbar reads tvDeviceName right after setContentView, so the binding has to be in
     * place by then.
     */
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_track_list_size)
    TextView tvTrackListSize;
    @BindView(R.id.rv_track_list)
    BaseRefreshRecyclerView rvTrackList;

    List<WatchTrack> trackList;
    WatchTrackLocationAdapter trackLocationAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_track_location);

        setupToolbar();

        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);

        tvDeviceName.setText(DeviceHelper.INSTANCE.getDeviceNickName());
    }

    void getBundleData() {
        // The list comes from a static holder rather than the intent, so it must be stored before
        // this screen starts.
        trackList = WatchTrackList.getTrackList();
        if (trackList == null || trackList.size() == 0) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            // finish only schedules the close, so the return keeps showTrackList from running on
            // an empty list.
            return;
        }

        showTrackList();
    }

    void showTrackList() {
        // The count is passed as a string, so 12 points fill the format's placeholder with "12".
        String trackSize = String.format(getResources().getString(R.string.track_download_track_size_desc),
                String.valueOf(trackList.size()));
        tvTrackListSize.setText(trackSize);

        rvTrackList.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh reloads nothing; it only hides the indicator again.
                rvTrackList.setRefreshing(false);
            }
        });

        trackLocationAdapter = new WatchTrackLocationAdapter(this);
        rvTrackList.getRefreshableView().setAdapter(trackLocationAdapter);
        rvTrackList.setRefreshing(false);
        trackLocationAdapter.addAll(trackList);
    }

    @OnClick(R.id.btn_close)
    public void onClick() {
        finish();
    }
}
