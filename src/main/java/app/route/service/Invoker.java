/*
 * Function shapes for zero to five fixed arguments or a varargs array, plus a single varargs entry
 * point. ServiceLocator.getFirst wraps implementations of these shapes in a proxy whose handler
 * picks the shape that fits the argument count.
 */
package app.route.service;

import androidx.annotation.NonNull;

public interface Invoker {

    interface NoArgCall<Call> {
        Call call();
    }

    interface OneArgCall<Param1, Reply> {
        Reply call(Param1 p1);
    }

    interface TwoArgCall<Param1, Param2, Reply> {
        Reply call(Param1 p1, Param2 p2);
    }

    interface ThreeArgCall<Param1, Param2, Param3, Reply> {
        Reply call(Param1 p1, Param2 p2, Param3 p3);
    }

    interface FourArgCall<Param1, Param2, Param3, Param4, Reply> {
        Reply call(Param1 p1, Param2 p2, Param3 p3, Param4 p4);
    }

    interface FiveArgCall<Param1, Param2, Param3, Param4, Param5, Reply> {
        Reply call(Param1 p1, Param2 p2, Param3 p3, Param4 p4, Param5 p5);
    }

    /**
     * The proxy handler falls back to ArrayCall when no fixed-count shape fits the argument count.
     */
    interface ArrayCall<Reply> {
        Reply call(@NonNull Object... p1);
    }

    <T> T call(Object... args);
}
