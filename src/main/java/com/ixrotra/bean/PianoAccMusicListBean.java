/*
 * Describes one accompaniment entry that LiteOrm stores in the table PianoAccMusicListBean. The
 * key is assigned by the database on insert through AUTO_INCREMENT, and the remaining String
 * fields are filled through setters. The two public constants hold column names that match the id
 * and sound fields, so queries can name those columns without literal strings. The class is
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape,
 * and adding or removing fields changes it.
 */
package com.ixrotra.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 樂譜首新建Bean
 */
@Table("PianoAccMusicListBean")
public class PianoAccMusicListBean implements Serializable {

    /**
     * 自增主鍵(long)
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long key;

    /**
     * ID(String)
     */
    public final static String PIANOACCMUSICLISTBEAN_ID = "id";
    /**
     * Must keep the exact name held by PIANOACCMUSICLISTBEAN_ID; renaming the field alone would
     * leave that constant naming a column that no longer exists.
     */
    private String id;
    /**
     * 伴奏時間(String)
     */
    private String soundTime;
    /**
     * 伴奏名稱(String)
     */
    private String name;
    /**
     * 歌詞文本(String)
     */
    private String songLyrics;
    /**
     * 歌詞名(String)
     */
    private String songLyricsName;

    /**
     *分享地址(String)
     */
    private String shareAddress;

    /**
     * 音源(String)
     */
    public final static String PIANOACCMUSICLISTBEAN_SOUND = "sound";
    /**
     * Same pairing as id: PIANOACCMUSICLISTBEAN_SOUND names this field's column, so the two must
     * change together.
     */
    private String sound;

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public PianoAccMusicListBean(){}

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
}
