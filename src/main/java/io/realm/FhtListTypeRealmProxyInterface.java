/*
 * Declares paired realmGet$/realmSet$ accessors for a record that keeps an int id, type, text, two
 * logo strings, describe, a del flag and a creation time.
 */
package io.realm;

public interface FhtListTypeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * This record has type and describe where the sort record has sortType, sortColumn and
     * orderStr.
     */
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$logoNormal();
    public void realmSet$logoNormal(String value);
    public String realmGet$logoPress();
    public void realmSet$logoPress(String value);
    public String realmGet$describe();
    public void realmSet$describe(String value);
    public boolean realmGet$del();
    public void realmSet$del(boolean value);
    public String realmGet$createTime();
    public void realmSet$createTime(String value);
}
