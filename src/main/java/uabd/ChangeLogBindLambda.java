package uabd;

import android.view.View;

import com.selrador.mdm.core.entity.AppChangeLogEntity;
import com.selrador.mdm.core.entity.SdkLogListEntity;
import com.selrador.mdm.core.store.view.AppChangeLogActivity;

import java.util.List;

import u1015.u781_2;
import uf8c.u560;
import ueb0.u5ef_2;

import win.regin.base.exception.AppException;

/**
 * which picks the branch. 0 casts its argument to AppChangeLogEntity and any other value casts it
 * to AppException, so a mismatched argument throws ClassCastException.
 */
public final class ChangeLogBindLambda implements u781_2 {

    public final int which;

    public final AppChangeLogActivity activity;

    public ChangeLogBindLambda(AppChangeLogActivity appChangeLogActivity, int i) {
        this.which = i;
        this.activity = appChangeLogActivity;
    }

    // 0 shows the loaded change log, any other value shows the error
    @Override
    public final Object ՠ(Object obj) {
        u1bd.u781_2 unitValue = u1bd.u781_2.Ϳ;
        AppChangeLogActivity appChangeLogActivity = this.activity;
        switch (this.which) {
            case 0:
                AppChangeLogEntity appChangeLogEntity = (AppChangeLogEntity) obj;
                u287.u52c_2[] delegatedProperties = AppChangeLogActivity.bindingProperties;
                u5ef_2.ԫ("it", appChangeLogEntity);
                List<SdkLogListEntity> sdkLogList = appChangeLogEntity.getSdkLogList();
                // adapter must be set before this callback runs. If it is null, this branch cannot
                // return normally and at the latest ends in throw null.
                u560 adapter = appChangeLogActivity.adapter;
                if (adapter != null) {
                    adapter.ބ(sdkLogList);
                    return unitValue;
                }
                u5ef_2.ՠ("mAdapter");
                throw null;
            default:
                AppException appException = (AppException) obj;
                u287.u52c_2[] delegatedProperties2 = AppChangeLogActivity.bindingProperties;
                u5ef_2.ԫ("it", appException);
                appChangeLogActivity.getBinding().errorText.setText(appException.errorMessage);
                View view = appChangeLogActivity.getBinding().errorText;
                u5ef_2.Ԫ("errorText", view);
                // 0 is View.VISIBLE. Nothing in this class hides the error text again once it is
                // shown.
                view.setVisibility(0);
                return unitValue;
        }
    }
}
