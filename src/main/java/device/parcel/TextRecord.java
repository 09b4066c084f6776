/*
 * Final-field record of a start and end position with a title and summary, all set in the
 * constructor and printed through BaseScreen.toJson2.
 */
package device.parcel;

import app.logging.BaseScreen;

public final class TextRecord {
    public final int start;
    public final int end;
    public final String title;
    public final String summary;

    public TextRecord(int start, int end, String title, String summary) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.summary = summary;
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson2(this);
    }
}
