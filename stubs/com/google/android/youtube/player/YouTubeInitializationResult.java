// Stand-in for the YouTube Android Player API (not served): whether the YouTube service can be used.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
