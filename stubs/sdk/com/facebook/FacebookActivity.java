/* Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt): only what the app calls. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The stand-in sign-in screen: the account is typed in (a default is filled in) and "Continue"
 * hands back an access token naming it; back cancels.
 */
public class FacebookActivity extends Activity {
    public static final String EXTRA_TOKEN = "access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText account = new EditText(this);
        account.setHint("Email");
        account.setText("facebook.user@example.com");
        Button go = new Button(this);
        go.setText("Continue");
        go.setOnClickListener(v -> {
            String name = account.getText().toString().trim();
            if (name.isEmpty()) return;
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, "fb-" + name));
            finish();
        });
        root.addView(account);
        root.addView(go);
        setContentView(root);
    }
}
