/*
 * Mutable cache record holding a signal value, the timestamp tied to it, and when the entry was
 * last refreshed.
 */
package app.identifier;

/**
 * 缓存条目包装对象
 */
public final class CacheEntry {

    /**
     * 信号强度
     */
    public int type;
    /**
     * 对应的时间戳
     */
    public long value;
    /**
     * 更新时间
     */
    public long time;

    public CacheEntry(int type, long value, long time) {
        this.type = type;
        this.value = value;
        this.time = time;
    }
}
