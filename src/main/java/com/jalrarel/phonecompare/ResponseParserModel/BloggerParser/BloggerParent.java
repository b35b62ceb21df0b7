/*
 * Holds a list of BloggerArticles and a total article count, which is kept as a String, and
 * exposes both through plain getters and setters.
 */
package com.jalrarel.phonecompare.ResponseParserModel.BloggerParser;

import java.util.List;

public class BloggerParent {
    private List<BloggerArticles> all_articles;

    /**
     * The count is text, so callers must parse it before doing any arithmetic with it.
     */
    private String total_articles;

    public List<BloggerArticles> getAllArticles ()
    {
        return all_articles;
    }

    public void setAllArticles (List<BloggerArticles> allArticles)
    {
        this.all_articles = allArticles;
    }

    public String getTotalArticles ()
    {
        return total_articles;
    }

    public void setTotalArticles (String totalArticles)
    {

        this.total_articles = totalArticles;
    }


}
