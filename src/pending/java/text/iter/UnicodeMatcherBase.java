/*
 * Builds the match protocol on a single isMember test, so a subclass only decides which code
 * points belong.
 */
package text.iter;

public abstract class UnicodeMatcherBase implements UnicodeMatcher {

  protected UnicodeMatcherBase() {
  }

  public abstract boolean isMember(int ch);

  @Override
  public int matches(final CharIterator iter, int[] offset, final int limit,
                     boolean incremental) {
    final int currentPos = offset[0];
    final int firstChar;

    // A forward match consumes the whole code point, advancing offset by its UTF-16 length, for
    // example 2 for a supplementary character.
    if (currentPos < limit) {
      firstChar = iter.charAt(currentPos);
      if (isMember(firstChar)) {
        offset[0] += CharUtils.getUtf16Length(firstChar);
        // full match
        return 2;
      }
    }

    final int nextLoc = offset[0];
    if (nextLoc > limit && isMember(iter.charAt(nextLoc))) {
      offset[0]--;
      if (offset[0] >= 0) {
        offset[0] -= CharUtils.getUtf16Length(iter.charAt(offset[0])) - 1;
      }
      // full match
      return 2;
    }

    // In incremental mode, an offset already at limit reports a partial match rather than no
    // match.
    if (incremental && offset[0] == limit) {
      // partial match
      return 1;
    }

    // no match
    return 0;
  }
}
