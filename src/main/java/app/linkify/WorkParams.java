package app.linkify;

/**
 * Which matches LinkifyHelper.addLinks keeps, by kind: 16 phone numbers, 17 web addresses, 18 mail
 * addresses. A non-null filter turns on addLinks' checks (no wide characters, not glued to the
 * next word, not after '@'); the kind itself only names the filter.
 */
public final class WorkParams {
    public final int kind;

    public WorkParams(int kind) {
        this.kind = kind;
    }
}
