package com.jalrarel.phonecompare.Pojo;

/**
 * A header row of the navigation drawer: its title and, for menus sent by the server, the URL it
 * opens. Both stay null until set.
 */
public class ExpandedMenuModel {

    private String iconName;
    private String openURL;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getOpenURL() {
        return openURL;
    }

    public void setOpenURL(String openURL) {
        this.openURL = openURL;
    }
}
