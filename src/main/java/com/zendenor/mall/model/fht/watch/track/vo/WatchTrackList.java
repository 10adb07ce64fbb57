/*
 * Shares one list by reference in a static field; set replaces it, and get returns null until it
 * is set.
 */
package com.zendenor.mall.model.fht.watch.track.vo;

import java.util.List;

/**
 * 传递轨迹list的工具类
 */

public class WatchTrackList {
    private static List<WatchTrack> trackList;

    public static List<WatchTrack> getTrackList() {
        return trackList;
    }

    public static void setTrackList(List<WatchTrack> trackList) {
        WatchTrackList.trackList = trackList;
    }
}
