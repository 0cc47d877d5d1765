package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

/**
 * Stand-in for the YouTube player view library's constants (10.x API); the stand-in player never
 * reports an error.
 */
public class PlayerConstants {

    public enum PlayerError { UNKNOWN }
}
