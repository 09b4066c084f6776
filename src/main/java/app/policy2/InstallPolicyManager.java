/*
 * Stores, reads and clears the app install/uninstall policy kept in the local Room database under
 * the single key "policyInstallAppNew". applyInstallPolicy checks the mode first. It then either
 * deletes that row, or writes a JSON copy of the policy and hands a PolicyUninstallTask to the
 * application scope to act on installed apps. loadInstallPolicy reads the same row back and parses
 * its JSON content. Both methods reach the database through BaseScreen.database.
 */
package app.policy2;

import androidx.room.SharedSQLiteStatement;
import app.log.MdmDataUtils;
import app.logging.BaseScreen;
import util.AppUtils;
import app.network.ActivityListener;
import app.network.DeleteStatementFactory;
import app.network.EntityInsertAdapter;

import launcher.CoroutineLauncher;

import base.BaseComponent;

import kotlin.jvm.internal.Intrinsics;

import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.room.PolicyEntity;
import com.selrador.mdm.sdk.entity.AppInstallOrUninstallPolicy;
import com.selrador.mdm.sdk.impl.MdmPackageImpl$getAppInstallPolicy$$inlined$toJsonObject$1;

import androidx.room.RoomDatabase;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import com.google.gson.Gson;

import json.JsonUtils;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InstallPolicyManager extends BaseComponent {
    /**
     * Returns null when no row with the policy key exists; otherwise the row's stored content is
     * parsed back into a policy object.
     */
    public static AppInstallOrUninstallPolicy loadInstallPolicy() {
        PolicyEntity policyEntity = MdmDataUtils.getPolicyByName("policyInstallAppNew");
        if (policyEntity == null) {
            return null;
        }
        String content = policyEntity.getContent();
        AppInstallOrUninstallPolicy policy;
        if (AppInstallOrUninstallPolicy.class.isArray()) {
            policy = (AppInstallOrUninstallPolicy) new Gson().fromJson(content, new MdmPackageImpl$getAppInstallPolicy$$inlined$toJsonObject$1().getType());
        } else {
            // When the captured type token is a parameterized List, the content is parsed against
            // that full type; otherwise it is parsed against the policy class itself.
            Type type = new MdmPackageImpl$getAppInstallPolicy$$inlined$toJsonObject$1().getType();
            ParameterizedType parameterizedType = type instanceof ParameterizedType ? (ParameterizedType) type : null;
            policy = Intrinsics.areEqual(parameterizedType != null ? parameterizedType.getRawType() : null, List.class)
                    ? (AppInstallOrUninstallPolicy) JsonUtils.fromJson(content, type)
                    : (AppInstallOrUninstallPolicy) JsonUtils.fromJson(AppInstallOrUninstallPolicy.class, content);
        }
        return policy;
    }

    /**
     * Returns false only for a mode outside 0..2, and true for every accepted call once its
     * database work is done. Mode 2 deletes the stored policy. So does a null or empty package
     * name list in mode 0 or 1, because the signature list is not consulted here.
     */
    public static boolean applyInstallPolicy(AppInstallOrUninstallPolicy appInstallPolicy) {
        Intrinsics.checkNotNullParameter(appInstallPolicy, "appInstallPolicy");
        if (appInstallPolicy.getMode() < 0 || appInstallPolicy.getMode() > 2) {
            return false;
        }
        if (appInstallPolicy.getMode() == 2) {
            // Remove the stored install policy
            ActivityListener policyDao = BaseScreen.database.getActivityListener();
            RoomDatabase db = (MdmDatabase_Impl) policyDao.database;
            // Room throws here if a suspending transaction is active, before the shared statement
            // is acquired.
            db.assertNotSuspendingTransaction();
            SharedSQLiteStatement deleteStatement = policyDao.deleteAdapter;
            // The shared delete statement is bound to the policy key and released in the outer
            // finally, even when the delete throws.
            SupportSQLiteStatement statement = deleteStatement.acquire();
            statement.bindString(1, "policyInstallAppNew");
            try {
                // The delete commits only if setTransactionSuccessful is reached; an exception
                // skips it, so endTransaction rolls the change back.
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } finally {
                deleteStatement.release(statement);
            }
            return true;
        } else {
            Collection packageNameList = appInstallPolicy.getPackageNameList();
            // A mode 0 or 1 policy with no package names is treated as a request to clear the
            // stored policy, just like mode 2.
            if (packageNameList == null || packageNameList.isEmpty()) {
                // Remove the stored install policy
                ActivityListener policyDao = BaseScreen.database.getActivityListener();
                RoomDatabase db = (MdmDatabase_Impl) policyDao.database;
                db.assertNotSuspendingTransaction();
                SharedSQLiteStatement deleteStatement = policyDao.deleteAdapter;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                statement.bindString(1, "policyInstallAppNew");
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
                return true;
            } else {
                // The mode is stored beside the JSON of the whole policy, so loadInstallPolicy can
                // rebuild the complete object from the content column.
                PolicyEntity policyEntity = new PolicyEntity("policyInstallAppNew", appInstallPolicy.getMode(), BaseScreen.toJson2(appInstallPolicy));
                ActivityListener policyDao = BaseScreen.database.getActivityListener();
                RoomDatabase db = (MdmDatabase_Impl) policyDao.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    ((EntityInsertAdapter) policyDao.insertAdapter).insert(policyEntity);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // The uninstall pass is handed to the application scope only after the insert
                // transaction has committed, and this method returns without waiting for it.
                CoroutineLauncher.launch(AppUtils.getApplicationScope(), null, null, new PolicyUninstallTask(appInstallPolicy, null), 3);
                return true;
            }
        }
    }

    public InstallPolicyManager(int i) {
        super(i);
    }
}
