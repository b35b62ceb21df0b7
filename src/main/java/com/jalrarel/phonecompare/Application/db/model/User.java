/*
 * greenDAO entity for the "user" table: a nullable auto-increment id kept apart from the user_id
 * text and the name, both nullable. UserDao builds it with the three-argument constructor and
 * refills it through the setters.
 */
package com.jalrarel.phonecompare.Application.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A locally stored user: the profile id and the user name.
 */
@Entity(nameInDb = "user")
public class User {

    /**
     * The local row key, null before insert; it is separate from userId.
     */
    @Id(autoincrement = true)
    private Long id;

    @Property(nameInDb = "user_id")
    private String userId;

    @Property(nameInDb = "name")
    private String name;

    public User(Long id, String userId, String name) {
        this.id = id;
        this.userId = userId;
        this.name = name;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
