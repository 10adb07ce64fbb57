/*
 * Declares paired realmGet$/realmSet$ accessors for a span with String begin and end times, an int
 * timeNum and two coordinate pairs held as doubles.
 */
package io.realm;

public interface StatisticsStopDayRealmProxyInterface {
    public String realmGet$beginTime();
    public void realmSet$beginTime(String value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
    public int realmGet$timeNum();
    public void realmSet$timeNum(int value);
    /**
     * Each axis has a plain value and a _repair value, kept as separate fields that are read and
     * set independently.
     */
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$latitude_repair();
    public void realmSet$latitude_repair(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public double realmGet$longitude_repair();
    public void realmSet$longitude_repair(double value);
}
