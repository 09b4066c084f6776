package app.settings;

/**
 * A row of a settings list: a title with a summary under it.
 */
public class SettingItem {
    public final String title;
    public final String summary;

    public SettingItem(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }
}
