// Stand-in for the Checker Framework annotation (org.checkerframework:checker-qual); it only marks code.
package org.checkerframework.checker.nullness.qual;

public @interface EnsuresNonNull {
    String[] value();
}
