/*
 * Delivers change-log results to AppChangeLogActivity as a Function1 callback, with which choosing
 * the branch. A value of 0 hands the SDK log list of an AppChangeLogEntity to the activity's
 * adapter, and any other value shows an AppException message in errorText. The argument type must
 * match the branch or the cast throws ClassCastException, and each branch returns kotlin.Unit.
 */
package uabd;

import android.view.View;

import com.selrador.mdm.core.entity.AppChangeLogEntity;
import com.selrador.mdm.core.entity.SdkLogListEntity;
import com.selrador.mdm.core.store.view.AppChangeLogActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;

import win.regin.base.exception.AppException;

public final class ChangeLogBindLambda implements Function1 {

    public final int which;

    public final AppChangeLogActivity activity;

    public ChangeLogBindLambda(AppChangeLogActivity appChangeLogActivity, int i) {
        this.which = i;
        this.activity = appChangeLogActivity;
    }

    // 0 shows the loaded change log, any other value shows the error
    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        AppChangeLogActivity appChangeLogActivity = this.activity;
        switch (this.which) {
            case 0:
                AppChangeLogEntity appChangeLogEntity = (AppChangeLogEntity) obj;
                kotlin.reflect.KProperty[] delegatedProperties = AppChangeLogActivity.bindingProperties;
                Intrinsics.checkNotNullParameter(appChangeLogEntity, "it");
                // setList replaces the adapter's whole contents with this list.
                List<SdkLogListEntity> sdkLogList = appChangeLogEntity.getSdkLogList();
                BaseQuickAdapter adapter = appChangeLogActivity.mAdapter;
                if (adapter != null) {
                    adapter.setList(sdkLogList);
                    return unitValue;
                }
                // mAdapter must be set on the activity before the first result arrives; otherwise
                // this throws UninitializedPropertyAccessException, and the following throw is
                // never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            default:
                AppException appException = (AppException) obj;
                kotlin.reflect.KProperty[] delegatedProperties2 = AppChangeLogActivity.bindingProperties;
                Intrinsics.checkNotNullParameter(appException, "it");
                // The text is set before the view is made visible (0 is View.VISIBLE), and the
                // list keeps whatever it already showed.
                appChangeLogActivity.getBinding().errorText.setText(appException.errorMessage);
                View view = appChangeLogActivity.getBinding().errorText;
                Intrinsics.checkNotNullExpressionValue(view, "errorText");
                view.setVisibility(0);
                return unitValue;
        }
    }
}
