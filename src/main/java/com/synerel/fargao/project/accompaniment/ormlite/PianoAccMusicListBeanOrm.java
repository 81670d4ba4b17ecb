/*
 * Describes one audio item that LiteOrm stores in the table named PianoAccMusicListBeanOrm, with
 * one row per instance. The string fields are mapped to columns and exposed through plain getters
 * and setters. The numeric key is assigned by the database on insert. It is Serializable, so whole
 * instances can be passed as a single extra or value.
 */
package com.synerel.fargao.project.accompaniment.ormlite;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 数据库工具类专用钢琴采录中的音频实体类
 */
@Table("PianoAccMusicListBeanOrm")
public class PianoAccMusicListBeanOrm implements Serializable {

    private String sound;
    private String soundTime;
    private String songLyrics;
    private String songLyricsName;
    private String shareAddress;  //分享地址
    /**
     * The id is an ordinary text column, not the primary key, so several rows can carry the same
     * id.
     */
    private String id;
    private String name;  //音频名字


    /**
     * AUTO_INCREMENT lets the database choose the key when a row is saved. The key has no getter
     * or setter, so callers cannot read it or set it through this class.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)  // 主键
    private long key;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getSoundTime() {
        return soundTime;
    }

    public void setSoundTime(String soundTime) {
        this.soundTime = soundTime;
    }

    public String getSongLyrics() {
        return songLyrics;
    }

    public void setSongLyrics(String songLyrics) {
        this.songLyrics = songLyrics;
    }

    public String getSongLyricsName() {
        return songLyricsName;
    }

    public void setSongLyricsName(String songLyricsName) {
        this.songLyricsName = songLyricsName;
    }

    public String getShareAddress() {
        return shareAddress;
    }

    public void setShareAddress(String shareAddress) {
        this.shareAddress = shareAddress;
    }

    /**
     * The output lists every field except key, so two rows that differ only by key print the same.
     */
    @Override
    public String toString() {
        return "PianoAccMusicListBeanOrm{" +
                "sound='" + sound + '\'' +
                ", soundTime='" + soundTime + '\'' +
                ", songLyrics='" + songLyrics + '\'' +
                ", songLyricsName='" + songLyricsName + '\'' +
                ", shareAddress='" + shareAddress + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
