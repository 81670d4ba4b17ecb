/*
 * Thread that stores a context and a SoundPlayUtils given at construction; its run only calls
 * Thread.run, and no Runnable is passed in.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.content.Context;

public class SoundPlayThread extends Thread {

    private Context mContext;

    private SoundPlayUtils mSoundPlayUtils;

    public SoundPlayThread(Context context, SoundPlayUtils soundPlayUtils) {
        mContext = context;
        mSoundPlayUtils = soundPlayUtils;
    }

    @Override
    public void run() {
        super.run();
    }

}
