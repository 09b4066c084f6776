/*
 * Computes how far a timed send run has got and writes it as a percentage to the fragment's
 * progress bar. It uses the start time and duration it was built with, and the fragment held by
 * the sender. Failures while getting the binding or setting progress are logged, not thrown.
 */
package app.serialtest;

import app.ipc.ExceptionLogger;

import com.selrador.mdm.databinding.FragmentSerialAutoTestBinding;

public final class ProgressUpdater implements Runnable {
   public final TimedSendThread sender;
   public final long startTime;
   public final long durationMs;

   public ProgressUpdater(TimedSendThread sender, long startTime, long durationMs) {
      this.sender = sender;
      this.startTime = startTime;
      this.durationMs = durationMs;
   }

   @Override
   public final void run() {
      SerialAutoTestFragment fragment = this.sender.fragment;
      long elapsed = System.currentTimeMillis() - this.startTime;
      // Integer percent of elapsed over duration, e.g. 30000 ms of 120000 ms gives 25. The value
      // is not capped, so running past the duration gives more than 100.
      long percentage = elapsed * 100L / this.durationMs;
      int progress = (int) percentage;

      fragment.getClass();

      try {
         FragmentSerialAutoTestBinding binding = fragment.getBinding18();
         binding.testProgress.setProgress(progress);
      } catch (Throwable throwable) {
         ExceptionLogger.log(throwable);
      }
   }

}
