/*
 * Converts between UTF-8 byte arrays and Kotlin strings with two extension functions, decode and
 * encode, which share no state and may be called in any order. decode reads bytes with an input
 * index and an output index, picks the sequence length from the lead byte's high bits, and writes
 * U+FFFD for truncated, overlong, surrogate or out-of-range sequences. encode copies an ASCII
 * prefix byte for byte, then switches to a full encoder at the first non-ASCII char. decode emits
 * surrogates only in pairs, so they encode back to four bytes.
 */
@file:JvmName("Utf8Codec")

package com.app.codec

/** Decodes UTF-8 bytes; each malformed sequence becomes U+FFFD. */
fun ByteArray.decode(): String {
    val chars = CharArray(this.size)
    var off = 0
    var c: Int
    var d: Int
    var e: Int
    var f: Int
    var i: Int
    var j: Int
    var p = off
    val size = this.size
    while (p < size) {
        c = this[p].toInt()
        when {
            c >= 0 -> chars[off++] = c.toChar().also { p++ }
            // Bytes are sign-extended, so an arithmetic shift tests the top bits. 0xC0..0xDF is
            // -64..-33, and shr 5 gives -2 for them. In the same way, shr 4 == -2 picks 0xE0..0xEF
            // and shr 3 == -2 picks 0xF0..0xF7.
            c shr 5 == -2 -> {
                // A two-byte lead that is the last byte yields one U+FFFD and ends the loop.
                if (size <= p + 1) {
                    chars[off++] = '\uFFFD'
                    break
                }
                d = this[p].toInt()
                e = this[p + 1].toInt()
                if (e and 0xC0 != 0x80) {
                    chars[off++] = '\uFFFD'
                    p += 1
                } else {
                    // The constant cancels both the sign-extended high bits and the marker bits;
                    // for C3 A9, 0xFFFFFFA9 xor 0xF80 xor 0xFFFFF0C0 gives 0xE9.
                    i = e xor 0xF80 xor (d shl 6)
                    // Values below 0x80 come from overlong forms such as C0 80 or C1 BF and are
                    // replaced.
                    if (i < 0x80) {
                        chars[off++] = '\uFFFD'
                    } else {
                        chars[off++] = i.toChar()
                    }
                    p += 2
                }
            }
            c shr 4 == -2 -> {
                // A truncated three-byte sequence gives a single U+FFFD and skips the lead plus
                // one following continuation byte, if present.
                if (size <= p + 2) {
                    chars[off++] = '\uFFFD'
                    p += 1
                    if (size <= p || this[p].toInt() and 0xC0 != 0x80)
                        continue
                    p += 1
                    continue
                }
                d = this[p].toInt()
                e = this[p + 1].toInt()
                if (e and 0xC0 != 0x80) {
                    chars[off++] = '\uFFFD'
                    p += 1
                } else {
                    f = this[p + 2].toInt()
                    if (f and 0xC0 != 0x80) {
                        chars[off++] = '\uFFFD'
                        p += 2
                    } else {
                        // For E2 82 AC the xors give 0x20AC; results under 0x800 are overlong and
                        // 0xD800..0xDFFF are lone surrogates, and both are replaced.
                        i = f xor (-0x1E080) xor (e shl 6) xor (d shl 12)
                        if (i < 0x800) {
                            chars[off++] = '\uFFFD'
                        } else if (i in 0xD800..0xDFFF) {
                            chars[off++] = '\uFFFD'
                        } else {
                            chars[off++] = i.toChar()
                        }
                        p += 3
                    }
                }
            }
            c shr 3 == -2 -> {
                if (size <= p + 3) {
                    chars[off++] = '\uFFFD'
                    p += 1
                    if (size <= p || this[p].toInt() and 0xC0 != 0x80)
                        continue
                    p += 1
                    if (size <= p || this[p].toInt() and 0xC0 != 0x80)
                        continue
                    p += 1
                    continue
                }
                d = this[p].toInt()
                e = this[p + 1].toInt()
                if (e and 0xC0 != 0x80) {
                    chars[off++] = '\uFFFD'
                    p += 1
                } else {
                    f = this[p + 2].toInt()
                    if (f and 0xC0 != 0x80) {
                        chars[off++] = '\uFFFD'
                        p += 2
                    } else {
                        i = this[p + 3].toInt()
                        if (i and 0xC0 != 0x80) {
                            chars[off++] = '\uFFFD'
                            p += 3
                        } else {
                            // For F0 9F 98 80 the xors leave 0x1F600; leads 0xF5..0xF7, or F4
                            // followed by 0x90 or higher, exceed 0x10FFFF and are replaced.
                            j = i xor 0x381F80 xor (f shl 6) xor
                                    (e shl 12) xor (d shl 18)

                            if (j > 0x10FFFF) {
                                chars[off++] = '\uFFFD'
                            } else if (j in 0xD800..0xDFFF) {
                                chars[off++] = '\uFFFD'
                            } else if (j < 0x10000) {
                                chars[off++] = '\uFFFD'
                            } else if (j == 0xFFFD) {
                                chars[off++] = '\uFFFD'
                            } else {
                                // Splits the code point into a UTF-16 pair: 0x1F600 gives high
                                // 0xD7C0 + 0x7D = 0xD83D and low 0xDC00 + 0x200 = 0xDE00.
                                val high = 0xD800 - (0x10000 ushr 10) +
                                        (j ushr 10)

                                val low = 0xDC00 + (j and 0x03FF)

                                chars[off++] = high.toChar()
                                chars[off++] = low.toChar()
                            }
                            p += 4
                        }
                    }
                }
            }
            else -> {
                // Stray continuation bytes 0x80..0xBF and bytes 0xF8..0xFF start no sequence; each
                // one becomes its own U+FFFD.
                chars[off++] = '\uFFFD'
                p += 1
            }
        }
    }
    return String(chars, 0, off)
}

/** Encodes as UTF-8; an unpaired surrogate becomes '?'. */
fun String.encode(): ByteArray {
    // A char takes at most three bytes, and a surrogate pair takes four for two chars, so four per
    // char always fits before copyOf trims the array.
    val bytes = ByteArray(length * 4)
    for (index in indices) {
        // ASCII chars are stored at their own index until the first non-ASCII char; from there the
        // full encoder continues at the same position and returns early.
        if (this[index] >= '\u0080') {
            val utfCount = length
            // input position
            var j = index
            // output position; the ASCII prefix was copied one byte per char
            var i = index
            while (j < utfCount) {
                when {

                    this[j] < '\u0080' -> {
                        bytes[i++] = this[j].code.toByte()
                        j++
                        while (j < utfCount && this[j] < '\u0080') {
                            bytes[i++] = this[j++].code.toByte()
                        }
                    }
                    this[j] < '\u0800' -> {
                        bytes[i++] = (0xC0 or (this[j].code shr 6)).toByte()
                        bytes[i++] = (0x80 or (this[j].code and 63)).toByte()
                        j++
                    }
                    this[j] in '\uD800'..'\uDFFF' -> {
                        // A high surrogate followed by a low one combines into one code point;
                        // D83D DE00 gives uc = 0x1F600, which is written as F0 9F 98 80.
                        if (this[j] <= '\uDBFF' && utfCount > j + 1 && this[j + 1] in '\uDC00'..'\uDFFF') {

                            val uc = (this[j].code shl 10) + this[j + 1].code - 56613888
                            bytes[i++] = (0xF0 or (uc shr 18)).toByte()
                            bytes[i++] = (0x80 or (uc shr 12 and 63)).toByte()
                            bytes[i++] = (0x80 or (uc shr 6 and 63)).toByte()
                            bytes[i++] = (0x80 or (uc and 63)).toByte()
                            j += 2
                        } else {
                            bytes[i++] = '?'.code.toByte()
                            j++
                        }
                    }
                    else -> {
                        // The remaining chars are 0x800..0xFFFF outside the surrogate range;
                        // U+20AC encodes as E2 82 AC.
                        bytes[i++] = (0xE0 or (this[j].code shr 12)).toByte()
                        bytes[i++] = (0x80 or (this[j].code shr 6 and 63)).toByte()
                        bytes[i++] = (0x80 or (this[j].code and 63)).toByte()
                        j++
                    }
                }
            }
            return bytes.copyOf(i)
        } else {
            bytes[index] = this[index].code.toByte()
        }

    }
    return bytes.copyOf(length)
}
