package strings;

/** Joins the pieces in order, as a Kotlin string template does ("\"" + ssid + "\""). */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
