/*
 * Carries one track-related action together with a payload: either download statistics or a single
 * track point. Each two-argument constructor fills only its own payload field and leaves the other
 * one null. A reader must check the action before choosing which getter to use.
 */
package com.zendenor.mall.model.bdonline.track.event;

import com.zendenor.mall.model.bdonline.track.vo.Track;
import com.zendenor.mall.model.bdonline.track.vo.TrackStatistics;

/**
 * @tag 轨迹事件实体类
 */
public class TrackEvent {
    public Action          action;
    public TrackStatistics trackStatistics;
    public Track           track;

    public TrackEvent(Action action, TrackStatistics trackStatistics) {
        this.action = action;
        this.trackStatistics = trackStatistics;
    }

    public TrackEvent(Action action, Track track) {
        this.action = action;
        this.track = track;
    }

    public TrackEvent() {
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public TrackStatistics getTrackStatistics() {
        return trackStatistics;
    }

    public void setTrackStatistics(TrackStatistics trackStatistics) {
        this.trackStatistics = trackStatistics;
    }

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    /**
     * Only these two actions exist. The code here does not tie an action to a payload, so that
     * pairing is up to whoever builds the event.
     */
    public enum Action {
        FRAGMENT_DOWNLOAD_TRACK,
        SHOW_TRACK_LOCATION
    }
}
