// Stand-in for Firebase Authentication (not the real SDK): the outcome of a successful sign-in.
package com.google.firebase.auth;

public class AuthResult {
    final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
