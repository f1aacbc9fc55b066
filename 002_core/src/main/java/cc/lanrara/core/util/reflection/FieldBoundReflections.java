/*
 * Wraps one declared field that is looked up by name and made accessible when the wrapper is
 * created, then writes it on any target object. A missing field fails at lookup with
 * IllegalArgumentException.
 */
package cc.lanrara.core.util.reflection;

import java.lang.reflect.Field;

/**
 * One declared field, made accessible once, for reading and writing on any object of its class.
 */
public class FieldBoundReflections {

    private final Field field;

    private FieldBoundReflections(Field field) {
        this.field = field;
    }

    public static FieldBoundReflections access(Class<?> type, String fieldName) {
        try {
            // getDeclaredField sees only fields declared on this exact class, not inherited ones.
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);
            return new FieldBoundReflections(field);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + type.getName(), e);
        }
    }

    public void set(Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            // IllegalAccessException is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

}
