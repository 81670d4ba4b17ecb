/*
 * Read-only carrier of one chosen filter option: type id, display name and key.
 * MusicAppreciationListFragment takes it from RxBus to retitle its header and reload the list.
 */
package com.synerel.fargao.project.appreciate.event;

/**
 * 选中筛选项后刷新标题栏，typeId 为 MusicAppreciationTitleTypeRequestPlate.CURRENT_ID
 */
public class MusicAppreciationRequestEvent {

    private int typeId;
    private String name;
    private String key;

    public MusicAppreciationRequestEvent(int typeId, String name, String key) {
        this.typeId = typeId;
        this.name = name;
        this.key = key;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
