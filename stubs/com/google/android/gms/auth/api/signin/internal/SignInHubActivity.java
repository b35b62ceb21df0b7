// Stand-in for Google sign-in (Play services auth; not used): the sign-in screen; it signs in the one local account named by the system properties phonecompare.account.id/name/email and returns it at once.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_SERVER_CLIENT_ID = "signin.serverClientId";
    public static final String EXTRA_REQUEST_EMAIL = "signin.requestEmail";
    public static final String EXTRA_ACCOUNT_ID = "signin.account.id";
    public static final String EXTRA_ACCOUNT_NAME = "signin.account.name";
    public static final String EXTRA_ACCOUNT_EMAIL = "signin.account.email";
    public static final String EXTRA_ID_TOKEN = "signin.account.idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String id = System.getProperty("phonecompare.account.id", "local-user-1");
        Intent data = new Intent();
        data.putExtra(EXTRA_ACCOUNT_ID, id);
        data.putExtra(EXTRA_ACCOUNT_NAME, System.getProperty("phonecompare.account.name", "Local User"));
        if (request.getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
            data.putExtra(EXTRA_ACCOUNT_EMAIL, System.getProperty("phonecompare.account.email", "local.user@example.com"));
        }
        String serverClientId = request.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        if (serverClientId != null) {
            // An opaque token naming the account and the audience it was issued for.
            data.putExtra(EXTRA_ID_TOKEN, "google:" + id + ":" + serverClientId);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
