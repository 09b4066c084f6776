package app.ota.verify;

import android.text.TextUtils;
import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.CheckEntity;
import com.selrador.mdm.databinding.ActivityCheckUpdateBinding;
import com.selrador.mdm.module.ota.view.CheckUpdateActivity;

import app.storage2.MdmUtils;
import toast.ToastUtil;

/**
 * Checks the code typed for a protected OTA version (kind 2). The right code is remembered under
 * "otaLastCode", so the same version does not ask again, and the new version panel is shown.
 */
public final class VerifyCallback implements verify.VerifyCallback {
    public final CheckEntity entity;
    public final int kind;
    public final CheckUpdateActivity activity;

    public VerifyCallback(CheckEntity entity, int kind, CheckUpdateActivity activity) {
        this.entity = entity;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onVerify(String input) {
        if (!TextUtils.equals(input, entity.getCode())) {
            ToastUtil.showToast(R.string.verify_failed);
            return;
        }
        MdmUtils.putPreference("otaLastCode", entity.getCode());
        ActivityCheckUpdateBinding binding = activity.getBinding();
        binding.newVersionLayout.versionNameN.setText(entity.getVersion());
        binding.newVersionLayout.getRoot().setVisibility(View.VISIBLE);
    }
}
