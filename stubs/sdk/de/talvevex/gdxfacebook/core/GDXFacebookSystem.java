// Stand-in for gdx-facebook core (not the real library): installs and holds the one GDXFacebook.
package de.talvevex.gdxfacebook.core;

public class GDXFacebookSystem {
    private static GDXFacebook facebook;

    private GDXFacebookSystem() {
    }

    public static GDXFacebook install(GDXFacebookConfig config) {
        facebook = new GDXFacebook(config);
        return facebook;
    }

    public static GDXFacebook getFacebook() {
        return facebook;
    }
}
