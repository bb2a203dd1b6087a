package intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineState {
    /** Returned by a call that suspended; it resumes its continuation later. */
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
