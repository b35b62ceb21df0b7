// Stand-in for Play app invites (not served): there is never a pending invitation.
package com.google.android.gms.appinvite;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppInvite {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppInvite.API");
    public static final AppInviteApi AppInviteApi = new AppInviteApi();

    private AppInvite() {
    }

    public static final class AppInviteApi {
        private AppInviteApi() {
        }

        /**
         * The autoLaunchDeepLink flag is ignored here; the real API, given true, starts the deep
         * link of a pending invitation.
         */
        public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity, boolean autoLaunchDeepLink) {
            return new PendingResult<>(new AppInviteInvitationResult(new Status(Status.CODE_ERROR), null));
        }
    }
}
