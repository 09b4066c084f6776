/*
 * Decodes a bitmap from an ImageDecoder source while holding a semaphore permit, closes the given
 * closeable afterwards, and returns the bitmap in a LoadResult together with a flag the header
 * listener may set.
 */
package app.image

import android.graphics.ImageDecoder
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class BitmapDecoder(
    private val decoderSource: ImageDecoder.Source,
    private val closeable: AutoCloseable,
    private val lock: ResourceLock,
    private val mutex: Semaphore
) : LoadTask {
    override suspend fun load(): LoadResult =
        mutex.withPermit {
            // use closes the closeable even when decoding throws.
            closeable.use {
                val change = ChangeFlag()
                ImageDecoder.decodeBitmap(decoderSource, HeaderListener(this@BitmapDecoder, change))
                        .let {
                            LoadResult(
                                BitmapWrapper(it),
                                change.value
                            )
                        }
            }
        }
}
