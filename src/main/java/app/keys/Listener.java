/*
 * Callback that reports only whether an operation succeeded.
 */
package app.keys;

// 通用结果监听回调
public interface Listener {
    void onComplete(boolean success);
}
