package io.realm;

/**
 * Getter and setter pairs for an alarm record: text fields as String, position and speed as int,
 * the terminal id as long and the repaired coordinates as double. The address field is ignored by
 * Realm and has no pair here.
 */
public interface AlarmInfoRealmProxyInterface {
    public String realmGet$findIdList();
    public void realmSet$findIdList(String value);
    public String realmGet$srcStr();
    public void realmSet$srcStr(String value);
    public String realmGet$postionName();
    public void realmSet$postionName(String value);
    public int realmGet$direction();
    public void realmSet$direction(int value);
    public String realmGet$gpstime();
    public void realmSet$gpstime(String value);
    public int realmGet$speed();
    public void realmSet$speed(int value);
    public long realmGet$terminalId();
    public void realmSet$terminalId(long value);
    public int realmGet$latitude();
    public void realmSet$latitude(int value);
    public double realmGet$latitudeRepair();
    public void realmSet$latitudeRepair(double value);
    public int realmGet$longitude();
    public void realmSet$longitude(int value);
    public double realmGet$longitudeRepair();
    public void realmSet$longitudeRepair(double value);
}
