package model;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.selrador.mdm.module.config.annotation.action.AnnoManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

import cmd.MethodNode;
import result.ActionResult;

/**
 * A leaf row of the action tree: one method carrying a NamedItem annotation. name is the raw
 * annotation name (a string resource key), not a localized label. The function screen runs it
 * directly when it has no parameters, or through the command dialog that collects them.
 */
public final class MethodInfo extends MethodNode {
    public final Method method;
    public final String className;
    public final List<ParamInfo> params;
    /**
     * The screen the action was started from; set by the function screen before running.
     */
    public FragmentActivity host;

    public MethodInfo(Method method, String name, String className, List<ParamInfo> params) {
        super(name);
        this.method = method;
        this.className = className;
        this.params = params;
    }

    /**
     * Parameters are filled in by a dialog, not shown as rows, so a method has no child nodes.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    /**
     * The Described parameters the command dialog asks for, in declaration order.
     */
    public List<ParamInfo> getChildren() {
        return params;
    }

    /**
     * The call in text form, "class#method(type,...)", as written to the log.
     */
    public String getCommand() {
        StringBuilder builder = new StringBuilder(className).append('#').append(method.getName()).append('(');
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(types[i].getName());
        }
        return builder.append(')').toString();
    }

    public void run() {
        run(new Object[0]);
    }

    /**
     * Calls the method on a fresh instance of its group class (the action classes keep no state)
     * and shows what it returned, or the failure, through AnnoManager.
     */
    public void run(Object[] args) {
        Object result;
        try {
            Object target = Class.forName(className).getDeclaredConstructor().newInstance();
            result = method.invoke(target, args);
            // A void action has nothing to show but that it completed.
            if (method.getReturnType() == void.class) {
                result = new ActionResult();
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            result = String.valueOf(cause);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            result = String.valueOf(e);
        }
        AnnoManager.getInstance().showInvoke(result);
    }

    /**
     * The same reflected method of the same scanned class counts once, whatever the label.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MethodInfo)) {
            return false;
        }
        MethodInfo info = (MethodInfo) other;
        return Objects.equals(method, info.method) && Objects.equals(className, info.className);
    }

    @Override
    public int hashCode() {
        return Objects.hash(method, className);
    }
}
