/*
 * Gson type token subclass whose captured type argument is Object.
 */
package win.regin.common;

import com.google.gson.reflect.TypeToken;

public final class CommonExtKt$toJsonObject$1 extends TypeToken<Object> {
}
