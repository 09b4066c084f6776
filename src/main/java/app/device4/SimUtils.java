/*
 * Maps a SIM slot number to a telephony subscription id and turns that subscription on or off.
 * getSubscriptionId picks its lookup by API level: below 30 it asks SubscriptionManager for the
 * active subscription in the zero-based slot, and from 30 on it scans the available subscriptions
 * for a matching card id. setSimEnabled resolves the id first and does nothing when it is -1. From
 * API 30 it calls setSubscriptionEnabled and logs any failure; below 30 it calls
 * setRadioForSubscriber on the phone service's ITelephony, and a RemoteException there reaches the
 * caller.
 */
package app.device4;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.android.internal.telephony.ITelephony;

import app.ipc.ExceptionLogger;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public abstract class SimUtils {
   // SIM slots are numbered from 1; returns -1 when no subscription matches
   public static final int getSubscriptionId(Context context, int simSlot) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
      if (Build.VERSION.SDK_INT < 30) {
         if (subscriptionManager != null) {
            // Converts the one-based slot to the zero-based index the manager expects, so slot 1
            // becomes index 0.
            SubscriptionInfo activeInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlot - 1);
            if (activeInfo != null) {
               return activeInfo.getSubscriptionId();
            }
         }

         return -1;
      } else {
         if (subscriptionManager != null) {
            // This list can hold subscriptions that are not active, so a disabled SIM can still be
            // found here and enabled again.
            List infos = subscriptionManager.getAvailableSubscriptionInfoList();
            if (infos != null) {
               Iterator iterator = infos.iterator();
               Object match;

               while(true) {
                  if (!iterator.hasNext()) {
                     // When the scan runs out without a match, match ends up null and the method
                     // falls through to -1.
                     match = null;
                     break;
                  }

                  match = iterator.next();
                  // Only the first subscription whose card id equals slot minus one is used; for
                  // example, slot 2 matches card id 1.
                  if (((SubscriptionInfo)match).getCardId() == simSlot - 1) {
                     break;
                  }
               }

               SubscriptionInfo matchedInfo = (SubscriptionInfo)match;
               if (matchedInfo != null) {
                  return matchedInfo.getSubscriptionId();
               }
            } else {
               return -1;
            }
         }

         return -1;
      }
   }

   public static final void setSimEnabled(int simSlot, Context context, boolean enabled) throws RemoteException {
      Intrinsics.checkNotNullParameter(context, "<this>");
      if (Build.VERSION.SDK_INT >= 30) {
         try {
            int subscriptionId = getSubscriptionId(context, simSlot);
            if (subscriptionId != -1) {
               SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
               if (subscriptionManager != null) {
                  subscriptionManager.setSubscriptionEnabled(subscriptionId, enabled);
               }
            }
         } catch (Throwable e) {
            ExceptionLogger.log(e);
         }
      } else {
         int subscriptionId = getSubscriptionId(context, simSlot);
         if (subscriptionId != -1) {
            IBinder binder = ServiceManager.getService("phone");
            ITelephony telephony = ITelephony.Stub.asInterface(binder);
            // A missing phone service binder yields a null interface, and the call is then
            // skipped.
            if (telephony != null) {
               telephony.setRadioForSubscriber(subscriptionId, enabled);
            }
         }
      }

   }
}
