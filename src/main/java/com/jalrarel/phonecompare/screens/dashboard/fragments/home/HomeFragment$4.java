package com.jalrarel.phonecompare.screens.dashboard.fragments.home;

import com.jalrarel.phonecompare.Application.network.response.ChatFCMToken;
import com.google.firebase.database.o;

/**
 * Carries the user id and FCM token to write once the stored entry has been read.
 */
final class HomeFragment$4
implements o
{
  final HomeFragment fragment;
  final String userId;
  final String fcmToken;
  final com.google.firebase.database.d_2 reference;

  HomeFragment$4(HomeFragment homeFragment, String userId, String fcmToken, com.google.firebase.database.d_2 reference)
  {
    this.fragment = homeFragment;
    this.userId = userId;
    this.fcmToken = fcmToken;
    this.reference = reference;
  }

  @Override
  public final void a(com.google.firebase.database.b_2 snapshot)
  {
    // No stored entry yet: create one, otherwise only refresh the token
    if (snapshot.a.b.K_())
    {
      ChatFCMToken token = new ChatFCMToken(userId, fcmToken);
      reference.a("user-fcm").a(userId).a(token);
      return;
    }
    snapshot.b.a("fcm").a((Object) fcmToken);
  }

  /**
   * On error the failure is handed on and nothing is written.
   */
  @Override
  public final void a(com.google.firebase.database.c_2 error)
  {
    e.a.a_2.a(error.b);
  }
}
