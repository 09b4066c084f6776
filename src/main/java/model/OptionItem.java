package model;

import app.settings.SettingItem;

/**
 * A row of the launcher options list: the option's name with a line about what it sets.
 */
public final class OptionItem extends SettingItem {

    public OptionItem(String title, String summary) {
        super(title, summary);
    }
}
