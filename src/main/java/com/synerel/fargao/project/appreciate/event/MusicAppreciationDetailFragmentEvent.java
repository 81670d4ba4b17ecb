/*
 * Immutable event that carries only the id of the item to open; that id may be null.
 */
package com.synerel.fargao.project.appreciate.event;

/**
 * 点击相似推荐，打开对应的乐音悦详情
 */
public class MusicAppreciationDetailFragmentEvent {

    private Long id;

    public MusicAppreciationDetailFragmentEvent(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
