/*
 * Runs real (GPS) turn-by-turn driving navigation from the user's current position to the car of
 * the current tracker: the car's last position is fetched (GetCarLastLocationTask, terminal from
 * DeviceHelper) and handed to the shared navigation screen.
 */
package com.zendenor.mall.model.bdonline.navigation.ui;

import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.model.bdonline.car.mgr.CarLocationForLast;
import com.zendenor.mall.model.bdonline.car.mgr.GetCarLastLocationTask;
import com.zendenor.mall.model.bdonline.car.vo.CarLastLocation;
import com.zendenor.mall.model.bdonline.car.vo.CarLocation;
import com.zendenor.mall.model.map.ui.BaseGpsNavigationActivity;

public class BdGpsNavigationActivity extends BaseGpsNavigationActivity {

    private GetCarLastLocationTask getCarLastLocationTask = new GetCarLastLocationTask() {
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
        public void onSuccess(CarLastLocation carLastLocation) {
            // A non-zero result code is treated the same as a missing car location.
            if (carLastLocation != null && getResCode() == 0) {
                CarLocation carLocation = CarLocationForLast.getCarLocation(carLastLocation, DeviceHelper.INSTANCE.getTerminalID());
                onDestination(carLocation.getLat(), carLocation.getLon());
            } else {
                onErrorNavigation(getString(R.string.navigation_error_end_car_location));
            }
        }
    };

    @Override
    protected void requestDestination() throws Exception {
        getCarLastLocationTask.execPostJson();
    }

    @Override
    protected void cancelDestinationRequest() {
        getCarLastLocationTask.cancel();
    }
}
