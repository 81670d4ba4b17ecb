package com.synerel.fargao.project.accompaniment.utils;

import android.util.Log;

import com.synerel.fargao.project.accompaniment.view.impl.DefaultLrcBuilder;
import com.synerel.fargao.project.accompaniment.view.impl.LrcRow;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class LyricUtils {

    /**
     * The lines of an lrc file in the given charset, sorted by time; empty when it cannot be read.
     */
    public static List<LrcRow> parseLyric(File file, String charsetName) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), charsetName)) {
            return DefaultLrcBuilder.getLrcRows(reader);
        } catch (IOException e) {
            Log.e("LyricUtils", "cannot read lyric " + file, e);
            return new ArrayList<>();
        }
    }
}
