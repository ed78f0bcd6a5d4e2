/*
 * Runs the Twitter sign-in in its own activity and finishes with the outcome. onCreate builds the
 * config and starts signin. On success, the listener turns the access-token answer into four
 * extras and finishes with RESULT_OK. An API error, an HTTP error and a cancel all go through
 * fail, so every one of the four callbacks ends the activity.
 */
package com.zenvirix.abcchallenge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.net.HttpStatus;

import de.talvevex.gdxtwitter.core.TwitterConfig;
import de.talvevex.gdxtwitter.core.TwitterResponseListener;
import de.talvevex.gdxtwitter.core.TwitterSystem;

/**
 * Signs in with Twitter and hands the account back to AndroidLauncher: RESULT_OK with the extras
 * fullaname, token, tokenscret and iduser, or RESULT_CANCELED with the extra error.
 */
public class TwitterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwitterConfig config = new TwitterConfig();
        config.TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
        config.TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
        config.TWITTER_CALLBACK_URL = "https://mobile.twitter.com/home";
        new TwitterSystem(config).getTwitterAPI().signin(true, new TwitterResponseListener() {
            @Override
            public void success(String data) {
                // the access token answer is form-encoded
                Uri answer = Uri.parse("?" + data);
                Intent intent = new Intent();
                // The screen name goes under the key fullaname, and the receiver must use that
                // exact spelling.
                intent.putExtra("fullaname", answer.getQueryParameter("screen_name"));
                intent.putExtra("token", answer.getQueryParameter("oauth_token"));
                intent.putExtra("tokenscret", answer.getQueryParameter("oauth_token_secret"));
                intent.putExtra("iduser", answer.getQueryParameter("user_id"));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void apiError(HttpStatus response, String data) {
                fail();
            }

            @Override
            public void httpError(Throwable t) {
                fail();
            }

            @Override
            public void cancelled() {
                fail();
            }
        });
    }

    private void fail() {
        // All three failure paths give the same result, so the receiver cannot tell a cancel from
        // an error.
        setResult(RESULT_CANCELED, new Intent().putExtra("error", true));
        finish();
    }
}
