/*
 * Captures a generic type at runtime in the style of Gson's TypeToken: a subclass fixes T and the
 * no-argument constructor reads it back by reflection. Types are canonicalized with Gson's
 * internal helpers, and rawType and hash are computed once, so equality and hashing compare types
 * structurally.
 */
package com.fensaza.reflect;

import com.fensaza.jsonutil.Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 在运行时保存泛型类型信息
 * */
public class TypeToken2<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    /**
     * Works only from a subclass that supplies T, e.g. new TypeToken2<List<String>>(){} gives type
     * List<String> and rawType List.
     */
    public TypeToken2() {
        this.type = capture(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public TypeToken2(Type type) {
        // Canonicalizing lets equal types built by different Type implementations compare equal; a
        // null type is rejected by checkNotNull.
        this.type = $Gson$Types.canonicalize(Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public static <T> TypeToken2<T> get(Class<T> type) {
        return new TypeToken2<T>(type);
    }

    public static TypeToken2<?> get(Type type) {
        return new TypeToken2<Object>(type);
    }

    //反射拿到给定类的父类上面的T
    public static Type capture(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A subclass extending the raw type yields a plain Class, so T is unknown and construction
        // fails.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    public final boolean equals(Object o) {
        // Compares only type, since rawType and hash are derived from it.
        return o instanceof TypeToken2 && $Gson$Types.equals(this.type, ((TypeToken2) o).type);
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
