package androidx.lifecycle

import android.webkit.WebView
import checks.Preconditions
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.upstream.DataReader
import com.google.android.gms.internal.measurement.zzka
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.logging.Level
import java.util.logging.Logger

open class CommonUtils {
    companion object {
        @JvmStatic
        fun clampRemaining(i: Int, i1: Int, i2: Int): Int {
            // Room left from i up to i2, never negative and capped at i1. E.g. i=3, i1=5, i2=10
            // gives 5; i=12 gives 0.
            return Math.min(Math.max(0, i2 - i), i1)
        }

        @JvmStatic
        fun checkRange(i: Int, i2: Int, i3: Int, start: Int, end: Int) {
            // Requires start, i and i3 non-negative, i+start within end and i3+start within i2.
            Preconditions.checkArgument(start >= 0)
            Preconditions.checkArgument(i >= 0)
            Preconditions.checkArgument(i3 >= 0)
            Preconditions.checkArgument(i + start <= end)
            Preconditions.checkArgument(i3 + start <= i2)
        }

        @JvmStatic
        fun distance(f: Float, f1: Float, f2: Float, f3: Float): Float {
            // Distance between (f, f1) and (f2, f3), computed in double by hypot.
            return Math.hypot((f2 - f).toDouble(), (f3 - f1).toDouble()).toFloat()
        }

        // Replaces each "%s" with the next argument; leftover arguments are appended in square brackets.
        @JvmStatic
        fun lenientFormat(s: String?, vararg os: Any?): String {
            // A null template becomes the text null.
            val s1 = s.toString()
            var i = 0
            for (i1 in os.indices) {
                val item = os[i1]
                var o: Any?
                if (item == null) {
                    o = "null"
                } else {
                    // A throwing toString is logged and replaced by a marker with class name,
                    // identity hash and exception class, so formatting continues.
                    try {
                        o = item.toString()
                    } catch (e: Exception) {
                        val name = item.javaClass.name
                        val s2 = Integer.toHexString(System.identityHashCode(item))
                        val capacity = StringSizes.plusLength(s2, name.length + 1)
                        val s3 = StringBuilder(capacity).append(name).append('@').append(s2).toString()
                        val logger = Logger.getLogger("com.google.common.base.Strings")
                        val level = Level.WARNING
                        logger.log(level, "Exception during lenientFormat for " + s3, e)
                        val name1 = e.javaClass.name
                        val threwCapacity = StringSizes.plusLength(s3, 9)
                        val i2 = name1.length + threwCapacity
                        o = StringBuilder(i2).append("<").append(s3).append(" threw ").append(name1).append(">")
                            .toString()
                    }
                }
                // Stores the string form in place, so the loops below append only strings.
                @Suppress("UNCHECKED_CAST")
                (os as Array<Any?>)[i1] = o
            }
            val length = s1.length
            val i1 = os.size * 16 + length
            val builder = StringBuilder(i1)
            var i2 = 0
            // Stops at the first missing %s. E.g. ("a %s", 1, 2) gives "a 1 [2]".
            while (i < os.size) {
                val indexOf = s1.indexOf("%s", i2)
                if (indexOf == -1) {
                    break
                }
                builder.append(s1, i2, indexOf)
                builder.append(os[i])
                i2 = indexOf + 2
                i++
            }
            builder.append(s1, i2, s1.length)
            if (i < os.size) {
                builder.append(" [")
                builder.append(os[i])
                for (i3 in i + 1 until os.size) {
                    builder.append(", ")
                    builder.append(os[i3])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // Returns the number of bytes actually skipped, which is less than requested only at end of stream.
        @JvmStatic
        @Throws(IOException::class)
        fun skipUpTo(stream: InputStream, l: Long): Long {
            Preconditions.checkArgument(l >= 0L)
            var l1 = l
            while (l1 > 0L) {
                // skip may return 0 before end of stream; reading one byte tells a stall from the
                // end, and that byte counts as skipped.
                var skip = stream.skip(l1)
                if (skip <= 0L) {
                    if (stream.read() == -1) {
                        return l - l1
                    }
                    skip = 1L
                }
                l1 -= skip
            }
            return l
        }

        // Reads a script from the assets, drops its line comments and runs it in the web view.
        @JvmStatic
        fun injectScriptAsset(webView: WebView, str: String) {
            val context = webView.context
            var str3: String? = null
            var inputStream: InputStream? = null
            try {
                inputStream = context.assets.open(str)
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val sb = StringBuilder()
                var str2: String?
                do {
                    str2 = bufferedReader.readLine()
                    // Drops only lines that start with optional blanks then //. Kept lines are
                    // joined without newlines, so the script cannot rely on line breaks.
                    if (str2 != null && !str2.matches("^\\s*\\/\\/.*".toRegex())) {
                        sb.append(str2)
                    }
                } while (str2 != null)
                bufferedReader.close()
                inputStream.close()
                str3 = sb.toString()
            } catch (e2: Exception) {
                e2.printStackTrace()
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e3: IOException) {
                        e3.printStackTrace()
                    }
                }
            }
            // If reading failed, str3 is still null and the loaded URL is javascript:null.
            webView.loadUrl("javascript:" + str3)
        }

        @JvmStatic
        fun sampleData(output: TrackOutput, input: DataReader, i: Int, z: Boolean): Int {
            return output.sampleData(input, i, z, 0)
        }

        @JvmStatic
        fun readUint16(bs: ByteArray, i: Int): Int {
            // Little-endian: bs[i] is the low byte, e.g. 0x34, 0x12 gives 0x1234. Needs i+1 inside
            // bs.
            val i1 = bs[i].toInt() and 0xff
            return (bs[i + 1].toInt() and 0xff) shl 8 or i1
        }

        @JvmStatic
        fun escapeBytes(bytes: zzka): String {
            val builder = StringBuilder(bytes.zzd())
            var i = 0
            while (i < bytes.zzd()) {
                // Quotes and backslash get a backslash, named controls their letter, printable
                // ASCII stays, others become three octal digits.
                val value = bytes.zza(i).toInt()
                if (value != 34) {
                    if (value != 39) {
                        if (value != 92) {
                            when (value) {
                                7 -> builder.append("\\a")
                                8 -> builder.append("\\b")
                                9 -> builder.append("\\t")
                                10 -> builder.append("\\n")
                                11 -> builder.append("\\v")
                                12 -> builder.append("\\f")
                                13 -> builder.append("\\r")
                                else -> {
                                    if (value >= 32 && value <= 126) {
                                        builder.append(value.toChar())
                                    } else {
                                        // Octal escape of the byte.
                                        builder.append('\\')
                                        // Only the low 8 bits are used, so -1 gives \377.
                                        builder.append(((value ushr 6 and 3) + 48).toChar())
                                        builder.append(((value ushr 3 and 7) + 48).toChar())
                                        builder.append(((value and 7) + 48).toChar())
                                    }
                                }
                            }
                        } else {
                            builder.append("\\\\")
                        }
                    } else {
                        builder.append("\\'")
                    }
                } else {
                    builder.append("\\\"")
                }
                i++
            }
            return builder.toString()
        }

        @JvmStatic
        fun checkSet(obj: Any?, javaClazz: Class<*>) {
            if (obj == null) {
                // canonicalName is null for anonymous and local classes, giving the text null in
                // the message.
                throw IllegalStateException("${javaClazz.canonicalName} must be set")
            }
        }

        @JvmStatic
        fun readUint32(bs: ByteArray, i: Int): Long {
            val i1 = readUint16(bs, i)
            // Bytes at i+2 form the high half. The mask keeps values above 0x7FFFFFFF positive,
            // e.g. four 0xFF bytes give 4294967295.
            return (readUint16(bs, i + 2) shl 16 or i1).toLong() and 0xffffffffL
        }

        @JvmStatic
        fun lerp(f: Float, f1: Float, f2: Float): Float {
            // Linear interpolation: f when f2 is 0, f1 when f2 is 1; other f2 extrapolate. E.g.
            // (2, 6, 0.25) gives 3.
            return f2 * f1 + (1.0f - f2) * f
        }
    }
}
