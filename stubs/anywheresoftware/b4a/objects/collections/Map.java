/*
 * Stand-in for the B4A runtime's Map: an ordered map that the program reads through getObject.
 */
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
    private java.util.Map<Object, Object> map;

    public void Initialize() {
        map = new LinkedHashMap<>();
    }

    public void Put(Object key, Object value) {
        map.put(key, value);
    }

    public java.util.Map<Object, Object> getObject() {
        return map;
    }
}
