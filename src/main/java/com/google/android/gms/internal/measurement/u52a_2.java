package com.google.android.gms.internal.measurement;

/**
 * The cloneable configuration that a kind-1 MultipartBuilder holds; clone() gives an independent
 * copy, as MultipartBuilder.clone() expects of every element.
 */
public class u52a_2 implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
