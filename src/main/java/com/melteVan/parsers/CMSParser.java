package com.melteVan.parsers;

import android.content.Context;
import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the CMS's ads XML; subclasses take its elements. The CMS server can't be had: the ads list bundled in
 * assets (ADS_XML) stands in for its answer.
 */
public class CMSParser extends DefaultHandler {
	public static final String ADS_XML = "cms/ads.xml";

	protected Context context;
	private StringBuilder currentValue = new StringBuilder();

	public CMSParser(Context context) {
		this.context = context;
	}

	/**
	 * @return the text of the element being read
	 */
	public StringBuilder getCurrentValue() {
		return currentValue;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		currentValue.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		currentValue.append(ch, start, length);
	}

	public void getAds() {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(context.getAssets().open(ADS_XML), this);
		} catch (Exception e) {
			Log.e("CMS", "can't read " + ADS_XML, e);
		}
	}
}
