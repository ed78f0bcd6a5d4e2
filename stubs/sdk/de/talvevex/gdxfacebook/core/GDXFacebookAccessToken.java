// Stand-in for gdx-facebook core (not the real library): the access token of the signed-in account.
package de.talvevex.gdxfacebook.core;

public class GDXFacebookAccessToken {
    private final String token;

    GDXFacebookAccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
