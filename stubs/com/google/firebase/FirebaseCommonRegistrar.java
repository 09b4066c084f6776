// Stand-in for Firebase's FirebaseCommonRegistrar (com.google.firebase:firebase-common, not served): only the value
// cleaning the library-version components use.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** A library-version value with its spaces and slashes made underscores, so it stays one token. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
