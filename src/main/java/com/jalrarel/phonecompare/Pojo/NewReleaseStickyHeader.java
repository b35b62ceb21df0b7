package com.jalrarel.phonecompare.Pojo;

/**
 * Labels a group of items with a header name and a count of the children under it; both can be
 * changed after construction.
 */
public class NewReleaseStickyHeader {
    String headerName;
    /**
     * A plain int with no range check, so whatever count is passed or set is kept as is.
     */
    int headerChildCount;

    public NewReleaseStickyHeader(String headerName, int headerChildCount) {
        this.headerName = headerName;
        this.headerChildCount = headerChildCount;
    }

    public String getHeaderName() {
        return headerName;
    }

    public int getHeaderChildCount() {
        return headerChildCount;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderChildCount(int headerChildCount) {
        this.headerChildCount = headerChildCount;
    }
}
