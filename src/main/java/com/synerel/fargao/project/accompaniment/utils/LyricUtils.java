package com.synerel.fargao.project.accompaniment.utils;

import com.synerel.fargao.project.accompaniment.view.impl.DefaultLrcBuilder;
import com.synerel.fargao.project.accompaniment.view.impl.LrcRow;

import java.io.File;
import java.util.List;

public class LyricUtils {

    /**
     * The lines of an lrc file in the given charset, sorted by time; empty when it cannot be read.
     */
    public static List<LrcRow> parseLyric(File file, String charsetName) {
        return DefaultLrcBuilder.getLrcRow(null, file.getPath(), charsetName);
    }
}
