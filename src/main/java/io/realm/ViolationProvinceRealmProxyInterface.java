/*
 * Declares paired realmGet$/realmSet$ accessors for a province record: an int provinceId and five
 * String fields.
 */
package io.realm;

public interface ViolationProvinceRealmProxyInterface {
    public int realmGet$provinceId();
    public void realmSet$provinceId(int value);
    public String realmGet$province();
    public void realmSet$province(String value);
    /**
     * This shares the field name lsPrefix with the car record.
     */
    public String realmGet$lsPrefix();
    public void realmSet$lsPrefix(String value);
    public String realmGet$carOrg();
    public void realmSet$carOrg(String value);
    public String realmGet$frameNo();
    public void realmSet$frameNo(String value);
    public String realmGet$engineNo();
    public void realmSet$engineNo(String value);
}
