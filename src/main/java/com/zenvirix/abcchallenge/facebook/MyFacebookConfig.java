package com.zenvirix.abcchallenge.facebook;

import de.talvevex.gdxfacebook.core.GDXFacebookConfig;

/**
 * Supplies the app ID and the session file name to gdx-facebook.
 */
public class MyFacebookConfig extends GDXFacebookConfig {

    public MyFacebookConfig()
    {
        // set your application ID
        APP_ID = "YOUR_FACEBOOK_APP_ID";

        // set your preferred session filename
        PREF_FILENAME = ".fbSession";
    }
}
