// Stand-in for Firebase Authentication (not the real SDK): the user signed in with a credential.
package com.google.firebase.auth;

public class FirebaseUser {
    final AuthCredential credential;

    FirebaseUser(AuthCredential credential) {
        this.credential = credential;
    }
}
