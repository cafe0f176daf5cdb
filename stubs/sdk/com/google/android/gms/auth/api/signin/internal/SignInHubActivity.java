/* Stand-in for Google Sign-In (play-services-auth; a sign-in service, not rebuilt): only what the app calls. */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The stand-in account screen: an email and a name are typed in (defaults are filled in) and
 * "Continue" hands back an ID token whose claims name that account; back cancels.
 */
public class SignInHubActivity extends Activity {
    public static final String EXTRA_CLIENT_ID = "client_id", EXTRA_ID_TOKEN = "id_token",
            EXTRA_EMAIL = "email", EXTRA_NAME = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText email = new EditText(this);
        email.setHint("Email");
        email.setText("google.user@example.com");
        EditText name = new EditText(this);
        name.setHint("Name");
        name.setText("Google User");
        Button go = new Button(this);
        go.setText("Continue");
        go.setOnClickListener(v -> {
            String e = email.getText().toString().trim(), n = name.getText().toString().trim();
            if (e.isEmpty()) return;
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, idToken(e, n))
                    .putExtra(EXTRA_EMAIL, e).putExtra(EXTRA_NAME, n));
            finish();
        });
        root.addView(email);
        root.addView(name);
        root.addView(go);
        setContentView(root);
    }

    /** header.claims.signature, each part base64url; the claims carry sub, email, name and aud. */
    private String idToken(String email, String name) {
        try {
            JSONObject claims = new JSONObject().put("sub", email).put("email", email).put("name", name)
                    .put("aud", getIntent().getStringExtra(EXTRA_CLIENT_ID));
            return b64("{\"alg\":\"none\"}") + "." + b64(claims.toString()) + "." + b64("stand-in");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
