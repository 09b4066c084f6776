/*
 * Builds lists of callable functions by reflecting over a fixed set of classes. Classes carrying
 * GroupName become groups, their public methods carrying NamedItem become entries, and parameters
 * carrying Described become parameter descriptions. The getGroupList and getMethodList overloads
 * that take a TaskBuilder post the scan through MainHandler and hand the node list to onResult,
 * while listGroups and searchMethods return the same lists directly. Each scan is rebuilt from
 * scratch on every call and shares no cached state. A separate singleton instance keeps
 * InvokeCallbacks that showInvoke forwards results to.
 */
package com.selrador.mdm.module.config.annotation.action;

import android.content.Context;
import android.util.Log;
import android.util.Singleton;

import androidx.annotation.Keep;

import com.selrador.mdm.module.config.ui.MdmFunctionActivity;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.annotation.Described;
import app.annotation.GroupName;
import app.annotation.NamedItem;
import app.log.MdmDataUtils;

import util.MResource;
import util.MainHandler;

import task.TaskBuilder;

import com.chad.library.adapter.base.entity.node.BaseNode;

import model.MethodGroup;
import model.MethodInfo;
import model.ParamInfo;

import callback.InvokeCallback;

/**
 * 方法注解管理类，用来管理方法注解
 */
@Keep
public class AnnoManager {
    /**
     * Registered result listeners, held only by the singleton instance; addShowInvokeCallback
     * keeps duplicates out.
     */
    private final List<InvokeCallback> callbackList = new ArrayList<InvokeCallback>();

    /**
     * Creates the single AnnoManager lazily on the first getInstance call; the static scan methods
     * never use it.
     */
    private static final Singleton<AnnoManager> INSTANCE = new Singleton<AnnoManager>() {
        @Override
        protected AnnoManager create() {
            return new AnnoManager();
        }
    };

    /**
     * Runs the group scan inside a Runnable posted through MainHandler and passes the resulting
     * list to callback.onResult from within that Runnable.
     */
    public static void getGroupList(final TaskBuilder callback) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<BaseNode> groups = AnnoManager.getGroupList();
                callback.onResult(groups);
            }
        });
    }

    /**
     * Passes callback.getBuilder() as the Context for resolving display names, so the TaskBuilder
     * must supply one.
     */
    public static void getMethodList(final String keyword, final TaskBuilder callback) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<BaseNode> methodInfoList = AnnoManager.getMethodList(keyword,callback.getBuilder());
                callback.onResult(methodInfoList);
            }
        });
    }


    /**
     * Produces one MethodGroup per GroupName class, in getClassName order; a class with no
     * NamedItem methods still yields a group whose methods field stays null.
     */
    private static List<BaseNode> getGroupList() {
        List<BaseNode> groups = new ArrayList<BaseNode>();
        for (String className : getClassName()) {
            try {
                // A name that fails to load is logged and skipped; other exceptions are not caught
                // here and reach the caller.
                Class<?> clazz = Class.forName(className);
                //类上面的注解
                if (clazz.isAnnotationPresent(GroupName.class)) {
                    GroupName annotation = clazz.getAnnotation(GroupName.class);
                    if (annotation == null) continue;
                    String groupName = annotation.groupName();
                    MethodGroup group = new MethodGroup(groupName);
                    //方法上的注解
                    Method[] methods = clazz.getMethods();
                    // getMethods includes inherited public methods and returns them in no fixed
                    // order, so entry order within a group is not stable.
                    for (Method method : methods) {
                        List<ParamInfo> paramInfoList = new ArrayList<ParamInfo>();
                        Class<?>[] classes = method.getParameterTypes();
                        Type[] types = method.getGenericParameterTypes();
                        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                        //参数上面的注解
                        for (int i = 0; i < types.length; i++) {
                            Annotation[] annotations = parameterAnnotations[i];
                            for (Annotation annotation1 : annotations) {
                                if (annotation1 instanceof Described) {
                                    Described described = (Described) annotation1;

                                    String defaultValue = described.defaultValue();
                                    String describe = described.describe();
                                    Class<?> clazz2 = classes[i];
                                    Type type = types[i];

                                    ParamInfo paramInfo = new ParamInfo(clazz2, defaultValue, describe);
                                    paramInfoList.add(paramInfo);
                                }
                            }
                        }
                        //方法的注解
                        NamedItem annotation1 = method.getAnnotation(NamedItem.class);
                        if (annotation1 != null) {
                            String methodName1 = annotation1.name();
                            MethodInfo info = new MethodInfo(method, methodName1, className, paramInfoList);

                            // The methods list is created on the first NamedItem method; contains
                            // relies on MethodInfo equality, and a repeat is kept out of both
                            // methods and triggers.
                            if (group.methods == null) {
                                group.methods = new ArrayList<MethodInfo>();
                            }
                            if (!group.methods.contains(info)) {
                                group.methods.add(info);
                                group.triggers.add(info);
                            }
                        }
                    }
                    groups.add(group);
                }
            } catch (ClassNotFoundException e) {
                MdmDataUtils.logError(Log.getStackTraceString(e));
            }
        }
        return groups;
    }

    /**
     * Returns a flat list of matching MethodInfo entries from all groups, with no MethodGroup
     * nodes.
     */
    private static List<BaseNode> getMethodList(String keyword, Context context) {
        List<BaseNode> infoList = new ArrayList<>();
        for (String className : getClassName()) {
            try {
                Class<?> clazz = Class.forName(className);
                //类上面的注解
                if (clazz.isAnnotationPresent(GroupName.class)) {
                    GroupName annotation = clazz.getAnnotation(GroupName.class);
                    if (annotation == null) continue;
                    //方法上的注解
                    Method[] methods = clazz.getMethods();
                    for (Method method : methods) {
                        List<ParamInfo> paramInfoList = new ArrayList<ParamInfo>();
                        Class<?>[] classes = method.getParameterTypes();
                        Type[] types = method.getGenericParameterTypes();
                        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                        //参数上面的注解
                        for (int i = 0; i < types.length; i++) {
                            Annotation[] annotations = parameterAnnotations[i];
                            for (Annotation annotation1 : annotations) {
                                if (annotation1 instanceof Described) {
                                    Described described = (Described) annotation1;

                                    String defaultValue = described.defaultValue();
                                    String describe = described.describe();
                                    Class<?> clazz2 = classes[i];
                                    Type type = types[i];

                                    ParamInfo paramInfo = new ParamInfo(clazz2, defaultValue, describe);
                                    paramInfoList.add(paramInfo);
                                }
                            }
                        }

                        //方法的注解
                        NamedItem annotation1 = method.getAnnotation(NamedItem.class);
                        if (annotation1 != null) {
                            String methodName;
                            // Display text comes from the string resource named by the annotation
                            // name; any lookup failure falls back to the raw name.
                            try {
                                int stringId = MResource.getStringId(annotation1.name());
                                methodName = context.getResources().getString(stringId);
                            } catch (Exception e) {
                                methodName = annotation1.name();
                            }
                            // Case-insensitive substring match under Locale.ROOT, e.g. keyword
                            // "wifi" matches "Set WiFi" since "SET WIFI" contains "WIFI"; an empty
                            // keyword matches every named method, and a null keyword throws, which
                            // the catch below logs, dropping the rest of that class.
                            if (methodName.toUpperCase(Locale.ROOT).contains(keyword.toUpperCase(Locale.ROOT))) {
                                // The stored name is the annotation name, not the resolved text
                                // used for matching.
                                String methodName1 = annotation1.name();
                                MethodInfo info = new MethodInfo(method, methodName1, className, paramInfoList);
                                infoList.add(info);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Unlike getGroupList, every exception is caught here, so one failing class only
                // loses its own remaining matches.
                MdmDataUtils.logError(Log.getStackTraceString(e));
            }
        }
        return infoList;
    }

    /**
     * Builds the fixed, ordered list of class names to scan; callers receive a list they cannot
     * modify.
     */
    private static List<String> getClassName() {
        String[] classNames = new String[]{
                A0.class.getName(),
                A1.class.getName(),
                A2.class.getName(),
                A3.class.getName(),
                A4.class.getName(),
                A5.class.getName(),
                A6.class.getName(),
                A7.class.getName(),
                A8.class.getName(),
                A9.class.getName()
        };
        List<String> list = new ArrayList<>(classNames.length);
        for (String name : classNames) {
            Objects.requireNonNull(name);
            list.add(name);
        }
        return Collections.unmodifiableList(list);
    }

    public static AnnoManager getInstance() {
        return INSTANCE.get();
    }

    /**
     * Raw List return; the elements are the MethodGroup nodes built by getGroupList.
     */
    public static List listGroups() {
        return getGroupList();
    }

    /**
     * Argument order is swapped relative to getMethodList; context is used only for resource
     * lookups.
     */
    public static List searchMethods(Context context, String keyword) {
        return getMethodList(keyword, context);
    }

    /**
     * 添加显示调用方法结果回调
     *
     * @param callback onShowListener
     */
    public void addShowInvokeCallback(InvokeCallback callback) {
        // contains uses equals, so registering the same callback twice leaves a single entry.
        if (!callbackList.contains(callback)) {
            callbackList.add(callback);
        }
    }

    /**
     * 取消显示调用方法回调
     *
     * @param callback onShowListener
     */
    public void removeShowInvokeCallback(InvokeCallback callback) {
        // Removing a callback that was never registered leaves the list unchanged.
        callbackList.remove(callback);
    }

    /**
     * 用来显示方法的操作结果
     *
     * @param result 调用方法后得到的结果
     */
    public void showInvoke(Object result) {
        // Each registered callback is cast to MdmFunctionActivity, so only instances of that
        // activity can receive results.
        for (InvokeCallback callback : callbackList) {
            ((MdmFunctionActivity) callback).showMessage(result);
        }
    }
}
