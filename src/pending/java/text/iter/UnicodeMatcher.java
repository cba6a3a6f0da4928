package text.iter;

import com.ibm.icu.text.UnicodeSet;

/**
 * Matching contract over a CharIterator; UnicodeMatcherBase returns 2 for a full match, 1 for a
 * partial match and 0 for no match.
 */
public interface UnicodeMatcher {

  int matches(CharIterator iter, int[] offset, int limit, boolean incremental);

  String toPattern(boolean escapeUnprintable);

  boolean matchesIndexValue(int v);

  void addMatchSetTo(UnicodeSet toUnionTo);
}
