/*
 * Resumes a suspended collect. invokeSuspend stores the value it was resumed with in result, marks
 * label, and calls owner.collect again with this frame, so collect reads what it saved in these
 * fields.
 */
package flow;

import app.core.DelegatingAdapter;
import continuations.BaseContinuation;
import flowsupport.ScopedCollector;

/** The frame of DelegatingAdapter kind 22; flow, collector and scope are kept across a suspension. */
public class BlockFlowContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public DelegatingAdapter flow;
    public Collector collector;
    public ScopedCollector scope;
    private final DelegatingAdapter owner;

    public BlockFlowContinuation(DelegatingAdapter owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        // Adds the sign bit and keeps the lower bits: for example, label 1 becomes
        // Integer.MIN_VALUE + 1, and a second resume leaves it unchanged.
        label |= Integer.MIN_VALUE;
        // A resumed collect reads its collector from this frame; the argument only has to be non-null.
        return owner.collect(collector != null ? collector : (value, k) -> null, this);
    }
}
