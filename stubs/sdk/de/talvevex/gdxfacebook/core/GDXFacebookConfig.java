// Stand-in for gdx-facebook core (not the real library): the app's Facebook settings.
package de.talvevex.gdxfacebook.core;

public class GDXFacebookConfig {
    public String APP_ID;
    public String PREF_FILENAME;
}
