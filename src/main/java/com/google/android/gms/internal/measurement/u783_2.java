package com.google.android.gms.internal.measurement;

/**
 * A value of the measurement script engine; scopes bind names to it (FloatWindowHelper.ԭ).
 */
public interface u783_2 {
}
