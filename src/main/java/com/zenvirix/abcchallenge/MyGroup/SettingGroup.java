/*
 * Builds a full-screen settings panel as a scene2d Group: a background, a title box, on/off
 * toggles for music, sound and vibration, three social-login buttons and a back button. The
 * constructor lays out the images first and the buttons second, then restores each button's
 * checked state from game.pref. Click listeners write preferences back and flush them, or show
 * game.groupLoading and start a platform login or logout through game.gameEventListener. Each
 * frame, act re-syncs the social buttons with the "gg", "tt" and "fb" preferences and, once a
 * login started here completes, sends the collected user data to the server-link helpers.
 */
package com.zenvirix.abcchallenge.MyGroup;

import CommonClass.HuyAssetManager;
import CommonClass.HuyImage;
import CommonClass.WiggleButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.Utils.CommonMethod;
import com.zenvirix.abcchallenge.facebook.FaceBookApi;
import com.zenvirix.abcchallenge.googleplus.GooglePlusApi;
import com.zenvirix.abcchallenge.screens.ScreenPlay;
import com.zenvirix.abcchallenge.twitter.SendRequestTwitter;

public class SettingGroup extends Group {
    /**
     * Copied from the game in the constructor: scaleX and scaleY turn design positions into camera
     * positions on each axis, and scale is the single factor applied to sprite sizes and to
     * offsets between controls.
     */
    private float scaleX = 1, screenWidth, screenHeight, scaleY, scale;
    private HuyImage img_bg_setting, img_text_setting, img_bg_text_setting;
    private TextureAtlas ta_help, ta_setting;
    private Skin skin;
    private WiggleButton btn_back, btn_music, btn_sound, btn_vibrate, btn_fb, btn_gg, btn_tt, btn_try;
    private ABCChallenge game;
    private HuyAssetManager huyAssetManager;
    private FaceBookApi faceBookApi;
    private GooglePlusApi googlePlusApi;
    private SendRequestTwitter sendRequestTwitter;
    /**
     * Filled by act from the platform listener when a pending login succeeds; checklogingg and
     * checklogintt mark a login started from this panel, so its result is read and forwarded once
     * and then the flag is cleared.
     */
    public String token_gg, id_gg, email_gg, fullname_gg, avatargg, token_tt, id_tt, secret, fullname_tt;
    public boolean checklogingg, checklogintt;

    public SettingGroup(ABCChallenge game) {
        this.game = game;
        huyAssetManager = game.huyAssetManager;
        screenWidth = game.cameraWidth;
        screenHeight = game.cameraHeight;
        scale = game.scale;
        scaleX = game.scaleX;
        scaleY = game.scaleY;
        // The group takes the whole camera area, so the background image covering screenWidth by
        // screenHeight hides whatever is behind the panel.
        setSize(screenWidth, screenHeight);
        // Order matters: the button layout reads skin drawables and the position of
        // img_bg_text_setting, both created by the background step.
        CreateUISettingBackground();
        CreateButtonBackground();
        faceBookApi = new FaceBookApi(game);
        googlePlusApi = new GooglePlusApi(game);
        sendRequestTwitter = new SendRequestTwitter(game);

    }

    private void CreateUISettingBackground() {
        ta_help = huyAssetManager.GetAssetHelpScreen();
        // One skin gathers the regions of both atlases, so any drawable below can be looked up by
        // name whichever atlas holds it.
        skin = new Skin();
        skin.addRegions(ta_help);
        img_bg_setting = new HuyImage(skin.getDrawable("bg_help"));
        img_bg_setting.setSize(screenWidth, screenHeight);
        ta_setting = huyAssetManager.GetAssetSettingScreen();
        skin.addRegions(ta_setting);
        img_bg_text_setting = new HuyImage(skin.getDrawable("box_setting"));
        img_text_setting = new HuyImage(skin.getDrawable("text_setting"));

        // Setting the origin at the midpoint makes setScale shrink or grow the image about its
        // centre, so the midpoint position stays where it was placed.
        img_bg_text_setting.setMidPointOrigin();
        img_bg_text_setting.setScale(scale);
        // Positions are given in design units and multiplied by scaleY; with scaleY 0.5 the box is
        // centred at y 362.5.
        img_bg_text_setting.setMidPointPosition(screenWidth / 2, 725 * scaleY);
        img_text_setting.setMidPointOrigin();
        img_text_setting.setScale(scale);
        img_text_setting.setMidPointPosition(screenWidth / 2, 134 * scaleY);

        addActor(img_bg_setting);
        addActor(img_bg_text_setting);
        addActor(img_text_setting);

    }

    private void CreateButtonBackground() {
        btn_music = new WiggleButton(skin.getDrawable("btn_on_setting"), null, skin.getDrawable("btn_off_setting"), false);
        btn_music.SetMidPointOrigin();
        btn_music.setScale(scale);
        // The three toggles share one x and are stacked from the vertical centre of the box (its y
        // plus half its unscaled height), offset by 237, 54 and -130 times scale; with scale 0.5
        // music sits 118.5 above that centre and vibrate 65 below.
        btn_music.SetMidPointPosition(372 * scaleX + scale * 164, img_bg_text_setting.getY() + img_bg_text_setting.getHeight() / 2 + 237 * scale);
        addActor(btn_music);
        btn_sound = new WiggleButton(skin.getDrawable("btn_on_setting"), null, skin.getDrawable("btn_off_setting"), false);
        btn_sound.SetMidPointOrigin();
        btn_sound.setScale(scale);
        btn_sound.SetMidPointPosition(372 * scaleX + scale * 164, img_bg_text_setting.getY() + img_bg_text_setting.getHeight() / 2 + 54 * scale);
        addActor(btn_sound);

        btn_vibrate = new WiggleButton(skin.getDrawable("btn_on_setting"), null, skin.getDrawable("btn_off_setting"), false);
        btn_vibrate.SetMidPointOrigin();
        btn_vibrate.setScale(scale);
        btn_vibrate.SetMidPointPosition(372 * scaleX + scale * 164, img_bg_text_setting.getY() + img_bg_text_setting.getHeight() / 2 - 130 * scale);
        addActor(btn_vibrate);

        btn_fb = new WiggleButton(skin.getDrawable("btn_fb_setting"), null, skin.getDrawable("btn_fb_press_setting"), false);
        btn_fb.SetMidPointOrigin();
        btn_fb.setScale(scale);
        // The social row sits 323 times scale below the box centre, with Google at screen centre
        // and Twitter 187 times scale to its right; Facebook's x mixes scaleX and scale, so the
        // gaps are equal only on some screen shapes.
        btn_fb.SetMidPointPosition(361 * scaleX - 182 * scale, img_bg_text_setting.getY() + img_bg_text_setting.getHeight() / 2 - 323 * scale);
        addActor(btn_fb);

        btn_gg = new WiggleButton(skin.getDrawable("btn_gg_setting"), null, skin.getDrawable("btn_gg_press_setting"), false);
        btn_gg.SetMidPointOrigin();
        btn_gg.setScale(scale);
        btn_gg.SetMidPointPosition(screenWidth / 2, img_bg_text_setting.getY() + img_bg_text_setting.getHeight() / 2 - 323 * scale);
        addActor(btn_gg);

        btn_tt = new WiggleButton(skin.getDrawable("btn_tt_setting"), null, skin.getDrawable("btn_tt_press_setting"), false);
        btn_tt.SetMidPointOrigin();
        btn_tt.setScale(scale);
        btn_tt.SetMidPointPosition(screenWidth / 2 + 187 * scale, img_bg_text_setting.getY() + img_bg_text_setting.getHeight() / 2 - 323 * scale);
        addActor(btn_tt);
        skin.addRegions(ta_help);
        // Unlike the toggles, the back button gets a pressed drawable and no third drawable.
        btn_back = new WiggleButton(skin.getDrawable("btn_back_help"), skin.getDrawable("btn_back_press_help"), null, false);
        btn_back.SetMidPointOrigin();
        btn_back.setScale(scale);
        btn_back.SetMidPointPosition(80 * scaleX, 1210 * scaleY);
        addActor(btn_back);
        // Listeners are attached before the saved state is restored; ClickListener reacts only to
        // touch input, so setting the checked state below does not run them.
        addListenerButtonHelpScreen();
        // Music and sound default to on, so their buttons are checked only when the stored value
        // is false; a checked toggle stands for a disabled setting. The social flags default to
        // false and are checked when true.
        if (!game.pref.getBoolean("music", true)) {
            btn_music.setChecked(true);
        }
        if (!game.pref.getBoolean("sound", true)) {
            btn_sound.setChecked(true);
        }
        if (game.pref.getBoolean("fb", false)) {
            btn_fb.setChecked(true);
        }
        if (game.pref.getBoolean("gg", false)) {
            btn_gg.setChecked(true);
        }
        if (game.pref.getBoolean("tt", false)) {
            btn_tt.setChecked(true);
        }

    }

    private void addListenerButtonHelpScreen() {
        btn_back.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The panel detaches itself from its parent, then asks CommonMethod to request the
                // user's data again.
                remove();

                CommonMethod commonMethod = new CommonMethod(game);
                commonMethod.sendHttpRequestGetUser();
            }
        });
        btn_music.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Checked means the player turned music off: playback is paused if a track exists
                // and the preference is saved as false.
                if (btn_music.isChecked()) {
                    game.pref.putBoolean("music", false);
                    if (game.music != null) {
                        game.music.pause();
                    }
                    game.pref.flush();

                } else {
                    game.pref.putBoolean("music", true);
                    game.pref.flush();
                    // When no track exists yet, turning music on picks one by screen: "music2"
                    // while the current screen is a ScreenPlay and "music1" on any other screen.
                    if (game.music != null) {
                        game.music.play();
                    } else {
                        if (!(game.getScreen() instanceof ScreenPlay)) {
                            game.setMusic("music1");
                        } else {
                            game.setMusic("music2");
                        }
                    }
                }
            }
        });
        btn_sound.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (btn_sound.isChecked()) {
                    game.pref.putBoolean("sound", false);
                } else {
                    game.pref.putBoolean("sound", true);
                }
                // Flushing writes the changed preference to storage so it survives a restart.
                game.pref.flush();
            }
        });
        btn_tt.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // The stored "tt" flag picks between logout and login; only the login path sets a
                // loading message and arms checklogintt, so act forwards the result once the
                // platform reports success.
                if (game.pref.getBoolean("tt", false)) {
                    addActor(game.groupLoading);
                    game.gameEventListener.logoutTwitter();
                } else {
                    addActor(game.groupLoading);
                    game.setMessageLoading(Constans.messagelinklogintt);
                    checklogintt = true;
                    game.gameEventListener.loginTwitter();
                }


            }
        });
        btn_fb.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Facebook always starts a login here, whatever its stored state, after putting
                // the loading overlay on top of the panel.
                addActor(game.groupLoading);
                game.setMessageLoading(Constans.messagelinkloginfb);
                faceBookApi.loginWithReadPermissions(false);

            }
        });
        btn_gg.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Logout goes straight to the platform without the loading overlay; login shows it
                // and arms checklogingg for act.
                if (game.pref.getBoolean("gg", false)) {
                    game.gameEventListener.logoutGooglePlus();
                } else {
                    addActor(game.groupLoading);
                    game.setMessageLoading(Constans.messagelinklogingg);
                    checklogingg = true;
                    game.gameEventListener.loginGooglePlus();
                }

            }
        });
    }

    // Keeps the social buttons in sync with the stored login state and finishes pending logins
    @Override
    public void act(float delta) {
        super.act(delta);
        if (btn_gg != null) {
            // Reapplied every frame, so a flag changed by a logout or a server reply elsewhere
            // shows on the button without reopening the panel.
            if (game.pref.getBoolean("gg", false)) {
                btn_gg.setChecked(true);
            } else {
                btn_gg.setChecked(false);
            }
            // Runs once per login attempt: the flag is cleared on the first frame the platform
            // reports a Google login, so later frames do not send the link request again.
            if (game.gameEventListener != null && checklogingg) {
                if (game.gameEventListener.isLoggedInGooglePlus()) {
                    checklogingg = false;
                    fullname_gg = game.gameEventListener.getFullNameLoginGooglePlus();
                    email_gg = game.gameEventListener.getEmailLoginGooglePlus();
                    id_gg = game.gameEventListener.getIdLoginGooglePlus();
                    token_gg = game.gameEventListener.getTokenLoginGooglePlus();
                    avatargg = game.gameEventListener.getAvatarLoginGooglePlus();
                    Gdx.app.error("Login google setting success", id_gg + " " + email_gg + " " + fullname_gg + " " + avatargg);
                    // The link request is sent only when name, email, id and token are all
                    // present; the avatar URL is the fixed prefix plus the value returned by the
                    // platform.
                    if (fullname_gg != null && email_gg != null && id_gg != null && token_gg != null) {
                        addActor(game.groupLoading);
                        game.setMessageLoading("loging google...");
                        String avatar = Constans.link_dowload_avatar_google_prefix + avatargg;
                        googlePlusApi.linkGooglePlus(email_gg, fullname_gg, token_gg, avatar);
                    }

                }

            }

        }

        if (btn_tt != null) {
            if (game.pref.getBoolean("tt", false)) {
                btn_tt.setChecked(true);
            } else {
                btn_tt.setChecked(false);
            }
            // Same one-shot pattern as Google: the flag is cleared on the first logged-in frame,
            // and the server login needs name, id, token and secret all non-null.
            if (game.gameEventListener.isLoggedInTwitter() && checklogintt) {
                checklogintt = false;
                fullname_tt = game.gameEventListener.getFullNameLoginTwitter();
                id_tt = game.gameEventListener.getIdLoginTwitter();
                token_tt = game.gameEventListener.getTokenLoginTwitter();
                secret = game.gameEventListener.getTokenSecretTwitter();
                Gdx.app.error("Login twitter success", id_tt + " " + fullname_tt + " ");
                if (fullname_tt != null && id_tt != null && token_tt != null && secret != null) {
                    addActor(game.groupLoading);
                    game.setMessageLoading("login twitter...");
                    // The profile image URL is built from the user's Twitter name placed between
                    // Constans.link_twitter and "/profile_image?size=original".
                    String url = Constans.link_twitter + fullname_tt + "/profile_image?size=original";
                    sendRequestTwitter.loginTwitterbyServer(id_tt, fullname_tt, token_tt, secret, url, false);
                }
            }
            // While the platform reports a failed Twitter login, the loading overlay is taken off
            // the screen on every frame.
            if (game.gameEventListener.isFailLoggedInTwitter()) {
                game.groupLoading.remove();
            }
        }


        // Facebook only has its button synced here; its login result is handled through
        // faceBookApi rather than by polling.
        if (btn_fb != null) {
            if (game.pref.getBoolean("fb", false)) {
                btn_fb.setChecked(true);
            } else {
                btn_fb.setChecked(false);
            }
        }
    }
}
