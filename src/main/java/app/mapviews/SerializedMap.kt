/*
 * Serializes a map through Externalizable as a flag byte, an entry count and alternating keys and
 * values. readExternal must accept exactly what writeExternal writes. readResolve then makes
 * deserialization hand back the rebuilt read-only map instead of this wrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapviews

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput
import kotlin.collections.builders.MapBuilder

class SerializedMap : Externalizable {
    var map: Map<*, *> = mapOf<String, Any>()

    /**
     * Externalizable needs a public no-argument constructor to create the instance before
     * readExternal fills it.
     */
    constructor() {}

    constructor(map: Map<*, *>) {
        this.map = map
    }

    override fun readExternal(input: ObjectInput) {
        val flags: Byte = input.readByte()
        if (flags != 0x0.toByte()) throw InvalidObjectException(
            "Unsupported flags value: ${flags.toInt()}"
        )
        val size: Int = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: ${size}.")
        val tmpMap = MapBuilder<Any?, Any?>(size)
        // Keys and values are read in the order they were written; a repeated key overwrites, so a
        // count of 3 with one duplicate key yields a map of 2.
        for (i in 0 until size) tmpMap.put(input.readObject(), input.readObject())
        map = tmpMap.build()
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(map.size)
        for (entry: Map.Entry<*, *> in map) {
            output.writeObject(entry.key)
            output.writeObject(entry.value)
        }
    }

    private fun readResolve(): Any = map

    @Suppress("CompanionObjectInExternalizable")
    companion object {
        private const val serialVersionUID: Long = 0
    }
}
