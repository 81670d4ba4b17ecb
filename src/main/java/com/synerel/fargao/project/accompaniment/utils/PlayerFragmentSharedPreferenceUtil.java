package com.synerel.fargao.project.accompaniment.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.synerel.fargao.project.wegit.TCApp;

/**
 * Settings of the accompaniment player, kept in their own preferences file.
 */
public class PlayerFragmentSharedPreferenceUtil {

    /**
     * 播放模式: 0 single, 1 normal (see PlayerFragment)
     */
    public static final String PLAY_MODE_INDEX = "play_mode_index";

    private static SharedPreferences preferences() {
        return TCApp.get().getSharedPreferences("player_fragment", Context.MODE_PRIVATE);
    }

    /**
     * 0 when nothing was saved.
     */
    public static int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public static void saveInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
