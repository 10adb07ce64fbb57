/*
 * Plain holder for one batch of track results for the map, filled and read through its setters and
 * getters. No setter derives or checks any other field, so keeping the values consistent is up to
 * the caller.
 */
package com.zendenor.mall.model.bdonline.track.vo;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

public class TrackStatistics {

    /**
     * Stored on its own; setting trackList does not update it.
     */
    private int trackCount;
    /**
     * Kept as a builder rather than finished bounds, so points can still be added before build()
     * turns it into the area that holds them all.
     */
    private LatLngBounds.Builder allLatLng;
    private List<LatLng> latlngList;
    private List<Float> rotateAngleList;
    private List<Track> trackList;

    public int getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public LatLngBounds.Builder getAllLatLng() {
        return allLatLng;
    }

    public void setAllLatLng(LatLngBounds.Builder allLatLng) {
        this.allLatLng = allLatLng;
    }

    public List<Float> getRotateAngleList() {
        return rotateAngleList;
    }

    public void setRotateAngleList(List<Float> rotateAngleList) {
        this.rotateAngleList = rotateAngleList;
    }

    public List<LatLng> getLatlngList() {
        return latlngList;
    }

    public void setLatlngList(List<LatLng> latlngList) {
        this.latlngList = latlngList;
    }

    public List<Track> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<Track> trackList) {
        this.trackList = trackList;
    }
}
