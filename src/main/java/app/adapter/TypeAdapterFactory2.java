/*
 * Contract for building a TypeAdapter2 from a Gson2 and type token.
 */
package app.adapter;

import com.fensaza.reflect.TypeToken2;

public interface TypeAdapterFactory2 {
    <T> TypeAdapter2<T> create(Gson2 gson, TypeToken2<T> type);
}
