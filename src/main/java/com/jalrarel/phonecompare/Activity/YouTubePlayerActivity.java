package com.jalrarel.phonecompare.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalrarel.phonecompare.Constants;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

/**
 * Plays one YouTube video: "youtube_video_id" names the video, or, with "isURL" = "true",
 * "youtube_id" holds a YouTube link to it. The video plays in the YouTube player when the YouTube
 * service is there, otherwise its page opens in the browser. The screen closes at once.
 */
public class YouTubePlayerActivity extends AppCompatActivity {

    private static final String LOG_TAG = "YouTubePlayerActivity";
    private static final String KEY = "YOUR_YOUTUBE_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String link = null;
        String videoId;
        if ("true".equalsIgnoreCase(intent.getStringExtra("isURL"))) {
            link = intent.getStringExtra("youtube_id");
            videoId = videoIdOf(link);
        } else {
            videoId = intent.getStringExtra("youtube_video_id");
        }

        try {
            if (!TextUtils.isEmpty(videoId)
                    && YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this) == YouTubeInitializationResult.SUCCESS) {
                startActivity(YouTubeStandalonePlayer.createVideoIntent(this, KEY, videoId));
            } else if (!TextUtils.isEmpty(videoId)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
            } else if (!TextUtils.isEmpty(link)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        } catch (ActivityNotFoundException e) {
            Constants.logger("e", LOG_TAG, "ActivityNotFoundException = " + e.getMessage());
            Toast.makeText(this, "No app can play this video", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /**
     * The video id of a YouTube link: "https://www.youtube.com/watch?v=ID", "https://youtu.be/ID"
     * or "https://www.youtube.com/embed/ID"; null when the link names none.
     */
    static String videoIdOf(String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        Uri uri = Uri.parse(link);
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        if (host.endsWith("youtu.be")) {
            return uri.getLastPathSegment();
        }
        String v = uri.getQueryParameter("v");
        if (!TextUtils.isEmpty(v)) {
            return v;
        }
        if (uri.getPathSegments().size() == 2 && "embed".equals(uri.getPathSegments().get(0))) {
            return uri.getLastPathSegment();
        }
        return null;
    }
}
