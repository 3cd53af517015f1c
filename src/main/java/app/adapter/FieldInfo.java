/*
 * Read-only wrapper over a reflected Field that forwards type, generic type, name, declaring class
 * and annotation queries to it; the constructor rejects a null field.
 */
package app.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public final class FieldInfo {
    private final Field field;

    public FieldInfo(Field f) {
        Objects.requireNonNull(f);
        field = f;
    }

    public <T extends Annotation> T getAnnotation(Class<T> annotation) {
        return field.getAnnotation(annotation);
    }

    public Collection<Annotation> getAnnotations() {
        return Arrays.asList(field.getAnnotations());
    }

    public boolean hasModifier(int mod) {
        // True if any bit of mod is set, e.g. Modifier.STATIC | Modifier.FINAL matches a field
        // having either one.
        return (field.getModifiers() & mod) != 0;
    }

    public Class<?> getType() {
        return field.getType();
    }

    public Type getGenericType() {
        return field.getGenericType();
    }

    public Class<?> getDeclaringClass() {
        return field.getDeclaringClass();
    }

    public String getName() {
        return field.getName();
    }

    @Override
    public String toString() {
        return field.toString();
    }
}
