/*
 * Carries Google sign-in results to the game server. loginServerGooglePlus records the Google data
 * on game, fetches image JSON using the avatar value as the user id, and takes image.url as the
 * avatar link. verifyLoginGoogleServer then posts the login, and on a 200 response whose iserror
 * is false it stores the server token and provider flags in game.pref and starts the token check.
 * linkGooglePlus instead sends the link request through CommonMethod with the saved server token.
 * Every failure shows the connection dialog, and unlike the Facebook flow nothing is signed out.
 */
package com.zenvirix.abcchallenge.googleplus;

import CommonClass.ErrorHandleDialog;
import CommonClass.HuyImage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Utils.CommonMethod;

public class GooglePlusApi {
	private Texture texture;
	private ControlLoginGooglePlus controlLoginGooglePlus; 
	private ABCChallenge game;
	private HuyImage image;
	private CommonMethod commonMethod;
	
	public GooglePlusApi(ABCChallenge _game) {
		controlLoginGooglePlus = new ControlLoginGooglePlus();
		this.game = _game;
		this.commonMethod = new CommonMethod(_game);
	}

	public void loginServerGooglePlus(String email,String fullname,String googletoken,String avatar){
			// Arguments are reordered to match setLocalDataUser's googletoken, email, fullname,
			// avatar order.
			setLocalDataUser(googletoken, email, fullname, avatar);
			// The avatar value serves as the Google user id for the image lookup.
			getJsonAvatarGooglePlusHttp(controlLoginGooglePlus.configRequestgetJsonAvatar(avatar),email,fullname,googletoken,avatar);
		}
    
    public void linkGooglePlus(String email,String fullname,String googletoken,String avatar)
    {
    	setLocalDataUser(googletoken, email, fullname, avatar);
		// An empty string results when no server token has been saved.
		String accessToken = game.pref.getString("token", "");
		commonMethod.getDataUserFromHttpLink(controlLoginGooglePlus.linkGoogleAcountHtttp(game.id_device, game.name_device, email, fullname, googletoken, avatar,accessToken),"google");
       
    }

	public void verifyLoginGoogleServer(Net.HttpRequest httpRequest) {
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// Any status other than 200 shows the dialog and leaves the stored token
				// unchanged.
				if (httpResponse.getStatus().getStatusCode() != 200) {
					System.out.println("Request Failed_handleHttpResponse");
					addDialogErrorConnection();
				} else {
					String responseJson = httpResponse.getResultAsString();
					JsonReader jsonReader = new JsonReader();
					JsonValue json = jsonReader.parse(responseJson);
					Gdx.app.error("responseJson", "received");
					// When iserror is true, nothing is saved and the connection dialog is shown.
					if(!json.getBoolean("iserror")){
						String token = json.get("data").getString("token");
						game.token = token;
						game.pref.putString("token", token);
						// Marks Google as the login provider by setting gg true and clearing tt
						// and fb.
						game.pref.putBoolean("gg", true);
						game.pref.putBoolean("tt", false);
						game.pref.putBoolean("fb", false);
						game.pref.flush();
						CommonMethod commonMethod = new CommonMethod(game);
						commonMethod.sendHttpRequestCheckAccessToken();
					} else {
						addDialogErrorConnection();
					}
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("failed", "loginServerGooglePlus");
				addDialogErrorConnection();
				t.printStackTrace();
			}

			@Override
			public void cancelled() {
				addDialogErrorConnection();
			}
		});
	}

	public void getJsonAvatarGooglePlusHttp(Net.HttpRequest httpRequest,final String email,final  String fullname,final String googletoken,final String avatar) {
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseJson = httpResponse.getResultAsString();
				// The body is read before the status check, but it is parsed only on a 200
				// response.
				if (httpResponse.getStatus().getStatusCode() == 200) {
					JsonReader jsonReader = new JsonReader();
					JsonValue json = jsonReader.parse(responseJson);
					String link_avatar = json.get("image").getString("url");
					Gdx.app.error("link avatar google", ""+link_avatar);
					// The server login gets the fetched image URL in place of the original avatar
					// argument.
					verifyLoginGoogleServer(controlLoginGooglePlus.configRequestLoginGoogleServer(game.id_device, game.name_device, email, fullname, googletoken, link_avatar));
				} else {
					addDialogErrorConnection();
				}
			}
			@Override
			public void failed(Throwable t) {
				Gdx.app.error("failed", "getJsonAvatarGooglePlusHttp");
				addDialogErrorConnection();
			}
			@Override
			public void cancelled() {
				addDialogErrorConnection();
			}
		});
	}

	//add dialog Error connection
		private void addDialogErrorConnection(){
			ErrorHandleDialog.addDialogConnection(game);
		}
		//set data local user
		private void setLocalDataUser(String googletoken,String email,String fullnamegg,String avatargg){
			game.googletoken = googletoken;
			game.email = email;
			game.fullnamegg = fullnamegg;
			game.avatargg = avatargg;
		}
	
	/**
	 * Texture is disposed only when it is non-null.
	 */
	public void depose() {
		if (texture != null) {
			texture.dispose();
		}
	}
}
