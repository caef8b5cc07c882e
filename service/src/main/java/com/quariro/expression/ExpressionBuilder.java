/*
 * Builders turn script text into a typed Expression, optionally with named context variables.
 */
package com.quariro.expression;

import java.util.Map;

public interface ExpressionBuilder {

    <T> Expression<T> createExpression(String script, Class<T> type);

    <T> Expression<T> createExpression(Map<String, Object> context, String script, Class<T> type);

}
