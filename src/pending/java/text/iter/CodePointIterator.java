/*
 * Walks text one Unicode code point at a time on top of subclasses that step single UTF-16 units,
 * with -1 returned past either end. nextCodePoint and previousCodePoint join a surrogate pair into
 * one value. move repeats those calls to shift by whole code points.
 */
package text.iter;

import codepoints.CharacterIteratorCodePointIterator;
import codepoints.StringCodePointIterator;

import java.text.CharacterIterator;

public abstract class CodePointIterator implements Cloneable {

  protected CodePointIterator() {
  }

  public static final CodePointIterator fromString(String text) {
    return new StringCodePointIterator(text);
  }

  public static final CodePointIterator fromCharacterIterator(CharacterIterator unitIter) {
    return new CharacterIteratorCodePointIterator(unitIter);
  }

  public abstract void setIndex(int index);

  public abstract int getIndex();

  public abstract int nextUnit();

  public abstract int previousUnit();

  public int nextCodePoint() {
    int unit = nextUnit();
    // A lead unit with no trail after it is returned alone, and the following unit is stepped back
    // so it is read again on the next call.
    if (CharUtils.isLeadSurrogate(unit)) {
      int unit2 = nextUnit();
      if (CharUtils.isTrailSurrogate(unit2)) {
        return Character.toCodePoint((char) unit, (char) unit2);
      } else if (unit2 != -1)
        previousUnit();
    }
    return unit;
  }

  public int previousCodePoint() {
    int unit = previousUnit();
    if (CharUtils.isTrailSurrogate(unit)) {
      int unit2 = previousUnit();
      if (CharUtils.isLeadSurrogate(unit2)) {
        return Character.toCodePoint((char) unit2, (char) unit);
      } else if (unit2 != -1)
        nextUnit();
    }
    return unit;
  }

  public abstract int current();

  public int move(int delta) {
    if (delta > 0) {
      while (delta > 0 && nextCodePoint() != -1) {
        --delta;
      }
    } else {
      while (delta < 0 && previousCodePoint() != -1) {
        ++delta;
      }
    }
    // When the text runs out, the position stays where stepping stopped and then the exception is
    // thrown. For example, with 3 code points left, move(5) advances 3 and throws.
    if (delta != 0) {
      throw new IndexOutOfBoundsException();
    }
    return getIndex();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
