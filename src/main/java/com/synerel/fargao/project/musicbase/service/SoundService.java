package com.synerel.fargao.project.musicbase.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.synerel.fargao.project.musicbase.module.BackgroundMusic;

/**
 * 背景音乐服务: started with the extra "playing"; true plays the music-basics background music
 * in a loop, false pauses it. It drives the same player as the screens (BackgroundMusic).
 */
public class SoundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BackgroundMusic backgroundMusic = BackgroundMusic.getInstance(this);
        if (intent != null && intent.getBooleanExtra("playing", false)) {
            backgroundMusic.playBackgroundMusic(true);
        } else {
            backgroundMusic.pauseBackgroundMusic();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
