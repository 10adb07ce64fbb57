/*
 * Runs real (GPS) turn-by-turn driving navigation from the user's current position to the current
 * watch: the watch's last position is fetched (GetWatchLastLocationTask) and handed to the shared
 * navigation screen.
 */
package com.zendenor.mall.model.fht.watch.navigation.ui;

import com.zendenor.mall.R;
import com.zendenor.mall.model.fht.watch.mgr.GetWatchLastLocationTask;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.zendenor.mall.model.map.ui.BaseGpsNavigationActivity;

public class WatchNavigationGpsActivity extends BaseGpsNavigationActivity {

    private GetWatchLastLocationTask getWatchLastLocationTask = new GetWatchLastLocationTask() {
        @Override
        public void onError(String errorMsg) {
            super.onError(errorMsg);
            onErrorNavigation(getString(R.string.navigation_error_calculate_route));
        }

        @Override
        public void onEmpty(String empty) {
            super.onEmpty(empty);
            onErrorNavigation(getString(R.string.navigation_error_end_car_location));
        }

        @Override
        public void onSuccess(WatchLocation data) {
            // A non-zero result code is treated the same as a missing watch location.
            if (data != null && getResCode() == 0) {
                onDestination(data.getLatitude(), data.getLongitude());
            } else {
                onErrorNavigation(getString(R.string.navigation_error_end_car_location));
            }
        }
    };

    @Override
    protected void requestDestination() throws Exception {
        getWatchLastLocationTask.execPostJson();
    }

    @Override
    protected void cancelDestinationRequest() {
        getWatchLastLocationTask.cancel();
    }
}
