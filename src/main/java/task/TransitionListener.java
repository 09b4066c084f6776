package task;

/**
 * Listens for the end of one view's exit animation. info.owner is the registry that started the
 * animation and waits for it.
 */
public final class TransitionListener {
    public final Info info;

    public TransitionListener(TransitionRegistry owner) {
        this.info = new Info(owner);
    }

    public static final class Info {
        public final Object owner;

        public Info(Object owner) {
            this.owner = owner;
        }
    }
}
