/*
 * Builds default data for the player's library: a favorite play list named from a string resource,
 * and a folder list for the shared Downloads and Music directories.
 */
package com.synerel.fargao.project.accompaniment.utils;

import android.content.Context;
import android.os.Environment;

import com.synerel.fargao.project.accompaniment.model.Folder;
import com.synerel.fargao.project.accompaniment.model.PlayList;
import com.ixrotra.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DBUtils {

    public static PlayList generateFavoritePlayList(Context context) {
        PlayList playList = new PlayList();
        // Only the favorite flag and the localized name are set; other fields keep PlayList
        // defaults.
        playList.setFavorite(true);
        playList.setName(context.getString(R.string.mp_play_list_favorite));

        return playList;
    }

    /**
     * Order is Downloads then Music; FileUtils.folderFromDir turns each public directory into a
     * Folder.
     */
    public static List<Folder> generateDefaultFolders() {
        List<Folder> folders = new ArrayList<>(3);
        File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File musicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);

        folders.add(FileUtils.folderFromDir(downloadDirectory));
        folders.add(FileUtils.folderFromDir(musicDirectory));

        return folders;
    }
}
