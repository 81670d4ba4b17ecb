/*
 * LiteOrm table mapping for saved search text. The ORM assigns each row's auto-increment key, and
 * searchHistory holds the query string.
 */
package com.synerel.fargao.project.information.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("InformationSearchHistory")
public class InformationSearchHistory implements Serializable{
    /**
     * Left null on a new object; the ORM fills it through AUTO_INCREMENT when the row is inserted.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private Long key;

    /**
     * Holds the name of the key field, "key", so queries can refer to that column without spelling
     * it out.
     */
    public static String SEARCH_HISTORY_KEY = "key";

    private String searchHistory;

    public String getSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(String searchHistory) {
        this.searchHistory = searchHistory;
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }
}
