/*
 * Holds fixed int values in one place: several hundred named int constants whose values run from 0
 * to 73, followed by int arrays of much larger numbers. The class has no methods and no instance
 * state, and it is abstract, so it is never created with new and every member is read through the
 * class name. The int constants are compile-time constants, so javac copies each value into every
 * class that reads it. The arrays are different: they are built once, when the class is first
 * initialized, and every reader then shares the same array objects.
 */
package app.resources;

// Application resource ids class
public abstract class ResourceIds {

    /**
     * Because these are static final ints set from literals, a caller that reads one never touches
     * this class at run time; the number is compiled into the caller. Changing a value here only
     * reaches callers once they are recompiled. Nothing in the class ties a constant to an array
     * or keeps values unique. Many names share a value: styleIndexA4, styleIndexA7, styleIndexB3
     * and styleIndexD2 all hold 0. Names ending in 0 from A0 to S0 climb by one per letter, from 3
     * here to 21 at S0.
     */
    public static final int styleIndexA0 = 3;
    /**
     * Upper-case names ending in 1 climb by one per letter from 24 here, so that B1 is 25, C1 is
     * 26 and N1 is 37. Nothing computes these numbers; each is written out by hand, so an entry
     * added to the series has to be given its value by hand as well.
     */
    public static final int styleIndexA1 = 24;
    /**
     * styleIndexA2 and styleIndexB2 stand apart from the other names ending in 2, which start
     * again from 0 at D2, R2, Y2 and LowerA2. The lower-case run from LowerE2 = 0 to LowerZ2 = 21
     * has no gap: LowerK2 is 6, six letters after E.
     */
    public static final int styleIndexA2 = 22;
    /**
     * Values for upper-case names ending in 4 count up by one per letter and then start again from
     * 0. A4 to J4 hold 0 to 9, L4 to S4 hold 0 to 7, and W4 to Z4 hold 0 to 3. T4 and U4 hold 11
     * and 12 instead. A maintainer therefore cannot infer the value of one of these names from its
     * neighbours without reading it here.
     */
    public static final int styleIndexA4 = 0;
    /**
     * A5 to D5 hold 1 to 4. The series restarts at 0 with O5 (O5 to S5 give 0 to 4) and again with
     * U5 (U5 to Z5 give 0 to 5), so the names ending in 5 that hold 0 to 4 come in three separate
     * groups.
     */
    public static final int styleIndexA5 = 1;
    /**
     * Upper-case names ending in 7 cover every letter from A7 to Z7, and each value equals the
     * letter's place in the alphabet counted from zero. For example, M is the thirteenth letter
     * and M7 holds 12, and Z7 holds 25. The lower-case names ending in 7 begin their own count at
     * 4 with LowerA7.
     */
    public static final int styleIndexA7 = 0;
    /**
     * Upper-case names ending in 8 also cover all 26 letters without a gap, starting at 8 here.
     * Each later letter adds one: R is the eighteenth letter, so R8 is 8 + 17 = 25, and Z8 ends
     * the run at 33.
     */
    public static final int styleIndexA8 = 8;
    /**
     * Names ending in 9 hold the largest values. The lower-case series runs without a gap from
     * LowerA9 = 34 to LowerZ9 = 59, and this upper-case one carries on at 60 with A9 and 61 with
     * B9. It then resumes at 64 with C9 and climbs to 73 at L9, which is the highest value any
     * constant in this class holds.
     */
    public static final int styleIndexA9 = 60;
    public static final int styleIndexB0 = 4;
    public static final int styleIndexB1 = 25;
    public static final int styleIndexB2 = 23;
    /**
     * Upper-case names ending in 3 form three counting groups, each starting at 0: B3 to F3 give 0
     * to 4, I3 to O3 give 0 to 6, and Q3 to Z3 give 0 to 9. For example, W3 is the seventh letter
     * from Q and holds 6.
     */
    public static final int styleIndexB3 = 0;
    public static final int styleIndexB4 = 1;
    public static final int styleIndexB5 = 2;
    public static final int styleIndexB7 = 1;
    public static final int styleIndexB8 = 9;
    public static final int styleIndexB9 = 61;
    public static final int styleIndexC0 = 5;
    public static final int styleIndexC1 = 26;
    public static final int styleIndexC3 = 1;
    public static final int styleIndexC4 = 2;
    public static final int styleIndexC5 = 3;
    public static final int styleIndexC7 = 2;
    public static final int styleIndexC8 = 10;
    public static final int styleIndexC9 = 64;
    public static final int styleIndexD0 = 6;
    public static final int styleIndexD1 = 27;
    public static final int styleIndexD2 = 0;
    public static final int styleIndexD3 = 2;
    public static final int styleIndexD4 = 3;
    public static final int styleIndexD5 = 4;
    /**
     * D6 to M6 hold 0 to 9, one per letter. The upper-case series starts again at 0 with O6, and
     * the lower-case one starts again at 6 with LowerA6 and runs to 15 at LowerJ6.
     */
    public static final int styleIndexD6 = 0;
    public static final int styleIndexD7 = 3;
    public static final int styleIndexD8 = 11;
    public static final int styleIndexD9 = 65;
    public static final int styleIndexE0 = 7;
    public static final int styleIndexE1 = 28;
    public static final int styleIndexE2 = 1;
    public static final int styleIndexE3 = 3;
    public static final int styleIndexE4 = 4;
    public static final int styleIndexE6 = 1;
    public static final int styleIndexE7 = 4;
    public static final int styleIndexE8 = 12;
    public static final int styleIndexE9 = 66;
    public static final int styleIndexF0 = 8;
    public static final int styleIndexF1 = 29;
    public static final int styleIndexF3 = 4;
    public static final int styleIndexF4 = 5;
    public static final int styleIndexF6 = 2;
    public static final int styleIndexF7 = 5;
    public static final int styleIndexF8 = 13;
    public static final int styleIndexF9 = 67;
    /**
     * Names made of a single upper-case letter, from G to Z, hold 0 to 19 in alphabetical order.
     * For example, P is ten letters after G and P holds 9. The single lower-case letters form two
     * more such runs, LowerL to LowerT (0 to 8) and LowerW to LowerY (0 to 2).
     */
    public static final int styleIndexG = 0;
    public static final int styleIndexG0 = 9;
    public static final int styleIndexG1 = 30;
    public static final int styleIndexG4 = 6;
    public static final int styleIndexG6 = 3;
    public static final int styleIndexG7 = 6;
    public static final int styleIndexG8 = 14;
    public static final int styleIndexG9 = 68;
    public static final int styleIndexH = 1;
    public static final int styleIndexH0 = 10;
    public static final int styleIndexH1 = 31;
    public static final int styleIndexH4 = 7;
    public static final int styleIndexH6 = 4;
    public static final int styleIndexH7 = 7;
    public static final int styleIndexH8 = 15;
    public static final int styleIndexH9 = 69;
    public static final int styleIndexI = 2;
    public static final int styleIndexI0 = 11;
    public static final int styleIndexI1 = 32;
    public static final int styleIndexI3 = 0;
    public static final int styleIndexI4 = 8;
    public static final int styleIndexI6 = 5;
    public static final int styleIndexI7 = 8;
    public static final int styleIndexI8 = 16;
    public static final int styleIndexI9 = 70;
    public static final int styleIndexJ = 3;
    public static final int styleIndexJ0 = 12;
    public static final int styleIndexJ1 = 33;
    public static final int styleIndexJ3 = 1;
    public static final int styleIndexJ4 = 9;
    public static final int styleIndexJ6 = 6;
    public static final int styleIndexJ7 = 9;
    public static final int styleIndexJ8 = 17;
    public static final int styleIndexJ9 = 71;
    public static final int styleIndexK = 4;
    public static final int styleIndexK0 = 13;
    public static final int styleIndexK1 = 34;
    public static final int styleIndexK3 = 2;
    public static final int styleIndexK6 = 7;
    public static final int styleIndexK7 = 10;
    public static final int styleIndexK8 = 18;
    public static final int styleIndexK9 = 72;
    public static final int styleIndexL = 5;
    public static final int styleIndexL0 = 14;
    public static final int styleIndexL1 = 35;
    public static final int styleIndexL3 = 3;
    public static final int styleIndexL4 = 0;
    public static final int styleIndexL6 = 8;
    public static final int styleIndexL7 = 11;
    public static final int styleIndexL8 = 19;
    public static final int styleIndexL9 = 73;
    public static final int styleIndexM = 6;
    public static final int styleIndexM0 = 15;
    public static final int styleIndexM1 = 36;
    public static final int styleIndexM3 = 4;
    public static final int styleIndexM4 = 1;
    public static final int styleIndexM6 = 9;
    public static final int styleIndexM7 = 12;
    public static final int styleIndexM8 = 20;
    public static final int styleIndexN = 7;
    public static final int styleIndexN0 = 16;
    public static final int styleIndexN1 = 37;
    public static final int styleIndexN3 = 5;
    public static final int styleIndexN4 = 2;
    public static final int styleIndexN7 = 13;
    public static final int styleIndexN8 = 21;
    /**
     * N9, O9 and P9 hold 0, 1 and 2 and sit outside the climbing series of names ending in 9. Code
     * that picks one of these constants must take the value written here, not the value the series
     * would suggest.
     */
    public static final int styleIndexN9 = 0;
    public static final int styleIndexO = 8;
    public static final int styleIndexO0 = 17;
    /**
     * The one-per-letter climb of upper-case names ending in 1 does not hold here: N1 holds 37 and
     * this constant holds 39. P1 and Q1 then follow with 40 and 41.
     */
    public static final int styleIndexO1 = 39;
    public static final int styleIndexO3 = 6;
    public static final int styleIndexO4 = 3;
    public static final int styleIndexO5 = 0;
    public static final int styleIndexO6 = 0;
    public static final int styleIndexO7 = 14;
    public static final int styleIndexO8 = 22;
    public static final int styleIndexO9 = 1;
    public static final int styleIndexP = 9;
    public static final int styleIndexP0 = 18;
    public static final int styleIndexP1 = 40;
    public static final int styleIndexP4 = 4;
    public static final int styleIndexP5 = 1;
    public static final int styleIndexP6 = 1;
    public static final int styleIndexP7 = 15;
    public static final int styleIndexP8 = 23;
    public static final int styleIndexP9 = 2;
    public static final int styleIndexQ = 10;
    public static final int styleIndexQ0 = 19;
    public static final int styleIndexQ1 = 41;
    public static final int styleIndexQ3 = 0;
    public static final int styleIndexQ4 = 5;
    public static final int styleIndexQ5 = 2;
    public static final int styleIndexQ6 = 2;
    public static final int styleIndexQ7 = 16;
    public static final int styleIndexQ8 = 24;
    public static final int styleIndexR = 11;
    public static final int styleIndexR0 = 20;
    public static final int styleIndexR2 = 0;
    public static final int styleIndexR3 = 1;
    public static final int styleIndexR4 = 6;
    public static final int styleIndexR5 = 3;
    public static final int styleIndexR6 = 3;
    public static final int styleIndexR7 = 17;
    public static final int styleIndexR8 = 25;
    public static final int styleIndexS = 12;
    public static final int styleIndexS0 = 21;
    public static final int styleIndexS2 = 2;
    public static final int styleIndexS3 = 2;
    public static final int styleIndexS4 = 7;
    public static final int styleIndexS5 = 4;
    public static final int styleIndexS6 = 4;
    public static final int styleIndexS7 = 18;
    public static final int styleIndexS8 = 26;
    public static final int styleIndexT = 13;
    /**
     * S0 holds 21 and T0 holds 23, so the upper-case names ending in 0 step by two here instead of
     * one.
     */
    public static final int styleIndexT0 = 23;
    /**
     * A second group of names ending in 1 starts again from 0 here: T1, U1 and V1 give 0, 1 and 2,
     * and X1 and Y1 give 0 and 1. The same value can therefore belong to names from different
     * groups; T1 and X1 both hold 0.
     */
    public static final int styleIndexT1 = 0;
    public static final int styleIndexT2 = 3;
    public static final int styleIndexT3 = 3;
    public static final int styleIndexT4 = 11;
    public static final int styleIndexT6 = 5;
    public static final int styleIndexT7 = 19;
    public static final int styleIndexT8 = 27;
    public static final int styleIndexU = 14;
    public static final int styleIndexU1 = 1;
    public static final int styleIndexU2 = 4;
    public static final int styleIndexU3 = 4;
    public static final int styleIndexU4 = 12;
    public static final int styleIndexU5 = 0;
    public static final int styleIndexU6 = 6;
    public static final int styleIndexU7 = 20;
    public static final int styleIndexU8 = 28;
    public static final int styleIndexV = 15;
    public static final int styleIndexV1 = 2;
    public static final int styleIndexV2 = 5;
    public static final int styleIndexV3 = 5;
    public static final int styleIndexV5 = 1;
    public static final int styleIndexV6 = 9;
    public static final int styleIndexV7 = 21;
    public static final int styleIndexV8 = 29;
    public static final int styleIndexW = 16;
    public static final int styleIndexW2 = 6;
    public static final int styleIndexW3 = 6;
    public static final int styleIndexW4 = 0;
    public static final int styleIndexW5 = 2;
    public static final int styleIndexW6 = 10;
    public static final int styleIndexW7 = 22;
    public static final int styleIndexW8 = 30;
    public static final int styleIndexX = 17;
    public static final int styleIndexX0 = 3;
    public static final int styleIndexX1 = 0;
    public static final int styleIndexX3 = 7;
    public static final int styleIndexX4 = 1;
    public static final int styleIndexX5 = 3;
    public static final int styleIndexX7 = 23;
    public static final int styleIndexX8 = 31;
    public static final int styleIndexY = 18;
    public static final int styleIndexY1 = 1;
    public static final int styleIndexY2 = 0;
    public static final int styleIndexY3 = 8;
    public static final int styleIndexY4 = 2;
    public static final int styleIndexY5 = 4;
    public static final int styleIndexY6 = 2;
    public static final int styleIndexY7 = 24;
    public static final int styleIndexY8 = 32;
    public static final int styleIndexZ = 19;
    public static final int styleIndexZ0 = 0;
    public static final int styleIndexZ2 = 1;
    public static final int styleIndexZ3 = 9;
    public static final int styleIndexZ4 = 3;
    public static final int styleIndexZ5 = 5;
    public static final int styleIndexZ6 = 3;
    public static final int styleIndexZ7 = 25;
    public static final int styleIndexZ8 = 33;
    /**
     * Lower-case names ending in 0 fall into three groups. LowerA0 to LowerG0 climb from 20 to 26,
     * LowerI0 to LowerQ0 climb from 1 to 9, and LowerT0 to LowerV0 and LowerX0 to LowerZ0 each
     * count 0, 1, 2.
     */
    public static final int styleIndexLowerA0 = 20;
    public static final int styleIndexLowerA2 = 0;
    public static final int styleIndexLowerA4 = 10;
    public static final int styleIndexLowerA5 = 4;
    public static final int styleIndexLowerA6 = 6;
    public static final int styleIndexLowerA7 = 4;
    public static final int styleIndexLowerA8 = 26;
    /**
     * This starts the gap-free lower-case series of names ending in 9. Each value is 34 plus the
     * letter's place counted from zero, so LowerM9 is 34 + 12 = 46.
     */
    public static final int styleIndexLowerA9 = 34;
    public static final int styleIndexLowerB0 = 21;
    public static final int styleIndexLowerB2 = 1;
    public static final int styleIndexLowerB4 = 11;
    public static final int styleIndexLowerB5 = 6;
    public static final int styleIndexLowerB6 = 7;
    public static final int styleIndexLowerB7 = 5;
    public static final int styleIndexLowerB9 = 35;
    public static final int styleIndexLowerC0 = 22;
    /**
     * Lower-case names ending in 1 climb by one per letter from LowerC1 = 0 to LowerZ1 = 23. For
     * example, LowerM1 is ten letters after C and holds 10.
     */
    public static final int styleIndexLowerC1 = 0;
    public static final int styleIndexLowerC2 = 2;
    public static final int styleIndexLowerC3 = 0;
    public static final int styleIndexLowerC4 = 12;
    public static final int styleIndexLowerC5 = 7;
    public static final int styleIndexLowerC6 = 8;
    public static final int styleIndexLowerC7 = 6;
    /**
     * Lower-case names ending in 8 climb from LowerC8 = 0 to LowerM8 = 10. The run then skips to
     * 12 at LowerN8 and 14 at LowerO8, and from LowerQ8 and LowerS8 it counts from 0 again.
     * LowerA8 stands alone at 26.
     */
    public static final int styleIndexLowerC8 = 0;
    public static final int styleIndexLowerC9 = 36;
    public static final int styleIndexLowerD0 = 23;
    public static final int styleIndexLowerD1 = 1;
    public static final int styleIndexLowerD4 = 13;
    public static final int styleIndexLowerD5 = 8;
    public static final int styleIndexLowerD6 = 9;
    public static final int styleIndexLowerD8 = 1;
    public static final int styleIndexLowerD9 = 37;
    public static final int styleIndexLowerE0 = 24;
    public static final int styleIndexLowerE1 = 2;
    public static final int styleIndexLowerE2 = 0;
    public static final int styleIndexLowerE4 = 14;
    public static final int styleIndexLowerE5 = 9;
    public static final int styleIndexLowerE6 = 10;
    public static final int styleIndexLowerE8 = 2;
    public static final int styleIndexLowerE9 = 38;
    public static final int styleIndexLowerF0 = 25;
    public static final int styleIndexLowerF1 = 3;
    public static final int styleIndexLowerF2 = 1;
    public static final int styleIndexLowerF4 = 15;
    public static final int styleIndexLowerF5 = 10;
    public static final int styleIndexLowerF6 = 11;
    public static final int styleIndexLowerF8 = 3;
    public static final int styleIndexLowerF9 = 39;
    public static final int styleIndexLowerG0 = 26;
    public static final int styleIndexLowerG1 = 4;
    public static final int styleIndexLowerG2 = 2;
    public static final int styleIndexLowerG4 = 16;
    public static final int styleIndexLowerG6 = 12;
    public static final int styleIndexLowerG7 = 0;
    public static final int styleIndexLowerG8 = 4;
    public static final int styleIndexLowerG9 = 40;
    public static final int styleIndexLowerH1 = 5;
    public static final int styleIndexLowerH2 = 3;
    public static final int styleIndexLowerH3 = 0;
    /**
     * Lower-case names ending in 4 step from 16 at LowerG4 to 19 here. They climb from 10 at
     * LowerA4 and drop back to 0 at LowerL4 and to 1 at LowerQ4.
     */
    public static final int styleIndexLowerH4 = 19;
    public static final int styleIndexLowerH6 = 13;
    public static final int styleIndexLowerH7 = 1;
    public static final int styleIndexLowerH8 = 5;
    public static final int styleIndexLowerH9 = 41;
    public static final int styleIndexLowerI0 = 1;
    public static final int styleIndexLowerI1 = 6;
    public static final int styleIndexLowerI2 = 4;
    public static final int styleIndexLowerI3 = 1;
    public static final int styleIndexLowerI4 = 20;
    public static final int styleIndexLowerI6 = 14;
    public static final int styleIndexLowerI7 = 2;
    public static final int styleIndexLowerI8 = 6;
    public static final int styleIndexLowerI9 = 42;
    public static final int styleIndexLowerJ0 = 2;
    public static final int styleIndexLowerJ1 = 7;
    public static final int styleIndexLowerJ2 = 5;
    public static final int styleIndexLowerJ3 = 2;
    public static final int styleIndexLowerJ4 = 21;
    public static final int styleIndexLowerJ5 = 0;
    public static final int styleIndexLowerJ6 = 15;
    public static final int styleIndexLowerJ7 = 3;
    public static final int styleIndexLowerJ8 = 7;
    public static final int styleIndexLowerJ9 = 43;
    public static final int styleIndexLowerK0 = 3;
    public static final int styleIndexLowerK1 = 8;
    public static final int styleIndexLowerK2 = 6;
    public static final int styleIndexLowerK5 = 1;
    public static final int styleIndexLowerK7 = 4;
    public static final int styleIndexLowerK8 = 8;
    public static final int styleIndexLowerK9 = 44;
    /**
     * LowerL is the first of the single lower-case letter names. Its values start at 0 even though
     * the single upper-case names already use 0 to 19, so the two name groups overlap in value.
     */
    public static final int styleIndexLowerL = 0;
    public static final int styleIndexLowerL0 = 4;
    public static final int styleIndexLowerL1 = 9;
    public static final int styleIndexLowerL2 = 7;
    public static final int styleIndexLowerL4 = 0;
    public static final int styleIndexLowerL7 = 5;
    public static final int styleIndexLowerL8 = 9;
    public static final int styleIndexLowerL9 = 45;
    public static final int styleIndexLowerM = 1;
    public static final int styleIndexLowerM0 = 5;
    public static final int styleIndexLowerM1 = 10;
    public static final int styleIndexLowerM2 = 8;
    public static final int styleIndexLowerM4 = 1;
    public static final int styleIndexLowerM5 = 0;
    public static final int styleIndexLowerM7 = 6;
    public static final int styleIndexLowerM8 = 10;
    public static final int styleIndexLowerM9 = 46;
    public static final int styleIndexLowerN = 2;
    public static final int styleIndexLowerN0 = 6;
    public static final int styleIndexLowerN1 = 11;
    public static final int styleIndexLowerN2 = 9;
    public static final int styleIndexLowerN4 = 2;
    public static final int styleIndexLowerN5 = 1;
    public static final int styleIndexLowerN7 = 7;
    public static final int styleIndexLowerN8 = 12;
    public static final int styleIndexLowerN9 = 47;
    public static final int styleIndexLowerO = 3;
    public static final int styleIndexLowerO0 = 7;
    public static final int styleIndexLowerO1 = 12;
    public static final int styleIndexLowerO2 = 10;
    public static final int styleIndexLowerO4 = 3;
    public static final int styleIndexLowerO7 = 8;
    public static final int styleIndexLowerO8 = 14;
    public static final int styleIndexLowerO9 = 48;
    public static final int styleIndexLowerP = 4;
    public static final int styleIndexLowerP0 = 8;
    public static final int styleIndexLowerP1 = 13;
    public static final int styleIndexLowerP2 = 11;
    public static final int styleIndexLowerP7 = 9;
    public static final int styleIndexLowerP9 = 49;
    public static final int styleIndexLowerQ = 5;
    public static final int styleIndexLowerQ0 = 9;
    public static final int styleIndexLowerQ1 = 14;
    public static final int styleIndexLowerQ2 = 12;
    public static final int styleIndexLowerQ4 = 1;
    public static final int styleIndexLowerQ5 = 0;
    public static final int styleIndexLowerQ8 = 0;
    public static final int styleIndexLowerQ9 = 50;
    public static final int styleIndexLowerR = 6;
    public static final int styleIndexLowerR1 = 15;
    public static final int styleIndexLowerR2 = 13;
    public static final int styleIndexLowerR4 = 2;
    public static final int styleIndexLowerR5 = 1;
    public static final int styleIndexLowerR9 = 51;
    public static final int styleIndexLowerS = 7;
    public static final int styleIndexLowerS1 = 16;
    public static final int styleIndexLowerS2 = 14;
    public static final int styleIndexLowerS4 = 3;
    public static final int styleIndexLowerS5 = 2;
    public static final int styleIndexLowerS6 = 0;
    public static final int styleIndexLowerS8 = 0;
    public static final int styleIndexLowerS9 = 52;
    public static final int styleIndexLowerT = 8;
    public static final int styleIndexLowerT0 = 0;
    public static final int styleIndexLowerT1 = 17;
    public static final int styleIndexLowerT2 = 15;
    public static final int styleIndexLowerT4 = 4;
    public static final int styleIndexLowerT8 = 1;
    public static final int styleIndexLowerT9 = 53;
    public static final int styleIndexLowerU0 = 1;
    public static final int styleIndexLowerU1 = 18;
    public static final int styleIndexLowerU2 = 16;
    public static final int styleIndexLowerU4 = 5;
    public static final int styleIndexLowerU5 = 0;
    public static final int styleIndexLowerU8 = 2;
    public static final int styleIndexLowerU9 = 54;
    public static final int styleIndexLowerV0 = 2;
    public static final int styleIndexLowerV1 = 19;
    public static final int styleIndexLowerV2 = 17;
    public static final int styleIndexLowerV4 = 7;
    public static final int styleIndexLowerV5 = 1;
    public static final int styleIndexLowerV8 = 3;
    public static final int styleIndexLowerV9 = 55;
    public static final int styleIndexLowerW = 0;
    public static final int styleIndexLowerW1 = 20;
    public static final int styleIndexLowerW2 = 18;
    public static final int styleIndexLowerW4 = 8;
    public static final int styleIndexLowerW5 = 2;
    public static final int styleIndexLowerW6 = 0;
    public static final int styleIndexLowerW8 = 4;
    public static final int styleIndexLowerW9 = 56;
    public static final int styleIndexLowerX = 1;
    public static final int styleIndexLowerX0 = 0;
    public static final int styleIndexLowerX1 = 21;
    public static final int styleIndexLowerX2 = 19;
    public static final int styleIndexLowerX4 = 9;
    public static final int styleIndexLowerX7 = 0;
    public static final int styleIndexLowerX8 = 5;
    public static final int styleIndexLowerX9 = 57;
    public static final int styleIndexLowerY = 2;
    public static final int styleIndexLowerY0 = 1;
    public static final int styleIndexLowerY1 = 22;
    public static final int styleIndexLowerY2 = 20;
    public static final int styleIndexLowerY4 = 10;
    public static final int styleIndexLowerY8 = 6;
    public static final int styleIndexLowerY9 = 58;
    public static final int styleIndexLowerZ0 = 2;
    public static final int styleIndexLowerZ1 = 23;
    public static final int styleIndexLowerZ2 = 21;
    public static final int styleIndexLowerZ5 = 0;
    public static final int styleIndexLowerZ6 = 0;
    public static final int styleIndexLowerZ8 = 7;
    /**
     * This is the last int constant. Everything below it is an int array, which unlike the
     * constants is not copied into callers and is only created when this class is initialized.
     */
    public static final int styleIndexLowerZ9 = 59;
    /**
     * Each array field is final, but only the reference is fixed. Any code can still store into an
     * element, and every reader of the field then sees the change. Each value in these arrays lies
     * either between 16,842,752 and 16,844,359 or between 2,130,968,579 and 2,130,970,082, all
     * well under Integer.MAX_VALUE. In every array that mixes both ranges, the smaller values come
     * first. This array holds 29 values, all from the larger range and in ascending order, so
     * positions 0 to 28 can be read and index 29 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdsA = new int[]{2130968663, 2130968670, 2130968671, 2130968937, 2130968938,
            2130968939, 2130968940, 2130968941, 2130968942, 2130968985, 2130969009, 2130969013, 2130969052,
            2130969188, 2130969196, 2130969204, 2130969205, 2130969209, 2130969232, 2130969257, 2130969409,
            2130969571, 2130969652, 2130969660, 2130969661, 2130969825, 2130969829, 2130969976, 2130969990};
    /**
     * This one-element array can be read only at index 0. The same value opens attrIdsM2,
     * attrIdsX3 and attrIdsL6, and each of those fields still refers to its own separate array.
     */
    public static final int[] attrIdsB = new int[]{16842931};
    public static final int[] attrIdsC = new int[]{16843071};
    /**
     * This array has length 0. Any index throws ArrayIndexOutOfBoundsException and a for-each loop
     * over it does nothing. Callers that take its first element without checking the length will
     * fail.
     */
    public static final int[] attrIdsD = new int[]{};
    /**
     * Five of these six values also appear in attrIdsA, all but 2130968838, but they sit at
     * different positions. 2130969188 is at index 3 here and at index 13 there, so a position
     * valid for one array says nothing about the other.
     */
    public static final int[] attrIdsE = new int[]{2130968663, 2130968670, 2130968838, 2130969188, 2130969829,
            2130969990};
    public static final int[] attrIdsF = new int[]{2130969082, 2130969239};
    /**
     * One value from the smaller range comes first, followed by seven from the larger range, in
     * ascending order, eight elements in all.
     */
    public static final int[] attrIdsG = new int[]{16842994, 2130968750, 2130968753, 2130969398, 2130969399,
            2130969566, 2130969751, 2130969771};
    /**
     * This holds exactly the same six values in the same order as attrIdsS7, but the two are
     * separate objects. Arrays.equals reports them equal while == does not, and storing into one
     * leaves the other unchanged.
     */
    public static final int[] attrIdsH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The second value here is also the only element of attrIdsT7 and the first element of
     * attrIdsJ.
     */
    public static final int[] attrIdsI = new int[]{16842960, 16843161};
    public static final int[] attrIdsJ = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Nine values: three from the smaller range, then six from the larger range. 2130969052 at
     * index 3 is one of the values shared most widely across these arrays.
     */
    public static final int[] attrIdsK = new int[]{16842964, 16843919, 16844096, 2130969052, 2130969083,
            2130969387, 2130969388, 2130969389, 2130969815};
    /**
     * The first two values and the last two are each consecutive numbers, giving four elements
     * with indexes 0 to 3.
     */
    public static final int[] attrIdsU = new int[]{2130969806, 2130969807, 2130969811, 2130969812};
    /**
     * Three consecutive numbers, from 2130969378 to 2130969380, so the element at index i equals
     * 2130969378 + i.
     */
    public static final int[] attrIdsV = new int[]{2130969378, 2130969379, 2130969380};
    /**
     * This is a second empty array. It is a separate object from attrIdsD, so attrIdsD == attrIdsZ
     * is false, although Arrays.equals on the two returns true.
     */
    public static final int[] attrIdsZ = new int[]{};
    public static final int[] attrIdsUpperA = new int[]{16843033, 2130969794, 2130969973, 2130969974};
    /**
     * One value from the smaller range, then three consecutive larger ones from 2130969966 to
     * 2130969968.
     */
    public static final int[] attrIdsUpperB = new int[]{16843074, 2130969966, 2130969967, 2130969968};
    /**
     * All seven values come from the smaller range. The first, 16842804, also opens attrIdsUpperD,
     * attrIdsB1, attrIdsT5, attrIdsA6, attrIdsB6, attrIdsM9 and attrIdsR9.
     */
    public static final int[] attrIdsUpperC = new int[]{16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667};
    /**
     * Twenty-two values. The last four, 2130969157, 2130969166, 2130969881 and 2130969936, are
     * also the last four of attrIdsB8, so they sit at indexes 18 to 21 here and 12 to 15 there.
     */
    public static final int[] attrIdsUpperD = new int[]{16842804, 2130968654, 2130968655, 2130968656,
            2130968657, 2130968658, 2130969029, 2130969030, 2130969031, 2130969032, 2130969034, 2130969035,
            2130969036, 2130969037, 2130969056, 2130969117, 2130969157, 2130969166, 2130969297, 2130969391,
            2130969881, 2130969936};
    /**
     * This is the longest array in the class. Two values from the smaller range open it, and the
     * rest are large values in ascending order, with long runs of consecutive numbers such as
     * 2130969400 to 2130969408 and 2130970070 to 2130970079. Inserting or removing any element
     * moves every element after it to a new index.
     */
    public static final int[] attrIdsUpperE = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
            2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968622, 2130968623,
            2130968624, 2130968625, 2130968650, 2130968722, 2130968742, 2130968743, 2130968744, 2130968745,
            2130968746, 2130968755, 2130968756, 2130968784, 2130968795, 2130968851, 2130968852, 2130968853,
            2130968855, 2130968856, 2130968857, 2130968858, 2130968883, 2130968885, 2130968907, 2130968952,
            2130969006, 2130969007, 2130969008, 2130969018, 2130969023, 2130969042, 2130969043, 2130969046,
            2130969047, 2130969048, 2130969204, 2130969225, 2130969394, 2130969395, 2130969396, 2130969397,
            2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407,
            2130969408, 2130969602, 2130969603, 2130969604, 2130969651, 2130969653, 2130969674, 2130969676,
            2130969677, 2130969678, 2130969718, 2130969721, 2130969722, 2130969723, 2130969782, 2130969783,
            2130969844, 2130969904, 2130969906, 2130969907, 2130969908, 2130969910, 2130969911, 2130969912,
            2130969913, 2130969924, 2130969925, 2130969993, 2130969994, 2130969996, 2130969997, 2130970056,
            2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077,
            2130970078, 2130970079};
    /**
     * Twenty-seven values, all from the larger range. The stretch from 2130968674 to 2130968690
     * leaves out only 2130968679.
     */
    public static final int[] attrIdsUpperF = new int[]{2130968648, 2130968664, 2130968674, 2130968675,
            2130968676, 2130968677, 2130968678, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684,
            2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130969206, 2130969207,
            2130969296, 2130969489, 2130969494, 2130969579, 2130969581, 2130970054, 2130970055};
    /**
     * Ten values: one from the smaller range at index 0 and nine from the larger range.
     */
    public static final int[] attrIdsH0 = new int[]{16843065, 2130969193, 2130969233, 2130969238, 2130969510,
            2130969740, 2130969742, 2130970006, 2130970009, 2130970016};
    /**
     * Seventeen values, all from the larger range. Indexes 3 to 9 hold the consecutive numbers
     * 2130969101 to 2130969107.
     */
    public static final int[] attrIdsR0 = new int[]{2130968621, 2130968672, 2130969052, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969197, 2130969504, 2130969570,
            2130969594, 2130969596, 2130969597, 2130969688};
    public static final int[] attrIdsS0 = new int[]{16843072, 2130968927, 2130969251, 2130969727, 2130969735};
    /**
     * Twenty-four values. The first five, three small and two large, are the same first five as
     * attrIdsX6Upper. The array ends with 2130969727, 2130969735 and 2130969739.
     */
    public static final int[] attrIdsW0 = new int[]{16843039, 16843040, 16843840, 2130968672, 2130968708,
            2130968709, 2130968710, 2130968711, 2130968712, 2130968714, 2130968715, 2130968716, 2130968717,
            2130969181, 2130969435, 2130969436, 2130969437, 2130969594, 2130969596, 2130969597, 2130969601,
            2130969727, 2130969735, 2130969739};
    /**
     * This one-element array holds 2130968629 at index 0 and nothing else.
     */
    public static final int[] attrIdsU0 = new int[]{2130968629};
    public static final int[] attrIdsV0 = new int[]{2130969673, 2130969738};
    /**
     * Thirteen values. The five from 2130968943 to 2130968949 leave out 2130968945 and 2130968948,
     * which attrIdsN6Upper includes, so the same value lies at different indexes in the two
     * arrays.
     */
    public static final int[] attrIdsW0Upper = new int[]{16843071, 16843072, 2130968760, 2130968761, 2130968762,
            2130968764, 2130968765, 2130968766, 2130968943, 2130968944, 2130968946, 2130968947, 2130968949};
    /**
     * Eleven consecutive numbers, so the element at index i is 2130968768 + i. For example, index
     * 10 holds 2130968778.
     */
    public static final int[] attrIdsY0 = new int[]{2130968768, 2130968769, 2130968770, 2130968771, 2130968772,
            2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778};
    /**
     * Four values: 16843016 at index 0, then the consecutive numbers 2130968781 to 2130968783.
     */
    public static final int[] attrIdsA1 = new int[]{16843016, 2130968781, 2130968782, 2130968783};
    /**
     * Forty-two values: seven from the smaller range at indexes 0 to 6, then thirty-five from the
     * larger range, ending with 2130969926 and 2130969941.
     */
    public static final int[] attrIdsB1 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130968787, 2130968788, 2130968792, 2130968793, 2130968796, 2130968797, 2130968798,
            2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968811,
            2130968812, 2130968813, 2130968815, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835,
            2130968836, 2130968837, 2130969069, 2130969194, 2130969210, 2130969214, 2130969693, 2130969727,
            2130969735, 2130969748, 2130969926, 2130969941};
    /**
     * Seven values. The last two, 2130969772 and 2130969773, are consecutive, and 2130969773 is
     * also the last element of attrIdsK4.
     */
    public static final int[] attrIdsR1 = new int[]{2130968786, 2130968807, 2130968808, 2130968809, 2130969724,
            2130969772, 2130969773};
    public static final int[] attrIdsS1 = new int[]{2130969234, 2130969236, 2130969237};
    public static final int[] attrIdsW1 = new int[]{2130968827, 2130968830};
    /**
     * The middle value, 2130969467, is also the only element of attrIdsR6.
     */
    public static final int[] attrIdsZ1 = new int[]{2130968828, 2130969467, 2130969725};
    /**
     * Twenty-four values from the larger range. Indexes 4 to 11 hold the consecutive numbers
     * 2130969085 to 2130969092.
     */
    public static final int[] attrIdsD2 = new int[]{2130968842, 2130968843, 2130968844, 2130968950, 2130969085,
            2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969100,
            2130969168, 2130969493, 2130969707, 2130969709, 2130969816, 2130969976, 2130969978, 2130969979,
            2130969986, 2130969989, 2130969992};
    public static final int[] attrIdsC2 = new int[]{2130969308, 2130969309};
    /**
     * Five values: three from the smaller range, the last of which is 16844359, the largest small
     * value in the class, then two from the larger range.
     */
    public static final int[] attrIdsF2 = new int[]{16843173, 16843551, 16844359, 2130968630, 2130969292};
    /**
     * The first three values, 16843015, 2130968747 and 2130968757, are also the first, second and
     * sixth elements of attrIdsV4.
     */
    public static final int[] attrIdsG2 = new int[]{16843015, 2130968747, 2130968757, 2130968758};
    /**
     * One of four long arrays, with attrIdsI2, attrIdsK2 and attrIdsV3, that share long stretches
     * of consecutive values, from 2130969137 to 2130969155 and from 2130969310 to 2130969371. None
     * of these stretches is complete: 2130969150 and 2130969356 are absent from all four arrays.
     * This array begins with 16842948 and is in ascending order.
     */
    public static final int[] attrIdsH2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968634, 2130968637, 2130968703, 2130968704, 2130968705, 2130968780, 2130968932,
            2130968933, 2130969028, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142,
            2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969184, 2130969310, 2130969311, 2130969312,
            2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
            2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
            2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
            2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969362, 2130969363, 2130969364,
            2130969365, 2130969366, 2130969367, 2130969368, 2130969371, 2130969382, 2130969560, 2130969561,
            2130969610, 2130969635, 2130969644, 2130969668, 2130969669, 2130969670, 2130970019, 2130970021,
            2130970023, 2130970061};
    /**
     * Like attrIdsH2 it begins with 16842948, but it carries its own small values, 16842965 to
     * 16842969, and large ones such as 2130968819 to 2130968823. The same large value can
     * therefore fall at a different index here than in attrIdsH2.
     */
    public static final int[] attrIdsI2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968703,
            2130968704, 2130968705, 2130968780, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823,
            2130968929, 2130968932, 2130968933, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
            2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149,
            2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969184, 2130969301, 2130969310,
            2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
            2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969362,
            2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969371, 2130969376,
            2130969382};
    public static final int[] attrIdsJ2 = new int[]{2130968935, 2130969640};
    /**
     * Compared with attrIdsH2, this array adds 16843189 and 16843190 and leaves out values such as
     * 2130969328 and 2130969351. Every later element therefore shifts position, and an index valid
     * for one of these arrays must not be reused for the other.
     */
    public static final int[] attrIdsK2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
            16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968703, 2130968704, 2130968705, 2130968780,
            2130968928, 2130968932, 2130968933, 2130969004, 2130969028, 2130969137, 2130969138, 2130969139,
            2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969184,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969362, 2130969363,
            2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969371, 2130969382, 2130969560,
            2130969561, 2130969610, 2130969635, 2130969644, 2130969670, 2130970021, 2130970023};
    public static final int[] attrIdsL2 = new int[]{2130969291, 2130969814};
    /**
     * Seven values: 16842931 and then six large ones, of which 2130969305 to 2130969307 and
     * 2130969369 to 2130969370 are consecutive pairs or runs.
     */
    public static final int[] attrIdsM2 = new int[]{16842931, 2130969305, 2130969306, 2130969307, 2130969356,
            2130969369, 2130969370};
    /**
     * Eleven values. Indexes 1 to 6 hold the consecutive numbers 2130968979 to 2130968984, and
     * 2130968985 is skipped before 2130968986 to 2130968988.
     */
    public static final int[] attrIdsN2 = new int[]{2130968647, 2130968979, 2130968980, 2130968981, 2130968982,
            2130968983, 2130968984, 2130968986, 2130968987, 2130968988, 2130969506};
    public static final int[] attrIdsO2 = new int[]{2130968645, 2130968646, 2130968700, 2130968850, 2130969033,
            2130969180, 2130969781, 2130969947};
    /**
     * Its single value, 2130969052, also appears inside attrIdsA, attrIdsK, attrIdsR0, attrIdsQ2,
     * attrIdsA3, attrIdsL6, attrIdsA6 and attrIdsF7, among others, each time at its own index.
     */
    public static final int[] attrIdsP2 = new int[]{2130969052};
    public static final int[] attrIdsQ2 = new int[]{2130968841, 2130969052, 2130969093, 2130969094, 2130969194,
            2130969748, 2130969761};
    /**
     * Two consecutive values. attrIdsB3 holds only the first of them, 2130968706.
     */
    public static final int[] attrIdsX2 = new int[]{2130968706, 2130968707};
    /**
     * Seventeen values. 16842766 comes first, and the larger values include 2130969727 and
     * 2130969735, the pair that shows up side by side in many of these arrays.
     */
    public static final int[] attrIdsA3 = new int[]{16842766, 2130968672, 2130968673, 2130968721, 2130969052,
            2130969069, 2130969108, 2130969109, 2130969194, 2130969208, 2130969491, 2130969658, 2130969693,
            2130969727, 2130969735, 2130969748, 2130970048};
    public static final int[] attrIdsB3 = new int[]{2130968706};
    public static final int[] attrIdsD3 = new int[]{2130969268, 2130969392};
    /**
     * Seven consecutive values, so index i holds 2130969158 + i and index 6 holds 2130969164.
     */
    public static final int[] attrIdsE3 = new int[]{2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
            2130969163, 2130969164};
    /**
     * Ten values: five from the smaller range, then five from the larger range, the last being
     * 2130970028.
     */
    public static final int[] attrIdsF3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969156,
            2130969165, 2130969166, 2130969167, 2130970028};
    public static final int[] attrIdsG3 = new int[]{16843017, 16843264, 2130969170};
    /**
     * This array and attrIdsL3 differ only by 16842960, which is present here at index 1. 16842961
     * is therefore at index 2 here and at index 1 in attrIdsL3.
     */
    public static final int[] attrIdsK3 = new int[]{16842755, 16842960, 16842961};
    public static final int[] attrIdsL3 = new int[]{16842755, 16842961};
    /**
     * All twelve values come from the smaller range, ending with the four consecutive numbers
     * 16844048 to 16844051.
     */
    public static final int[] attrIdsM3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrIdsN3 = new int[]{16843173, 16844052};
    /**
     * Fourteen values from the larger range. Indexes 6 to 8 hold 2130969227 to 2130969229,
     * following 2130969226 at index 5.
     */
    public static final int[] attrIdsO3 = new int[]{2130968632, 2130968718, 2130968740, 2130968951, 2130968973,
            2130969226, 2130969227, 2130969228, 2130969229, 2130969592, 2130969695, 2130969696, 2130969698,
            2130970063};
    public static final int[] attrIdsP3 = new int[]{2130969435, 2130969436, 2130969437, 2130969594, 2130969596,
            2130969597, 2130969599, 2130969601};
    /**
     * Nineteen values. Every value of attrIdsS9 appears here as well. Unlike attrIdsR3 and
     * attrIdsT3, this array includes 16843552, 16843553 and 2130970019, and it has none of their
     * values from 2130970064 upward.
     */
    public static final int[] attrIdsQ3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968978, 2130969177, 2130969560,
            2130969562, 2130970019, 2130970021, 2130970023};
    /**
     * This array and attrIdsT3 share their first sixteen values. They differ only in the last
     * five: 2130970065 to 2130970069 here, and 2130970064 to 2130970068 there. So index 16 holds
     * 2130970065 here and 2130970064 in attrIdsT3.
     */
    public static final int[] attrIdsR3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968978, 2130969177, 2130969560, 2130969562, 2130970021,
            2130970023, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069};
    /**
     * Twelve values from the larger range. Indexes 6 to 9 hold the consecutive numbers 2130969612
     * to 2130969615.
     */
    public static final int[] attrIdsS3 = new int[]{2130968978, 2130969028, 2130969177, 2130969289, 2130969562,
            2130969610, 2130969612, 2130969613, 2130969614, 2130969615, 2130969774, 2130970021};
    public static final int[] attrIdsT3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968978, 2130969177, 2130969560, 2130969562, 2130970021,
            2130970023, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068};
    /**
     * Thirteen values from the larger range, ending with the consecutive numbers 2130970058 to
     * 2130970060.
     */
    public static final int[] attrIdsU3 = new int[]{2130969177, 2130969562, 2130969563, 2130969564, 2130969582,
            2130969584, 2130969585, 2130970025, 2130970026, 2130970027, 2130970058, 2130970059, 2130970060};
    /**
     * Much of this array matches attrIdsH2, but it has no values from 16843039 to 16843560. It
     * ends with 2130969490, 2130969496, 2130969509 and 2130969513, which attrIdsH2 does not
     * contain.
     */
    public static final int[] attrIdsV3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130968703, 2130968704, 2130968705, 2130968780, 2130968932, 2130968933,
            2130969184, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
            2130969341, 2130969342, 2130969343, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
            2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969371,
            2130969382, 2130969490, 2130969496, 2130969509, 2130969513};
    /**
     * Nine values: five from the smaller range, among them the consecutive numbers 16843046 to
     * 16843048, then four from the larger range.
     */
    public static final int[] attrIdsW3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969013,
            2130969021, 2130969502, 2130969746};
    public static final int[] attrIdsX3 = new int[]{16842931, 16842996, 16842997, 16843137};
    /**
     * The last value, 2130970015, is also the last element of attrIdsD7.
     */
    public static final int[] attrIdsY3 = new int[]{2130969231, 2130969235, 2130970015};
    /**
     * Two consecutive values from the smaller range, 16843436 and 16843437.
     */
    public static final int[] attrIdsZ3 = new int[]{16843436, 16843437};
    /**
     * Five values: four consecutive numbers from 2130968665 to 2130968668, then 2130968672.
     */
    public static final int[] attrIdsUpperA3 = new int[]{2130968665, 2130968666, 2130968667, 2130968668,
            2130968672};
    /**
     * Six consecutive values, so index i holds 2130969439 + i and index 5 holds 2130969444.
     */
    public static final int[] attrIdsG3Upper = new int[]{2130969439, 2130969440, 2130969441, 2130969442,
            2130969443, 2130969444};
    /**
     * Seven values. The last four, 2130969767 to 2130969770, are consecutive.
     */
    public static final int[] attrIdsH3Upper = new int[]{16843296, 16843916, 2130969041, 2130969767, 2130969768,
            2130969769, 2130969770};
    /**
     * Twenty-two values. Indexes 1 to 4 hold 16843191 to 16843194, which are also the first four
     * elements of attrIdsZ4.
     */
    public static final int[] attrIdsP3Upper = new int[]{16842964, 16843191, 16843192, 16843193, 16843194,
            16843237, 2130968672, 2130968673, 2130968961, 2130969052, 2130969209, 2130969211, 2130969212,
            2130969213, 2130969215, 2130969216, 2130969693, 2130969727, 2130969735, 2130969817, 2130969818,
            2130969991};
    public static final int[] attrIdsK4 = new int[]{16842766, 2130968785, 2130969724, 2130969773};
    /**
     * Eleven values. Indexes 2 to 5 hold 2130968991 to 2130968994, and the last three are
     * 2130970080 to 2130970082, the largest values in the class.
     */
    public static final int[] attrIdsP4 = new int[]{16843277, 2130968672, 2130968991, 2130968992, 2130968993,
            2130968994, 2130969576, 2130969675, 2130970080, 2130970081, 2130970082};
    public static final int[] attrIdsZ4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969249,
            2130969261, 2130969262, 2130969269, 2130969270, 2130969275};
    /**
     * Thirteen values. The values from 2130968787 to 2130968792 leave out 2130968788. The last
     * two, 2130969817 and 2130969818, are also the last two of attrIdsP3Upper and attrIdsA6.
     */
    public static final int[] attrIdsK4Upper = new int[]{16843237, 2130968763, 2130968787, 2130968789, 2130968790,
            2130968791, 2130968792, 2130969693, 2130969727, 2130969735, 2130969808, 2130969817, 2130969818};
    /**
     * Eleven values, which include all three values of attrIdsG2 and both values of attrIdsI5.
     */
    public static final int[] attrIdsV4 = new int[]{16843015, 2130968747, 2130968749, 2130968751, 2130968752,
            2130968757, 2130968779, 2130968794, 2130969071, 2130969078, 2130970050};
    public static final int[] attrIdsG5 = new int[]{2130969809, 2130969810};
    public static final int[] attrIdsH5 = new int[]{2130969014, 2130969019, 2130969020, 2130969022, 2130969298};
    /**
     * Both values also appear in attrIdsV4, and the second, 2130970050, is the only element of
     * attrIdsW7.
     */
    public static final int[] attrIdsI5 = new int[]{2130968757, 2130970050};
    /**
     * These two values appear side by side in many other arrays, for example attrIdsW0, attrIdsB1,
     * attrIdsK6, attrIdsF7 and attrIdsR8, always at different indexes from here, where they sit at
     * 0 and 1.
     */
    public static final int[] attrIdsL5 = new int[]{2130969727, 2130969735};
    /**
     * Seven values: four consecutive numbers from 2130969951 to 2130969954, then three from
     * 2130970010 to 2130970012.
     */
    public static final int[] attrIdsO5 = new int[]{2130969951, 2130969952, 2130969953, 2130969954, 2130970010,
            2130970011, 2130970012};
    /**
     * This array and attrIdsT5 differ only at index 0, 16843958 here and 16842804 there. Indexes 1
     * and 2 hold the same values in both.
     */
    public static final int[] attrIdsP5 = new int[]{16843958, 16844159, 2130969391};
    public static final int[] attrIdsT5 = new int[]{16842804, 16844159, 2130969391};
    public static final int[] attrIdsX5 = new int[]{2130968672, 2130968829, 2130969290};
    public static final int[] attrIdsY5 = new int[]{2130969410, 2130969412, 2130969570, 2130969826, 2130969977};
    /**
     * Six values from the smaller range. Five of them also appear in attrIdsF5Upper, but not
     * 16843232.
     */
    public static final int[] attrIdsE5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Twenty-three values. Thirteen come from the smaller range and run from 16842754 to 16843375,
     * then ten come from the larger range.
     */
    public static final int[] attrIdsF5Upper = new int[]{16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592,
            2130968612, 2130968614, 2130968631, 2130968936, 2130969215, 2130969216, 2130969580, 2130969741,
            2130969999};
    /**
     * Nine values: 16842926, then six consecutive numbers from 16843052 to 16843057, then two from
     * the larger range.
     */
    public static final int[] attrIdsG5Upper = new int[]{16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130969657, 2130969819};
    /**
     * Six consecutive values, so index i holds 2130969514 + i.
     */
    public static final int[] attrIdsH5Upper = new int[]{2130969514, 2130969515, 2130969516, 2130969517,
            2130969518, 2130969519};
    public static final int[] attrIdsI5Upper = new int[]{2130968634, 2130968637, 2130969028, 2130969559,
            2130969561, 2130969610, 2130969668, 2130969669, 2130969670, 2130970021};
    public static final int[] attrIdsJ5 = new int[]{2130969583, 2130969586};
    public static final int[] attrIdsK5 = new int[]{2130968641, 2130968975, 2130969301, 2130969520, 2130969560,
            2130969749};
    public static final int[] attrIdsL5Upper = new int[]{2130968995, 2130969302};
    /**
     * Three consecutive values from 2130969877 to 2130969879.
     */
    public static final int[] attrIdsM5 = new int[]{2130969877, 2130969878, 2130969879};
    public static final int[] attrIdsN5 = new int[]{16843093, 16843097, 16843173, 2130969434, 2130969727};
    /**
     * Sixteen values from the larger range. 2130969275 appears here and also at the end of
     * attrIdsZ4.
     */
    public static final int[] attrIdsT5Upper = new int[]{2130968615, 2130968672, 2130969052, 2130969247,
            2130969248, 2130969253, 2130969254, 2130969258, 2130969259, 2130969260, 2130969272, 2130969273,
            2130969274, 2130969275, 2130969295, 2130969503};
    public static final int[] attrIdsK6 = new int[]{2130969187, 2130969256, 2130969505, 2130969594, 2130969599,
            2130969601, 2130969727, 2130969735};
    /**
     * Thirty-six values: four from the smaller range, then thirty-two from the larger range,
     * ending at 2130970000. Indexes 33 and 34 hold the consecutive numbers 2130969822 and
     * 2130969823.
     */
    public static final int[] attrIdsL6 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968724,
            2130969019, 2130969020, 2130969039, 2130969052, 2130969187, 2130969248, 2130969250, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969271, 2130969273, 2130969275, 2130969276, 2130969503,
            2130969727, 2130969735, 2130969820, 2130969821, 2130969822, 2130969823, 2130970000};
    public static final int[] attrIdsM6 = new int[]{2130968826, 2130969875};
    /**
     * Nineteen values from the larger range. Indexes 11 to 15 hold 2130969789 to 2130969793, and
     * the last three are 2130970001 to 2130970003.
     */
    public static final int[] attrIdsN6 = new int[]{2130968649, 2130969025, 2130969026, 2130969027, 2130969390,
            2130969486, 2130969495, 2130969565, 2130969574, 2130969588, 2130969694, 2130969789, 2130969790,
            2130969791, 2130969792, 2130969793, 2130970001, 2130970002, 2130970003};
    public static final int[] attrIdsO6 = new int[]{16843126, 16843465, 2130969591};
    public static final int[] attrIdsP6 = new int[]{2130969805};
    public static final int[] attrIdsQ6 = new int[]{16842972, 16843551, 2130969344, 2130969560, 2130970061};
    public static final int[] attrIdsR6 = new int[]{2130969467};
    public static final int[] attrIdsT6 = new int[]{2130969511, 2130970053};
    public static final int[] attrIdsU6 = new int[]{2130969593, 2130969600};
    /**
     * Twelve values: three from the smaller range, then nine from the larger range, with
     * 2130969110 to 2130969114 consecutive at indexes 3 to 7.
     */
    public static final int[] attrIdsV6 = new int[]{16842948, 16842987, 16842993, 2130969110, 2130969111,
            2130969112, 2130969113, 2130969114, 2130969303, 2130969692, 2130969780, 2130969795};
    public static final int[] attrIdsX6 = new int[]{2130969240};
    public static final int[] attrIdsY6 = new int[]{2130968713};
    public static final int[] attrIdsA6 = new int[]{16842804, 16843087, 16843088, 2130968672, 2130968996,
            2130968999, 2130969052, 2130969169, 2130969195, 2130969570, 2130969817, 2130969818, 2130969975};
    /**
     * Twenty-nine values: seven from the smaller range, then twenty-two from the larger range.
     * Indexes 22 to 24 hold the consecutive numbers 2130969715 to 2130969717.
     */
    public static final int[] attrIdsB6 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296,
            16843364, 2130968635, 2130968636, 2130968653, 2130968662, 2130968672, 2130968831, 2130968926,
            2130968998, 2130969182, 2130969187, 2130969195, 2130969217, 2130969300, 2130969671, 2130969672,
            2130969715, 2130969716, 2130969717, 2130969824, 2130969833, 2130970049, 2130970062};
    /**
     * Ten values from the larger range, 2130968956 to 2130968966, without 2130968961.
     */
    public static final int[] attrIdsC6 = new int[]{2130968956, 2130968957, 2130968958, 2130968959, 2130968960,
            2130968962, 2130968963, 2130968964, 2130968965, 2130968966};
    /**
     * Eleven values. The first seven are the consecutive numbers 2130968943 to 2130968949.
     */
    public static final int[] attrIdsN6Upper = new int[]{2130968943, 2130968944, 2130968945, 2130968946,
            2130968947, 2130968948, 2130968949, 2130969727, 2130969735, 2130969817, 2130969818};
    public static final int[] attrIdsX6Upper = new int[]{16843039, 16843040, 16843840, 2130968672, 2130968708,
            2130968955, 2130969727, 2130969735};
    /**
     * Thirty values: five from the smaller range, then twenty-five from the larger range, ending
     * with 2130970013 to 2130970015.
     */
    public static final int[] attrIdsD7 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969185,
            2130969186, 2130969293, 2130969294, 2130969512, 2130969948, 2130969949, 2130969950, 2130969955,
            2130969956, 2130969957, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969969,
            2130969970, 2130969971, 2130970006, 2130970007, 2130970008, 2130970013, 2130970014, 2130970015};
    /**
     * Three consecutive values from 2130969776 to 2130969778.
     */
    public static final int[] attrIdsE7 = new int[]{2130969776, 2130969777, 2130969778};
    public static final int[] attrIdsF7 = new int[]{16843039, 2130968613, 2130968638, 2130968669, 2130968672,
            2130968673, 2130969052, 2130969487, 2130969727, 2130969735};
    public static final int[] attrIdsQ7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969652};
    /**
     * The second value, 2130968934, is also the first element of attrIdsU9.
     */
    public static final int[] attrIdsR7 = new int[]{16842960, 2130968934};
    /**
     * Same contents as attrIdsH, in the same order, but a separate array object.
     */
    public static final int[] attrIdsS7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its only value also appears in attrIdsI and attrIdsJ.
     */
    public static final int[] attrIdsT7 = new int[]{16843161};
    public static final int[] attrIdsU7 = new int[]{2130969000};
    /**
     * Fourteen values: three from the smaller range, then eleven from the larger range, ending
     * with 2130970017 and 2130970018.
     */
    public static final int[] attrIdsV7 = new int[]{16843044, 16843045, 16843074, 2130969750, 2130969788,
            2130969842, 2130969843, 2130969845, 2130969958, 2130969959, 2130969960, 2130970005, 2130970017,
            2130970018};
    public static final int[] attrIdsW7 = new int[]{2130970050};
    public static final int[] attrIdsY7 = new int[]{16842754, 16842994, 16843087};
    /**
     * Twenty-seven values from 2130969846 to 2130969874. Apart from leaving out 2130969868 and
     * 2130969871, the range is complete, so index i holds 2130969846 + i only up to index 21.
     */
    public static final int[] attrIdsZ7 = new int[]{2130969846, 2130969847, 2130969848, 2130969849, 2130969850,
            2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858,
            2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866,
            2130969867, 2130969869, 2130969870, 2130969872, 2130969873, 2130969874};
    /**
     * Sixteen values: twelve from the smaller range, then four from the larger range, which are
     * also the last four of attrIdsUpperD.
     */
    public static final int[] attrIdsB8 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969157, 2130969166, 2130969881,
            2130969936};
    public static final int[] attrIdsP8 = new int[]{2130969931};
    /**
     * A long array that opens with seven values from the smaller range. It includes the adjacent
     * pair 2130969727 and 2130969735 and ends with 2130969830 to 2130969832.
     */
    public static final int[] attrIdsR8 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
            16843098, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735,
            2130968736, 2130968737, 2130968738, 2130968739, 2130968967, 2130968968, 2130968969, 2130968970,
            2130968971, 2130968972, 2130968976, 2130968977, 2130969058, 2130969059, 2130969060, 2130969061,
            2130969062, 2130969063, 2130969064, 2130969065, 2130969072, 2130969073, 2130969074, 2130969075,
            2130969076, 2130969077, 2130969079, 2130969080, 2130969084, 2130969189, 2130969190, 2130969191,
            2130969192, 2130969200, 2130969201, 2130969202, 2130969203, 2130969605, 2130969606, 2130969607,
            2130969608, 2130969609, 2130969637, 2130969638, 2130969639, 2130969654, 2130969655, 2130969656,
            2130969727, 2130969735, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803,
            2130969804, 2130969830, 2130969831, 2130969832};
    public static final int[] attrIdsM9 = new int[]{16842804, 2130969067, 2130969068};
    /**
     * Thirty values. The six from 2130968937 to 2130968942 also appear together in attrIdsA, as do
     * 2130969409, 2130969652, 2130969825 and 2130969976.
     */
    public static final int[] attrIdsQ9 = new int[]{16842927, 16843072, 2130968748, 2130968839, 2130968840,
            2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130969409, 2130969411,
            2130969488, 2130969503, 2130969568, 2130969569, 2130969652, 2130969825, 2130969827, 2130969828,
            2130969976, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969987,
            2130969988};
    public static final int[] attrIdsR9 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
            16843087, 2130968672, 2130969747};
    /**
     * Every one of these twelve values also appears in attrIdsQ3 and in attrIdsH2.
     */
    public static final int[] attrIdsS9 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130970019};
    public static final int[] attrIdsT9 = new int[]{16842960, 2130968659, 2130968930, 2130968931, 2130969044,
            2130969302, 2130969557, 2130969610, 2130969796, 2130970020, 2130970022};
    /**
     * Five values: 2130968934, then the consecutive numbers 2130969684 to 2130969687.
     */
    public static final int[] attrIdsU9 = new int[]{2130968934, 2130969684, 2130969685, 2130969686, 2130969687};
    public static final int[] attrIdsV9 = new int[]{16842752, 16842970, 2130969595, 2130969598, 2130969946};
    /**
     * Three values. The consecutive pair 2130968672 and 2130968673 also appears in attrIdsA3,
     * attrIdsP3Upper and attrIdsF7.
     */
    public static final int[] attrIdsW9 = new int[]{16842964, 2130968672, 2130968673};
    /**
     * Its single value is also the first element of attrIdsH2, attrIdsI2, attrIdsK2, attrIdsV3 and
     * attrIdsV6.
     */
    public static final int[] attrIdsX9 = new int[]{16842948};
    /**
     * Three values from the smaller range, the last two of which, 16842994 and 16842995, are
     * consecutive.
     */
    public static final int[] attrIdsY9 = new int[]{16842960, 16842994, 16842995};
}
