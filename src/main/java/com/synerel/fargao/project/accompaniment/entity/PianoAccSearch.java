/*
 * LiteOrm stores this in the PianoAccSearch table, one search name per row; it is Serializable, so
 * it can also be put into Intents or Bundles.
 */
package com.synerel.fargao.project.accompaniment.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 伴奏的搜索记录，存入本地数据库；id 由 ORM 自增
 */
@Table("PianoAccSearch")
public class PianoAccSearch implements Serializable {

    /**
     * A boxed Long, so a record not yet inserted can hold null until the ORM assigns its key.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
