/*
 * Sends one fixed payload through SerialManager every sleepMillis milliseconds for
 * durationMinutes. After each send it posts a ProgressUpdater to the main handler, and when the
 * loop ends it posts an MdmTask with itself. The start click sets every field before it calls
 * start.
 */
package app.serialtest;

import android.os.Handler;
import android.os.SystemClock;

import com.selrador.hardware.SerialManager;

import util.MainHandler;
import java.util.concurrent.atomic.AtomicBoolean;

import task.MdmTask;

public final class TimedSendThread extends Thread {
   public int sleepMillis;
   public int durationMinutes;
   public final AtomicBoolean running;
   public SerialManager serialManager;
   public SerialAutoTestFragment fragment;
   public byte[] payload;

   public TimedSendThread() {
      super("TimeFuncThread");

      // These defaults of 2 ms and 1 minute apply only when the start click doesn't overwrite
      // them.
      this.sleepMillis = 2;
      this.durationMinutes = 1;
      this.running = new AtomicBoolean(true);
   }


   @Override
   public final void run() {
      super.run();
      long durationMillis = (long) this.durationMinutes * 60000L;
      long startTime = System.currentTimeMillis();

      // keep sending until the test time is over or the test is stopped
      for (long endTime = System.currentTimeMillis() + durationMillis; System.currentTimeMillis() <= endTime && this.running.get(); SystemClock.sleep(sleepMillis)) {
         serialManager.sendBytes(payload);

         if (fragment != null) {
            Handler handler = MainHandler.HANDLER;
            handler.post(new ProgressUpdater(this, startTime, durationMillis));
         }


      }
      if (fragment != null) {
         MainHandler.HANDLER.post(new MdmTask(10, this));
      }

   }


}
