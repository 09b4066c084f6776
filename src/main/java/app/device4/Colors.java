/*
 * Shared colors; primaryColor is resolved from resources on first class access.
 */
package app.device4;

import app.context.AppContext;

public abstract class Colors {
   public static final int primaryColor = AppContext.getInstance().context.getColor(2131099677);
   public static int pendingColor;
}
