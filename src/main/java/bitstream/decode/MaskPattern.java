/*
 * Decides for a mask pattern number and a module position whether that module's bit is flipped.
 * Numbers 1 to 7 select their own formulas, and any other value, including 0, uses the default
 * one.
 */
package bitstream.decode;

public abstract class MaskPattern {
    public static final int[] BLOCK_ORDER = new int[]{2, 1, 4, 3};

    /**
     * @param maskPattern   编码最终采用的模式
     * @param x             编码的横坐标
     * @param y             编码的纵坐标
     * @return              true表示反转，false表示不变
     */
    public static boolean maskMatches(int maskPattern, int x, int y) {
        // & binds more loosely than + and %, so x + y & 1 means (x + y) & 1. Example: pattern 6 at
        // x=2, y=3 gives 6 % 6 = 0, so the module is flipped.
        switch (maskPattern) {
            case 1:
                return (x + y & 1) == 0;
            case 2:
                return (x & 1) == 0;
            case 3:
                return y % 3 == 0;
            case 4:
                return (x + y) % 3 == 0;
            case 5:
                return (y / 3 + x / 2 & 1) == 0;
            case 6:
                return x * y % 6 == 0;
            case 7:
                return x * y % 6 < 3;
            default:
                return (x * y % 3 + (x + y) & 1) == 0;
        }
    }
}
