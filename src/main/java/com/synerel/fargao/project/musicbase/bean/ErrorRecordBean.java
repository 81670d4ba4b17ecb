/*
 * Maps one wrong-answer row to the LiteOrm table tb_error_record, holding a record id, a question
 * id and an isCorrect flag beside the generated key.
 */
package com.synerel.fargao.project.musicbase.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 答错的选项，存入本地数据库，用于统计错题数。errorKey 由 ORM 自增。
 */
@Table("tb_error_record")
public class ErrorRecordBean {

    /**
     * errorKey is a boxed Long so that it can be null on a new record until the ORM fills it in.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private Long errorKey;
    /**
     * Only errorKey is the primary key, so several rows may share the same id or questionId.
     */
    private int id;
    private int questionId;
    private int isCorrect;

    public Long getErrorKey() {
        return errorKey;
    }

    public void setErrorKey(Long errorKey) {
        this.errorKey = errorKey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }
}
