/*
 * Holds six integer constants, each equal to the number its name spells, from zero to five.
 */
package app.bootstrap;

public class StatusCodes {
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
}
