/*
 * Declares paired realmGet$/realmSet$ accessors for a car record whose six fields are all Strings,
 * among them carNum, frame, engine and dateTime.
 */
package io.realm;

public interface ViolationCarRealmProxyInterface {
    public String realmGet$carNum();
    public void realmSet$carNum(String value);
    /**
     * lsPrefix also appears in the province record.
     */
    public String realmGet$lsPrefix();
    public void realmSet$lsPrefix(String value);
    public String realmGet$carType();
    public void realmSet$carType(String value);
    public String realmGet$frame();
    public void realmSet$frame(String value);
    public String realmGet$engine();
    public void realmSet$engine(String value);
    public String realmGet$dateTime();
    public void realmSet$dateTime(String value);
}
