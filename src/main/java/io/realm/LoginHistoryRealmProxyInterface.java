/*
 * Declares paired realmGet$/realmSet$ accessors for a login record: user name, password, login
 * type and login time as Strings, plus four boolean preference flags.
 */
package io.realm;

public interface LoginHistoryRealmProxyInterface {
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$passWord();
    public void realmSet$passWord(String value);
    public String realmGet$loginType();
    public void realmSet$loginType(String value);
    /**
     * loginTime is a String, so no date format or ordering is enforced here.
     */
    public String realmGet$loginTime();
    public void realmSet$loginTime(String value);
    /**
     * The four flags are primitive booleans and so cannot hold null.
     */
    public boolean realmGet$isAlarmSnack();
    public void realmSet$isAlarmSnack(boolean value);
    public boolean realmGet$isNavigationSpeaking();
    public void realmSet$isNavigationSpeaking(boolean value);
    public boolean realmGet$isRememberPassword();
    public void realmSet$isRememberPassword(boolean value);
    public boolean realmGet$isBindingAlarm();
    public void realmSet$isBindingAlarm(boolean value);
}
