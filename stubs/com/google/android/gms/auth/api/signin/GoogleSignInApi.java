// Stand-in for Google sign-in (Play services auth; not used): the sign-in screen is the local SignInHubActivity, which signs in the one local account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);

    PendingResult<Status> signOut(GoogleApiClient client);

    final class LocalGoogleSignInApi implements GoogleSignInApi {

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            GoogleSignInOptions options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
            if (options == null) {
                options = GoogleSignInOptions.DEFAULT_SIGN_IN;
            }
            Intent intent = new Intent(client.getContext(), SignInHubActivity.class);
            intent.putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options.getServerClientId());
            intent.putExtra(SignInHubActivity.EXTRA_REQUEST_EMAIL, options.isEmailRequested());
            return intent;
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            // Any intent without an account ID counts as cancelled here, whatever went wrong; the
            // real API reads the status that the sign-in screen returned.
            if (data == null || data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT_ID) == null) {
                return new GoogleSignInResult(null, new Status(Status.CODE_SIGN_IN_CANCELLED));
            }
            GoogleSignInAccount account = new GoogleSignInAccount(
                    data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT_ID),
                    data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT_NAME),
                    data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT_EMAIL),
                    data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN));
            return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            // Nothing is cleared here; the real signOut forgets the signed-in account, so the next
            // sign-in has to pick one again.
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    }
}
