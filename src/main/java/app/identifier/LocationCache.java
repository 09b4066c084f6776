/*
 * Keeps a map from item key to CacheEntry so that an item's timestamp stays fixed while its signal
 * is unchanged and is restamped when the signal moves. The type field decides how items are read:
 * 0 means CellInfo objects keyed by buildKey, and any other value means CellEntry objects keyed by
 * cellType#cellId; it also picks the null fallbacks and timing constants. The constructor fills
 * the map from a file in the app's files directory, decrypting each line with a key from
 * ByteUtil.getDeviceKey; putEntry and replaceAll then update the map and set dirty when its
 * contents change.
 */
package app.identifier;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 位置缓存
 */
public final class LocationCache {

    /**
     * 缓存文件
     */
    public File cacheFile;
    /**
     * 设备标识
     */
    public String deviceKey;
    /**
     * 缓存是否有变更
     */
    public boolean dirty;
    public boolean loaded;
    /**
     * 缓存数据类型
     */
    public final int type;
    /**
     * 缓存数据Map
     */
    public final ConcurrentHashMap entries;
    /**
     * 外部传入的 Handler
     */
    public Handler handler;
    public final androidx.lifecycle.u78f_2 cleanupTask;

    /**
     * With a null context nothing is loaded, and cacheFile, handler and deviceKey stay null; an
     * empty filename falls back to "unknow".
     */
    public LocationCache(Context context, final String filename, Handler persistHandler, final int dateType) {
        this.type = dateType;
        this.loaded = false;
        this.entries = new ConcurrentHashMap();
        this.deviceKey = null;
        this.cleanupTask = new androidx.lifecycle.u78f_2(6, this);
        if (context != null) {
            this.handler = persistHandler;
            String str = filename;
            if (TextUtils.isEmpty(str)) {
                str = "unknow";
            }
            this.deviceKey = ByteUtil.getDeviceKey(context);
            final String filesPath = context.getFilesDir().getPath();
            try {
                this.cacheFile = new File(filesPath, str);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            final File file = this.cacheFile;
            try {
                // Each line is decrypted and split on commas as key,signal,timestamp with an
                // optional fourth time field; without that field the update time is the current
                // elapsed-realtime value. Example: "k,-80,5000" stores CacheEntry(-80, 5000, now).
                final Iterator it = ByteUtil.readLines(file).iterator();
                while (it.hasNext()) {
                    try {
                        final byte[] decrypt = CipherUtils.decrypt(this.deviceKey, FileNameUtils.getFileName((String) it.next()));
                        final String[] split = (new String(decrypt, StandardCharsets.UTF_8)).split(",");
                        final long currentTimeMillis = (split.length < 4) ? SystemClock.elapsedRealtime() : Long.parseLong(split[3]);
                        final ConcurrentHashMap concurrentMap = this.entries;
                        final String key = split[0];
                        final int signal = Integer.parseInt(split[1]);
                        final long timestamp = Long.parseLong(split[2]);
                        concurrentMap.put(key, new CacheEntry(signal, timestamp, currentTimeMillis));
                    } catch (Throwable th) {
                        if (file.exists()) {
                            file.delete();
                        }
                        th.printStackTrace();
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    /**
     * Writes the timestamp into the item as the class chosen by type; a null item is ignored, and
     * an item of the other class throws ClassCastException.
     */
    public final void setTimestamp(long timestamp, Object cellInfo) {
        switch (this.type) {
            case 0:
                CellInfo cellInfo0 = (CellInfo) cellInfo;
                if (cellInfo0 != null) {
                    cellInfo0.timestamp = timestamp;
                    return;
                }
                return;
            default:
                CellEntry entry = (CellEntry) cellInfo;
                if (entry != null) {
                    entry.timestamp = timestamp;
                    return;
                }
        }
    }

    /**
     * All items share one elapsed-realtime stamp. When the map grows past 16384 entries, or
     * getMinIntervalMillis is not positive, the map is cleared and rebuilt from this list alone,
     * so older keys drop out.
     */
    public final void replaceAll(ArrayList scanResults) {
        long currentTime = SystemClock.elapsedRealtime();
        Iterator iterator = scanResults.iterator();
        while (iterator.hasNext()) {
            putEntry(currentTime, iterator.next());
        }
        if (this.entries.size() >= scanResults.size()) {
            this.dirty = true;
        }
        if (this.entries.size() > 16384 || getMinIntervalMillis() <= 0) {
            this.entries.clear();
            for (Object scanResult2 : scanResults) {
                this.entries.put(getKey(scanResult2), new CacheEntry(getSignal(scanResult2), getTimestamp(scanResult2), currentTime));
            }
        }
    }

    /**
     * Two minutes for type-0 caches and one minute for all others.
     */
    public final long getExpiryMillis() {
        switch (this.type) {
            case 0:
                return 120000;
            default:
                return 60000;
        }
    }

    /**
     * A null item yields an empty key; for type 0 the key can also be null when buildKey does not
     * handle the CellInfo type.
     */
    public final String getKey(Object cellInfo) {
        switch (this.type) {
            case 0:
                CellInfo cellInfo0 = (CellInfo) cellInfo;
                if (cellInfo0 == null) {
                    return "";
                }
                return cellInfo0.buildKey();
            default:
                CellEntry entry = (CellEntry) cellInfo;
                if (entry == null) {
                    return "";
                }
                return entry.cellType + "#" + entry.cellId;
        }
    }

    /**
     * Null items and items with a negative timestamp are skipped. A new key stamps the item with
     * currentTime and stores it; a known key always refreshes the entry's time, then either
     * restamps on a signal change or copies the cached timestamp back into the item. Example: with
     * entry (-80, 1000), an item arriving at 5000 with signal -80 gets timestamp 1000; with signal
     * -75 it gets 5000 and the entry becomes (-75, 5000).
     */
    public final void putEntry(long currentTime, Object cellInfo) {
        if (cellInfo != null && getTimestamp(cellInfo) >= 0) {
            String key = getKey(cellInfo);
            ConcurrentHashMap concurrentHashMap = this.entries;
            CacheEntry cacheEntry = (CacheEntry) concurrentHashMap.get(key);
            if (cacheEntry == null) {
                // Stamping first makes the stored value equal currentTime.
                setTimestamp(currentTime, cellInfo);
                concurrentHashMap.put(key, new CacheEntry(getSignal(cellInfo), getTimestamp(cellInfo), currentTime));
                this.dirty = true;
            } else {
                cacheEntry.time = currentTime;
                if (cacheEntry.type != getSignal(cellInfo)) {
                    setTimestamp(currentTime, cellInfo);
                    cacheEntry.type = getSignal(cellInfo);
                    cacheEntry.value = getTimestamp(cellInfo);
                    this.dirty = true;
                } else {
                    setTimestamp(cacheEntry.value, cellInfo);
                }
            }
        }
    }

    /**
     * Null items fall back to 99 for type 0, the same as CellInfo's default signal, and to -113
     * otherwise.
     */
    public final int getSignal(Object cellInfo) {
        switch (this.type) {
            case 0:
                CellInfo cellInfo0 = (CellInfo) cellInfo;
                if (cellInfo0 == null) {
                    return 99;
                }
                return cellInfo0.signal;
            default:
                CellEntry entry = (CellEntry) cellInfo;
                if (entry == null) {
                    return -113;
                }
                return entry.signal;
        }
    }

    /**
     * replaceAll rebuilds the whole map whenever this value is zero or negative.
     */
    public final long getMinIntervalMillis() {
        switch (this.type) {
            case 0:
                return 100;
            default:
                return 1000;
        }
    }

    /**
     * Returns 0 for a null item.
     */
    public final long getTimestamp(Object cellInfo) {
        switch (this.type) {
            case 0:
                CellInfo cellInfo0 = (CellInfo) cellInfo;
                if (cellInfo0 == null) {
                    return 0;
                }
                return cellInfo0.timestamp;
            default:
                CellEntry entry = (CellEntry) cellInfo;
                if (entry == null) {
                    return 0;
                }
                return entry.timestamp;
        }
    }

}
