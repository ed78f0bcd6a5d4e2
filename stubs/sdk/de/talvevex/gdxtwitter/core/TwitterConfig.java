// Stand-in for gdx-twitter core (not the real library): the app's Twitter settings.
package de.talvevex.gdxtwitter.core;

public class TwitterConfig {
    public String TWITTER_CONSUMER_KEY;
    public String TWITTER_CONSUMER_SECRET;
    public String TWITTER_CALLBACK_URL;
}
