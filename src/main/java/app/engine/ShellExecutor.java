package app.engine;

/**
 * The scheduler app.mqtt.MqttHolder shares with its callers. The int is the kind MqttHolder creates
 * it with (19); MqttHolder only keeps the instance, so nothing more is read from it.
 */
public final class ShellExecutor {
    public final int kind;

    public ShellExecutor(int kind) {
        this.kind = kind;
    }
}
