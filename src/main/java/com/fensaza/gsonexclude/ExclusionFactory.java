/*
 * Decides which classes and fields Gson leaves out, in each direction, and enforces the
 * class-level decision as a TypeAdapterFactory. Fields are filtered by modifier mask, version
 * window, synthetic flag, @Expose, the kind of their declared type and the registered
 * ExclusionStrategy lists. Classes are filtered by the same version, inner-class and
 * anonymous/local rules plus the strategies. When Gson asks this factory for an adapter, create
 * runs the class check twice, once per direction, and returns either null or a wrapper that blanks
 * out the excluded direction.
 */
package com.fensaza.gsonexclude;

import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExclusionFactory implements TypeAdapterFactory, Cloneable {
    /**
     * Shared default: no version filtering, transient and static fields skipped, inner classes
     * kept, no strategies.
     */
    public static final ExclusionFactory DEFAULT = new ExclusionFactory();
    public boolean requireExpose;
    /**
     * Each direction has its own list, and the empty defaults make the strategy loops do nothing.
     */
    public List<ExclusionStrategy> serializationExclusionStrategies = Collections.emptyList();
    public List<ExclusionStrategy> deserializationExclusionStrategies = Collections.emptyList();
    // -1.0 means versions are ignored
    public double version = -1.0;
    // transient | static
    public int excludedModifiers = 136;
    /**
     * When false, non-static member classes, and fields whose declared type is one, are excluded
     * in both directions.
     */
    public boolean serializeInnerClasses = true;

    public final boolean isValidVersion(Since since, Until until) {
        return isSinceValid(since) && isUntilValid(until);
    }

    /**
     * The copy is shallow, so it shares both strategy lists with the original. The AssertionError
     * cannot occur because the class implements Cloneable.
     */
    @Override // java.lang.Object
    public ExclusionFactory clone() {
        try {
            return (ExclusionFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns true on the first matching rule, in order: version window, inner class, anonymous or
     * local class, then each strategy for the direction chosen by serialize.
     */
    public boolean excludeClass(Class<?> cls, boolean serialize) {
        if (this.version != -1.0 && !isValidVersion(cls.getAnnotation(Since.class), cls.getAnnotation(Until.class))) {
            return true;
        }
        if (!this.serializeInnerClasses && isInnerClass(cls)) {
            return true;
        }
        if (isAnonymousOrLocal(cls)) {
            return true;
        }
        Iterator<ExclusionStrategy> it = (serialize ? this.serializationExclusionStrategies : this.deserializationExclusionStrategies).iterator();
        while (it.hasNext()) {
            if (it.next().shouldSkipClass(cls)) {
                return true;
            }
        }
        return false;
    }

    public boolean excludeField(Field field, boolean serialize) {
        // A field goes if it has any bit of the mask, so with the default mask a field that is
        // only static is already excluded.
        if ((this.excludedModifiers & field.getModifiers()) != 0) {
            return true;
        }
        if (this.version != -1.0 && !isValidVersion(field.getAnnotation(Since.class), field.getAnnotation(Until.class))) {
            return true;
        }
        if (field.isSynthetic()) {
            return true;
        }
        if (this.requireExpose) {
            Expose expose = field.getAnnotation(Expose.class);
            if (expose == null || (serialize ? !expose.serialize() : !expose.deserialize())) {
                return true;
            }
        }
        // These two checks apply the class rules to the field's declared type, so a field of an
        // excluded type is dropped rather than written.
        if (!this.serializeInnerClasses && isInnerClass(field.getType())) {
            return true;
        }
        if (isAnonymousOrLocal(field.getType())) {
            return true;
        }
        List<ExclusionStrategy> list = serialize ? this.serializationExclusionStrategies : this.deserializationExclusionStrategies;
        // FieldAttributes is built only when at least one strategy will look at it.
        if (!list.isEmpty()) {
            FieldAttributes fieldAttributes = new FieldAttributes(field);
            Iterator<ExclusionStrategy> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().shouldSkipField(fieldAttributes)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isAnonymousOrLocal(Class<?> cls) {
        // An enum constant with a body is an anonymous subclass of its enum, and the Enum check
        // keeps such constants from being excluded.
        return !Enum.class.isAssignableFrom(cls) && (cls.isAnonymousClass() || cls.isLocalClass());
    }

    public final boolean isStaticClass(Class<?> cls) {
        // Bit 8 is the static flag (Modifier.STATIC).
        return (cls.getModifiers() & 8) != 0;
    }

    public final boolean isInnerClass(Class<?> cls) {
        // Top-level, local and anonymous classes are not member classes, so only non-static nested
        // classes count.
        return cls.isMemberClass() && !isStaticClass(cls);
    }

    public final boolean isSinceValid(Since since) {
        // Since is inclusive: with version 2.0, @Since(2.0) is valid and @Since(2.1) is not.
        return since == null || !(since.value() > this.version);
    }

    public final boolean isUntilValid(Until until) {
        // Until is exclusive: with version 2.0, @Until(2.0) fails and @Until(2.1) passes.
        return until == null || !(until.value() <= this.version);
    }

    /**
     * Returning null when the type is allowed both ways makes Gson move on to the next factory, so
     * this factory only wraps types excluded in at least one direction.
     */
    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        final boolean excludeClass = excludeClass(rawType, true);
        final boolean excludeClass2 = excludeClass(rawType, false);
        if (excludeClass || excludeClass2) {
            return new TypeAdapter<T>() {
                // Looked up lazily, so the real adapter is fetched only when a non-excluded
                // direction is actually used.
                public TypeAdapter<T> delegate;

                @Override // com.google.gson.TypeAdapter
                public void write(JsonWriter writer, T value) throws IOException {
                    // An excluded value is written as JSON null in place of its content.
                    if (excludeClass) {
                        writer.nullValue();
                    } else {
                        delegate().write(writer, value);
                    }
                }

                @Override // com.google.gson.TypeAdapter
                public T read(JsonReader reader) throws IOException {
                    if (excludeClass2) {
                        // skipValue consumes the whole value, nested objects included, so the
                        // reader stays aligned for the next token.
                        reader.skipValue();
                        return null;
                    }
                    return delegate().read(reader);
                }

                // getDelegateAdapter with this factory asks for the next adapter after this one,
                // so the wrapper does not get itself back.
                public final TypeAdapter<T> delegate() {
                    TypeAdapter<T> typeAdapter = this.delegate;
                    if (typeAdapter != null) {
                        return typeAdapter;
                    }
                    TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(ExclusionFactory.this, typeToken);
                    this.delegate = delegateAdapter;
                    return delegateAdapter;
                }
            };
        }
        return null;
    }
}
