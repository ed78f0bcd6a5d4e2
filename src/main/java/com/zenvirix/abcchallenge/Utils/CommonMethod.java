/*
 * Wraps the game's REST calls through the libGDX networking API and applies the results to shared
 * game state: the stored token in game.pref, the signed-in player in game.myplayer, the loading
 * overlay game.groupLoading and the current screen. The request builders take a caller's listener,
 * while the sendHttpRequest methods supply listeners that parse the JSON reply. Registration
 * stores a token and then runs the access-token login, which builds the player and opens the
 * socket connection. A rejected or failed login sends the user to the login screen. Social account
 * links go through getDataUserFromHttpLink, which records which provider is linked.
 */
package com.zenvirix.abcchallenge.Utils;

import CommonClass.ErrorHandleDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.Models.Player;
import com.zenvirix.abcchallenge.MyGroup.DialogGroupError;
import com.zenvirix.abcchallenge.RestfulAPIString;
import com.zenvirix.abcchallenge.connection.DownloadAvatarUser;
import com.zenvirix.abcchallenge.screens.LoginScreen;
import com.zenvirix.abcchallenge.screens.MainScreen;

import java.util.HashMap;

public class CommonMethod {
    ABCChallenge game;
    DownloadAvatarUser downloadAvatarUser;
    public CommonMethod(ABCChallenge game) {
        this.game = game;
        downloadAvatarUser = new DownloadAvatarUser(game);
    }
/*
*http request
 */
    public void sendHttpRequestCheckAccessToken(){

        // Checks the stored token by posting it to the normal-login endpoint. libGDX runs these
        // listener callbacks off the render thread, so screen changes are posted with
        // Gdx.app.postRunnable.
        LoginNormalHtpRequest(new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Any status other than 200 sends the user back to the login screen.
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed_handleHttpResponse");

                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            game.setScreen(new LoginScreen(game));
                        }
                    });
                } else {

                    String responseJson = httpResponse.getResultAsString();
                    JsonReader reader = new JsonReader();
                    // The player is expected under "data"; if the data object or its uid is
                    // missing, the user is sent to the login screen.
                    JsonValue json = reader.parse(responseJson).get("data");
                    Gdx.app.error("LoginNormalHtpRequest", "" + json);
                    // getString with a null default returns null rather than throwing when uid is
                    // absent. The fields below use the throwing form, so all of them must be
                    // present once uid is.
                    if (json != null && json.getString("uid", null) != null) {
                        Gdx.app.error("uid:", json.getString("uid"));
                        game.myplayer = new Player();
                        game.myplayer.setId(json.getString("uid"));
                        game.myplayer.setFullname(json.getString("fullname"));
                        game.myplayer.setLose(json.getString("lose"));
                        game.myplayer.setDraw(json.getString("draw"));
                        game.myplayer.setWin(json.getString("win"));
                        game.myplayer.setCoin(json.getString("coin"));
                        game.myplayer.setAvatar(json.getString("avatar"));
                        // The avatar is downloaded only when its URL string is non-empty.
                        if(!json.getString("avatar").equals("")){
                            new DownloadAvatarUser(game).downloadImage(json.getString("avatar"),0);
                        }
                        // Music starts only when the music preference was saved as true; an unset
                        // preference counts as off.
                        if (game.pref.getBoolean("music", false)) {
                            game.setMusic("music1");
                        }
                        // The socket connects with the same stored token this request sent, and
                        // then its event handlers are set up. Both calls run on the network
                        // callback thread, not through postRunnable.
                        game.connectToServer.connectServer(game.pref.getString("token"));
                        game.connectToServer.configSocketEvents();
                    } else {
                        //run screen window
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {

                                    game.setScreen(new LoginScreen(game));

                            }
                        });

                    }
                }
            }
            // A network failure also returns the user to the login screen and shows the connection
            // error dialog.
            public void failed(Throwable t) {

                // Posted first, so the login screen is current when the dialog's runnable runs.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new LoginScreen(game));
                    }
                });
                ErrorHandleDialog.addDialogConnection(game);
            }

            // On cancellation, the loading overlay is removed before the screen switch, and both
            // steps run on the render thread.
            public void cancelled() {

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.groupLoading.remove();
                        game.setScreen(new LoginScreen(game));
                    }
                });
            }
        });

    }
    /**
     * Posts the stored token as a form-encoded accessToken field and gives up after 10000 ms,
     * which is 10 seconds.
     */
    public void LoginNormalHtpRequest(Net.HttpResponseListener listener) {

        Net.HttpRequest request = new Net.HttpRequest("POST");
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.setUrl(RestfulAPIString.link_login_normal);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("accessToken", game.pref.getString("token"));
        request.setContent(HttpParametersUtils.convertHttpParameters(hashMap));
        request.setTimeOut(10000);
        Gdx.net.sendHttpRequest(request, listener);

    }
    /**
     * Registers the device by its id and name, with a 3000 ms timeout, shorter than the login's
     * 10000 ms.
     */
    public void RegistryHttpRequest(Net.HttpResponseListener listener,String deviceid,String devicename) {
        Net.HttpRequest request = new Net.HttpRequest("POST");
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.setUrl(RestfulAPIString.link_registry);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("deviceid", deviceid);
        hashMap.put("devicename", devicename);
        request.setContent(HttpParametersUtils.convertHttpParameters(hashMap));
        request.setTimeOut(3000);
        Gdx.net.sendHttpRequest(request,listener);

    }
    /**
     * Registers the device using the game's stored device id and name, then chains into the token
     * login on success. A non-200 reply is only logged and leaves the current screen in place.
     */
    public void sendHttpRequestRegistry() {
        RegistryHttpRequest(new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed_handleHttpResponse");
                } else {
                    String responseJson = httpResponse.getResultAsString();
                    JsonReader reader = new JsonReader();
                    JsonValue json = reader.parse(responseJson);
                    // Expects the token at data.token; a reply without it throws here on the
                    // network thread.
                    String token = json.get("data").getString("token");
                    Gdx.app.error("responseJson", "registry token received");
                    game.token = token;
                    // The token must be stored before sendHttpRequestCheckAccessToken runs,
                    // because LoginNormalHtpRequest reads it back from the preferences. Setting
                    // fb, gg and tt to false marks no social account as linked for the new
                    // registration.
                    game.pref.putString("token", token);
                    game.pref.putBoolean("fb", false);
                    game.pref.putBoolean("gg", false);
                    game.pref.putBoolean("tt", false);
                    game.pref.flush();
                    sendHttpRequestCheckAccessToken();
                }
            }

            public void failed(Throwable t) {
                ErrorHandleDialog.addDialogConnection(game);
            }

            public void cancelled() {
                // Cancellation only removes the loading overlay; no error dialog is shown.
                game.groupLoading.remove();
            }
        },game.id_device,game.name_device);
    }
    /**
     * Sends the token as form content on a GET request; no timeout is set here.
     */
    public void GetUserInfoHtpRequest(Net.HttpResponseListener listener) {
        Net.HttpRequest request = new Net.HttpRequest("GET");
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.setUrl(RestfulAPIString.link_user);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("accessToken", game.pref.getString("token"));
        request.setContent(HttpParametersUtils.convertHttpParameters(hashMap));
        Gdx.net.sendHttpRequest(request,listener);
    }
    /**
     * Sends the player's coin, win, draw and lose values, held as strings on Player, together with
     * the uid and token. game.myplayer must already be set, because every value is read from it.
     */
    public void UpdateUserInfoHtpRequest(Net.HttpResponseListener listener) {
        Net.HttpRequest request = new Net.HttpRequest("GET");
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        request.setUrl(RestfulAPIString.updateProfile);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("accessToken", game.pref.getString("token"));
        hashMap.put("coin", game.myplayer.getCoin());
        hashMap.put("uid", game.myplayer.getId());
        hashMap.put("draw", game.myplayer.getDraw());
        hashMap.put("win", game.myplayer.getWin());
        hashMap.put("lose", game.myplayer.getLose());
        request.setContent(HttpParametersUtils.convertHttpParameters(hashMap));
        Gdx.net.sendHttpRequest(request,listener);
    }

    /**
     * Only the status code is checked. The reply body is ignored, and a non-200 status is just
     * logged without removing the loading overlay.
     */
    public void sendHttpRequestUpdateUser() {
        UpdateUserInfoHtpRequest(new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed_handleHttpResponse");
                }
            }
            public void failed(Throwable t) {
                // groupLoading can be null here, so it is removed only when present, before the
                // error dialog is added.
                if(game.groupLoading!=null) {
                    game.groupLoading.remove();
                }
                ErrorHandleDialog.addDialogConnection(game);
            }
            public void cancelled() {
                if(game.groupLoading!=null) {
                    game.groupLoading.remove();
                }
            }
        });
    }

    /**
     * Replaces game.myplayer with the data object from the user endpoint. Unlike the token login,
     * it downloads no avatar and opens no socket, and on a non-200 status it only logs.
     */
    public void sendHttpRequestGetUser() {
        GetUserInfoHtpRequest(new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed_handleHttpResponse");
                } else {

                    String responseJson = httpResponse.getResultAsString();
                    JsonReader reader = new JsonReader();
                    // The player fields use the throwing getString form, so a reply without data
                    // or without any of these keys fails before the overlay is removed.
                    JsonValue json = reader.parse(responseJson).get("data");
                    Gdx.app.error("sendHttpRequestGetUser", "" + json);
                    game.myplayer = new Player();
                    game.myplayer.setId(json.getString("uid"));
                    game.myplayer.setFullname(json.getString("fullname"));
                    game.myplayer.setLose(json.getString("lose"));
                    game.myplayer.setDraw(json.getString("draw"));
                    game.myplayer.setWin(json.getString("win"));
                    game.myplayer.setCoin(json.getString("coin"));
                    game.myplayer.setAvatar(json.getString("avatar"));
                    if(game.groupLoading!=null) {
                        game.groupLoading.remove();
                    }

                }
            }

            public void failed(Throwable t) {
                if(game.groupLoading!=null) {
                    game.groupLoading.remove();
                }
                ErrorHandleDialog.addDialogConnection(game);
            }

            public void cancelled() {
                if(game.groupLoading!=null) {
                    game.groupLoading.remove();
                }
            }
        });
    }

    /**
     * Sends a request built by the caller for linking a social account. type names the provider,
     * "google", "facebook" or "twitter", whose link flag is set on success.
     */
    public void getDataUserFromHttpLink(Net.HttpRequest httpRequest,final String type){
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            public void handleHttpResponse(final Net.HttpResponse httpResponse) {

                // On a non-200 status, the dialog is added directly, while removing the overlay is
                // posted to the render thread.
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    System.out.println("Request Failed_handleHttpResponse");
                    ErrorHandleDialog.addDialogConnection(game);
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            game.groupLoading.remove();
                        }
                    });
                } else {
                    // The body is read into a final string on the network thread, so the posted
                    // runnable only has to parse text.
                    final String responseJson = httpResponse.getResultAsString();
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            JsonReader reader = new JsonReader();
                            JsonValue resultJson = reader.parse(responseJson);
                            Gdx.app.error("responseJson",""+responseJson);
                            // Success is signalled by iserror being false. The player is then
                            // rebuilt from data in the same way as in the token login, the overlay
                            // is removed and the link flags are saved.
                            if(!resultJson.getBoolean("iserror")) {
                                JsonValue json = reader.parse(responseJson).get("data");
                                game.myplayer = new Player();
                                game.myplayer.setId(json.getString("uid"));
                                game.myplayer.setFullname(json.getString("fullname"));
                                game.myplayer.setLose(json.getString("lose"));
                                game.myplayer.setDraw(json.getString("draw"));
                                game.myplayer.setWin(json.getString("win"));
                                game.myplayer.setCoin(json.getString("coin"));
                                game.myplayer.setAvatar(json.getString("avatar"));
                                if(!json.getString("avatar").equals("")){
                                    new DownloadAvatarUser(game).downloadImage(json.getString("avatar"),0);
                                }
                                game.groupLoading.remove();
                                setCheckedforButtonLink(type);
                            }else{
                                game.groupLoading.remove();
                                // An error reply shows a message only when its code is Error_Exist
                                // and the main screen is current; any other error code just
                                // removes the overlay.
                                if(resultJson.getString("code").equals("Error_Exist")&&game.getScreen() instanceof  MainScreen){
                                    MainScreen huyScreen = (MainScreen) game.getScreen();

                                    DialogGroupError dialogGroup = new DialogGroupError( game, Constans.messageexistaccount,false,true);
                                    // The dialog fades in over 1 s, fades out over 0.2 s and then
                                    // removes itself, about 1.2 s in total.
                                    dialogGroup.addAction(Actions.sequence(Actions.fadeIn(1.0f), Actions.fadeOut(0.2f), Actions.removeActor()));
                                    huyScreen.screenGroup.addActor(dialogGroup);
                                }

                            }

                        }
                    });
                }
            }
            // This callback and cancelled run on the network thread and remove the overlay without
            // a null check, so groupLoading must be set before the request is sent.
            public void failed(Throwable t) {
                Gdx.app.error("failed", "loginServerGooglePlus");
                ErrorHandleDialog.addDialogConnection(game);
                t.printStackTrace();
                game.groupLoading.remove();
            }

            public void cancelled() {
                game.groupLoading.remove();
                ErrorHandleDialog.addDialogConnection(game);
            }
        });
    }
    /**
     * Sets exactly one of gg, tt and fb to true according to type, then flushes; any other type
     * leaves the preferences unchanged. type is compared with ==, which matches by String
     * identity, as when a literal such as "google" is passed.
     */
    public void setCheckedforButtonLink(String type){
        if(type=="google"){
            game.pref.putBoolean("gg", true);
            game.pref.putBoolean("tt", false);
            game.pref.putBoolean("fb", false);
            game.pref.flush();
        }
        if(type=="facebook"){
            game.pref.putBoolean("gg", false);
            game.pref.putBoolean("tt", false);
            game.pref.putBoolean("fb", true);
            game.pref.flush();
        }
        if(type=="twitter"){
            game.pref.putBoolean("gg", false);
            game.pref.putBoolean("tt", true);
            game.pref.putBoolean("fb", false);
            game.pref.flush();
        }
    }
}
