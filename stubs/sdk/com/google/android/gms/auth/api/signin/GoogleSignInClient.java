/* Stand-in for Google Sign-In (play-services-auth; a sign-in service, not rebuilt): only what the app calls. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** Opens the stand-in account screen; its answer comes back to onActivityResult. */
    public Intent getSignInIntent() {
        return new Intent(activity, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_CLIENT_ID, options.serverClientId);
    }

    public Task<Void> signOut() {
        return new Task<>(null, null);
    }
}
