/*
 * Holds the saved state of a suspended resolve call on DependencyResolver. On each resumption,
 * invokeSuspend stores the incoming value in result, sets a flag bit in label, and calls
 * resolver.resolve again with this same object, so one instance carries the call across every
 * suspension.
 */
package session;

import coroutine.BaseContinuation;

import java.util.Iterator;
import java.util.Map;

import sync.Lockable;

public final class ContinuationState extends BaseContinuation {

    /**
     * Set once at construction; each resumption re-enters this resolver's resolve method.
     */
    public final DependencyResolver resolver;

    public Object result;
    public int label;
    public Lockable mutex;
    public Object pendingValue;
    public ReportingService serviceType;
    public Map cachedMap;
    public Map pendingMap;
    public Iterator iterator;

    public ContinuationState(DependencyResolver resolver, BaseContinuation completion) {
        super(completion);
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before resolve is re-entered, so the resumed call can read it from this object.
        this.result = result;
        // High bit marks this call as a resumption of the suspended resolve
        label |= 0x80000000;
        return this.resolver.resolve(this);
    }
}
