/*
 * Shows a splash built from the loading atlas while the game's assets load in the background, then
 * sends the player onward. show builds the skin and images before starting the game asset load.
 * render advances that load one step per frame through the shared asset manager and mirrors its
 * progress in the bar. When loading completes, a stored non-empty "token" preference triggers an
 * access-token check behind the loading overlay; otherwise the screen switches to LoginScreen.
 */
package com.zenvirix.abcchallenge.screens;

import CommonClass.HuyAssetManager;
import CommonClass.HuyImage;
import CommonClass.HuyScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Utils.CommonMethod;
import com.zenvirix.abcchallenge.facebook.ControlLoginFaceBook;
import com.zenvirix.abcchallenge.ui_system.ProgressBarCommon;

public class LoadingScreen extends HuyScreen {

	private BitmapFont bitmapFont;
	private Skin skin;
	private TextureAtlas ta_loading;
	private HuyImage img_bg_loading, img_text_loading,img_number_loading,
	img_mag_loading,img_abc_loading;
	private Label label;
	/**
	 * Stays true until the asset manager reports completion, so render stops calling update and
	 * the routing below runs once.
	 */
	private boolean checkLoadAssetFinish = true;
	ProgressBarCommon loading_progressbar;
	private ControlLoginFaceBook controlLoginFaceBook = new ControlLoginFaceBook();
	
	public LoadingScreen(ABCChallenge game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
		skin = new Skin();
		AddToStoreAssets(skin);
		CreateUILoading();
		huyAssetManager.LoadAssetGamefromLocal();
	}

	private void CreateUILoading() {
		ta_loading = huyAssetManager.GetAssetLoadingScreen();
		AddToStoreAssets(ta_loading);
		// create skin
		skin.addRegions(ta_loading);

		// Named drawable lookups only work after the addRegions call above; a name missing from
		// the atlas makes Skin throw.
		img_bg_loading = new HuyImage(skin.getDrawable("bg_loading"));
		img_text_loading = new HuyImage(skin.getDrawable("text_loading"));
		img_number_loading = new HuyImage(skin.getDrawable("so_loading"));
		img_mag_loading = new HuyImage(skin.getDrawable("mag_loading"));
		img_abc_loading = new HuyImage(skin.getDrawable("abc_loading"));
		img_bg_loading.setSize(screenWidth, screenHeight);
		screenGroup.addActor(img_bg_loading);
		screenGroup.addActor(img_abc_loading);
		screenGroup.addActor(img_text_loading);
		screenGroup.addActor(img_number_loading);
		screenGroup.addActor(img_mag_loading);

		img_abc_loading.setMidPointOrigin();
		img_text_loading.setMidPointOrigin();
		img_number_loading.setMidPointOrigin();
		img_mag_loading.setMidPointOrigin();
		
		img_abc_loading.setScale(scale);
		img_text_loading.setScale(scale);
		// The number strip is stretched to the full screen width rather than scaled, and its
		// height stays unscaled; the position below puts its center y at half that height.
		img_number_loading.setWidth(screenWidth);
		img_mag_loading.setScale(scale);
		
		img_abc_loading.setMidPointPosition(screenWidth/2, 1000*scale);
		img_text_loading.setMidPointPosition(screenWidth/2, 818*scale);
		// x is 517/720 of the screen width, so a 720-wide screen puts it at 517.
		img_mag_loading.setMidPointPosition(screenWidth*517/720, 164*scale);
		img_number_loading.setMidPointPosition(screenWidth / 2, img_number_loading.getHeight() / 2);
		loading_progressbar = new ProgressBarCommon(
				skin.getRegion("bg_progress_loading"),
				skin.getRegion("progress_loading"));
		loading_progressbar.setPositonOrigin(screenWidth / 2, screenHeight / 2);
		loading_progressbar.setScale(scale);
		screenGroup.addActor(loading_progressbar);

	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// Copied every frame, even after loading ends, so the bar shows getProgress's 0-to-1 value
		// and finishes full.
		loading_progressbar.progress = HuyAssetManager.assetManager.getProgress();

		if (checkLoadAssetFinish) {
			// update() loads part of the queued assets and returns true once all of them are
			// loaded.
			if (HuyAssetManager.assetManager.update()) {
				checkLoadAssetFinish = false;
				// An empty or absent token means no saved account, so the player has to pick a
				// login method.
				if (!game.pref.getString("token", "").equals("")) {
					CommonMethod commonMethod = new CommonMethod(game);
					commonMethod.sendHttpRequestCheckAccessToken();
					screenGroup.addActor(game.groupLoading);
					game.groupLoading.lb_msg.setText("Verifying account...");			
					game.groupLoading.addActor(game.groupLoading.lb_msg);
					// Placed after setText so getPrefWidth measures the new message: centered
					// horizontally, 100 units below the screen center.
					game.groupLoading.lb_msg.setPosition(screenWidth/2-game.groupLoading.lb_msg.getPrefWidth()/2,
							screenHeight/2-100);
					
				} else {
					Gdx.app.error("token is null", "");
					game.setScreen(new LoginScreen(game));
				}

			}

		}
	}

	@Override
	public void hide() {
		super.hide();

	}

	@Override
	public void dispose() {
		super.dispose();
		

	}

}
