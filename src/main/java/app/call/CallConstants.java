/*
 * Holds one shared static u79c_2 value, built with arguments 9 and false.
 */
package app.call;

import androidx.lifecycle.u79c_2;

public abstract class CallConstants {
    public static final u79c_2 STATE = new u79c_2(9, false);
}
