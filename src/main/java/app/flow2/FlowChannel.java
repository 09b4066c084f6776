/*
 * Combines the producer and collector roles, so one object can both accept values and be
 * collected.
 */
package app.flow2;

public interface FlowChannel extends FlowProducer, FlowCollector {
}
