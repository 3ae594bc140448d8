package com.melteVan.helpers;

/**
 * An Android version such as "4.0.3", ordered part by part as numbers ("4.0.3" < "15"); a missing part is 0.
 */
public class CMSVersionAndr implements Comparable<CMSVersionAndr> {
	private final String[] parts;

	public CMSVersionAndr(String version) {
		parts = version.split("\\.");
	}

	private int part(int i) {
		// a release such as "4.4W" counts by its digits
		String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	@Override
	public int compareTo(CMSVersionAndr other) {
		for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
			if (part(i) != other.part(i)) {
				return part(i) < other.part(i) ? -1 : 1;
			}
		}
		return 0;
	}
}
