/*
 * Adds a HomeDto result on top of TCResponse and is itself a LiteOrm table named HomeDtoResponse,
 * so a response can be stored together with its payload.
 */
package com.synerel.fargao.project.main.home.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;

@Table("HomeDtoResponse")
public class HomeDtoResponse extends TCResponse implements Serializable {

    /**
     * Assigned by LiteOrm on insert and null before the first save.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private Long primaryKey;
    private HomeDto result;

    public Long getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(Long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public HomeDto getResult() {
        return result;
    }

    public void setResult(HomeDto result) {
        this.result = result;
    }
}
