/*
 * Exposes one shared BufferDefaults instance as an implicitly public static final constant.
 */
package uedf;

import buffers.BufferDefaults;

public interface BufferConstants {

    static BufferDefaults DEFAULT = new BufferDefaults();
}
