/*
 * Drives Facebook sign-in and turns it into a session on the game server. loginWithReadPermissions
 * signs in with the email and public_profile permissions, then gainMoreUserInfo reads the "me"
 * graph node for name and id and builds a square avatar URL from that id. With onlyLogin true it
 * posts these to the login endpoint through checkAcessTokenLoginFaceBook, which saves the returned
 * server token and provider flags in game.pref before asking CommonMethod to check the token.
 * Otherwise it links the Facebook account to the server token already saved under "token". Fail,
 * error and non-200 paths go through logout, which signs out and shows the connection dialog.
 */
package com.zenvirix.abcchallenge.facebook;

import CommonClass.ErrorHandleDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.RestfulAPIString;
import com.zenvirix.abcchallenge.Utils.CommonMethod;
import com.zenvirix.abcchallenge.connection.DownloadAvatarUser;

import de.talvevex.gdxfacebook.core.GDXFacebook;
import de.talvevex.gdxfacebook.core.GDXFacebookCallback;
import de.talvevex.gdxfacebook.core.GDXFacebookError;
import de.talvevex.gdxfacebook.core.GDXFacebookGraphRequest;
import de.talvevex.gdxfacebook.core.GDXFacebookSystem;
import de.talvevex.gdxfacebook.core.JsonResult;
import de.talvevex.gdxfacebook.core.SignInMode;
import de.talvevex.gdxfacebook.core.SignInResult;

import java.util.HashMap;

public class FaceBookApi {
	private ABCChallenge game;
	private GDXFacebook gdxFacebook;
	private DownloadAvatarUser downloadAvatarUser;
	private Array<String> permissionsRead;
	private ControlLoginFaceBook controlLoginFaceBook;
	private CommonMethod commonMethod;

	/**
	 * The install call must run here, before any call to getAccessToken, because that method reads
	 * through GDXFacebookSystem.getFacebook().
	 */
	public FaceBookApi(ABCChallenge game) {
		this.game = game;
		permissionsRead = new Array<String>();
		permissionsRead.add("email");
		permissionsRead.add("public_profile");
		MyFacebookConfig config = new MyFacebookConfig();
		controlLoginFaceBook = new ControlLoginFaceBook();
		gdxFacebook = GDXFacebookSystem.install(config);
		commonMethod = new CommonMethod(game);
	}

	/**
	 * onlyLogin selects a fresh server login (true) or linking to the saved server session
	 * (false); it is carried through to gainMoreUserInfo.
	 */
	public void loginWithReadPermissions(final boolean onlyLogin) {
		gdxFacebook.signIn(SignInMode.READ, permissionsRead,
				new GDXFacebookCallback<SignInResult>() {

					@Override
					public void onSuccess(SignInResult result) {
						// The graph request is only made after sign-in succeeds, so
						// useCurrentAccessToken has a token to use.
						gainMoreUserInfo(onlyLogin);
						Gdx.app.error("onSuccess", ""+result);
					}

					@Override
					public void onCancel() {
						Gdx.app.error("onCancel", "onCancel");
					}

					@Override
					public void onFail(Throwable t) {
						Gdx.app.error("onFail", "onFail");
						logout();
						t.printStackTrace();
					}

					@Override
					public void onError(GDXFacebookError error) {
						logout();
						Gdx.app.error("onError", error.getErrorMessage());
					}
				});
	}

	private void gainMoreUserInfo(final boolean onlyLogin) {
		GDXFacebookGraphRequest request = new GDXFacebookGraphRequest()
				.setNode("me").useCurrentAccessToken();
		gdxFacebook.newGraphRequest(request, new GDXFacebookCallback<JsonResult>() {

			@Override
			public void onSuccess(JsonResult jsonResult) {
				JsonValue root = jsonResult.getJsonValue();
				String fbNickname = root.getString("name");
				String fbIdForThisApp = root.getString("id");
				Gdx.app.log("Hello ", fbNickname
						+ ", your unique ID is: " + fbIdForThisApp);
				// This Facebook token is what both server requests send as facebooktoken.
				String accessToken = getAccessToken();
				Gdx.app.error("Access Token", accessToken != null ? "received" : "null");
				downloadAvatarUser = new DownloadAvatarUser(game);
				// For an id of "12345" this yields link_facebook_graph +
				// "12345/picture?type=square".
				String linkdowload=Constans.link_facebook_graph+fbIdForThisApp+"/picture?type=square";
				game.setMessageLoading("loging facebook...");
				if(onlyLogin)
				{
				checkAcessTokenLoginFaceBook(fbIdForThisApp, fbNickname, accessToken, linkdowload);
				}
				else
				{
					// Falls back to an empty string when no server token has been saved, and that
					// empty value is still sent as accessToken.
					String accessTokenApp = game.pref.getString("token", "");
					// The "facebook" tag is passed along with the unsent link request for
					// CommonMethod to use.
					commonMethod.getDataUserFromHttpLink(controlLoginFaceBook.linkFaceBookAcountHtttp(game.id_device, game.name_device, fbIdForThisApp, fbNickname, accessToken, linkdowload,accessTokenApp),"facebook");
				}

			}

			@Override
			public void onFail(Throwable t) {
				t.printStackTrace();
				logout();
			}
			

			@Override
			public void onError(GDXFacebookError error) {
				logout();

			}

			@Override
			public void onCancel() {
				Gdx.app.log("Graph Reqest: Request cancelled. Reason unknown.", "");
				logout();

			}
		});
	}

	


	public String getAccessToken() {
		return GDXFacebookSystem.getFacebook().getAccessToken().getToken();
	}

	/**
	 * Shared by every failure path so the Facebook session is cleared and the user sees the
	 * connection dialog.
	 */
	private void logout() {
		gdxFacebook.signOut();
		ErrorHandleDialog.addDialogConnection(game);
	}
	
	/**
	 * Stores the Facebook fields on game, where setContentRequestLinkFaceBook reads them back.
	 */
	private void setLocalDataUser(String facebooktoken,String facebookid,String avatarfb,String fullnamefb){
		game.facebooktoken = facebooktoken;
		game.facebookid = facebookid;
		game.avatarfb = avatarfb;
		game.fullnamefb = fullnamefb;
	}
	
	/**
	 * Sends game.token as an accessToken header; each param is built with "" + field, so a null
	 * field is sent as the text "null".
	 */
	public Net.HttpRequest setContentRequestLinkFaceBook(){
		Net.HttpRequest _request = new Net.HttpRequest(Net.HttpMethods.GET);
		_request.setHeader("Accept", "application/json");
		_request.setHeader("accessToken", game.token);
		_request.setUrl(RestfulAPIString.link_facebook);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("facebooktoken","" +game.facebooktoken);
		params.put("facebookid","" +game.facebookid);
		params.put("avatarfb","" +game.avatarfb);
		params.put("fullnamefb", "" +game.fullnamefb);
		String encodeddata = HttpParametersUtils.convertHttpParameters(params);
		_request.setContent(encodeddata);
		return _request;
	}
	
	public void checkAcessTokenLoginFaceBook(String idfb,String namefb,String accessToken,String linkdowload){
		controlLoginFaceBook.LoginFaceBookPost(new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// Any status other than 200, including other 2xx codes, is treated as failure.
				if(httpResponse.getStatus().getStatusCode() != 200){
					System.out.println("Request Failed_handleHttpResponse");
					logout();
				}
				else{
					String responseJson = httpResponse.getResultAsString();
					JsonReader jsonReader = new JsonReader();
					JsonValue json = jsonReader.parse(responseJson);
					// Expects a response shaped like {"data":{"token":...}}.
					String token = json.get("data").getString("token");
					Gdx.app.error("responseJson", "token received");
					game.token = token;
					//save token in local data
					game.pref.putString("token", token);
					// Marks Facebook as the login provider by setting fb true and clearing tt and
					// gg.
					game.pref.putBoolean("fb", true);
					game.pref.putBoolean("tt", false);
					game.pref.putBoolean("gg", false);
					// flush writes the preferences to storage so the token and flags survive a
					// restart.
					game.pref.flush();
					CommonMethod commonMethod = new CommonMethod(game);
					// The token check starts only after the new token is on game and in
					// preferences.
					commonMethod.sendHttpRequestCheckAccessToken();
				}
				
				
			}
			
			@Override
			public void failed(Throwable t) {
				logout();
				t.printStackTrace();
				
			}
			
			@Override
			public void cancelled() {
				logout();
				
			}
		}, game.id_device, game.name_device, idfb,namefb,accessToken,linkdowload);
			
	}
}
