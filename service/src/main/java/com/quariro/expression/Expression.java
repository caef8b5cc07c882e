/*
 * Computes a typed result from a single input value x.
 */
package com.quariro.expression;

public interface Expression<T> {

    T evaluate(Object x);

}
