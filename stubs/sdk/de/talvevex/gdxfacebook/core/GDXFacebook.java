// Stand-in for gdx-facebook core (not the real library): signs in the account the run supplies
// through the system properties "gdxfacebook.id", "gdxfacebook.name" and "gdxfacebook.token";
// "gdxfacebook.fail" (non-empty) makes sign-in fail with that message, and with no id it is
// cancelled. Only the graph node "me" is answered. Callbacks run on the libGDX render thread.
package de.talvevex.gdxfacebook.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Signs in from system properties instead of Facebook; the config, sign-in mode and permissions
 * are ignored, and graph requests are answered locally with no HTTP call.
 */
public class GDXFacebook {
    private String userId;
    private String userName;
    private GDXFacebookAccessToken accessToken;

    GDXFacebook(GDXFacebookConfig config) {
    }

    public void signIn(SignInMode mode, Array<String> permissions,
            final GDXFacebookCallback<SignInResult> callback) {
        final String fail = property("gdxfacebook.fail");
        if (fail != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(new Exception(fail));
                }
            });
            return;
        }
        String id = property("gdxfacebook.id");
        if (id == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onCancel();
                }
            });
            return;
        }
        userId = id;
        userName = System.getProperty("gdxfacebook.name");
        accessToken = new GDXFacebookAccessToken(System.getProperty("gdxfacebook.token"));
        final SignInResult result = new SignInResult(accessToken);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public void newGraphRequest(GDXFacebookGraphRequest request,
            final GDXFacebookCallback<JsonResult> callback) {
        final String error;
        if (accessToken == null || !request.useCurrentAccessToken) {
            error = "No access token for the graph request";
        } else if (!"me".equals(request.node)) {
            error = "Unknown graph node: " + request.node;
        } else {
            error = null;
        }
        if (error != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new GDXFacebookError(error));
                }
            });
            return;
        }
        // The reply is built here from the stored id and name, not a Graph API response, whatever
        // else the request holds.
        JsonValue me = new JsonValue(JsonValue.ValueType.object);
        me.addChild("id", new JsonValue(userId));
        me.addChild("name", new JsonValue(userName));
        final JsonResult result = new JsonResult(me);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /** Null when nobody is signed in. */
    public GDXFacebookAccessToken getAccessToken() {
        return accessToken;
    }

    public void signOut() {
        userId = null;
        userName = null;
        accessToken = null;
    }

    private static String property(String key) {
        String value = System.getProperty(key);
        return value == null || value.isEmpty() ? null : value;
    }

    private static void post(Runnable runnable) {
        Gdx.app.postRunnable(runnable);
    }
}
