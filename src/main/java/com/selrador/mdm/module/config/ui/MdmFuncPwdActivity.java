package com.selrador.mdm.module.config.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.lock.LockDeviceActivity;
import com.selrador.mdm.core.impl.mdm.lock.UnlockDeviceActivity;
import com.selrador.mdm.databinding.ViewInputPwdDialogLayoutBinding;

import app.storage2.MdmUtils;
import dialogs.PasswordVisibilityListener;
import toast.ToastUtil;

/**
 * The function password screen in front of the app lock and the MDM function screen; the lock
 * screen opens it too. KEY_EXTRA1 names the activity to open once the admin password (the one the
 * server set, as in the launcher's admin dialog) was typed; for the lock screen that is its exit.
 */
public final class MdmFuncPwdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInputPwdDialogLayoutBinding binding = ViewInputPwdDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        TextView input = findViewById(R.id.et_pwd);
        CheckBox showPassword = findViewById(R.id.cb_is_show);
        // Only checking the password here: changing it stays in the launcher's admin dialog.
        findViewById(R.id.et_pwd_new).setVisibility(View.GONE);
        findViewById(R.id.btn_modify_pwd).setVisibility(View.GONE);
        boolean show = (Boolean) MdmUtils.getPreference("is_show_pwd", Boolean.FALSE);
        if (show) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        showPassword.setChecked(show);
        showPassword.setOnCheckedChangeListener(new PasswordVisibilityListener(input, 0));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String stored = (String) MdmUtils.getPreference("launcherPwd", "");
            String typed = input.getText().toString();
            // With no password stored nothing matches, as in the admin dialog.
            if (TextUtils.isEmpty(stored) || !TextUtils.equals(stored, typed)) {
                ToastUtil.showToast(getString(R.string.pwd_error));
                return;
            }
            String target = getIntent().getStringExtra("KEY_EXTRA1");
            if (LockDeviceActivity.class.getName().equals(target)) {
                // From the lock screen the password is the way out: the device is unlocked, which
                // closes the lock screen waiting below.
                startActivity(new Intent(this, UnlockDeviceActivity.class));
            } else if (!TextUtils.isEmpty(target)) {
                startActivity(new Intent().setClassName(this, target));
            }
            finish();
        });
    }
}
