/*
 * The companion's createMap ignores its argument and throws NullPointerException on every call.
 */
package com.fensaza.codec

class Registry {
    companion object {
        fun createMap(registry: Registry): kotlin.collections.Map<*,*> {
            throw kotlin.NullPointerException()
        }
    }
}
