/*
 * Checks the private quoting helper of DiseaseCommands through reflection. Names made of letters,
 * digits and "- . + _" stay bare, while spaces, empty names and non-ASCII letters get wrapped in
 * quotes.
 */
package net.fenmenia.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

class DiseaseCommandsTest {
    @Test
    void suggestedNamesAreQuotedOnlyWhenNeeded() throws Exception {
        // The helper is private and static, so it is looked up by name and invoked with a null
        // receiver.
        Method quote = DiseaseCommands.class.getDeclaredMethod("quoteIfNeeded", String.class);
        quote.setAccessible(true);
        assertEquals("Plain-1.x+y_Z", quote.invoke(null, "Plain-1.x+y_Z"));
        assertEquals("\"Shadow Fever\"", quote.invoke(null, "Shadow Fever"));
        assertEquals("\"\"", quote.invoke(null, ""));
        assertEquals("\"Fi\u00e8vre\"", quote.invoke(null, "Fi\u00e8vre"));
        // Backslashes are doubled before quotes are escaped: a"b\c -> "a\"b\\c"
        assertEquals("\"a\\\"b\\\\c\"", quote.invoke(null, "a\"b\\c"));
    }
}
