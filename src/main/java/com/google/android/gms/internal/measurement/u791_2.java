package com.google.android.gms.internal.measurement;

/**
 * Makes the scope a script runs in once it is given a value to bind; FloatWindowHelper binds the
 * value under its name as a read-only entry of a child scope.
 */
public interface u791_2 {
    KeyMapDao ԭ(u783_2 value);
}
