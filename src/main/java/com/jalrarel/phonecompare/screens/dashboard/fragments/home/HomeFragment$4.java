package com.jalrarel.phonecompare.screens.dashboard.fragments.home;

import com.jalrarel.phonecompare.Application.network.response.ChatFCMToken;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import timber.log.Timber;

/**
 * Carries the user id and FCM token to write once the stored entry has been read.
 */
final class HomeFragment$4
implements ValueEventListener
{
  final HomeFragment fragment;
  final String userId;
  final String fcmToken;
  final DatabaseReference reference;

  HomeFragment$4(HomeFragment homeFragment, String userId, String fcmToken, DatabaseReference reference)
  {
    this.fragment = homeFragment;
    this.userId = userId;
    this.fcmToken = fcmToken;
    this.reference = reference;
  }

  @Override
  public final void onDataChange(DataSnapshot snapshot)
  {
    // No stored entry yet: create one, otherwise only refresh the token
    if (!snapshot.exists())
    {
      ChatFCMToken token = new ChatFCMToken(userId, fcmToken);
      reference.child("user-fcm").child(userId).setValue(token);
      return;
    }
    snapshot.getRef().child("fcm").setValue(fcmToken);
  }

  /**
   * On error the failure is handed on and nothing is written.
   */
  @Override
  public final void onCancelled(DatabaseError error)
  {
    Timber.e(error.getMessage());
  }
}
