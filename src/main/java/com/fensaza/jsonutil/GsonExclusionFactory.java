/*
 * Decides, separately for serialization and deserialization, whether a class or field is left out
 * of JSON, and exposes that decision as a type adapter factory. Class checks combine the
 * @Since/@Until version window, the inner-class and anonymous/local rules and the configured
 * strategies. Field checks add modifier bits, synthetic fields and @Expose. The public fields are
 * the configuration and are read on every check. create() wraps a type only when some direction
 * excludes it; the other direction goes to a delegate that is looked up lazily.
 */
package com.fensaza.jsonutil;

import app.adapter.FieldInfo;
import com.fensaza.json.JsonCodec;
import com.fensaza.reflect.TypeToken2;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

/**
 * This class selectively ignores certain fields or types when serializing and deserializing
 * objects.
 */
public final class GsonExclusionFactory
        implements TypeAdapterFactory, Cloneable {
    public static final GsonExclusionFactory DEFAULT = new GsonExclusionFactory();

    public double version = -1.0D;

    /**
     * Bit mask tested against Field.getModifiers(); 136 is Modifier.STATIC (8) plus
     * Modifier.TRANSIENT (128), so by default a field with either modifier is excluded.
     */
    public int modifiers = 136;

    public boolean serializeInnerClasses = true;

    public boolean requireExpose;

    public List<ExclusionStrategy> serializationExclusionStrategies =
            Collections.emptyList();

    public List<ExclusionStrategy> deserializationExclusionStrategies =
            Collections.emptyList();

    public final boolean isValidVersion(Since since, Until until) {
        return isSinceSatisfied(since) && isUntilSatisfied(until);
    }

    @Override
    public GsonExclusionFactory clone() {
        try {
            return (GsonExclusionFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }


    public boolean excludeClass(Class<?> clazz, boolean serialization) {
        if (version != -1.0D && !isValidVersion(clazz.getAnnotation(Since.class), clazz
                .getAnnotation(Until.class))) {
            return true;
        }
        if (!serializeInnerClasses && isInnerClass(clazz)) {
            return true;
        }
        if (isAnonymousOrLocal(clazz)) {
            return true;
        }
        List<ExclusionStrategy> list = serialization ? serializationExclusionStrategies : deserializationExclusionStrategies;

        for (ExclusionStrategy exclusionStrategy : list) {
            if (exclusionStrategy.shouldSkipClass(clazz)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true if this factory class excludes the specified object
     *
     * @param f             the field object that is under test
     * @param serialization true if this is the serialization  of exclusion;
     *                      otherwise is the deserialization exclusion
     * @return true if this factory class skips the specified field object, false if it should be
     * included.
     */
    public boolean excludeField(Field f, boolean serialization) {
        if ((modifiers & f.getModifiers()) != 0) {
            return true;
        }
        if (version != -1.0D && !isValidVersion(f.getAnnotation(Since.class), f.getAnnotation(Until.class))) {
            return true;
        }

        if (f.isSynthetic()) {
            return true;
        }

        if (requireExpose) {
            Expose annotation = f.getAnnotation(Expose.class);
            // A field without @Expose is excluded; otherwise the serialize or deserialize flag is
            // chosen by direction.
            if (annotation == null || (serialization
                    ? !annotation.serialize()
                    : !annotation.deserialize())) {
                return true;
            }
        }

        if (!serializeInnerClasses && isInnerClass(f.getType())) {
            return true;
        }

        if (isAnonymousOrLocal(f.getType())) {
            return true;
        }

        List<ExclusionStrategy> list = serialization
                ? serializationExclusionStrategies
                : deserializationExclusionStrategies;

        // FieldInfo is built only when a strategy will read it, and all strategies in the list
        // share that one instance.
        if (!list.isEmpty()) {
            FieldInfo fieldInfo = new FieldInfo(f);
            for (ExclusionStrategy exclusionStrategy : list) {
                if (exclusionStrategy.shouldSkipField(fieldInfo)) {

                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isAnonymousOrLocal(Class<?> clazz) {
        // Enums are exempt because an enum constant with a body is compiled as an anonymous
        // subclass, and excluding it would drop those constants.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz
                .isLocalClass());
    }

    public final boolean isStatic(Class<?> clazz) {
        return (clazz.getModifiers() & Modifier.STATIC) != 0;
    }

    public final boolean isInnerClass(Class<?> clazz) {
        return clazz.isMemberClass() && !isStatic(clazz);
    }

    public final boolean isSinceSatisfied(Since since) {
        // Satisfied when the annotation is absent or its value is at most the version: with
        // version 2.0, @Since(2.0) passes and @Since(2.5) fails.
        return since == null || !(since.value() > version);

    }

    public final boolean isUntilSatisfied(Until until) {
        // The bound is exclusive: with version 2.0, @Until(2.0) fails and @Until(2.1) passes.
        return until == null || !(until.value() <= version);
    }

    @Override
    public <T> TypeAdapter<T> create(final JsonCodec gson, final TypeToken2<T> type) {
        Class<?> rawType = type.getRawType();
        final boolean skipSerialize = excludeClass(rawType, true);
        final boolean skipDeserialize = excludeClass(rawType, false);

        if (!skipSerialize && !skipDeserialize) {
            return null;
        }

        return new TypeAdapter<T>() {

            public TypeAdapter<T> delegate;

            @Override
            public T read(JsonReader in) throws IOException {
                if (skipDeserialize) {
                    // The value is consumed rather than left in the stream, so the reader stays
                    // positioned for what follows.
                    in.skipValue();
                    return null;
                }
                return getDelegate().read(in);
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (skipSerialize) {
                    // An excluded value is still written, as JSON null, instead of being left out.
                    out.nullValue();
                    return;
                }
                getDelegate().write(out, value);
            }

            // Resolves the next adapter lazily and caches it
            public final TypeAdapter<T> getDelegate() {
                // The lookup is deferred until a direction that is not excluded is used, so a type
                // excluded both ways never resolves a delegate.
                TypeAdapter<T> d = delegate;
                return d != null ? d
                        : (delegate = gson.getDelegateAdapter(GsonExclusionFactory.this, type));
            }
        };
    }

}
