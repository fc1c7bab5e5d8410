/*
 * Holds a display name and its URL, set in the constructor and only read afterwards.
 */
package com.vd.dto;

public class LinkObj {
	private String linkName;
	private String linkUrl;

	public LinkObj(String linkName, String linkUrl) {
		this.linkName = linkName;
		this.linkUrl = linkUrl;
	}

	public String getLinkName() {
		return linkName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
