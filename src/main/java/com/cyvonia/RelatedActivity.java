/*
 * Plays one video in an embedded YouTube player and keeps the player's layout in step with
 * full-screen and picture-in-picture changes. onCreate reads the video id, title and category from
 * the Intent and registers the player view as a lifecycle observer. It then adds a full-screen
 * listener and a player listener whose onReady loads the video from the start. The full-screen
 * callbacks switch the screen orientation and the view's height, picture-in-picture changes toggle
 * full screen and the controls, and onDestroy releases the player.
 */
package com.cyvonia;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class RelatedActivity extends AppCompatActivity {
    String video_id, video_title, category_id;
    YouTubePlayerView yt_vid;
    TextView vid_txt;
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related);
        StartAppSDK.setTestAdsEnabled(false);
        Intent intent = getIntent();
        video_id = intent.getStringExtra("video_id");
        video_title = intent.getStringExtra("video_title");
        category_id = intent.getStringExtra("category_id");

        vid_txt = findViewById(R.id.vid_txt);
        yt_vid = findViewById(R.id.yt_vid);

        // As a lifecycle observer the player view receives this activity's lifecycle events
        // without manual calls.
        getLifecycle().addObserver(yt_vid);

        vid_txt.setText(""+video_title);

        // The listener is registered in onCreate, so the full-screen callbacks are in place before
        // the user can toggle full screen.
        addFullScreenListenerToPlayer();

        yt_vid.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onApiChange(YouTubePlayer youTubePlayer) {
                super.onApiChange(youTubePlayer);
            }

            @Override
            public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {
                super.onError(youTubePlayer, playerError);
            }

            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                // An empty id skips loading, leaving the player ready with no video; a null id
                // would throw here, because the extra is read without a default.
                if (!video_id.isEmpty()) {
                    // Start second 0 plays from the beginning, and loadVideo starts playback
                    // rather than only cueing the video.
                    youTubePlayer.loadVideo(video_id, 0);
                }
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float v) {
                super.onVideoDuration(youTubePlayer, v);
            }

            @Override
            public void onVideoId(YouTubePlayer youTubePlayer, String s) {
                super.onVideoId(youTubePlayer, s);
            }
        });
    }

    private void addFullScreenListenerToPlayer() {
        yt_vid.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                Log.d("ItemClicked Video: ", " - - Entry Here ");
                // Landscape gives the full-screen player the long side of the screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                // The height is set on the view's existing params object; MATCH_PARENT makes the
                // player fill its parent.
                yt_vid.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                Log.d("ItemClicked Video: ", " - - Exit Here");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // WRAP_CONTENT lets the player take its own height again, paired with the portrait
                // lock above.
                yt_vid.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            }
        });
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // The system calls this on entering and on leaving picture-in-picture; the player goes
        // full screen in the small window and returns to its normal layout afterwards.
        if (isInPictureInPictureMode) {
            Log.d("ItemClicked Video: ", " - - Entry Here");

            // hide video controls in picture-in-picture mode
            yt_vid.enterFullScreen();
            yt_vid.getPlayerUiController().showUi(false);
        } else {
            // show video controls when user exits picture-in-picture mode
            Log.d("ItemClicked Video: ", " - - Exit Here");
            yt_vid.exitFullScreen();
            yt_vid.getPlayerUiController().showUi(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; the view must not be used after this.
        yt_vid.release();
    }
}
