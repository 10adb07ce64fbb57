package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK class RegeocodeResult: the address found for a RegeocodeQuery.
 */
public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
