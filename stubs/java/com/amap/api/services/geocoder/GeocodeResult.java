package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK class GeocodeResult (address to point). The app never asks for a
 * forward geocode, so the stand-in never produces one; the type exists for the listener signature.
 */
public class GeocodeResult {
    private GeocodeResult() {
    }
}
