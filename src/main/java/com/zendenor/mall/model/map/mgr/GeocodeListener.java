package com.zendenor.mall.model.map.mgr;

/**
 * on getting regeocode search result
 */

public interface GeocodeListener {
    /**
     * on getting address
     */
    void onSuccessGeocodeGet(int searcherType, String address);

    /**
     * searcherType carries back the tag passed to GeocodeTask.search so the caller can match
     * results to requests.
     */
    void onErrorGeocodeGet(int searcherType, String errorInfo);

}
