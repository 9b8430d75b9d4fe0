package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.AccountKitStandIn;

/**
 * A stand-in for Account Kit's login screen (Account Kit is not served): asks for the e-mail
 * address (phone numbers are not offered), signs that account in and returns an
 * AccountKitLoginResult with a token; backing out returns a cancelled result.
 */
public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        CODE, TOKEN
    }

    private EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The configuration extra is never read; unlike Account Kit, the LoginType is ignored and
        // an e-mail address is always asked for.
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        email = new EditText(this);
        email.setHint("E-mail address");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> submit());
        layout.addView(email);
        layout.addView(next);
        setContentView(layout);
        setResult(RESULT_OK, resultIntent(AccountKitStandIn.cancelled()));
    }

    private void submit() {
        String address = email.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            email.setError("Enter a valid e-mail address");
            return;
        }
        setResult(RESULT_OK, resultIntent(AccountKitStandIn.loggedIn(address)));
        finish();
    }

    private static Intent resultIntent(AccountKitLoginResult result) {
        return new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result);
    }
}
