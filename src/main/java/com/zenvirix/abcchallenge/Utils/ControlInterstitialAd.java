/*
 * Platform hooks the game calls to load, show and check interstitial ads, open a store page by URL
 * and read a device ID.
 */
package com.zenvirix.abcchallenge.Utils;

public interface ControlInterstitialAd {

    boolean interstitialDisabled = false;

    public void showInterstital();
    public void LoadInterstital();
    public void openStore(String url);
    public String GetDeviceID();
    public boolean checkInterstitalLoaded();
    public boolean checkInterstitalClosed();
}
