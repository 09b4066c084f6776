/*
 * Resumes RequestBuilder.build: the resumed value goes into result, and label gains its sign bit,
 * so a label of 2 becomes 0x80000002. build is then called again with null and this continuation.
 */
package app.flow2;

import app.channel.ChannelHandle;
import coroutine.ContinuationImpl;

public final class ResumeContinuationB extends ContinuationImpl {
    public ChannelHandle outerResult;
    public Object result;
    public final RequestBuilder builder;
    public int label;

    public ResumeContinuationB(RequestBuilder builder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.builder = builder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.builder.build(null, this);
    }
}
