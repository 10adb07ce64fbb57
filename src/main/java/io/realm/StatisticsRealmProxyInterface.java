/*
 * Declares paired realmGet$/realmSet$ accessors for a per-day record: a String day and int
 * openTime, stopTime and mileage.
 */
package io.realm;

public interface StatisticsRealmProxyInterface {
    public String realmGet$day();
    public void realmSet$day(String value);
    public int realmGet$openTime();
    public void realmSet$openTime(int value);
    public int realmGet$stopTime();
    public void realmSet$stopTime(int value);
    public int realmGet$mileage();
    public void realmSet$mileage(int value);
}
