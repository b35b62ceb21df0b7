/*
 * Holds one menu entry's title, target URL, icon URL and status, all as strings passed through
 * plain accessors.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

public class MenuServer {

	private String menu_icon_url;

	private String menu_status;

	private String menu_url;

	private String menu_title;

	/**
	 * Unlike the other accessors, this pair keeps the snake_case field name in its method name.
	 */
	public String getMenu_icon_url() {
		return menu_icon_url;
	}

	public void setMenu_icon_url(String menu_icon_url) {
		this.menu_icon_url = menu_icon_url;
	}

	public String getMenuStatus() {
		return menu_status;
	}

	public void setMenuStatus(String menu_status) {
		this.menu_status = menu_status;
	}

	public String getMenuUrl() {
		return menu_url;
	}

	public void setMenuUrl(String menu_url) {
		this.menu_url = menu_url;
	}

	public String getMenuTitle() {
		return menu_title;
	}

	public void setMenuTitle(String menu_title) {
		this.menu_title = menu_title;
	}

}
