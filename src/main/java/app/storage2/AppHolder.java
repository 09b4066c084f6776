/*
 * Wraps one Target; BackgroundStateNotifier reaches listener controllers through app.
 */
package app.storage2;

public final class AppHolder {

  public final Target app;

  public AppHolder(Target app) {
    this.app = app;
  }
}
