package com.fensaza.jsonutil;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains logic regarding mappings between primitives and wrapper classes.
 * For now, {@link Void} is considered wrapper for {@code void} primitive, too.
 *
 */
public final class PrimitiveWrappers {

    /**
     * Both maps are unmodifiable views filled once in the static block. Each is the exact inverse
     * of the other.
     */
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        // Capacity 16 with the default 0.75 load factor holds 12 entries, enough for the nine
        // pairs without resizing.
        HashMap<Class<?>, Class<?>> primToWrap = new HashMap<>(16);
        HashMap<Class<?>, Class<?>> wrapToPrim = new HashMap<>(16);

        putPair(primToWrap, wrapToPrim, boolean.class, Boolean.class);
        putPair(primToWrap, wrapToPrim, byte.class, Byte.class);
        putPair(primToWrap, wrapToPrim, char.class, Character.class);
        putPair(primToWrap, wrapToPrim, double.class, Double.class);
        putPair(primToWrap, wrapToPrim, float.class, Float.class);
        putPair(primToWrap, wrapToPrim, int.class, Integer.class);
        putPair(primToWrap, wrapToPrim, long.class, Long.class);
        putPair(primToWrap, wrapToPrim, short.class, Short.class);
        // void is paired with Void, so isPrimitive(void.class) is true and wrap(void.class)
        // returns Void.class.
        putPair(primToWrap, wrapToPrim, void.class, Void.class);

        primitiveToWrapper = Collections.unmodifiableMap(primToWrap);
        wrapperToPrimitive = Collections.unmodifiableMap(wrapToPrim);
    }

    /**
     * Keeps the two maps inverse. Registering a class twice overwrites the earlier pair in that
     * map.
     */
    public static void putPair(Map<Class<?>, Class<?>> primToWrap,
            Map<Class<?>, Class<?>> wrapToPrim, Class<?> primitive, Class<?> wrapper) {
        primToWrap.put(primitive, wrapper);
        wrapToPrim.put(wrapper, primitive);
    }

    /**
     * Only the nine primitive Class keys match. Wrapper classes and any non-Class Type, such as a
     * parameterized type, give false.
     */
    public static boolean isPrimitive(Type type) {
        return primitiveToWrapper.containsKey(type);
    }

    /**
     * Returns the corresponding wrapper type of {@code type} if it is a primitive type;
     * otherwise returns {@code type} itself. Idempotent.
     * <pre>
     *     wrap(int.class) == Integer.class
     *     wrap(Integer.class) == Integer.class
     *     wrap(String.class) == String.class
     * </pre>
     */
    public static <T> Class<T> wrap(Class<T> type) {
        // cast is safe: long.class and Long.class are both of type Class<Long>
        @SuppressWarnings("unchecked")
        Class<T> wrapped = (Class<T>) primitiveToWrapper.get(Preconditions.checkNotNull(type));
        // Non-primitive types come back unchanged. A null type throws NullPointerException from
        // checkNotNull.
        return wrapped == null ? type : wrapped;
    }
}
