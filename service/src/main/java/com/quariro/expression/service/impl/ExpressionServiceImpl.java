/*
 * Builds expressions by looking up an ExpressionBuilder by language name in a map given at
 * construction. The configured default language is used when none is passed. Every shorter
 * overload funnels into the four-argument createExpression, adding Boolean.class or an empty
 * context.
 */
package com.quariro.expression.service.impl;

import com.quariro.expression.Expression;
import com.quariro.expression.ExpressionBuilder;
import com.quariro.expression.service.ExpressionService;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.perf4j.aop.Profiled;

public class ExpressionServiceImpl implements ExpressionService {

    private final String defaultExpressionLanguage;
    private final Map<String, ExpressionBuilder> expressionBuilders;


    public ExpressionServiceImpl(String defaultExpressionLanguage, Map<String, ExpressionBuilder> expressionBuilders) {
        this.defaultExpressionLanguage = defaultExpressionLanguage;
        this.expressionBuilders = expressionBuilders;
    }

    @Profiled
    public Expression<Boolean> createBooleanExpression(String language, String script) throws Exception {
        return createExpression(language, script, Boolean.class);
    }
    @Profiled
    @Override
    public Expression<Boolean> createBooleanExpression(Map<String, Object> context, String language, String script) throws Exception {
        return createExpression(context, language, script, Boolean.class);
    }

    @Override
    public <T> Expression<T> createExpression(String language, String script, Class<T> type) throws Exception {
        // An empty context passes the non-null check in the full overload, so callers without
        // variables need not supply a map.
        return createExpression(Collections.<String, Object> emptyMap(), language, script, type);
    }

    @Override
    public <T> Expression<T> createExpression(Map<String, Object> context, String language, String script, Class<T> type) throws Exception {
        // no language given: fall back to the default one
        ExpressionBuilder expressionBuilder = language == null ? expressionBuilders.get(defaultExpressionLanguage) : expressionBuilders.get(language);
        // The builder is checked before the context, so a missing builder is reported first; with
        // a null language the message names null rather than the default language.
        Validate.notNull(expressionBuilder, "No expression builder defined for " + language);
        Validate.notNull(context, "The expression context can't be null.");
        return expressionBuilder.createExpression(context, script, type);
    }
}
