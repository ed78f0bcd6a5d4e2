// Stand-in for gdx-twitter core (not the real library): the outcome of a Twitter call.
package de.talvevex.gdxtwitter.core;

import com.badlogic.gdx.net.HttpStatus;

public interface TwitterResponseListener {
    void success(String data);

    void apiError(HttpStatus response, String data);

    void httpError(Throwable t);

    void cancelled();
}
