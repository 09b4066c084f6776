/*
 * Turns a failure into a checked exception that carries a message for the user. A given message is
 * kept as is. Otherwise the type of the cause picks a localized string from the shared application
 * context.
 */
package win.regin.base.exception;

import android.content.Context;

import com.selrador.mdm.R;

import java.net.ConnectException;
import java.net.UnknownHostException;

import app.context.AppContext;

/**
 * 框架异常
 */
public final class AppException extends Exception {
    /**
     * 错误消息提示
     */
    public final String errorMessage;

    public AppException(String message) {
        super(message);
        // A null message falls back to the general network error text, because null matches
        // neither of the specific exception types.
        this.errorMessage = message == null ? AppException.resolveErrorMessage(null) : message;
    }

    public AppException(Throwable cause) {
        super(cause);
        this.errorMessage = AppException.resolveErrorMessage(cause);
    }

    /**
     * Needs AppContext's context to be set beforehand. Only ConnectException and
     * UnknownHostException, or their subclasses, get their own strings; any other cause, null
     * included, gets the general one.
     */
    public static String resolveErrorMessage(Throwable cause) {
        Context context = AppContext.getInstance().context;
        String errorMessage;
        if (cause instanceof ConnectException) {
            errorMessage = context.getString(R.string.ConnectException);
            return errorMessage;
        } else if (cause instanceof UnknownHostException) {
            errorMessage = context.getString(R.string.UnknownHostException);
            return errorMessage;
        }else {
            errorMessage = context.getString(R.string.ElseNetException);
            return errorMessage;
        }
    }
}
