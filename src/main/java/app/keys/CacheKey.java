/*
 * Combines a target kind, a context kind and a string into one value key whose equality and hash
 * cover all three fields.
 */
package app.keys;

import java.util.Arrays;

import app.common.ContextKind;
import app.target.TargetKind;

import kotlin.jvm.internal.Intrinsics;

// 目标类型 + 上下文类型 + Key 的组合键
public final class CacheKey {
    public final TargetKind owner;
    public final ContextKind type;
    public final String key;
    /**
     * Computed once in the constructor from the same three values that equals compares; this
     * relies on the fields being final.
     */
    public final int hash;

    public CacheKey(TargetKind target, ContextKind context, String key) {
        this.owner = target;
        this.type = context;
        this.key = key;
        this.hash = Arrays.hashCode(new Object[]{target, context, key});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof CacheKey)) {
            return false;
        }
        CacheKey that = (CacheKey) other;
        // areEqual tolerates null fields, so two keys with null key strings compare equal when the
        // other fields match.
        return Intrinsics.areEqual(this.owner, that.owner) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.key, that.key);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
