/*
 * Plain entity that greenDAO maps to the "question" table, holding a nullable auto-increment id
 * and a nullable text column; QuestionDao builds it with the two-argument constructor and fills it
 * through the setters.
 */
package com.jalrarel.phonecompare.Application.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A question text.
 */
@Entity(nameInDb = "question")
public class Question {

    /**
     * Null until the row is inserted; QuestionDao.updateKeyAfterInsert then stores the new row id
     * here.
     */
    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "text")
    private String text;

    public Question(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    public Question() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
