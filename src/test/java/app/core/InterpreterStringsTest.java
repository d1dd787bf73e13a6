/*
 * Runs the string operations through parsed instructions and checks JavaScript-like results for
 * indexOf with a clamped start, regex search, join and concat, startsWith, number-to-string
 * conversion, URI encoding and query-string building.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The string operations; join runs on Android's TextUtils. */
@RunWith(RobolectricTestRunner.class)
public class InterpreterStringsTest {

    private static Object value(String json) throws Exception {
        return InterpreterTest.value(json);
    }

    @Test
    public void strings() throws Exception {
        // indexOf clamps its start: -5 searches from 0, and 7 on a three-character string finds
        // nothing.
        assertEquals(3.0, value("[\"indexOf\",\"abcabc\",\"a\",1]"));
        assertEquals(0.0, value("[\"indexOf\",\"abcabc\",\"a\",-5]"));
        assertEquals(-1.0, value("[\"indexOf\",\"abc\",\"a\",7]"));
        assertEquals(2.0, value("[\"indexOf\",\"abcabc\",\"c\"]"));
        assertEquals(1.0, value("[\"search\",\"a12b\",\"\\\\d+\"]"));
        assertEquals(-1.0, value("[\"search\",\"ab\",\"\\\\d\"]"));
        // join writes null as an empty element, so [1,null,"x"] joined with "-" gives "1--x"; with
        // no separator it uses a comma.
        assertEquals("1--x", value("[\"join\",[\"array\",1,null,\"x\"],\"-\"]"));
        assertEquals("1,0.5", value("[\"join\",[\"array\",1,0.5]]"));
        assertEquals("a1true", value("[\"concat\",\"a\",1,true]"));
        assertEquals(true, value("[\"startsWith\",\"abc\",\"ab\"]"));
        assertEquals(false, value("[\"startsWith\",\"abc\",\"b\"]"));
        // Numbers are formatted as JavaScript formats them: exponent form from 1e21 up or below
        // 1e-6, so 0.000001 stays plain; the string "null" is kept as is, while a real null
        // becomes empty.
        assertEquals("1e+21,-1.5e-7,0.000001,null,", value("[\"String\",[\"array\",1e21,-1.5e-7,0.000001,\"null\",null]]"));
        // Large integers print the shortest digits that round-trip, so 2^60 shows as
        // 1152921504606847000.
        assertEquals("1e+23,1152921504606847000,5e-324", value("[\"String\",[\"array\",1e23,1152921504606846976,5e-324]]"));
        assertEquals("[object Object]", value("[\"String\",[\"createObject\"]]"));
        // encodeURI keeps reserved characters such as / ? and # and encodes ü as its UTF-8 bytes;
        // encodeURIComponent also encodes / and ? but keeps ( * ).
        assertEquals("a%20b/%C3%BC?#", value("[\"encodeURI\",\"a b/\u00fc?#\"]"));
        assertEquals("a%20b%2F%C3%BC%3F(*)", value("[\"encodeURIComponent\",\"a b/\u00fc?(*)\"]"));
        // query joins with a space by default; with mode "url" each item is percent-encoded and
        // "&" separates them.
        assertEquals("a bc", value("[\"query\",[\"array\",\"a b\",\"c\"]]"));
        assertEquals("a%20b&c%26d", value("[\"query\",[\"array\",\"a b\",\"c&d\"],\"url\",\"&\"]"));
        // In backslash mode the separators and the backslash itself are escaped: key k= becomes
        // k\=, value v&\ becomes v\&\\, and = joins the two.
        assertEquals("k\\==v\\&\\\\", value("[\"query\",[\"createObject\",\"k=\",\"v&\\\\\"],\"backslash\",\"&\",\"=\"]"));
        // An unknown mode gives an empty string.
        assertEquals("", value("[\"query\",\"x\",\"other\"]"));
    }
}
