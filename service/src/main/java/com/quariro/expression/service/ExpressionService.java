/*
 * Contract for building typed expressions from a language name and script text, with optional
 * variables in a context map; the boolean variants fix the result type to Boolean.
 */
package com.quariro.expression.service;

import com.quariro.expression.Expression;

import java.util.Map;

public interface ExpressionService {

    <T> Expression<T> createExpression(String language, String script, Class<T> type) throws Exception;

    <T> Expression<T> createExpression(Map<String, Object> context, String language, String script, Class<T> type) throws Exception;

    Expression<Boolean> createBooleanExpression(String language, String script) throws Exception;

    Expression<Boolean> createBooleanExpression(Map<String, Object> context, String language, String script) throws Exception;

}
