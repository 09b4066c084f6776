/*
 * Holds one shared instance, built eagerly at class load, whose scheduler field exposes the
 * ShellExecutor passed to the constructor.
 */
package app.mqtt;

import android.os.Looper;

import app.engine.ShellExecutor;

public final class MqttHolder {

  public static final MqttHolder instance;
  public final ShellExecutor scheduler;

  static {
    instance = new MqttHolder(new ShellExecutor(19), Looper.getMainLooper());
  }

  public MqttHolder(ShellExecutor threadPool, Looper mainLooper) {
    this.scheduler = threadPool;
  }
}
