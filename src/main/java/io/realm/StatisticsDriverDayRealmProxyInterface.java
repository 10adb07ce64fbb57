/*
 * Declares paired realmGet$/realmSet$ accessors for a span with String begin and end times and int
 * timeNum and mileage.
 */
package io.realm;

public interface StatisticsDriverDayRealmProxyInterface {
    public String realmGet$beginTime();
    public void realmSet$beginTime(String value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
    /**
     * Both counts are ints, not longs.
     */
    public int realmGet$timeNum();
    public void realmSet$timeNum(int value);
    public int realmGet$mileage();
    public void realmSet$mileage(int value);
}
