/*
 * Handles Twitter login against the game server. loginTwitterbyServer first copies the Twitter
 * token, id, secret and avatar onto the game object. It then either sends the login request itself
 * or hands off to linkTwitterbyServer, which sends a link request carrying the saved app token
 * through CommonMethod. After a successful login the returned token goes into game.token and into
 * preferences, and CommonMethod then checks it. A failed or cancelled request, or any status other
 * than 200, shows the connection dialog and removes the loading overlay. ControlLoginTwitter
 * builds the requests.
 */
package com.zenvirix.abcchallenge.twitter;

import CommonClass.ErrorHandleDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.RestfulAPIString;
import com.zenvirix.abcchallenge.Utils.CommonMethod;

import java.util.HashMap;

public class SendRequestTwitter {
    ABCChallenge game;
    ControlLoginTwitter controlLoginTwitter = new ControlLoginTwitter();
    private CommonMethod commonMethod;

    public SendRequestTwitter(ABCChallenge game) {
        this.game = game;
        commonMethod = new CommonMethod(game);
    }

    /**
     * When isloginonly is true the login request is sent; when it is false the identity is linked
     * to the account whose token is saved.
     */
    public void loginTwitterbyServer(String id, String fullname, String token, String secret, String avatar, boolean isloginonly) {
        setDataLocal(token, id, secret, avatar);
        if (isloginonly) {
            loginTwitter(id, fullname, token, secret, avatar);
        } else {
            linkTwitterbyServer(id, fullname, token, secret, avatar);
        }
    }

    public void linkTwitterbyServer(String id, String fullname, String token, String secret, String avatar) {
        // The details are stored here as well, so a direct call that skips loginTwitterbyServer
        // still updates them on the game object.
        setDataLocal(token, id, secret, avatar);
        // Reads the token saved by a previous successful login; if none was ever saved, an empty
        // string is sent as accessToken.
        String accessTokenApp = game.pref.getString("token", "");
        Net.HttpRequest request = controlLoginTwitter.configRequestLinkTwitterServer
                (game.id_device, game.name_device, id, fullname, token, secret, avatar, accessTokenApp);
        commonMethod.getDataUserFromHttpLink(request, "twitter");
    }

    /**
     * Shows the connection dialog and removes the loading overlay only if one exists, both on the
     * render thread.
     */
    private void addDialogErrorConnection() {
        ErrorHandleDialog.addDialogConnection(game);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (game.groupLoading != null) {
                    game.groupLoading.remove();
                }
            }
        });
    }

    /**
     * Overwrites the game's Twitter fields, which setContentRequestLinkTwitter reads later.
     */
    private void setDataLocal(String twittertoken, String twitterid,
                              String twittertokensecret, String avatartt) {
        game.twittertoken = twittertoken;
        game.twitterid = twitterid;
        game.twittertokensecret = twittertokensecret;
        game.avatartt = avatartt;
    }

    /**
     * Builds a GET request from the stored game fields and returns it unsent; the app token
     * travels as an accessToken header.
     */
    public Net.HttpRequest setContentRequestLinkTwitter() {
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setHeader("Accept", "application/json");
        httpRequest.setHeader("accessToken", game.token);

        httpRequest.setUrl(RestfulAPIString.link_twitter);

        HashMap<String, String> parameters = new HashMap<String, String>();
        // Concatenating with "" turns a field that was never set into the text "null"; for
        // example, twitterid is sent as null when setDataLocal has not run.
        parameters.put("twittertoken", "" + game.twittertoken);
        parameters.put("twitterid", "" + game.twitterid);
        parameters.put("twittertokensecret", "" + game.twittertokensecret);
        parameters.put("avatar", "" + game.avatartt);
        String content = HttpParametersUtils.convertHttpParameters(parameters);
        httpRequest.setContent(content);
        return httpRequest;
    }

    public void loginTwitter(String id, String fullname, String token, String secret, String avatar) {

        // libGDX calls these listener methods off the render thread, which is why
        // addDialogErrorConnection posts the overlay removal.
        Gdx.net.sendHttpRequest(controlLoginTwitter.configRequestLoginTwitterServer
                (game.id_device, game.name_device, id, fullname, token, secret, avatar), new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Only 200 counts as success; any other status, including other 2xx codes, shows
                // the error dialog.
                if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
                    System.out.println("Request Failed_handleHttpResponse");
                    addDialogErrorConnection();
                } else {
                    String responseJson = httpResponse.getResultAsString();
                    JsonReader jsonReader = new JsonReader();
                    JsonValue jsonValue = jsonReader.parse(responseJson);
                    // The body must hold a data object that contains a token string.
                    String token = jsonValue.get("data").getString("token");

                    game.token = token;
                    // Saving the token under "token" is what lets linkTwitterbyServer read it
                    // later. The "tt" flag is set to true, and flush writes both values to
                    // storage.
                    game.pref.putString("token", token);
                    game.pref.putBoolean("tt", true);
                    game.pref.flush();
                    CommonMethod commonMethod = new CommonMethod(game);
                    commonMethod.sendHttpRequestCheckAccessToken();
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.error("failed", "loginServerGoogleTwitter");
                addDialogErrorConnection();
                t.printStackTrace();
            }

            @Override
            public void cancelled() {
                addDialogErrorConnection();
            }
        });
    }
}
