package text;

/**
 * Values shown with their unit, as the battery report lists them ("12mAh").
 */
public final class UnitStrings {
    private UnitStrings() {
    }

    public static String appendUnit(String value, String unit) {
        return value + unit;
    }
}
