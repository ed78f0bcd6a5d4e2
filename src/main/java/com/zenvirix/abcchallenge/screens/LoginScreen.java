/*
 * Presents the login choices and turns a button press or a platform sign-in result into a server
 * login request. show builds the background, logo, buttons and "OR LOGIN" label, attaches the
 * click listeners, clears the game's world and renderer, and starts music. Play Now either checks
 * a stored token or registers a new user, and Facebook is handed straight to FaceBookApi. Google
 * and Twitter sign-ins are started through game.gameEventListener by their buttons. render then
 * polls that listener each frame and forwards the first completed sign-in's details to
 * GooglePlusApi or SendRequestTwitter.
 */
package com.zenvirix.abcchallenge.screens;

import CommonClass.HuyImage;
import CommonClass.HuyScreen;
import CommonClass.MoveAlongAction;
import CommonClass.WiggleButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.Utils.CommonMethod;
import com.zenvirix.abcchallenge.facebook.FaceBookApi;
import com.zenvirix.abcchallenge.googleplus.GooglePlusApi;
import com.zenvirix.abcchallenge.twitter.SendRequestTwitter;

public class LoginScreen extends HuyScreen {

	private BitmapFont bitmapFont;
	private Skin skin;

	// ta
	private TextureAtlas ta_login, ta_loading;

	// img
	private HuyImage img_bg_login, img_text_login, img_abc_login;

	// btn
	private WiggleButton btn_login_fb, btn_login_gg, btn_play_now, btn_login_tt;

	private Label label;
	public	boolean checklogin_gg = true;
	/**
	 * Credentials from the latest social sign-in. The Twitter branch reuses fullname_gg, id_gg and
	 * token_gg, and only Twitter fills secret.
	 */
	public String avatargg,secret,token_gg,fullname_gg,id_gg,email_gg;
	private FaceBookApi faceBookApi;
	private GooglePlusApi googlePlusApi;
	private SendRequestTwitter sendRequestTwitter;
	public LoginScreen(ABCChallenge game) {
		super(game);
		faceBookApi = new FaceBookApi(game);
		googlePlusApi = new GooglePlusApi(game);
		sendRequestTwitter = new SendRequestTwitter(game);
	}

	@Override
	public void show() {
		super.show();
		CreateUILogin();
		CreateText();
		addListenerEvent();
		// Clears any earlier world and renderer on the game object every time this screen is
		// shown.
		game.world = null;
		game.worldRenderer = null;
		game.setMusic("music1");
		
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// With no platform listener, the whole poll is skipped.
		if(game.gameEventListener!=null){
		// checklogin_gg is a one-shot guard shared by the Google and Twitter checks. The Google
		// and Twitter buttons set it back to true.
		if (checklogin_gg) {
			if (game.gameEventListener.isLoggedInGooglePlus()) {
				checklogin_gg = false;
				fullname_gg = game.gameEventListener.getFullNameLoginGooglePlus();
				 email_gg=game.gameEventListener.getEmailLoginGooglePlus();
				 id_gg = game.gameEventListener.getIdLoginGooglePlus();
				 token_gg = game.gameEventListener.getTokenLoginGooglePlus();
				 avatargg = game.gameEventListener.getAvatarLoginGooglePlus();
				Gdx.app.error("Login google success", id_gg+" "+email_gg+" "+fullname_gg+" "+avatargg);
				// These four values must all be non-null before the server is contacted. If one is
				// missing, the guard is already cleared and no request is sent, so a new attempt
				// needs a button press to re-arm it.
				if (fullname_gg != null && email_gg != null
						&& id_gg != null && token_gg != null) {
				
					screenGroup.addActor(game.groupLoading);
					game.setMessageLoading("loging google...");
					googlePlusApi.loginServerGooglePlus(email_gg,
							fullname_gg, token_gg, id_gg);
				}
			}
			
			// Testing checklogin_gg again means a Google result handled earlier in this same frame
			// blocks the Twitter branch.
			if(game.gameEventListener.isLoggedInTwitter()&&checklogin_gg){
				checklogin_gg = false;
				 fullname_gg = game.gameEventListener.getFullNameLoginTwitter();
				 id_gg = game.gameEventListener.getIdLoginTwitter();
				 token_gg = game.gameEventListener.getTokenLoginTwitter();
				 secret = game.gameEventListener.getTokenSecretTwitter();
				 Gdx.app.error("Login twitter success", id_gg+" "+fullname_gg+" ");
						if (fullname_gg != null && id_gg != null && token_gg != null) {
							
							screenGroup.addActor(game.groupLoading);
							game.setMessageLoading("login twitter...");
							// The avatar URL is built from Constans.link_twitter, the name and a
							// fixed suffix asking for the original-size image.
							String url =Constans.link_twitter+fullname_gg+"/profile_image?size=original";
							sendRequestTwitter.loginTwitterbyServer(id_gg, fullname_gg, token_gg, secret, url, true);
						}
			}
		}
		
		// Checked every frame regardless of the guard, so the loading overlay is removed whenever
		// the listener reports a failed Twitter sign-in.
		if(game.gameEventListener.isFailLoggedInTwitter()){
			game.groupLoading.remove();
		}

		
		}
	}

	private void CreateUILogin() {

		ta_loading = huyAssetManager.GetAssetLoadingScreen();
		ta_login = huyAssetManager.GetAssetLoginScreen();
		AddToStoreAssets(ta_login);
		AddToStoreAssets(ta_loading);
		skin = new Skin();
		AddToStoreAssets(skin);
		// Login regions go in first, and the loading atlas is added further down before its logo
		// and title drawables are looked up, so both atlases share this one skin.
		skin.addRegions(ta_login);

		img_bg_login = new HuyImage(skin.getDrawable("bg_login"));

		img_bg_login.setSize(screenWidth, screenHeight);

		btn_play_now = new WiggleButton(skin.getDrawable("play_now"),
				skin.getDrawable("play_now_press"), null, true);
		btn_login_gg = new WiggleButton(skin.getDrawable("login_gg"),
				skin.getDrawable("login_gg_press"), null, false);
		btn_login_fb = new WiggleButton(skin.getDrawable("login_fb"),
				skin.getDrawable("login_fb_press"), null, false);
		btn_login_tt = new WiggleButton(skin.getDrawable("login_tt"),
				skin.getDrawable("login_tt_press"), null, false);
		
		btn_play_now.setScale(scale);
		btn_login_gg.setScale(scale);
		btn_login_fb.setScale(scale);
		btn_login_tt.setScale(scale);

		btn_play_now.SetMidPointOrigin();
		btn_login_gg.SetMidPointOrigin();
		btn_login_fb.SetMidPointOrigin();
		btn_login_tt.SetMidPointOrigin();

		// Positions are design units times scale. At scale 1 on a 720-wide screen, Play Now sits
		// at (360, 534) and the bottom row at x 190, 360 and 530 with y 223.
		btn_play_now.SetMidPointPosition(screenWidth / 2, 534*scale);
		btn_login_gg.SetMidPointPosition(screenWidth / 2, 223*scale);
		btn_login_fb.SetMidPointPosition(screenWidth/2 - 170*scale, 223*scale);
		btn_login_tt.SetMidPointPosition(screenWidth/2 + 170*scale, 223*scale);

		screenGroup.addActor(img_bg_login);
		screenGroup.addActor(btn_play_now);
		screenGroup.addActor(btn_login_gg);
		screenGroup.addActor(btn_login_fb);
		screenGroup.addActor(btn_login_tt);

		skin.addRegions(ta_loading);

		img_abc_login = new HuyImage(skin.getDrawable("abc_loading"));
		img_text_login = new HuyImage(skin.getDrawable("text_loading"));

		screenGroup.addActor(img_abc_login);
		screenGroup.addActor(img_text_login);

		img_abc_login.setMidPointOrigin();
		img_text_login.setMidPointOrigin();

		img_abc_login.setScale(scale);
		img_text_login.setScale(scale);

		img_abc_login.setMidPointPosition(screenWidth / 2, 1000*scale);
		img_text_login.setMidPointPosition(screenWidth / 2, 818*scale);
		
		// floating motion of the logo along a closed spline
		float width = 100*scale;
		float height = 150*scale;
		// At scale 1 the points start at (0, 0) and stay within x -25 to 25 and y 0 to 37.5.
		Vector2[] cp = {new Vector2(0, 0), new Vector2(-width * 0.25f, height * 0.15f),
				new Vector2(-width * 0.25f, height * 0.15f), new Vector2(width * 0.25f, height * 0.15f),
				new Vector2(width * 0.15f, height * 0.25f), new Vector2(width * 0.15f, height * 0.15f),
				new Vector2(width * 0.15f, height * 0.15f), new Vector2(width * 0.00f, height * 0.15f)};
		MoveAlongAction action = MoveAlongAction.obtain(new CatmullRomSpline<Vector2>(cp, true), 10f);
		// Repeated forever, so the logo keeps moving for as long as this screen is shown.
		img_abc_login.addAction(Actions.repeat(RepeatAction.FOREVER, action));
	}

	private void CreateText() {
		bitmapFont = huyAssetManager.GetBitmapFont("login");
		label = new Label("OR LOGIN", new Label.LabelStyle(bitmapFont,
				Color.WHITE));
		// With the origin at the label's center, the later setScale grows it around its middle, so
		// the unscaled centering in setPosition still holds: the text stays centered at x
		// screenWidth/2, y 371*scale.
		label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
		label.setPosition(screenWidth / 2 - label.getWidth() / 2, 371*scale
				- label.getHeight() / 2);
		label.setScale(scale);
		screenGroup.addActor(label);

	}
	
	public void addListenerEvent(){
		btn_play_now.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// The overlay and message go up before the request, so the player sees progress
				// while it runs.
				screenGroup.addActor(game.groupLoading);
				game.setSound("magic");
				game.setMessageLoading("loging normal user...");
				CommonMethod commonMethod = new CommonMethod(game);
				// A saved token is verified with the server; without one, a new account is
				// registered.
				if (!game.pref.getString("token", "").equals("")) {
					commonMethod.sendHttpRequestCheckAccessToken();
				}else{
					commonMethod.sendHttpRequestRegistry();
				}
			}
		});
		
		btn_login_fb.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				game.setSound("pop");
				// No loading overlay is added here, unlike the other login buttons.
				faceBookApi.loginWithReadPermissions(true);
			}
		});
		
		btn_login_gg.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Without a platform listener there is no sign-in to start.
				if (game.gameEventListener == null) return;
				game.setSound("pop");
				screenGroup.addActor(game.groupLoading);
				// Re-arming the guard lets render pick up the result of this sign-in.
				checklogin_gg = true;
				game.gameEventListener.loginGooglePlus();
				game.setMessageLoading("loging google...");

			}
				});
		
		btn_login_tt.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Without a platform listener there is no sign-in to start.
				if (game.gameEventListener == null) return;
				game.setSound("pop");
				screenGroup.addActor(game.groupLoading);
				// Re-arming the guard lets render pick up the result of this sign-in.
				checklogin_gg = true;
				game.gameEventListener.loginTwitter();
				game.setMessageLoading("loging twiter...");
			}
				});
	}
	
}
