/*
 * Gathers device-management state for reporting. createRd3Entity builds a snapshot from three
 * sources: keyguard flags from MdmManager, toggles stored as preferences, and the persisted lock
 * property. getPolicyEntries lists named policy values read from MdmManager. Each call reads
 * current values afresh and nothing is cached here. A separate helper fetches the AudioManager
 * system service.
 */
package app.device4;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemProperties;

import com.selrador.mdm.core.entity.EnableEntity;
import com.selrador.mdm.core.entity.Rd3Entity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import kotlin.jvm.internal.Intrinsics;
import app.storage2.MdmUtils;

import java.util.ArrayList;

public abstract class MdmConfigs {
   /**
    * The result can be null when the service is unavailable; the cast does not check for it.
    */
   public static final AudioManager getAudioManager(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Object service = context.getSystemService(AudioManager.class);
      return (AudioManager)service;
   }

   public static final Rd3Entity createRd3Entity() {
      Rd3Entity entity = new Rd3Entity();
      entity.setKeyguardRightEnable(MdmManager.getInstance().getKeyguardRightEnable());
      entity.setKeyguardLeftEnable(MdmManager.getInstance().getKeyguardLeftEnable());
      // Falls back to a fixed default code when none is stored.
      String secretCode = (String)MdmUtils.getPreference("mdmConfigSecretCode", "6368378");
      entity.setSecretCode(secretCode);
      Boolean disabled = false;
      // Each toggle falls back to the boolean passed in; among these six toggles only device-info
      // upload defaults to true. The keys must match the writers' keys character for character.
      Boolean value = (Boolean)MdmUtils.getPreference("mdmConfigUploadAooInfo", disabled);
      entity.setMdmUploadAppInfo(value);
      value = (Boolean)MdmUtils.getPreference("mdmConfigListenFence", disabled);
      entity.setMdmGeographicalFence(value);
      Boolean enabled = true;
      value = (Boolean)MdmUtils.getPreference("mdmConfigUploadDeviceInfo", enabled);
      entity.setMdmUploadDeviceInfo(value);
      value = (Boolean)MdmUtils.getPreference("mdmCollectLogs", disabled);
      entity.setMdmCollectLog(value);
      value = (Boolean)MdmUtils.getPreference("mdmConfigUploadPowerInfo", disabled);
      entity.setMdmUploadPowerInfo(value);
      value = (Boolean)MdmUtils.getPreference("mdmConfigLocation", disabled);
      entity.setMdmLocation(value);
      // Lock state comes from a system property rather than preferences and reads false when the
      // property is unset.
      entity.setLockState(SystemProperties.getBoolean("persist.mdm.lockDevice", false));
      return entity;
   }

   /**
    * Pairs each setter name with the current value of its matching getter, giving twelve entries
    * in a fixed order; MdmManager.getInstance is called again for each entry.
    */
   public static final ArrayList getPolicyEntries() {
      ArrayList entries = new ArrayList();
      entries.add(new EnableEntity("setGpsPolicies", MdmManager.getInstance().getGpsPolicies()));
      entries.add(new EnableEntity("setUsbDataPolicies", MdmManager.getInstance().getUsbDataPolicies()));
      entries.add(new EnableEntity("setNfcPolicies", MdmManager.getInstance().getNfcPolicies()));
      entries.add(new EnableEntity("setExternalStoragePolicies", MdmManager.getInstance().getExternalStoragePolicies()));
      entries.add(new EnableEntity("setMicrophonePolicies", MdmManager.getInstance().getMicrophonePolicies()));
      entries.add(new EnableEntity("setSpeakerPolicies", MdmManager.getInstance().getSpeakerPolicies()));
      entries.add(new EnableEntity("setCameraPolicies", MdmManager.getInstance().getCameraPolicies()));
      entries.add(new EnableEntity("setFlashPolicies", MdmManager.getInstance().getFlashPolicies()));
      entries.add(new EnableEntity("setWlanPolicies", MdmManager.getInstance().getWlanPolicies()));
      entries.add(new EnableEntity("setSim1Policies", MdmManager.getInstance().getSim1Policies()));
      entries.add(new EnableEntity("setSim2Policies", MdmManager.getInstance().getSim2Policies()));
      entries.add(new EnableEntity("setDataConnectivityPolicies", MdmManager.getInstance().getDataConnectivityPolicies()));
      return entries;
   }
}
