/*
 * A PhoneSearch subtype holding only a mutable title, which is null until setTitle is called.
 */
package com.jalrarel.phonecompare.Pojo.search;

public class PhoneListSection extends PhoneSearch {

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    String title;
}
