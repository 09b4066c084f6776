/*
 * Pairs a QueueingIntentSender with the queue it fills, so the IntentSender given to a session
 * commit leaves its result Intent where a waiting caller can take it.
 */
package app.installer;

import android.content.IIntentSender;
import android.content.IntentSender;

import java.util.concurrent.LinkedBlockingQueue;

// IntentSender 结果封装：将系统安装 Session 的回传 Intent 转为同步可取结果
public final class IntentResultHolder {
    public final QueueingIntentSender sender;
    public final LinkedBlockingQueue results = new LinkedBlockingQueue();

    public IntentResultHolder() {
        this.sender = new QueueingIntentSender(this);
    }

    public final IntentSender createIntentSender() {
        return new IntentSender((IIntentSender) this.sender);
    }
}
