/*
 * Runs one deferred action picked by kind against an untyped target: kind 0 ends a CallSession,
 * kind 1 passes an error code to every registered CallListener, kind 2 moves a SideSheetBehavior
 * to a new state, and any other kind hands the state to a CallSessionTask. The target must be the
 * type its kind casts to, or run throws ClassCastException.
 */
package app.call;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.selrador.mdm.module.av.chat.call.CallSingleActivity;

import java.lang.ref.Reference;
import java.util.Iterator;

import app.call2.CallListener;
import app.callevents.CallListenerRegistry;
import app.callsession.CallSessionTask;
import app.call3.CallStatusRunnable;
import util.MainHandler;
import app.log.MdmDataUtils;

public final class CallActionTask implements Runnable {
   public final int kind;
   public final Object target;
   public final int state;

   /**
    * Takes state first and kind second, the reverse of the field order; new CallActionTask(3, 2,
    * behavior) calls behavior.setState(3).
    */
   public CallActionTask(int state, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.state = state;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            CallSession session = (CallSession)this.target;
            session.peerClient.release();
            session.state = 1;
            Reference activityRef = session.activityRef;
            // UI status goes out only while the referenced activity is still reachable; otherwise
            // only a log line is written.
            if (activityRef != null && activityRef.get() != null) {
               CallSingleActivity activity = (CallSingleActivity)(CallHost)session.activityRef.get();
               MainHandler.handler.post(new CallStatusRunnable(activity, this.state, 1));
            } else {
               MdmDataUtils.logInfo("结束会话");
            }
            break;
         }
         case 1: {
            CallListenerRegistry registry = (CallListenerRegistry)this.target;
            Iterator iterator = registry.listeners.iterator();

            while(iterator.hasNext()) {
               CallListener listener = (CallListener)iterator.next();
               listener.onError(this.state);
            }
            break;
         }
         case 2: {
            SideSheetBehavior behavior = (SideSheetBehavior)this.target;
            behavior.setState(this.state);
            break;
         }
         default:
            ((CallSessionTask)this.target).handle(this.state);
      }

   }
}
