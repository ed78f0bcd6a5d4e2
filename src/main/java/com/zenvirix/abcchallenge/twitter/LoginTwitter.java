/*
 * Sets up the gdx-twitter API in the constructor, with consumer credentials and a callback URL,
 * and then starts a Twitter sign-in when asked. The sign-in only starts when the API reports it is
 * loaded and no user is signed in; otherwise the call returns without doing anything. Every
 * outcome of the sign-in is only printed to standard output. No token is stored here and nothing
 * is sent to the game server.
 */
package com.zenvirix.abcchallenge.twitter;

import com.badlogic.gdx.net.HttpStatus;
import com.zenvirix.abcchallenge.ABCChallenge;

import de.talvevex.gdxtwitter.core.TwitterAPI;
import de.talvevex.gdxtwitter.core.TwitterConfig;
import de.talvevex.gdxtwitter.core.TwitterResponseListener;
import de.talvevex.gdxtwitter.core.TwitterSystem;

public class LoginTwitter {
    private static final String NOT_LOGGED_IN = "You are not logged in.";
    private static final String TAG = LoginTwitter.class.getName();

    ABCChallenge game;
    private TwitterAPI twitterAPI;

    public LoginTwitter(final ABCChallenge game) {
        this.game = game;
        TwitterConfig config = new TwitterConfig();
        config.TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
        config.TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
        config.TWITTER_CALLBACK_URL = "https://mobile.twitter.com/home";

        // Only the API obtained from the TwitterSystem is kept; the system object itself is not
        // held in a field.
        TwitterSystem twitterSystem = new TwitterSystem(config);
        twitterAPI = twitterSystem.getTwitterAPI();


    }

    public void handleGUITwitterSignin() {
        // If the API has not loaded yet, the call gives the caller no sign that nothing happened.
        if (twitterAPI.isLoaded()) {
            if (!twitterAPI.isSignedin()) {

                twitterAPI.signin(true, new TwitterResponseListener() {

                    @Override
                    public void success(String data) {
                        // The returned data is only printed here, so nothing after sign-in
                        // receives it from this listener.
                        System.out.println("Signin successfull" + data);
                    }

                    @Override
                    public void apiError(HttpStatus response, String data) {
                        System.out.println("Signin with API error: " + data);
                    }

                    @Override
                    public void httpError(Throwable t) {
                        System.out.println("Signin with http error: " + t.getMessage());
                    }

                    @Override
                    public void cancelled() {
                        System.out.println("Signin canceled");
                    }

                });



            }
        }
    }


}
