package runtime;

/**
 * The one object that renders lambdas for toString. LambdaImpl touches INSTANCE before it builds
 * the text, so the holder is loaded before the first lambda is printed.
 */
public final class LogPart {
    public static final LogPart INSTANCE = new LogPart();

    private LogPart() {
    }
}
