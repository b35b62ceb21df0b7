package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

/**
 * The article side of the home screens: the article categories (article_categories) that the
 * dashboard's article tab and the home category row show.
 */
public class HomeArticleResponse {

    /** An article category: its term id (what the category's article list is asked by) and icons. */
    public static class ArticleCategory implements AdItem {

        private String term_id;
        private String name;
        private String url;
        private String selected_icon;
        private String unselected_icon;

        /** Whether the list shows this category as the chosen one; not sent by the server. */
        private transient boolean selected;

        public String getTermId() {
            return term_id;
        }

        public String getName() {
            return name;
        }

        /** The category's page on the web site. */
        public String getUrl() {
            return url;
        }

        public String getSelected_icon() {
            return selected_icon;
        }

        public String getUnselected_icon() {
            return unselected_icon;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int getListItemType() {
            return 91;
        }
    }
}
