/*
 * Orders strings by their characters from index 4 onward, and then by length.
 */
package app.dns;

import java.util.Comparator;
import java.util.Map;

public final class PrefixComparator implements Comparator {

	public static final PrefixComparator INSTANCE = new PrefixComparator();

	// compares names from index 4 on, skipping their four-character prefix
	@Override
	public final int compare(final Object paramA, final Object paramB) {
		// Arguments that are not strings make the casts throw ClassCastException.
		final String a = (String)paramA;
		final String b = (String)paramB;
		final Map<String, NameEntry> prefixMap = NameEntry.byName;
		final int len1 = a.length();
		final int len2 = b.length();
		final int n = Math.min(len1, len2);
		int k = 4;
		// Example: "abcdX" against "wxyzA" compares X with A and returns 1. Strings of four
		// characters or fewer are ordered by length alone.
		while (k < n) {
			final char c1 = a.charAt(k);
			final char c2 = b.charAt(k);
			if (c1 != c2) {
				return c1 < c2 ? -1 : 1;
			}
			k++;
		}
		if (len1 == len2) {
			return 0;
		}
		return (len1 < len2) ? -1 : 1;
	}

}
