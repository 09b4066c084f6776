package com.google.android.gms.internal.measurement

/**
 * R8 left this name for the check DispatchReceiver makes when trigger URIs are announced. There is
 * no measurement service in this app, so the answer is always that the feature is off.
 */
object u140_2 {
    @JvmStatic
    fun Ϳ(): Boolean = false
}
