/*
 * Checks the expression parser and its helpers by parsing strings, evaluating them against an
 * empty JSON object and comparing the returned objects, whose boxed type matters as much as their
 * value. Other tests call the arithmetic operator classes directly to pin how mixed numeric types
 * widen, and run the chunking function on a serialized JSON array.
 */
package com.bytedance.adsdk.function.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bytedance.adsdk.arithmetic.operators.Add;
import com.bytedance.adsdk.arithmetic.operators.GreaterThan;
import com.bytedance.adsdk.arithmetic.operators.Modulo;
import com.bytedance.adsdk.core.error.SdkException;
import com.bytedance.adsdk.function.JsonChunk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {

    /**
     * Parses and evaluates in one step; the empty JSONObject is the data context, so these
     * expressions can only use literals and operators.
     */
    private static Object eval(String expression) {
        return ExpressionParser.parse(expression).evaluate(new JSONObject());
    }

    @Test
    public void operatorsBindInPrecedenceOrderWithTheTernaryLast() {
        // '%' binds tighter than '+', '+' tighter than '>', the ternary last
        assertEquals("big", eval("1 + 7 % 4 > 3 ? 'big' : 'small'"));
        // The parentheses change the result: (1 + 7) % 4 is 8 % 4 = 0, not above 3, while the line
        // above computes 1 + (7 % 4) = 1 + 3 = 4, which is.
        assertEquals("small", eval("(1 + 7) % 4 > 3 ? 'big' : 'small'"));
    }

    @Test
    public void minusIsASignOnlyWhereAnOperandStarts() {
        // With no space, the '-' after the operand 2 is read as subtraction, not as the sign of 1,
        // giving 2 - 1 = 1 as a boxed Integer.
        assertEquals(1, eval("2-1"));
        // The leading '-' starts an operand, so it is a sign: (-1) - 2 = -3.
        assertEquals(-3, eval("-1 - 2"));
        // Right after '(' an operand starts, so '-' is a sign again.
        assertEquals(0, eval("(-1) + 1"));
        // left-associative: (5 - 2) - 1
        assertEquals(2, eval("5 - 2 - 1"));
    }

    @Test
    public void numberLiteralsKeepTheirType() {
        // An int plus a double yields a Double, so the comparison is against the boxed 2.5.
        assertEquals(2.5, eval("1 + 1.5"));
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so the literal must stay a Long and
        // adding the int 0 must not narrow it.
        assertEquals(3000000000L, eval("3000000000 + 0"));
        // A comparison returns a Boolean even when its operands mix double and int.
        assertEquals(Boolean.TRUE, eval("2.5 > 2"));
        // a trailing point is allowed, a second point is not
        assertEquals(1.0, eval("1."));
    }

    @Test
    public void malformedExpressionsAreRejected() {
        // Each string fails for its own reason: a second decimal point, an unclosed quote, a
        // missing right operand, an unclosed parenthesis, two operands with no operator between
        // them, and a character that is no operator.
        String[] bad = {"1.5.2", "'open", "1 +", "(1 + 2", "1 2", "1 # 2"};
        for (String expression : bad) {
            try {
                // Only parse is called, so each error must surface while parsing, not at
                // evaluation; an exception of any other type fails the test.
                ExpressionParser.parse(expression);
                fail(expression);
            } catch (SdkException expected) {
            }
        }
    }

    @Test
    public void arithmeticWidensToTheWiderOperand() {
        assertEquals(3L, Add.add(1, 2L));
        assertEquals(3.5f, Add.add(3, 0.5f));
        // Modulo keeps the fraction of a double: 7.5 - 2 * 3 = 1.5.
        assertEquals(1.5, Modulo.modulo(7.5, 3));
        // A numeric string is converted before comparing, so "2.5" > 2 is true; a string that is
        // no number throws instead.
        assertEquals(Boolean.TRUE, GreaterThan.greaterThan("2.5", 2));
        try {
            GreaterThan.greaterThan("x", 2);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void jsonChunkSplitsAnArrayIntoGroups() throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 0; i < 5; i++) {
            items.put(new JSONObject().put("i", i));
        }
        // Both arguments are passed as strings, the serialized array and the group size; null is
        // passed as the first argument of evaluate.
        JSONArray chunks = (JSONArray) new JsonChunk().evaluate(null, new Object[]{items.toString(), "2"});
        // Five items in groups of two give ceil(5 / 2) = 3 groups.
        assertEquals(3, chunks.length());
        // Each group is a JSONObject whose first key holds the group's array; only that first key
        // is read, its name is not checked.
        JSONArray last = (JSONArray) chunks.getJSONObject(2).get(chunks.getJSONObject(2).keys().next());
        assertEquals(1, last.length());
        // The last group holds just the leftover item, the one with index 4.
        assertEquals(4, last.getJSONObject(0).getInt("i"));
        // a group size of 0 makes no groups; a size that is no number, nothing at all
        assertEquals(0, ((JSONArray) new JsonChunk().evaluate(null, new Object[]{items.toString(), "0"})).length());
        assertEquals(0, ((JSONArray) new JsonChunk().evaluate(null, new Object[]{items.toString(), "x"})).length());
        // With the group size missing, evaluate returns null rather than an empty array.
        assertNull(new JsonChunk().evaluate(null, new Object[]{items.toString()}));
    }
}
