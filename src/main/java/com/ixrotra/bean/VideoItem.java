/*
 * Builds a VideoItem from the current row of a Cursor, which the caller must already have moved
 * onto a row.
 */
package com.ixrotra.bean;

import android.database.Cursor;

public class VideoItem {
    //"_id","title","duration","_size","_data"

    public String _id;

    public String title;

    public long duration;

    public long size;

    public String data;

    public static VideoItem fromCursor(Cursor c){
        VideoItem video = new VideoItem();

        // Read by position 0, so the query's projection must list the id column first.
        video._id = c.getString(0);

        video.title = c.getString(c.getColumnIndex("title"));

        video.duration = c.getLong(c.getColumnIndex("duration"));

        video.size = c.getLong(c.getColumnIndex("_size"));

        video.data = c.getString(c.getColumnIndex("_data"));

        return video;
    }
}
