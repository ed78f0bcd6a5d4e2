// Stand-in for gdx-facebook core (not the real library): a successful sign-in. toString does
// not print the token, since callers log it.
package de.talvevex.gdxfacebook.core;

public class SignInResult {
    private final GDXFacebookAccessToken accessToken;

    SignInResult(GDXFacebookAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        return "SignInResult: access token " + (accessToken.getToken() != null ? "received" : "null");
    }
}
