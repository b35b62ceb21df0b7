/*
 * A greenDAO entity for one answer option in the option table. It is tied to its question only by
 * the numeric questionId column.
 */
package com.jalrarel.phonecompare.Application.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One answer option of a question (questionId), with its text.
 */
@Entity(nameInDb = "option")
public class Option {

    /**
     * Null before insert; the database then assigns the next autoincrement value.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * A nullable Long, so an option can be stored with no question, and no constraint checks that
     * the question exists.
     */
    @Property(nameInDb = "question_id")
    private Long questionId;

    @Property(nameInDb = "text")
    private String text;

    public Option(Long id, Long questionId, String text) {
        this.id = id;
        this.questionId = questionId;
        this.text = text;
    }

    public Option() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQuestionId() {
        return this.questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
