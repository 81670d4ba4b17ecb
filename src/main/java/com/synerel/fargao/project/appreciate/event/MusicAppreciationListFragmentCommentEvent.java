/*
 * Carries a single String id that is supplied at construction and read through getId; with no
 * setter, the id never changes afterwards.
 */
package com.synerel.fargao.project.appreciate.event;

/**
 * 乐音悦列表刷新
 */
public class MusicAppreciationListFragmentCommentEvent {

    private String id;

    public MusicAppreciationListFragmentCommentEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
