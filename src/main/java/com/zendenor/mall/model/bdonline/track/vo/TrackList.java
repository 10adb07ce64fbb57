/*
 * Holds a single process-wide Track list in a static field; readers get whatever was last set.
 */
package com.zendenor.mall.model.bdonline.track.vo;

import java.util.List;

public class TrackList {

    private static List<Track> trackList;

    public static List<Track> getTrackList() {
        return trackList;
    }

    public static void setTrackList(List<Track> trackList) {
        TrackList.trackList = trackList;
    }
}
