/*
 * Checked exception with public, mutable errorCode and errorMessage fields that none of its
 * constructors set.
 */
package com.selrador.mdm.core.exception;

public final class MdmException extends Exception {
    public int errorCode;
    public String errorMessage;

    public MdmException() {
    }

    public MdmException(String str) {
        super(str);
    }

    public MdmException(Throwable th) {
        super(th);
    }
}
