package app.report;

import java.util.List;

/**
 * One thread of a crash report: its stack frames, its importance and its name.
 */
public final class ThreadFrames {
    public final List<?> frames;
    public final int importance;
    public final String name;

    public ThreadFrames(List<?> frames, int importance, String name) {
        this.frames = frames;
        this.importance = importance;
        this.name = name;
    }
}
