// Stand-in for the analytics SDK's event evaluator; it runs the program it was given.
package com.google.android.gms.internal.measurement;

import java.util.function.Predicate;
import state.EvaluationContext;

public class m6_2 {
    public final EvaluationContext c = new EvaluationContext();
    public final Predicate<EvaluationContext> b;

    public m6_2(Predicate<EvaluationContext> b) {
        this.b = b;
    }

    /** Whether the program applied to the event; c holds the event before and after it. */
    public boolean a(b_2 event) throws c7_2 {
        c.original = event;
        c.current = event;
        c.created.clear();
        try {
            return b.test(c);
        } catch (RuntimeException e) {
            throw new c7_2(e);
        }
    }
}
