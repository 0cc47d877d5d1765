package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

/**
 * Stand-in for the YouTube player view library's full-screen listener (10.x API).
 */
public interface YouTubePlayerFullScreenListener {

    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
