package strings;

/** Joins message pieces in order, as the + operator would. */
public final class Concat {
    private Concat() {
    }

    public static String of(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
