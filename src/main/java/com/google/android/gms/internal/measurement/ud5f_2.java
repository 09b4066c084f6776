package com.google.android.gms.internal.measurement;

/** One event parameter: its name and a string, long or double value (the others are null). */
public final class ud5f_2 {
    private final String name;
    private final String stringValue;
    private final Long longValue;
    private final Double doubleValue;

    public ud5f_2(String name, String stringValue, Long longValue, Double doubleValue) {
        this.name = name;
        this.stringValue = stringValue;
        this.longValue = longValue;
        this.doubleValue = doubleValue;
    }

    /** The parameter's name. */
    public String ލ() {
        return name;
    }

    public String getStringValue() {
        return stringValue;
    }

    public Long getLongValue() {
        return longValue;
    }

    public Double getDoubleValue() {
        return doubleValue;
    }
}
