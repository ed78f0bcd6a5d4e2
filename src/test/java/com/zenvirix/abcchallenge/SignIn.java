/*
 * Gives tests the host side of the sign-ins. Google and Twitter sign-ins are answered by taking
 * the next activity the launcher started for a result and feeding a result back to it. Facebook
 * and Twitter accounts are set as JVM system properties, which outlive a test until clear()
 * removes them. installTwitter makes the Twitter app appear installed.
 */
package com.zenvirix.abcchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The host's part of the sign-ins: answering what the launcher started for a result. */
final class SignIn {
    private SignIn() {
    }

    /** What the Google sign-in hands back for an account; no photo. */
    static Intent google(String id, String name, String email) {
        // The id token is derived from the id, so each account gets a distinct token.
        return new Intent().putExtra("id", id).putExtra("idToken", "id-token-" + id)
                .putExtra("displayName", name).putExtra("email", email);
    }

    /** Answers the Google sign-in Intent the launcher started. */
    static void answerGoogle(AndroidLauncher launcher, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        // Fails the test if the launcher started no activity for a result.
        assertNotNull("no sign-in started", started);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", started.intent.getAction());
        assertEquals(9001, started.requestCode);
        // The Intent is handed back as the successful result of the exact started request.
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    static void installTwitter() {
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        // Installs the Twitter package in the shadow package manager so that the Twitter app
        // appears installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(twitter);
    }

    static void facebookAccount(String id, String name, String token) {
        // System properties are process-wide, so a test that sets them must call clear()
        // afterwards.
        System.setProperty("gdxfacebook.id", id);
        System.setProperty("gdxfacebook.name", name);
        System.setProperty("gdxfacebook.token", token);
    }

    static void twitterAccount(String id, String screenName) {
        System.setProperty("gdxtwitter.user_id", id);
        System.setProperty("gdxtwitter.screen_name", screenName);
        // The OAuth token and secret are derived from the user id.
        System.setProperty("gdxtwitter.oauth_token", "tt-token-" + id);
        System.setProperty("gdxtwitter.oauth_token_secret", "tt-secret-" + id);
    }

    /** Runs the TwitterActivity the launcher started and hands its result back. */
    static void answerTwitter(AndroidLauncher launcher) {
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertNotNull("no Twitter sign-in started", started);
        assertEquals(1107, started.requestCode);
        // setup() takes the TwitterActivity through its start-up, after which its result code and
        // Intent are read from its shadow.
        TwitterActivity activity = Robolectric.buildActivity(TwitterActivity.class, started.intent).setup().get();
        ShadowActivity result = shadowOf(activity);
        shadowOf(launcher).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
    }

    static void clear() {
        // Removes every key the setters here use, and also gdxfacebook.fail, which none of them
        // sets.
        for (String key : new String[]{"gdxfacebook.id", "gdxfacebook.name", "gdxfacebook.token", "gdxfacebook.fail",
                "gdxtwitter.user_id", "gdxtwitter.screen_name", "gdxtwitter.oauth_token", "gdxtwitter.oauth_token_secret"}) {
            System.clearProperty(key);
        }
    }
}
