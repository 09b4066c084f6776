/*
 * Supplies the Random held in an IndexedThreadLocal; getRandom fails its not-null check if the
 * holder yields null.
 */
package app.random;

import java.util.Random;

import threads.IndexedThreadLocal;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomProvider extends RandomProvider {
    public final IndexedThreadLocal randomHolder = new IndexedThreadLocal(4);

    @Override
    public final Random getRandom() {
        Object obj = this.randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
