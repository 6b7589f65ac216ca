/*
 * Declares the callbacks a lock-screen theme implements so the host can pause, resume and release
 * it, and push in weather, battery, time, missed-call and unread-SMS changes.
 */
package com.zenlanor.cma.clocker.themedepend.base;

/**
 * The calls through which the locker app drives a lock-screen theme as things change.
 */
public interface IKeyguardInterface {

    void onPause();

    void onResume();

    void onCityInit(String cityname, String tempUnit, String tempType, int currentCode, String woeidStr);

    void onUpdateTemperature(int resultID, String tempUnit, String curTemp);

    void cleanUp();

    void onCityChanged(String city, String woeid);

    void onRefreshBatteryInfo(boolean plugged, int level);

    void onTimeChanged();

    void onMissedCallChanged(int missedCall, long date, String number);

    void onUnreadSMSChanged(int unReadSMSNum, long date, String address);
}
