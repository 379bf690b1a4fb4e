/*
 * A Writer that collects characters until a newline and then empties the buffer; close and flush
 * do the same for a partial line.
 */
package app.logging;

import java.io.Writer;

public final class LineWriter extends Writer {
    public StringBuilder buffer;

    public LineWriter() {
        this.buffer = new StringBuilder(128);
    }

    public final void flushBuffer() {
        if (this.buffer.length() > 0) {
            // the finished line is not passed on anywhere
            this.buffer.toString();
            StringBuilder stringBuilder = this.buffer;
            stringBuilder.delete(0, stringBuilder.length());
        }
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    @Override
    public final void write(char[] chars, int offset, int count) {
        for (int i = 0; i < count; i++) {
            char ch = chars[offset + i];
            // The newline itself is never stored, but a carriage return before it stays in the
            // line; an empty line leaves nothing to flush.
            if (ch == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(ch);
            }
        }
    }
}
