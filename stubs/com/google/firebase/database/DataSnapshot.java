// Stand-in for Firebase's Realtime Database client: the data at one node of the database,
// a JSONObject for a parent node, a leaf's value, or null where the node is absent.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final String mKey;
    private final Object mValue;

    DataSnapshot(String key, Object value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    /** The children in Firebase's order of keys: integer keys first, by value, then the others. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (mValue instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) mValue).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                Integer x = integer(a), y = integer(b);
                if (x != null && y != null) {
                    return x.compareTo(y);
                }
                return x != null ? -1 : y != null ? 1 : a.compareTo(b);
            }
        });
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) {
            children.add(child(key));
        }
        return children;
    }

    public DataSnapshot child(String path) {
        Object value = mValue;
        for (String key : path.split("/")) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), value);
    }

    public <T> T getValue(Class<T> valueType) {
        // Only casts, unlike Firebase, which converts. A number arrives as Integer, not Long.
        return valueType.cast(mValue);
    }

    private static Integer integer(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
