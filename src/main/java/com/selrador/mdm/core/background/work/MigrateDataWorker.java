package com.selrador.mdm.core.background.work;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import com.selrador.mdm.core.room.PolicyEntity;
import com.selrador.mdm.sdk.entity.AppInstallOrUninstallPolicy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import app.log.MdmDataUtils;

import app.policy2.InstallPolicyManager;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;
import json.JsonUtils;
import androidx.work.ListenableWorker.Result.Success;

import app.context.AppContext;

import kotlin.jvm.internal.Intrinsics;

/**
 * One-time migration of the stored install policy into InstallPolicyManager; doWork always returns
 * Success.
 */
public final class MigrateDataWorker extends CoroutineWorker {
    /**
     * @param appContext   The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public MigrateDataWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Intrinsics.checkNotNullParameter(appContext, "context");
        Intrinsics.checkNotNullParameter(workerParams, "params");
    }

    /**
     * Override this to define your actual background processing.
     *
     * @param continuation continuation
     * @return the result of the work
     */
    @Override
    public final Object doWork(Continuation<? super Result> continuation) {
        changeAppInstallationPolicies();
        return new Success();
    }

    private void changeAppInstallationPolicies() {
        PolicyEntity mdmConfigAppInstallationPolicies = MdmDataUtils.getPolicyByName("policyInstallApp");
        // No stored policy means there is nothing to migrate.
        if (mdmConfigAppInstallationPolicies == null) {
            return;
        }
        String content = mdmConfigAppInstallationPolicies.getContent();
        Object parsed;
        // Both branches read the content as List<String> through the TypeToken subclasses. A token
        // whose raw type is List goes through JsonConverter, and any other goes through JsonUtils.
        if (List.class.isArray()) {
            parsed = (List) new Gson().fromJson(content,
                    new MigrateDataWorker$changeAppInstallationPolicies$$inlined$toJsonObject$1().getType());
        } else {
            Type type = new MigrateDataWorker$changeAppInstallationPolicies$$inlined$toJsonObject$1().getType();
            ParameterizedType parameterizedType = type instanceof ParameterizedType ? (ParameterizedType) type : null;
            parsed = Intrinsics.areEqual(parameterizedType != null ? parameterizedType.getRawType() : null, List.class)
                    ? (List) new Gson().fromJson(content, type)
                    : JsonUtils.parseJson(List.class, content);
        }
        List<String> list = (List<String>) parsed;
        // A null result leaves the stored policy in place, so a later run can try again.
        if (list == null) {
            return;
        }
        AppInstallOrUninstallPolicy policy = new AppInstallOrUninstallPolicy(mdmConfigAppInstallationPolicies.getMode(), list, null, 4, null);
        Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
        InstallPolicyManager.applyInstallPolicy(policy);
        // Deleted only after it has been applied, so a throw before this point keeps the policy
        // for the next run.
        MdmDataUtils.deletePolicy("policyInstallApp");
    }

}
