/*
 * Pairs an int tag with a value; serializeObject recurses through an object's fields down to the
 * tag's depth.
 */
package common;

import io.sentry.ILogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A value with an int tag. As the JSON writer's fallback, the tag is the depth down to which
 * unknown objects are converted into maps of their fields.
 */
public final class TaggedValue {
    public final int id;
    public final Object value;

    public TaggedValue(int id, Object value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Gives a map of the object's instance fields. Values of JDK classes and enums stay for the
     * writer; other objects are converted likewise, and those deeper than id levels become their
     * toString().
     */
    public Object serializeObject(ILogger logger, Object object) throws IllegalAccessException {
        return convert(object, 0);
    }

    private Object convert(Object object, int depth) throws IllegalAccessException {
        // JDK types, including the boxed primitives that Field.get returns, and enums go back as
        // they are, so only the writer handles them.
        if (object == null || object.getClass().getName().startsWith("java.") || object.getClass().isEnum()) {
            return object;
        }
        // The depth cap also ends reference cycles: with id 1, a root's field x = 3 stays 3 but an
        // object-valued field becomes its toString(); id 0 stringifies the root.
        if (depth >= id) {
            return object.toString();
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        // Subclass fields come first, then inherited ones, stopping before Object.
        for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    // Needed to read private fields; without it get throws IllegalAccessException.
                    field.setAccessible(true);
                    fields.put(field.getName(), convert(field.get(object), depth + 1));
                }
            }
        }
        return fields;
    }
}
