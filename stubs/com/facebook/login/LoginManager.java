// Stand-in for the Facebook SDK (login; not used): starts the local login screen (FacebookActivity) for result and turns its answer into the current AccessToken/Profile and a LoginResult.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LoginManager {
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    LoginManager() {
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        return LoginManager.this.onActivityResult(resultCode, data, callback);
                    }
                });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS,
                new ArrayList<>(permissions == null ? Collections.<String>emptyList() : permissions));
        activity.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK || data == null
                || data.getStringExtra(FacebookActivity.EXTRA_ACCOUNT_ID) == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return true;
        }
        String userId = data.getStringExtra(FacebookActivity.EXTRA_ACCOUNT_ID);
        List<String> requested = data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS);
        Set<String> granted = new LinkedHashSet<>(requested == null ? Collections.<String>emptyList() : requested);
        // An opaque token naming the account it was issued to.
        AccessToken token = new AccessToken("facebook:" + userId, userId, granted);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(userId, data.getStringExtra(FacebookActivity.EXTRA_ACCOUNT_NAME)));
        if (callback != null) {
            // All requested permissions count as granted and none as denied, unlike the SDK, whose
            // result lists the permissions the user declined.
            callback.onSuccess(new LoginResult(token, granted, Collections.<String>emptySet()));
        }
        return true;
    }
}
