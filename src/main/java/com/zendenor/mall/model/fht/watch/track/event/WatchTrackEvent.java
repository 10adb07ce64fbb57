/*
 * Carries one of two actions with a payload: the statistics constructor fills only trackStatistics
 * and the track constructor fills only track, so a reader should switch on action and read the
 * field that constructor set, expecting the other to be null.
 */
package com.zendenor.mall.model.fht.watch.track.event;

import com.zendenor.mall.model.fht.watch.track.vo.WatchTrack;
import com.zendenor.mall.model.fht.watch.track.vo.WatchTrackStatistics;

public class WatchTrackEvent {

    /**
     * Fields are public and also have setters, so writes through either route change the same
     * state.
     */
    public Action action;

    public WatchTrackStatistics trackStatistics;

    public WatchTrack track;

    public WatchTrackEvent() {
    }

    public WatchTrackEvent(Action action, WatchTrackStatistics trackStatistics) {
        this.action = action;
        this.trackStatistics = trackStatistics;
    }

    public WatchTrackEvent(Action action, WatchTrack track) {
        this.action = action;
        this.track = track;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public WatchTrackStatistics getTrackStatistics() {
        return trackStatistics;
    }

    public void setTrackStatistics(WatchTrackStatistics trackStatistics) {
        this.trackStatistics = trackStatistics;
    }

    public WatchTrack getTrack() {
        return track;
    }

    public void setTrack(WatchTrack track) {
        this.track = track;
    }

    public enum Action {
        FRAGMENT_DOWNLOAD_TRACK,
        SHOW_TRACK_LOCATION
    }
}
