/*
 * Follows the activity lifecycle to keep the floating windows in FloatManager.floatWindows shown
 * or hidden as the app moves between activities and the background. On resume it records the
 * activity in AppUtils.weakRef and sets each float's visibility from its show pattern and filter
 * set; start and stop keep AppUtils.sequence as a count of started activities. When an activity
 * stops while finishing, or the count falls to zero, floats tied to its window are removed and, at
 * zero, the rest are shown or hidden for background mode.
 */
package app.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;

import com.lzf.easyfloat.data.FloatConfig;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import app.floatwindow2.FloatManager;
import app.floatwindow2.FloatViewHolder;
import app.layout.ActivityScope;
import app.net.AppUtils;

public final class FloatLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
   }

   @Override
   public final void onActivityPaused(Activity activity) {
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      if (activity != null) {
         Reference previous = AppUtils.weakRef;
         if (previous != null) {
            // The old reference is cleared before being replaced, so it no longer reaches the
            // previous activity.
            previous.clear();
         }

         AppUtils.weakRef = new WeakReference(activity);
         Iterator iterator = FloatManager.floatWindows.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String tag = (String)entry.getKey();
            FloatViewHolder holder = (FloatViewHolder)entry.getValue();
            FloatConfig config = holder.config;
            // Floats bound to a single activity are left alone on resume.
            if (config.getShowPattern() == ActivityScope.CURRENT_ACTIVITY) {
               continue;
            }

            if (config.getShowPattern() == ActivityScope.BACKGROUND) {
               AppUtils.setFloatVisible(tag, false);
            } else if (config.getNeedShow$easyfloat_release()) {
               // Shown unless this activity's class name is in the float's filter set; a float
               // whose filter set lists the resumed activity's class is set not visible.
               AppUtils.setFloatVisible(tag, !config.getFilterSet().contains(activity.getComponentName().getClassName()));
            }
         }
      }

   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      if (activity != null) {
         ++AppUtils.sequence;
      }
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      if (activity != null) {
         --AppUtils.sequence;
         // With two started activities, the first plain stop takes sequence to 1 and skips this
         // block; the second takes it to 0 and enters it.
         if (activity.isFinishing() || AppUtils.sequence <= 0) {
            Iterator iterator = FloatManager.floatWindows.entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               String tag = (String)entry.getKey();
               FloatViewHolder holder = (FloatViewHolder)entry.getValue();
               // Drop floats attached to the window of the finishing activity.
               if (activity.isFinishing()) {
                  IBinder token = holder.getLayoutParams().token;
                  if (token != null) {
                     Window window = activity.getWindow();
                     IBinder windowToken = null;
                     if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                           windowToken = decorView.getWindowToken();
                        }
                     }

                     // A float is removed only when its layout token matches the finishing
                     // activity's decor view window token, so floats on other windows stay.
                     if (token.equals(windowToken)) {
                        FloatManager.remove(tag);
                     }
                  }
               }

               FloatConfig config = holder.config;
               if (AppUtils.sequence <= 0 && config.getShowPattern() != ActivityScope.CURRENT_ACTIVITY) {
                  // At zero the app is in the background: floats whose pattern is FOREGROUND, or
                  // that need no showing, get 8 (GONE), the rest 0 (VISIBLE).
                  boolean visible = config.getShowPattern() != ActivityScope.FOREGROUND && config.getNeedShow$easyfloat_release();
                  // needShow is re-read from the map's current entry for the tag, defaulting to
                  // true when there is none.
                  boolean needShow = true;
                  FloatViewHolder current = (FloatViewHolder)FloatManager.floatWindows.get(tag);
                  if (current != null) {
                     FloatConfig currentConfig = current.config;
                     if (currentConfig != null) {
                        needShow = currentConfig.getNeedShow$easyfloat_release();
                     }
                  }

                  FloatViewHolder target = FloatManager.get(tag);
                  if (target != null) {
                     target.updateVisibility(visible ? 0 : 8, needShow);
                  }
               }
            }
         }
      }

   }
}
