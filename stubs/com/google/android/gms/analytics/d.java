package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: the hit builders. a()
 * gives the hit's fields under plain keys, its kind under "type".
 */
public class d {
    static class e {
        final Map<String, String> fields = new HashMap<String, String>();

        e(String type) {
            fields.put("type", type);
        }

        public Map<String, String> a() {
            return fields;
        }
    }

    /** A screen view. */
    public static class a_2 extends e {
        public a_2() {
            super("screenview");
        }

        /** Custom dimension index. */
        public a_2 a(int index, String value) {
            fields.put("dimension" + index, value);
            return this;
        }
    }

    /** An event. */
    public static class b extends e {
        public b() {
            super("event");
        }

        public b a(String category) {
            fields.put("category", category);
            return this;
        }

        public b b(String action) {
            fields.put("action", action);
            return this;
        }

        public b c(String label) {
            fields.put("label", label);
            return this;
        }

        public b a(long value) {
            fields.put("value", Long.toString(value));
            return this;
        }
    }

    /** A named flag. */
    public static class c extends e {
        public c() {
            super("flag");
        }

        public c a(String name) {
            fields.put("name", name);
            return this;
        }

        public c a(boolean value) {
            fields.put("value", Boolean.toString(value));
            return this;
        }
    }
}
