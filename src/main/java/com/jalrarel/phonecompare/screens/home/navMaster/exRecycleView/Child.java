/*
 * Plain holder for a name and an id, marked for Parceler so the generated wrapper can write and
 * read its public fields; that wrapper needs the no-argument constructor.
 */
package com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView;

import org.parceler.Parcel;

@Parcel
public class Child {
    public String mName, id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Child(){
        //needed for parceler
    }

    public Child(String name) {
        mName = name;
    }

    public Child(String id, String name) {
        this.id = id;
        this.mName = name;
    }

    public String getName() {
        return mName;
    }
}
