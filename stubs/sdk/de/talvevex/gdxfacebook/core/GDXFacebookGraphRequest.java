// Stand-in for gdx-facebook core (not the real library): a graph API request for one node.
package de.talvevex.gdxfacebook.core;

public class GDXFacebookGraphRequest {
    String node;
    boolean useCurrentAccessToken;

    public GDXFacebookGraphRequest setNode(String node) {
        this.node = node;
        return this;
    }

    public GDXFacebookGraphRequest useCurrentAccessToken() {
        useCurrentAccessToken = true;
        return this;
    }
}
