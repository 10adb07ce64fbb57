/*
 * Declares paired realmGet$/realmSet$ accessors for four String fields: type, url, datetime and
 * dbredirect.
 */
package io.realm;

public interface MallUrlRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$datetime();
    public void realmSet$datetime(String value);
    public String realmGet$dbredirect();
    public void realmSet$dbredirect(String value);
}
