/*
 * Geometry helpers for moving along a track of LatLng points, treating longitude as x and latitude
 * as y in plain degrees. getSlope gives the line between two points, using Double.MAX_VALUE for
 * vertical lines, and getAngle turns it into a heading. getMoveDistance, isReverse, getStart and
 * getEnd share one rule: a slope of exactly 0 works on longitude, and any other slope, including
 * vertical, works on latitude.
 */
package com.zendenor.mall.model.map.mgr;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class MapTrack {

    /**
     *
     * @param list 坐标点集合
     */
    public static double getAngle(int index,int size,List<LatLng> list){
        // Needs a following point, so index must be below size-1, otherwise a RuntimeException is
        // thrown; size is not compared with list.size().
        if (index + 1 < size) {
            return getAngle(list.get(index),list.get(index+1));
        }else{
            throw new RuntimeException("index out of bonds");
        }
    }

    public static double getAngle(LatLng start,LatLng end){
        double tag = getSlope(start,end);
        // For a vertical segment the heading is 0 when going north and 180 when going south or
        // when the points are equal.
        if (tag == Double.MAX_VALUE) {
            if (end.latitude > start.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        // param adds 180 when atan's -90..90 range would point the wrong way. For example, (0,0)
        // to (1,1) has slope 1 and no flip, giving 0+45-90 = -45. Due east gives -90 and due west
        // gives 90, so angles run counterclockwise from north.
        float param = 0;
        if (tag < 0) {
            if (end.latitude > start.latitude) {
                param = 180;
            }
        } else {
            if (end.latitude < start.latitude || (tag == 0 && end.longitude < start.longitude)) {
                param = 180;
            }
        }
        double result = param + 180 * (Math.atan(tag) / Math.PI) - 90;
        return result;
    }

    /**
     * Returns b in latitude = slope * longitude + b for the line through location.
     */
    public static double getInterception(double slope,LatLng location){
        return location.latitude-slope*location.longitude;
    }

    public static double getSlope(int index,int size,List<LatLng> list){
        if (index+1<size){
            return getSlope(list.get(index),list.get(index+1));
        }else {
            throw new RuntimeException("index out of bonds");
        }
    }

    public static double getSlope(LatLng start,LatLng end){
        double tag;
        if (end.longitude == start.longitude) {
            tag = Double.MAX_VALUE;
        } else {
            tag = (end.latitude - start.latitude) / (end.longitude - start.longitude);
        }
        return tag;
    }

    /**
     * 获取每次变换的纬度或经度
     */
    public static double getMoveDistance(double slope,double distance){
        // Vertical and horizontal lines move the full distance along their single axis.
        if (slope == Double.MAX_VALUE||slope == 0){
            return distance;
        }
        // Gives the latitude share of a step of length distance along the line; slope 1 with
        // distance 2 gives 2/√2 ≈ 1.414.
        return Math.abs(distance * slope / Math.sqrt(1 + slope * slope));
    }

    public static boolean isReverse(LatLng start,LatLng end,double slope){
        // True when the end has the smaller value on the axis getStart and getEnd use, so the
        // caller has to step that coordinate downward.
        if (slope == 0) {
            if (start.longitude > end.longitude) {
                return true;
            }
        } else {
            if (start.latitude > end.latitude) {
                 return true;
            }
        }
        return false;
    }

    public static double getStart(LatLng start,double slope){
        if (slope==0){
            return start.longitude;
        }else {
            return start.latitude;
        }
    }

    public static double getEnd(LatLng end,double slope){
        if (slope==0){
            return end.longitude;
        }else {
            return end.latitude;
        }
    }
}
