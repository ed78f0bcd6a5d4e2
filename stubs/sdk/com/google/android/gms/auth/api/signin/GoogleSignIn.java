// Stand-in for Google Play services sign-in (not the real SDK): reads the account from the
// extras "id", "idToken", "displayName", "email" and "photoUrl" (optional) of the Intent the host
// hands back for the sign-in Intent. Without data or an "idToken" the sign-in is cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    /** Status code of a sign-in the user cancelled. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("idToken") == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "Sign-in cancelled"));
        }
        String photoUrl = data.getStringExtra("photoUrl");
        GoogleSignInAccount account = new GoogleSignInAccount(
                data.getStringExtra("id"),
                data.getStringExtra("idToken"),
                data.getStringExtra("displayName"),
                data.getStringExtra("email"),
                photoUrl != null ? Uri.parse(photoUrl) : null);
        return Task.forResult(account);
    }
}
