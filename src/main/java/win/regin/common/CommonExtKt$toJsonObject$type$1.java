/*
 * Another Gson type token subclass, also capturing Object as its type.
 */
package win.regin.common;

import com.google.gson.reflect.TypeToken;

public final class CommonExtKt$toJsonObject$type$1 extends TypeToken<Object> {
}
