package message;

/** Runs download callbacks, so listeners are not called on the download threads. */
public interface Executor extends java.util.concurrent.Executor {
}
