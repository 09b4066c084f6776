package listener;

/** A mother screen the clone server reports to (ListenerRegistry holds them). */
public interface CloneListener {
}
