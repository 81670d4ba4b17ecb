package com.synerel.fargao.project.accompaniment.view.impl;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an lrc file into its lines. A line may carry several times, "[00:12.30][01:40.00]text",
 * and then stands once for each; tag lines such as "[ti:title]" have no time and are left out. The
 * rows come out sorted by time.
 */
public class DefaultLrcBuilder {

    private static final String TAG = "DefaultLrcBuilder";

    private static final Pattern TIME = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    /**
     * Returns an empty list when the file cannot be read.
     */
    public static List<LrcRow> getLrcRow(Context context, String path, String charsetName) {
        try (Reader reader = new InputStreamReader(new FileInputStream(path), charsetName)) {
            return getLrcRows(reader);
        } catch (IOException e) {
            Log.e(TAG, "cannot read lyric " + path, e);
            return new ArrayList<>();
        }
    }

    public static List<LrcRow> getLrcRows(Reader reader) throws IOException {
        List<LrcRow> rows = new ArrayList<>();
        BufferedReader in = new BufferedReader(reader);
        String line;
        while ((line = in.readLine()) != null) {
            rows.addAll(createRows(line));
        }
        Collections.sort(rows);
        return rows;
    }

    static List<LrcRow> createRows(String line) {
        List<LrcRow> rows = new ArrayList<>();
        Matcher matcher = TIME.matcher(line);
        int textStart = 0;
        List<String[]> times = new ArrayList<>();
        while (matcher.find() && matcher.start() == textStart) {
            times.add(new String[]{matcher.group(0), matcher.group(1), matcher.group(2), matcher.group(3)});
            textStart = matcher.end();
        }
        if (times.isEmpty()) {
            return rows;
        }
        String content = line.substring(textStart).trim();
        for (String[] t : times) {
            long time = Long.parseLong(t[1]) * 60000L + Long.parseLong(t[2]) * 1000L;
            if (t[3] != null) {
                // ".3" is 300 ms, ".30" is 300 ms, ".300" is 300 ms
                String fraction = (t[3] + "00").substring(0, 3);
                time += Long.parseLong(fraction);
            }
            String strTime = t[0].substring(1, t[0].length() - 1);
            rows.add(new LrcRow(strTime, time, content));
        }
        return rows;
    }
}
