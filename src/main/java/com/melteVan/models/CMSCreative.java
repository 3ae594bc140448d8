package com.melteVan.models;

/**
 * An ad's picture (icon, splash, ...): its link and, from the CMS, its ID.
 */
public class CMSCreative {
	String id;
	String link;

	public CMSCreative(String id, String link) {
		this.id = id;
		this.link = link;
	}

	public CMSCreative(String link) {
		this(null, link);
	}
}
