/*
 * Builds, without sending, the form-encoded POST requests that pass a Twitter identity to the game
 * server: one logs in with it, the other links it to an account. Both methods fill a map of
 * fields, encode it as the request body and set a 5000 ms timeout. The login URL and the link URL
 * both come from RestfulAPIString. SendRequestTwitter sends the built requests.
 */
package com.zenvirix.abcchallenge.twitter;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.zenvirix.abcchallenge.RestfulAPIString;

import java.util.HashMap;

public class ControlLoginTwitter {
    public ControlLoginTwitter() {
    }

    /**
     * The argument names differ from the keys sent: id is sent as twitterid, token as twittertoken
     * and secret as twittertokensecret, beside deviceid, devicename, fullname and avatar.
     */
    public Net.HttpRequest configRequestLoginTwitterServer(String deviceid, String devicename, String id, String fullname,
                                                     String token, String secret, String avatar) {
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpRequest.setUrl(RestfulAPIString.link_login_twitter);

        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("deviceid", deviceid);
        parameters.put("devicename", devicename);
        parameters.put("twitterid", id);
        parameters.put("fullname", fullname);
        parameters.put("twittertoken", token);
        parameters.put("twittertokensecret", secret);
        parameters.put("avatar", avatar);

        // A request that has no response within 5000 ms ends in the listener's failure path rather
        // than waiting on.
        httpRequest.setTimeOut(5000);
        // The map is a HashMap, so the fields' order in the encoded body is not fixed; form
        // decoding does not depend on it.
        String content = HttpParametersUtils.convertHttpParameters(parameters);
        httpRequest.setContent(content);
        return httpRequest;
    }

    /**
     * Sends the same seven fields as the login request plus an eighth, accessToken, which carries
     * tokenapp in the body rather than in a header.
     */
    public Net.HttpRequest configRequestLinkTwitterServer(String deviceid, String devicename, String id, String fullname,
                                                          String token, String secret, String avatar, String tokenapp) {
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpRequest.setUrl(RestfulAPIString.link_to_twitter);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("deviceid", deviceid);
        parameters.put("devicename", devicename);
        parameters.put("twitterid", id);
        parameters.put("fullname", fullname);
        parameters.put("twittertoken", token);
        parameters.put("twittertokensecret", secret);
        parameters.put("avatar", avatar);
        parameters.put("accessToken", tokenapp);

        httpRequest.setTimeOut(5000);
        String content = HttpParametersUtils.convertHttpParameters(parameters);
        httpRequest.setContent(content);
        return httpRequest;
    }
}
