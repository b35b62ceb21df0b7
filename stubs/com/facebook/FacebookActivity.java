// Stand-in for the Facebook SDK (login; not used): the login screen; it signs in the one local account named by the system properties phonecompare.account.id/name and returns it at once.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "facebook.login.permissions";
    public static final String EXTRA_ACCOUNT_ID = "facebook.login.account.id";
    public static final String EXTRA_ACCOUNT_NAME = "facebook.login.account.name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(EXTRA_ACCOUNT_ID, System.getProperty("phonecompare.account.id", "local-user-1"));
        data.putExtra(EXTRA_ACCOUNT_NAME, System.getProperty("phonecompare.account.name", "Local User"));
        data.putExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
        setResult(RESULT_OK, data);
        finish();
    }
}
