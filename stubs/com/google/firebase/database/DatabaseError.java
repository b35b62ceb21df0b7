// Stand-in for Firebase Realtime Database (not served): why a read was cancelled (the in-memory stand-in never cancels one).
package com.google.firebase.database;

public class DatabaseError {
    private String message;

    public String getMessage() {
        return message;
    }
}
