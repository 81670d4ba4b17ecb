/*
 * Maps one accompaniment track to a LiteOrm table: an auto-increment key plus seven string fields,
 * each with a getter and setter. Serializable lets the object go through Java serialization, for
 * example as an Intent extra.
 */
package com.fenredex.gy.gy.accompaniment.ormlite;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table(value = "PianoAccMusicListBeanOrm")
public class PianoAccMusicListBeanOrm implements Serializable {

    /**
     * LiteOrm assigns this key when the row is inserted. It has no getter or setter and is
     * separate from the string id. It is also left out of toString.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long key;
    private String sound;
    private String soundTime;
    private String songLyrics;
    private String songLyricsName;
    private String shareAddress;
    private String id;
    private String name;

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
     * Prints the seven string fields in declaration order, with nulls shown as the word null. The
     * database key is not included.
     */
    @Override public String toString() {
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
