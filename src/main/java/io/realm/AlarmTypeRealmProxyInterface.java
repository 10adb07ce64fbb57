package io.realm;

/**
 * Getter and setter pairs for an alarm type: the int primary key id and its String name.
 */
public interface AlarmTypeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$alarmName();
    public void realmSet$alarmName(String value);
}
