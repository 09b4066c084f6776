package request;

/**
 * What a function-screen action returns when its real outcome comes later or elsewhere (a
 * confirmation dialog, a started screen). It carries nothing, so the screen shows its plain
 * "complete" text for it.
 */
public final class RequestBuilder {
}
