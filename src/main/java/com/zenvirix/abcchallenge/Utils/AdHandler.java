/*
 * Callback through which the game asks the platform to show or hide an ad.
 */
package com.zenvirix.abcchallenge.Utils;

public interface AdHandler {

    public void showAd(boolean show);
}
