/*
 * Wraps Groovy script text as Expression objects; each expression owns one shell and binding
 * seeded from a variable map, and each evaluation sets variable x and reruns the script.
 */
package com.quariro.expression.groovy;

import com.quariro.expression.Expression;
import com.quariro.expression.ExpressionBuilder;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.perf4j.aop.Profiled;

public class GroovyExpressionBuilder implements ExpressionBuilder {

    @Profiled
    public <T> Expression<T> createExpression(final String script, final Class<T> type) {
        // Delegates with an empty variable map, so only x is bound.
        return createExpression(Collections.<String, Object> emptyMap(), script, type);
    }

    public <T>  Expression<T> createExpression(Map<String, Object> context, final String script, final Class<T> type){
        // Copying keeps binding writes out of the caller's map.
        Map<String, Object> variables = new HashMap<String, Object>(context);

        final Binding binding = new Binding(variables);

        final GroovyShell shell = new GroovyShell(binding);
        return new Expression<T>() {
            @Profiled
            public T evaluate(Object x) {
                // All calls share this binding, so x and any variables the script assigns carry
                // over to later evaluations.
                binding.setProperty("x", x);
                return (T) shell.evaluate(script);
            }

            @Override
            @Profiled
            public String toString() {
                return String.format("Groovy script with result type %s: %s", type, script);
            }
        };

    }

}
