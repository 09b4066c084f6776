package common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;

import com.google.gson.Gson;
import model.MethodInfo;
import model.ParamInfo;
import toast.ToastUtil;
import util.AppUtils;

/**
 * Asks for the parameters of one action, one text field per Described parameter, pre-filled with
 * its default value, and runs the action with the converted values. Simple types are parsed from
 * the text; a File is a path, a PackageInfo a package name, and any other type is read as JSON.
 */
public final class CommandDialog {
    public final FragmentActivity activity;
    public final List<ParamInfo> params;
    public final MethodInfo node;

    public CommandDialog(FragmentActivity activity, List<ParamInfo> params, MethodInfo node) {
        this.activity = activity;
        this.params = params;
        this.node = node;
    }

    public void show() {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = AppUtils.dp2px(16);
        form.setPadding(padding, padding / 2, padding, 0);
        final EditText[] inputs = new EditText[params.size()];
        for (int i = 0; i < inputs.length; i++) {
            ParamInfo param = params.get(i);
            EditText input = new EditText(activity);
            input.setHint(label(param));
            input.setText(param.defaultValue);
            if (isNumber(param.type)) {
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            form.addView(input);
            inputs[i] = input;
        }
        new AlertDialog.Builder(activity)
                .setTitle(label(node.name))
                .setView(form)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Object[] args = new Object[inputs.length];
                    try {
                        for (int i = 0; i < inputs.length; i++) {
                            args[i] = convert(params.get(i).type, inputs[i].getText().toString().trim());
                        }
                    } catch (Exception e) {
                        // A value that does not fit its type keeps the action from running at all.
                        ToastUtil.showToast(String.valueOf(e.getMessage()));
                        return;
                    }
                    node.run(args);
                })
                .show();
    }

    private String label(ParamInfo param) {
        if (TextUtils.isEmpty(param.describe)) {
            return param.type.getSimpleName();
        }
        return label(param.describe);
    }

    // The annotation texts are string resource names; an unknown name is shown as it is.
    private static String label(String key) {
        try {
            return AppUtils.resolveText(key);
        } catch (Exception e) {
            return key;
        }
    }

    private static boolean isNumber(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    private Object convert(Class<?> type, String text) throws PackageManager.NameNotFoundException {
        if (type == String.class) {
            return text;
        }
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(text);
        }
        if (type == long.class || type == Long.class) {
            return Long.parseLong(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        }
        if (type == float.class || type == Float.class) {
            return Float.parseFloat(text);
        }
        if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        }
        if (type == File.class) {
            return TextUtils.isEmpty(text) ? null : new File(text);
        }
        if (type == PackageInfo.class) {
            return activity.getPackageManager().getPackageInfo(text, 0);
        }
        return new Gson().fromJson(text, type);
    }
}
