/*
 * Exercises ExpressionServiceImpl set up with groovy as its default language and a single Groovy
 * builder. It checks that a language name or a null language picks a builder, and that context
 * entries become script variables. It checks that unknown languages and null contexts are
 * rejected, and that ExpressionLanguageUtil turns a config string into one predicate per part.
 */
package com.quariro.expression.groovy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quariro.expression.Expression;
import com.quariro.expression.ExpressionBuilder;
import com.quariro.expression.service.ExpressionLanguageUtil;
import com.quariro.expression.service.ExpressionService;
import com.quariro.expression.service.impl.ExpressionServiceImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ExpressionServiceTest {

    /**
     * Only groovy is registered, so any other name, such as mvel, has no builder; the first
     * argument is the fallback used when the language is null.
     */
    private final ExpressionService service = new ExpressionServiceImpl("groovy",
            Collections.<String, ExpressionBuilder> singletonMap("groovy", new GroovyExpressionBuilder()));

    @Test
    public void picksBuilderByLanguageOrDefault() throws Exception {
        assertEquals(Integer.valueOf(2), service.createExpression("groovy", "x + 1", Integer.class).evaluate(1));
        // A null language falls back to groovy; with x = 2, x > 1 yields true.
        assertTrue(service.createBooleanExpression(null, "x > 1").evaluate(2));

        Map<String, Object> context = new HashMap<String, Object>();
        context.put("y", "a");
        // The context entry y = "a" is visible beside x, so x == y holds for "a".
        assertTrue(service.createBooleanExpression(context, "groovy", "x == y").evaluate("a"));
        // A null language with a context still uses groovy; y + x concatenates "a" and "b" to
        // "ab".
        assertEquals("ab", service.createExpression(context, null, "y + x", String.class).evaluate("b"));
    }

    @Test
    public void rejectsUnknownLanguageAndNullContext() throws Exception {
        try {
            service.createBooleanExpression("mvel", "x");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("No expression builder defined for mvel", e.getMessage());
        }
        try {
            service.createBooleanExpression(null, "groovy", "x");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The expression context can't be null.", e.getMessage());
        }
    }

    @Test
    public void createsOnePredicatePerPartFromConfig() throws Exception {
        // The string splits on ++ into x > 1 and x < 5, one predicate each.
        List<Expression<Boolean>> predicates = ExpressionLanguageUtil.createExpressionsFromConfig(service, "groovy:x > 1++x < 5");

        assertEquals(2, predicates.size());
        // For x = 6, 6 > 1 is true and 6 < 5 is false.
        assertTrue(predicates.get(0).evaluate(6));
        assertEquals(false, predicates.get(1).evaluate(6));
        // Without ++ or a language prefix, the result is still a one-element list.
        assertTrue(ExpressionLanguageUtil.createExpressionsFromConfig(service, "x > 1").get(0).evaluate(2));
    }

    @Test(expected = AssertionError.class)
    public void unknownLanguageFailsWhenPredicateIsRead() throws Exception {
        // Here the unknown language shows up as an AssertionError when the first predicate is
        // read, not as the IllegalArgumentException from createBooleanExpression.
        ExpressionLanguageUtil.createExpressionsFromConfig(service, "mvel:x++x").get(0);
    }
}
