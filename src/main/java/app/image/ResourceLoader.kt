/*
 * Loads a drawable resource picked through the lock's applyResource, draws it into a bitmap at the
 * lock's width and height, and wraps the result, holding a semaphore permit throughout to limit
 * concurrent loads.
 */
package app.image

import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class ResourceLoader(
    private val loader: FileUtils2,
    private val source: ResourceLock,
    private val mutex: Semaphore,
    private val strategy: LoadStrategy,
) : LoadTask {
    override suspend fun load(): LoadResult {
        // The permit is acquired before try, so release in finally runs only once a permit is
        // held, even if loading throws or is cancelled.
        mutex.acquire()
        try {
            return runInterruptible {
                val info: ImageInfo = source.applyResource(loader::run)
                loader.resources.getDrawableForDensity(
                    info.resourceId,
                    info.density,
                    loader.theme
                )?.mutate()
                    ?.let { BitmapDrawable(loader.resources, it.toBitmap(source.width(), source.height(), it.opacity.toBitmapConfig())).mutate() }
                    .let { wrapper(it, it!!::toBitmap) }
            }
        } finally {
            mutex.release()
        }
    }
}
