/*
 * Checks GroovyExpressionBuilder directly: the argument of evaluate is bound as x, and one
 * expression can be evaluated again with new inputs. toString reports the result type and the
 * script, and context entries act as script variables.
 */
package com.quariro.expression.groovy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quariro.expression.Expression;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GroovyExpressionBuilderTest {

    private final GroovyExpressionBuilder builder = new GroovyExpressionBuilder();

    @Test
    public void evaluatesScriptAgainstX() {
        Expression<Integer> expression = builder.createExpression("x * 2", Integer.class);

        assertEquals(Integer.valueOf(6), expression.evaluate(3));
        assertEquals(Integer.valueOf(8), expression.evaluate(4));
        assertEquals("Groovy script with result type class java.lang.Integer: x * 2", expression.toString());
    }

    @Test
    public void seesContextAndLeavesCallersMapUntouched() {
        Map<String, Object> context = new HashMap<String, Object>();
        context.put("limit", 5);

        // limit comes from the context, so x < limit compares against 5.
        Expression<Boolean> expression = builder.createExpression(context, "x < limit", Boolean.class);

        assertTrue(expression.evaluate(3));
        assertEquals(false, expression.evaluate(7));
        // After two evaluations the map still holds one entry, so binding x does not write into
        // the caller's map.
        assertEquals(1, context.size());
    }
}
