// Stand-in for the platform's internal com.android.internal.util.Predicate, which Fresco 0.11 (its
// ImagePipelineFactory and cache) still names but which newer Android versions no longer ship.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
