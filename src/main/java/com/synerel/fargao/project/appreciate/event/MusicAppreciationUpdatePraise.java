/*
 * Holds one String id that is set once in the constructor and read back through getId only.
 */
package com.synerel.fargao.project.appreciate.event;

public class MusicAppreciationUpdatePraise {
    private String id;

    public MusicAppreciationUpdatePraise(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
