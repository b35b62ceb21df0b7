package com.jalrarel.phonecompare.Application.network.response;

/**
 * A user's push token as the chat stores it in the Realtime Database under user-fcm/&lt;userId&gt;:
 * {userId, fcm}. A later login only rewrites the fcm child.
 */
public class ChatFCMToken {
    public String userId;
    public String fcm;

    public ChatFCMToken() {
    }

    public ChatFCMToken(String userId, String fcm) {
        this.userId = userId;
        this.fcm = fcm;
    }
}
