/*
 * Holds one Long id that is fixed at construction and read through getId; no setter exists.
 */
package com.synerel.fargao.project.appreciate.event;

public class MusicAppreciationCommentsPraiseEvent {
    private Long id;

    public MusicAppreciationCommentsPraiseEvent(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
