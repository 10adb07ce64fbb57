/*
 * Wraps support-library fragment tasks: making sure a fragment has an arguments bundle, finding
 * fragments by id or tag, and adding or removing them. Overloads taking an activity use its
 * support fragment manager, and those taking a parent fragment use its child manager. All of them
 * then delegate to the FragmentManager versions, and each add or remove commits its own
 * transaction with commit().
 */
package com.zendenor.mall.base.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Ensure a non-null arguments bundle.
     *
     * @param fragment the fragment needs arguments
     * @return the ready to use arguments bundle
     */
    public static Bundle ensureArguments(Fragment fragment) {
        // Creates and attaches an empty bundle only when none is set, so values later put on the
        // returned bundle reach the fragment.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }

    /**
     * Same as {@link FragmentManager#findFragmentById(int)}
     */
    @Deprecated
    public static < T > T findById(FragmentManager manager, int id) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller's
        // assignment, not here. An absent fragment yields null.
        return (T) manager.findFragmentById(id);
    }

    /**
     * Same as {@link FragmentManager#findFragmentById(int)}
     */
    public static < T > T findById(FragmentActivity activity, int id) {
        return findById(activity.getSupportFragmentManager(), id);
    }

    /**
     * Same as {@link FragmentManager#findFragmentById(int)}
     */
    public static < T > T findById(Fragment fragment, int id) {
        return findById(fragment.getChildFragmentManager(), id);
    }

    /**
     * Same as {@link FragmentManager#findFragmentByTag(String)}
     */
    @Deprecated
    public static < T > T findByTag(FragmentManager manager, String tag) {
        return (T) manager.findFragmentByTag(tag);
    }

    /**
     * Same as {@link FragmentManager#findFragmentByTag(String)}
     */
    public static < T > T findByTag(FragmentActivity activity, String tag) {
        return findByTag(activity.getSupportFragmentManager(), tag);
    }

    /**
     * Same as {@link FragmentManager#findFragmentByTag(String)}
     */
    public static < T > T findByTag(Fragment fragment, String tag) {
        return findByTag(fragment.getChildFragmentManager(), tag);
    }

    @Deprecated
    public static void add(Fragment fragment, FragmentManager manager, int layoutId, String tag) {
        // commit() schedules the transaction instead of running it at once, so the fragment is not
        // yet visible to findById or findByTag right after this returns.
        manager.beginTransaction().add(layoutId, fragment, tag).commit();
    }

    @Deprecated
    public static void add(Fragment fragment, FragmentManager manager, int layoutId) {
        add(fragment, manager, layoutId, null);
    }

    public static void add(Fragment fragment, FragmentActivity activity, int layoutId) {
        add(fragment, activity.getSupportFragmentManager(), layoutId);
    }

    public static void add(Fragment fragment, Fragment parent, int layoutId) {
        add(fragment, parent.getChildFragmentManager(), layoutId);
    }

    @Deprecated
    public static void add(Fragment fragment, FragmentManager manager, String tag) {
        // Container id 0 adds the fragment without a view, so it is tracked only by its tag.
        add(fragment, manager, 0, tag);
    }

    public static void add(Fragment fragment, FragmentActivity activity, String tag) {
        add(fragment, activity.getSupportFragmentManager(), tag);
    }

    public static void add(Fragment fragment, Fragment parent, String tag) {
        add(fragment, parent.getChildFragmentManager(), tag);
    }

    public static void add(Fragment fragment, FragmentActivity activity) {
        // A null tag with container 0 adds a fragment that has neither a view nor a tag, so it
        // cannot be found later by id or tag.
        add(fragment, activity.getSupportFragmentManager(), null);
    }

    public static void add(Fragment fragment, Fragment parent) {
        add(fragment, parent.getChildFragmentManager(), null);
    }

    public static void remove(Fragment fragment) {
        // Skips fragments already being removed, so a repeated call does not commit a second
        // removal.
        if (fragment.isRemoving()) {
            return;
        }
        fragment.getFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commit();
    }
}
