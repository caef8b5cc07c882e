/*
 * Turns a configuration string such as "lang:a ++ b" into boolean expressions.
 * extractLanguageAndScript splits off an optional word-character language prefix.
 * createExpressions cuts the rest on "++" and asks an ExpressionService to build one boolean
 * expression per piece, and createExpressionsFromConfig chains the two steps.
 */
package com.quariro.expression.service;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariro.expression.Expression;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.Validate;

public class ExpressionLanguageUtil {

    // "<language>:<script>"
    private static final Pattern LANGUAGE_PATTERN = Pattern.compile("(\\w+):(.*)");

    /**
     * Example: "lang:x > 1" gives language "lang" and script "x > 1", while "x > 1" gives a null
     * language and the unchanged text.
     */
    public static Language extractLanguageAndScript(String script) {
        Validate.notNull(script);

        Matcher matcher = LANGUAGE_PATTERN.matcher(script);
        if (matcher.matches()) {
            return new Language(matcher.group(1), matcher.group(2));
        }
        return new Language(null, script);

    }

    public static List<Expression<Boolean>> createExpressions(final ExpressionService expressionService, final String language, String scripts) {
        // individual scripts are separated by "++"
        String[] stackPredicateParts = scripts.split("\\+\\+");
        // Lists.transform returns a lazy view, so the service builds an expression again on every
        // element access, and a failure shows up as an AssertionError only when that element is
        // read.
        return Lists.transform(Arrays.asList(stackPredicateParts), new Function<String, Expression<Boolean>>() {

            public Expression<Boolean> apply(String script) {
                try {
                    return expressionService.createBooleanExpression(language, script);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
    }

    public static List<Expression<Boolean>> createExpressionsFromConfig(ExpressionService expressionService, String stackPredicate) throws Exception {
        Language language = extractLanguageAndScript(stackPredicate);
        return createExpressions(expressionService, language.language, language.script);
    }

    /**
     * Value pair of the language (null if absent) and script; equals and hashCode compare both
     * fields and allow null in either.
     */
    public static class Language {

        public final String language;
        public final String script;

        public Language(String language, String script) {
            this.language = language;
            this.script = script;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Language language1 = (Language) o;

            if (language != null ? !language.equals(language1.language) : language1.language != null) {
                return false;
            }
            if (script != null ? !script.equals(language1.script) : language1.script != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = language != null ? language.hashCode() : 0;
            result = 31 * result + (script != null ? script.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Language{" + "language='" + language + '\'' + ", script='" + script + '\'' + '}';
        }
    }

}
