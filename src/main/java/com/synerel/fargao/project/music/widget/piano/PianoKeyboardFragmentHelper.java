/*
 * Wraps the activity's AssetManager to list the files in an assets folder and to open one asset as
 * a file descriptor. Both methods catch IOException, print it and return a fallback: an empty list
 * or null.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PianoKeyboardFragmentHelper {
    private Activity mActivity;

    public PianoKeyboardFragmentHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 获取piano music 文件夹下的 music 文件名字
     *
     * @return music 文件名list
     */
    public List<String> getAssetsPianoMusicFilesName(String subdir) {
        String[] fileNameArr = new String[0];
        try {
            fileNameArr = mActivity.getAssets().list(subdir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Arrays.asList returns a fixed-size list backed by the array.
        return Arrays.asList(fileNameArr);
    }

    public AssetFileDescriptor getAssetFileDescriptor(String subdirNameFileName) {
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // openFd needs the asset stored uncompressed in the APK; KeyBoardLayout passes the
            // result, null included, straight to SoundPlayUtils.
            assetFileDescriptor = mActivity.getAssets().openFd(subdirNameFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return assetFileDescriptor;
    }

    public void setUpWhiteKeyboardList() {
        new ArrayList<>();
    }
}
