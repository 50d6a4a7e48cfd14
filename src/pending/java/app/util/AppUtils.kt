/*
 * Stateless helpers: precondition checks that throw IllegalArgument or IllegalState exceptions,
 * little-endian readers that take header fields from an InputStream, and reflection helpers.
 * getJvmMethodId filters out declarations it cannot name, then buildJvmMethodSignature writes the
 * name, parameter types and return type, converting each type through appendTypeName and
 * mapToKotlinClass. getJvmErasureOfType and getJvmErasure call each other to reduce a type to one
 * class reference. The stream readers consume bytes as they go, so the stream must be positioned
 * at the start of the expected header.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import builtins.BuiltInTypes
import decl.AccessorDecl
import decl.ClassDecl
import functions.Callbacks
import java.io.IOException
import java.io.InputStream
import jvmtypes.JvmTypeDesc
import jvmtypes.JvmTypeFactory
import jvmtypes.MappingConfig
import jvmtypes.MappingMode
import jvmtypes.TypeSystemContext
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import listutil.TypeJoiner
import mapping.ListFactory
import names.ClassId
import reflectapi.ClassRef
import reflectapi.ClassifierRef
import reflectapi.TypeParamRef
import reflectapi.TypeRef
import reflectimpl.TypeRefImpl
import reflection.ReflectAnnotation
import reflection.ReflectClassUtils
import resolve.DeclUtils
import runtime.ReflectionUtils
import types.KotlinTypeRef
import types.TypeUtils

object AppUtils {

    fun joinWithColon(a: String, b: String?): String {
        // A null part is written as the text null, so joinWithColon("a", null) gives "a:null".
        return "$a:$b"
    }
    fun joinWithColons(a: String, b: String?, c: String?): String {
        return "$a:$b:$c"
    }
    fun requireNonEmpty(s: String?): String {
        // TextUtils.isEmpty is true for both null and zero length, so the !! below cannot fail.
        if (TextUtils.isEmpty(s)) {
            throw IllegalArgumentException("Given String is empty or null")
        }
        return s!!
    }
    fun <T> requireNonNullWithMessage(value: T?, message: Any?): T {
        if (value == null) {
            // A null message becomes the text "null" rather than throwing.
            throw NullPointerException(message.toString())
        }
        return value
    }
    // Returns null when the signature byte after the first four bytes is not 0x2F
    @Throws(IOException::class)
    fun readResourceHeader(
      i: InputStream): Pair<Int, Int>? {
        // readInt32LE is called only to advance past four bytes; its result is dropped.
        readInt32LE(i)
        if ((i.read() and 0xFF) != 0x2F)
            return null
        val b0 = i.read() and 0xFF
        val b1 = i.read() and 0xFF
        val b2 = i.read() and 0xFF
        val b3 = i.read() and 0xFF
        // The first value is b0 with the low six bits of b1 as bits 8-13; the second joins the top
        // two bits of b1, all of b2 and the low four bits of b3. Each 14-bit field gets one added,
        // so b0=0x3F, b1=0x01, b2=0x3C, b3=0x00 gives (320, 241).
        return Pair((b0 or ((b1 and 0x3F) shl 8)) + 1,
            (((b3 and 0xF) shl 10) or (b2 shl 2) or ((b1 and 0xC0) shr 6)) + 1)
    }

    /**
     * Assembles four bytes, least significant first, so 01 02 00 00 gives 0x0201 = 513.
     */
    @Throws(IOException::class)
    fun readInt32LE(i: InputStream) = (i.read() and 0xFF) or ((i.read() and 0xFF) shl 8) or
            ((i.read() and 0xFF) shl 16) or (i.read() shl 24)
    /**
     * Two bytes, least significant first, give a value in 0..65535; 40 01 gives 0x0140 = 320.
     */
    @Throws(IOException::class)
    fun readUnsignedShortLE(i: InputStream) = (i.read() and 0xFF) or
            ((i.read() shl 8) and 0xFF00)
    fun appendTypeName(sb: StringBuilder, type: KotlinTypeRef) {
        sb.append(mapToKotlinClass(type))
    }
    fun checkStateWithMessage(value: Boolean, message: Any?) {
        if (!value) { throw IllegalStateException(message.toString()) }
    }
    fun checkArgument(value: Boolean) {
        if (!value) {
            throw IllegalArgumentException()
        }
    }
    fun checkArgumentWithMessage(value: Boolean, message: Any?) {
        if (!value) {
            throw IllegalArgumentException(message.toString())
        }
    }
    fun checkCalledOnThread(handler: Handler) {
        // myLooper() is null on a thread without a looper; null never equals the handler's looper,
        // and the message then says "null current looper".
        val handlerThread = Looper.myLooper()
        if (handlerThread != handler.looper) {
            throw IllegalStateException(
                "Must be called on " + handler.looper.thread.name + " thread, but got " + (handlerThread?.thread?.name
                    ?: "null current looper") + "."
            )
        }
    }
    fun checkMainThread(message: String?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException(message)
        }
    }
    fun checkNotMainThread(message: String?) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw IllegalStateException(message)
        }
    }
    /**
     * Lengths are compared first, then each byte's int value against the character code at the
     * same index; an empty array matches only an empty string.
     */
    fun matchesBytes(s: ByteArray, p: String): Boolean {
        if (s.size != p.length) {
            return false
        }
        for (i in s.indices) {
            if (p[i].code != s[i].toInt()) {
                return false
            }
        }
        return true
    }
    /**
     * includeName=false drops the leading name, and includeReturnType=false stops after the
     * closing parenthesis.
     */
    fun buildJvmMethodSignature(
        descriptor: c_2,
        includeReturnType: Boolean = true,
        includeName: Boolean = true) = buildString {
        if (includeName) {
            append(if (descriptor is b_2) "<init>" else descriptor.name.asString())
        }
        append("(")
        // When l0() returns a value, its type takes the first slot inside the parentheses, ahead
        // of every g() parameter.
        descriptor.l0()?.let { appendTypeName(this, it.type) }
        for (parameterDescriptor in descriptor.g()) {
            appendTypeName(this, parameterDescriptor.type)
        }
        append(")")
        if (includeReturnType) {
            // Constructors and Unit returns (unless nullable or an accessor) are written as V
            val voidReturn = descriptor is b_2 ||
                    (BuiltInTypes.isUnit(descriptor.returnType!!)
                    && !TypeUtils.isNullableType(descriptor.returnType!!)
                    && descriptor !is AccessorDecl)
            if (voidReturn) {
                append("V")
            } else {
                // Other return types go through the same mapping as the parameters.
                appendTypeName(this, descriptor.returnType!!)
            }
        }
    }
    fun <T> requireNonNullRef(t: T?): T =
        t ?: throw NullPointerException("null reference")
    /**
     * One wrapper per annotation, in input order.
     */
    fun wrapAnnotations(annotations: Array<Annotation>): List<ReflectAnnotation> {
        return annotations.map { ReflectAnnotation(it) }
    }
    /**
     * Scans in order and compares ClassIds; the first match wins, and an empty array or no match
     * gives null.
     */
    fun findAnnotation(annotations: Array<Annotation>, requiredAnnotationType: ClassId): ReflectAnnotation? {
        for (annotation in annotations) {
            val annotationType = annotation.annotationClass.java
            if (ReflectClassUtils.classInfo(annotationType).getClassId() == requiredAnnotationType) {
                return ReflectAnnotation(annotation)
            }
        }
        return null
    }
    fun requireNonEmptyWithMessage(i: String?, message: Any?): String {
        if (TextUtils.isEmpty(i)) {
            throw IllegalArgumentException(message.toString())
        }
        return i!!
    }
    /**
     * Rounds up to a power of two: for 5, numberOfLeadingZeros(4) is 29, so the result is 1 shl 3
     * = 8. An exact 8 stays 8 because 7 is tested, and 1 gives 1 because numberOfLeadingZeros(0)
     * is 32.
     */
    fun nextPowerOfTwo(bufferSize: Int): Int =
        1 shl (32 - Integer.numberOfLeadingZeros(bufferSize - 1))
    /**
     * Three bytes, least significant first, so the result lies in 0..0xFFFFFF; 00 00 01 gives
     * 65536.
     */
    @Throws(IOException::class)
    fun readInt24LE(i: InputStream) = (i.read() and 0xFF) or ((i.read() and 0xFF) shl 8) or
            ((i.read() and 0xFF) shl 16)
    fun checkState(value: Boolean) {
        if (!value) {
            throw IllegalStateException()
        }
    }
    /**
     * A type with no classifier throws; otherwise getJvmErasure does the work.
     */
    fun getJvmErasureOfType(type: TypeRef) =
        type.getClassifier()?.let { getJvmErasure(it) }
            ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
    /**
     * Class references come back unchanged, type parameters resolve through their upper bounds,
     * and any other classifier throws.
     */
    fun getJvmErasure(e: ClassifierRef): ClassRef<*> =
        when (e) {
            is ClassRef<*> -> e
            is TypeParamRef -> {
                // Prefer the first upper bound that is a class (not an interface or annotation)
                (e.upperBounds.find {
                    // Bounds whose declaration is not a ClassDecl fail this test. If no bound
                    // passes, the first bound is used instead and erased recursively, and a
                    // parameter with no bounds falls back to the class reference for Any.
                    val c = (it as TypeRefImpl).type.getConstructor().getDeclarationDescriptor() as? ClassDecl
                    c != null && c.getKind() != ClassKind.INTERFACE && c.getKind() != ClassKind.ANNOTATION_CLASS
                } ?: TypeJoiner.firstOrNull(e.upperBounds))?.let { getJvmErasureOfType(it) }
                    ?: ReflectionUtils.classRefOf(Any::class.java)
            }

            else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $e")
        }
    /**
     * Maps with the default mode and config and a no-op callback; the cast throws
     * ClassCastException if the result is not a JvmTypeDesc.
     */
    fun mapToKotlinClass(type: KotlinTypeRef): JvmTypeDesc {
        return ListFactory.mapType(
            type, JvmTypeFactory.INSTANCE, MappingMode.DEFAULT,
            MappingConfig.INSTANCE, Callbacks.NO_OP
        ) as JvmTypeDesc
    }
    // Returns null unless the bytes 9D 01 2A follow the first seven bytes
    @Throws(IOException::class)
    fun readMagicVersion(
        i: InputStream): Pair<Int, Int>? {
        i.skip(7)
        val b0 = i.read() and 0xFF
        val b1 = i.read() and 0xFF
        val b2 = i.read() and 0xFF
        if (b0 != 0x9D || b1 != 0x01 || b2 != 0x2A)
            return null
        // Arguments are evaluated left to right, so the first unsigned short read becomes the
        // pair's first value.
        return Pair(readUnsignedShortLE(i), readUnsignedShortLE(i))
    }
    /**
     * Gives null for local declarations, for a container that is not a ClassDecl or has a special
     * name, and for an a() that is not an e_2. Otherwise it pairs the owning class with the full
     * signature, including name and return type.
     */
    fun getJvmMethodId(descriptor: a_2): String? {
        if (DeclUtils.isLocal(descriptor)) {
            return null
        }
        val clazz = descriptor.c() as? ClassDecl ?: return null
        if (clazz.name.isSpecial) {
            return null
        }
        val functionDescriptor = descriptor.a() as? e_2 ?: return null
        return TypeSystemContext.INSTANCE.signature(
            clazz, buildJvmMethodSignature(functionDescriptor)
        )
    }
}
