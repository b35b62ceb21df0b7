/*
 * Holds seven string fields for one page and carries them across a Parcel. Each public constructor
 * fills only a subset and leaves the rest null. writeToParcel and the Parcel constructor write and
 * read the fields in the same fixed order, and CREATOR is how Android rebuilds instances from a
 * Parcel. Only the title can change after construction.
 */
package com.jalrarel.phonecompare.utils.DealsPager.pager;

import android.os.Parcel;
import android.os.Parcelable;

public class SimplePageDescriptor implements PageDescriptor {
    private String tag=null;
    private String title=null;
    private String url=null;
    private String settings=null;
    private String extras=null;
    private String searchUrl=null;
    private  String searchUrlSeparator=null;


    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<SimplePageDescriptor> CREATOR=new Parcelable.Creator<SimplePageDescriptor>() {

        @Override
        public SimplePageDescriptor createFromParcel(Parcel in) {
            return new SimplePageDescriptor(in);
        }

        @Override
        public SimplePageDescriptor[] newArray(int size) {
            return new SimplePageDescriptor[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them: tag, title, url, settings,
     * searchUrl, searchUrlSeparator, extras. Reordering either side shifts every later value into
     * the wrong field.
     */
    private SimplePageDescriptor(Parcel in) {
        tag=in.readString();
        title=in.readString();
        url=in.readString();
        settings=in.readString();
        searchUrl=in.readString();
        searchUrlSeparator=in.readString();
        extras=in.readString();
    }

    /**
     * Leaves url, settings, searchUrl and searchUrlSeparator null.
     */
    public  SimplePageDescriptor(String tag, String title,String extras)
    {
        this.extras = extras;
        this.title=title;
        this.tag = tag;
    }

    /**
     * Leaves extras null; the settins argument fills the settings field.
     */
    public SimplePageDescriptor(String tag, String title,String url,String settins,String searchUrl,String searchUrlSeparator)
    {
        this.tag=tag;
        this.title=title;
        this.url=url;
        this.settings=settins;
        this.searchUrl=searchUrl;
        this.searchUrlSeparator=searchUrlSeparator;
    }

    /**
     * Zero means the parcel holds no file descriptors, which holds because only strings are
     * written.
     */
    public int describeContents() {
        return(0);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Null fields are written too, so the parcel always holds seven strings in this order.
        out.writeString(tag);
        out.writeString(title);
        out.writeString(url);
        out.writeString(settings);
        out.writeString(searchUrl);
        out.writeString(searchUrlSeparator);
        out.writeString(extras);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getSettings() {
        return settings;
    }

    public void setTitle(String title)
    {
        this.title=title;
    }

    @Override
    public String getFragmentTag() {
        return tag;
    }

    @Override
    public String getSearchUrl() {
        return searchUrl;
    }

    @Override
    public String getSearchUrlSeparator() {
        return searchUrlSeparator;
    }

    @Override
    public String getExtras() {
        return extras;
    }
}
