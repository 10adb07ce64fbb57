/*
 * Declares paired realmGet$/realmSet$ accessors for a stored record with an int id, display text,
 * two logo strings, sort settings, a del flag and a creation time. Realm's proxy for the record
 * reads and writes each field only through these pairs, and each getter returns the type its
 * setter takes.
 */
package io.realm;

public interface FhtListSortRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$logoNormal();
    public void realmSet$logoNormal(String value);
    public String realmGet$logoPress();
    public void realmSet$logoPress(String value);
    public String realmGet$sortType();
    public void realmSet$sortType(String value);
    public String realmGet$sortColumn();
    public void realmSet$sortColumn(String value);
    public String realmGet$orderStr();
    public void realmSet$orderStr(String value);
    /**
     * del and id are primitives, so these accessors can never carry null, while the String ones
     * can.
     */
    public boolean realmGet$del();
    public void realmSet$del(boolean value);
    public String realmGet$createTime();
    public void realmSet$createTime(String value);
}
