// Stand-in for Google Play services sign-in (not the real SDK): hands out the sign-in Intent,
// which the host answers through onActivityResult.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** The stand-in keeps no grant, so there is nothing to revoke. */
    public Task<Void> revokeAccess() {
        return Task.forResult(null);
    }
}
