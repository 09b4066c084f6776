package result;

/**
 * What a function-screen action returns when it only starts something (a confirmation dialog, a
 * screen) whose outcome comes later. It carries nothing, so the screen shows its plain "complete"
 * text for it.
 */
public final class ActionResult {
}
