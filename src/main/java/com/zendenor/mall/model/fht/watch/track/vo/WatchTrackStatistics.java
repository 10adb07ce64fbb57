/*
 * Groups values derived from a track in AMap map types: a point count, a bounds builder for all
 * positions, a list of rotation angles, a LatLng list and the source points.
 */
package com.zendenor.mall.model.fht.watch.track.vo;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

public class WatchTrackStatistics {

    /**
     * Set on its own and not kept in step with the sizes of the lists below.
     */
    private int trackCount;
    /**
     * Holds the builder rather than finished bounds, so callers can still add points before
     * calling build.
     */
    private LatLngBounds.Builder allLatLng;
    private List<Float> rotateAngleList;
    private List<LatLng> latlngList;
    private List<WatchTrack> trackList;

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

    public List<WatchTrack> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<WatchTrack> trackList) {
        this.trackList = trackList;
    }
}
