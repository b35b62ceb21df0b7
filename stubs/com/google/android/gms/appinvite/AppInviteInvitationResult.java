// Stand-in for Play app invites (not served): the outcome of looking for an invitation.
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class AppInviteInvitationResult implements Result {
    private final Status status;
    private final Intent invitationIntent;

    public AppInviteInvitationResult(Status status, Intent invitationIntent) {
        this.status = status;
        this.invitationIntent = invitationIntent;
    }

    public Status getStatus() {
        return status;
    }

    public Intent getInvitationIntent() {
        return invitationIntent;
    }
}
