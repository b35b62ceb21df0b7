package com.jalrarel.phonecompare.ResponseParserModel;

/**
 * An article category of the drawer's Articles menu. The whole list is also stored as JSON in the
 * preferences, so these field names are the saved keys too.
 */
public class ArticleCategoryResponse {

    private String term_id;
    private String name;

    public String getTermId() {
        return term_id;
    }

    public String getName() {
        return name;
    }
}
