/*
 * Platform hooks for Twitter and Google Plus sign-in: starting and ending a session, checking its
 * state, and reading the signed-in user's id, name, token and other profile fields. Further hooks
 * cover in-app purchases: starting one by id, setting the purchase state and querying it.
 */
package com.zenvirix.abcchallenge.Utils;

public interface GameEventListener {
    public boolean isLoggedInTwitter();
    public boolean isFailLoggedInTwitter();
    public void loginTwitter();
    public void logoutTwitter();
    public void loginGooglePlus();
    public void logoutGooglePlus();
    public boolean isLoggedInGooglePlus();
    void setPurchaseState(boolean state);
    void F_Purchase(String id);
    Boolean isPurchased();
    String getIdLoginTwitter();
    String getFullNameLoginTwitter();
    String getTokenLoginTwitter();
    String getTokenSecretTwitter();

    String getFullNameLoginGooglePlus();
    String getEmailLoginGooglePlus();
    String getIdLoginGooglePlus();
    String getAvatarLoginGooglePlus();
    String getTokenLoginGooglePlus();
}
