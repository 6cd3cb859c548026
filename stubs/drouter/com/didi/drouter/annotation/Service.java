// Stand-in for DRouter's @Service annotation (the library is not served); the router runtime is the tree's own.
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    /** The interfaces or base classes the annotated class is found under. */
    Class<?>[] function();

    /** 0: a new instance each time, 1: a weakly held instance, 2: a singleton. */
    int cache() default 0;
}
