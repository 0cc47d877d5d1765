package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

/**
 * Stand-in for the YouTube player view library's player (10.x API): what a ready player is told.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId, float startSeconds);
}
