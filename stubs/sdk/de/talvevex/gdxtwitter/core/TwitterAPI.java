// Stand-in for gdx-twitter core (not the real library): signs in the account the run supplies
// through the system properties "gdxtwitter.user_id", "gdxtwitter.screen_name",
// "gdxtwitter.oauth_token" and "gdxtwitter.oauth_token_secret"; "gdxtwitter.fail" (non-empty)
// makes sign-in fail with that message, and with no user_id it is cancelled. The listener is
// called at once, on the calling thread.
package de.talvevex.gdxtwitter.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TwitterAPI {
    private boolean signedin;

    TwitterAPI() {
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isSignedin() {
        return signedin;
    }

    /**
     * On success, data is the OAuth access-token answer, form-encoded:
     * oauth_token=..&oauth_token_secret=..&user_id=..&screen_name=..
     */
    public void signin(boolean force, TwitterResponseListener listener) {
        String fail = property("gdxtwitter.fail");
        if (fail != null) {
            listener.httpError(new Exception(fail));
            return;
        }
        String userId = property("gdxtwitter.user_id");
        if (userId == null) {
            listener.cancelled();
            return;
        }
        String data = "oauth_token=" + encode(System.getProperty("gdxtwitter.oauth_token"))
                + "&oauth_token_secret=" + encode(System.getProperty("gdxtwitter.oauth_token_secret"))
                + "&user_id=" + encode(userId)
                + "&screen_name=" + encode(System.getProperty("gdxtwitter.screen_name"));
        signedin = true;
        listener.success(data);
    }

    private static String property(String key) {
        String value = System.getProperty(key);
        return value == null || value.isEmpty() ? null : value;
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
