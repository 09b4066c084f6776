/*
 * Holds five static arrays of attribute ids, filled once in the static initializer before any
 * field can be read. The class is abstract with no instance members, so only its static fields are
 * used; textAttrs mixes one literal id with two named R.attr entries.
 */
package styleable;

public abstract class StyleableAttrs {

    public static final int[] colorAttrs;

    public static final int[] dimenAttrs;

    public static final int[] shapeAttrs;

    public static final int[] textAttrs;

    public static final int[] iconAttrs;

    static {
        textAttrs = new int[]{16843014, com.selrador.mdm.R.attr.imageArray, com.selrador.mdm.R.attr.navContent};
        colorAttrs = new int[]{2130968812, 2130969029, 2130969246, 2130969247, 2130969548, 2130969613, 2130969680, 2130969800};
        dimenAttrs = new int[]{2130968754, 2130968755, 2130968935, 2130969135, 2130969325, 2130969607};
        shapeAttrs = new int[]{2130969414, 2130969415};
        iconAttrs = new int[]{2130969717, 2130969718};

    }
}
