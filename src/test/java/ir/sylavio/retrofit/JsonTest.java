/*
 * Checks the JSON converter, builder and map wrapper against a small Book fixture. The test
 * instance is the program behind its BA, so builder prefixes such as "Skip" and "Names" bind the
 * skip_ and names_ methods below. A prefix with no such methods, such as "NoSubs", leaves the
 * output as it would be without it. Each test builds its own converter, so no settings carry over
 * between tests.
 */
package ir.sylavio.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Amir_json, Amir_JsonBuilder and Amir_JsonMap, with this class as the program. */
@RunWith(RobolectricTestRunner.class)
public class JsonTest {
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), this);

    /**
     * title and pageCount start as "Rooze" and 3 and author as null, so the output can show null
     * handling, field exclusion and long policies.
     */
    static class Book {
        String title = "Rooze";
        String author;
        long pageCount = 3;
    }

    /**
     * Drops only pageCount, whether writing or reading.
     */
    public boolean skip_shouldskipfield(String field) {
        return field.equals("pageCount");
    }

    public boolean skip_shouldskipclass(String className) {
        return false;
    }

    public String names_translatename(String field) {
        return "t_" + field;
    }

    private static Amir_Gson gson() {
        Amir_Gson json = new Amir_Gson();
        json.Initialize();
        return json;
    }

    @Test
    public void convertsAndReadsTreesByTypeName() throws Exception {
        Amir_Gson json = gson();
        assertEquals("{\"title\":\"Rooze\",\"pageCount\":3}", json.toJson(new Book()));
        // Untyped reads give maps and lists with numbers as Double, so [1,2] comes back as [1.0,
        // 2.0].
        assertEquals(Arrays.asList(1.0, 2.0), ((Map<?, ?>) json.fromJson("{\"a\":[1,2]}")).get("a"));
        // An unknown type name such as "Nothing" gives null.
        assertEquals(5, json.toJsonTree2(5, "Int"));
        assertNull(json.toJsonTree2(5, "Nothing"));
        // The argument is a Java string, so its tree is a JSON string primitive despite the
        // braces; the call returns that element's class.
        assertEquals(JsonPrimitive.class, json.toJsonTree("{}"));
        assertEquals("x", json.fromJsonTree("\"x\"", "String"));
        assertEquals(2, ((JsonArray) json.fromJsonTree2("[1,2]", "JsonArray")).size());
        assertEquals(1, ((JsonObject) json.fromJsonTree2("{\"a\":1}", "JsonObject")).size());
        assertEquals("{\"a\":1}", json.JsonParserToString("{ \"a\" : 1 }"));
        assertEquals(2, json.getAsList("[1,2]").size());
    }

    @Test
    public void tellsKindsAndValidity() {
        Amir_Gson json = gson();
        assertTrue(json.isJsonArray("[1]"));
        assertTrue(json.isJsonObject("{}"));
        assertTrue(json.isJsonPrimitive("5"));
        assertTrue(json.isJsonNull("null"));
        assertFalse(json.isJsonObject("[1]"));

        assertTrue(json.isJSONValid("{\"a\":1}"));
        assertEquals("OK", json.isJSONValidMessage("{\"a\":1}"));
        assertFalse(json.isJSONValid("[1,}"));
        // In "[1,}" the brace is the fourth character, hence column 4.
        assertTrue(json.isJSONValidMessage("[1,}").contains("Expected value at line 1 column 4"));
        assertTrue(json.isJSONValid2("[1]"));
        assertFalse(json.isJSONValid2("5"));
        assertFalse(json.isJSONValid2("[1,}"));
        // isJSONValid3 accepts "{]", which does not parse, yet rejects "x", so it is looser than
        // the other checks.
        assertTrue(json.isJSONValid3("{]"));
        assertFalse(json.isJSONValid3("x"));
    }

    @Test
    public void builderOptionsAndSubsShapeTheOutput() {
        Amir_JsonBuilder options = new Amir_JsonBuilder().Initialize();
        // Together these give {"t_title":"Rooze","t_author":null}: pageCount is skipped, names get
        // the t_ prefix and the null author is kept.
        Amir_Gson json = options.addSerializationExclusionStrategy(ba, "Skip").setFieldNamingStrategy(ba, "Names")
                .SerializeNulls().Build();
        assertEquals("{\"t_title\":\"Rooze\",\"t_author\":null}", json.toJson(new Book()));

        Amir_JsonBuilder read = new Amir_JsonBuilder().Initialize();
        Book book = read.addDeserializationExclusionStrategy(ba, "Skip").Build().GSON
                .fromJson("{\"title\":\"T\",\"pageCount\":9}", Book.class);
        assertEquals("T", book.title);
        // The 9 is ignored on reading, so pageCount keeps its initializer value 3.
        assertEquals(3, book.pageCount);

        Amir_JsonBuilder policy = new Amir_JsonBuilder().Initialize();
        Amir_Gson named = new Amir_Gson();
        // pageCount becomes page_count and the long is written as "3"; without SerializeNulls the
        // null author is still left out.
        named.Initialize2(policy.setFieldNamingPolicy(policy.LOWER_CASE_WITH_UNDERSCORES)
                .setLongSerializationPolicy(policy.STRING).addSerializationExclusionStrategy(ba, "NoSubs"));
        assertEquals("{\"title\":\"Rooze\",\"page_count\":\"3\"}", named.toJson(new Book()));
        assertEquals("{\"title\":\"Rooze\",\"pageCount\":3}", new Amir_JsonBuilder().Initialize()
                .setFieldNamingStrategy(ba, "NoSubs").Build().toJson(new Book()));
        assertThrows(IllegalArgumentException.class, () -> policy.setFieldNamingPolicy("lower"));
    }

    @Test
    public void mapWrapsGsonMapsAndCopiesIntoAB4AMap() {
        Amir_Json map = new Amir_Json();
        map.Initialize(gson().fromJson("{\"b\":1,\"a\":\"x\"}"));
        assertTrue(map.isTreeMap);
        map.Put("c", 3);
        // Keys stay in parse order, then insertion order, b, a, c, and are not sorted.
        assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<>(map.GetMap().getObject().keySet()));
        assertEquals("x", map.Get("a"));
        assertTrue(map.Replace2("a", "x", "y"));
        // Gson read the 1 as a Double; after adding c and removing b, two keys remain.
        assertEquals(1.0, map.Remove("b"));
        assertEquals(2, map.getSize());

        Amir_Json hash = new Amir_Json();
        hash.Initialize4(false);
        hash.Put("k", "v");
        assertFalse(hash.isTreeMap);
        assertEquals("v", hash.GetMap().getObject().get("k"));
        assertEquals("d", hash.GetOrDefault("missing", "d"));
        assertTrue(hash.ContainsValue("v"));
    }
}
