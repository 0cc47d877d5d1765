/*
 * Shows the id it is told to load as white text above a grey controls bar, rather than playing a
 * video. Listeners get onReady when the observed lifecycle first reaches ON_START, not when a web
 * player has loaded as in the library.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YouTube player view library's view (10.x API). A device renders the player from
 * YouTube, which is not rebuilt here: this view shows the id of the video it would play above a
 * bar of controls. The player is ready once the observed lifecycle has started.
 */
public class YouTubePlayerView extends LinearLayout implements LifecycleEventObserver, YouTubePlayer {

    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private final TextView video, controls;
    private boolean ready, fullScreen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        video = new TextView(context);
        video.setTextColor(Color.WHITE);
        video.setGravity(Gravity.CENTER);
        video.setMinHeight(300);
        controls = new TextView(context);
        controls.setText("Play    Full screen");
        controls.setTextColor(Color.BLACK);
        controls.setBackgroundColor(Color.LTGRAY);
        controls.setPadding(16, 16, 16, 16);
        addView(video);
        addView(controls);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START && !ready) {
            ready = true;
            for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
                listener.onReady(this);
            }
        }
    }

    public void addYouTubePlayerListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
        if (ready) {
            listener.onReady(this);
        }
    }

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        video.setText(videoId);
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onVideoId(this, videoId);
        }
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public void enterFullScreen() {
        setFullScreen(true);
    }

    public void exitFullScreen() {
        setFullScreen(false);
    }

    /**
     * Only records the state and notifies listeners; the view does not resize itself, so any size
     * change comes from a listener.
     */
    private void setFullScreen(boolean enter) {
        if (fullScreen == enter) {
            return;
        }
        fullScreen = enter;
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            if (enter) {
                listener.onYouTubePlayerEnterFullScreen();
            } else {
                listener.onYouTubePlayerExitFullScreen();
            }
        }
        requestLayout();
    }

    public PlayerUiController getPlayerUiController() {
        return show -> controls.setVisibility(show ? VISIBLE : GONE);
    }

    public void release() {
        listeners.clear();
        fullScreenListeners.clear();
    }

    /** Shows or hides the player's controls. */
    public interface PlayerUiController {
        void showUi(boolean show);
    }
}
