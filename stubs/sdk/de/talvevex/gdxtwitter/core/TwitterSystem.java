// Stand-in for gdx-twitter core (not the real library): holds the TwitterAPI for a config.
package de.talvevex.gdxtwitter.core;

public class TwitterSystem {
    private final TwitterAPI twitterAPI;

    public TwitterSystem(TwitterConfig config) {
        twitterAPI = new TwitterAPI();
    }

    public TwitterAPI getTwitterAPI() {
        return twitterAPI;
    }
}
