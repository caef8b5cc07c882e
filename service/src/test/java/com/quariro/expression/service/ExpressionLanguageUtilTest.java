/*
 * Pins down how extractLanguageAndScript splits a language prefix from a script, comparing
 * Language by value.
 */
package com.quariro.expression.service;

import static org.junit.Assert.assertEquals;

import com.quariro.expression.service.ExpressionLanguageUtil.Language;

import org.junit.Test;

public class ExpressionLanguageUtilTest {

    @Test
    public void splitsAtFirstColonAfterWordPrefix() {
        // Only the first colon splits, so "a:b" stays the script.
        assertEquals(new Language("mvel", "a:b"), ExpressionLanguageUtil.extractLanguageAndScript("mvel:a:b"));
    }

    @Test
    public void keepsNullLanguageWithoutWordPrefix() {
        // The dot keeps the prefix from counting as a word, so the language stays null.
        assertEquals(new Language(null, "a.b:c"), ExpressionLanguageUtil.extractLanguageAndScript("a.b:c"));
        assertEquals(new Language(null, "x > 1"), ExpressionLanguageUtil.extractLanguageAndScript("x > 1"));
        // A newline in the text also leaves the language null and keeps the whole string as the
        // script.
        assertEquals(new Language(null, "groovy:x\n> 1"), ExpressionLanguageUtil.extractLanguageAndScript("groovy:x\n> 1"));
    }
}
