/*
 * Chains frames through completion: each frame borrows its context from the frame above it and
 * runs its own step in invokeSuspend. When that step finishes, the frame hands the value or
 * failure upward through completion.resumeWith.
 */
package continuations;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** A resumable frame. A result is a value, or a failure made by kotlin.ResultKt.createFailure. */
public abstract class BaseContinuation {
    private final BaseContinuation completion;

    protected BaseContinuation(BaseContinuation completion) {
        this.completion = completion;
    }

    public CoroutineContext getContext() {
        // The outermost frame, whose completion is null, answers with the empty context.
        return completion == null ? EmptyCoroutineContext.INSTANCE : completion.getContext();
    }

    /** Runs invokeSuspend; unless it suspends again, its outcome goes on to the completion. */
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            // A suspension returns here without releasing the frame or notifying the completion; a
            // later resumeWith continues the frame.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return;
        } catch (Throwable t) {
            // Exceptions become failure values, so the completion receives them as results instead
            // of the throw escaping.
            outcome = ResultKt.createFailure(t);
        }
        releaseIntercepted();
        if (completion != null) completion.resumeWith(outcome);
    }

    protected abstract Object invokeSuspend(Object result);

    public void releaseIntercepted() {
    }
}
