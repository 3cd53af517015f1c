/*
 * Wraps a BufferedReader and reads it one char at a time, keeping each line's terminator in the
 * returned text so callers can see how the line ended. Closing this reader closes the wrapped one.
 */
package com.fensaza.reader

class LineReader(br: java.io.BufferedReader) : java.io.Closeable {

    val reader: java.io.BufferedReader

    init {
        reader = br
    }

    // Reads one line including its terminator; returns null at end of stream when nothing was read
    fun readLine(): String? {
        var sb = StringBuilder()
        while (true) {
            var code = reader.read()
            if (code == -1) {
                if (sb.isEmpty()) {
                    return null
                }
                // Text before end of stream without a terminator is still returned as the final
                // line.
                break
            } else {
                sb.append(code.toChar())
                // A newline, U+2028, U+2029 or U+0085 ends the line at once, already appended.
                when (code.toChar()) {
                    '\u2028', '\u2029', '\u0085', '\n' -> break
                    '\r' -> {
                        // Marking one char lets a lone carriage return push back its follower:
                        // input "a\rb" yields "a\r" and leaves "b" for the next call, while "\r\n"
                        // stays together.
                        reader.mark(1)
                        var readCode = reader.read()
                        if (readCode != -1) {
                            if (readCode.toChar() == '\n') {
                                sb.append('\n')
                                break
                            } else {
                                reader.reset()
                                return sb.toString()
                            }
                        } else {
                            return sb.toString()
                        }
                    }
                }
            }
        }

        return sb.toString()
    }

    override fun close() {
        reader.close()
    }


}
