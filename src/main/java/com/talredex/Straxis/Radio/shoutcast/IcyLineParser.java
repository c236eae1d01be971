/*
 * Extends HttpCore's line parsing so SHOUTcast replies can be read. DefaultResponseParser calls
 * hasProtocolVersion to pick out the status line, and this override also accepts a line that
 * starts with ICY. parseStatusLine then calls parseProtocolVersion, which consumes the ICY token
 * and reports version 1.0. The inherited code reads the status code and reason as usual. Lines
 * with a real HTTP version go to the superclass unchanged.
 */
package com.talredex.Straxis.Radio.shoutcast;

import org.apache.http.Header;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.RequestLine;
import org.apache.http.StatusLine;
import org.apache.http.message.BasicLineParser;
import org.apache.http.message.ParserCursor;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.CharArrayBuffer;

// Line parser that also accepts SHOUTcast "ICY" status lines, treating them as HTTP/1.0.
final class IcyLineParser extends BasicLineParser {
    final LocalProxy radio;

    IcyLineParser(LocalProxy localproxy) {
        super();
        radio = localproxy;
    }

    @Override
    public final boolean hasProtocolVersion(CharArrayBuffer chararraybuffer, ParserCursor parsercursor) {
        boolean flag;
        if (super.hasProtocolVersion(chararraybuffer, parsercursor)) {
            flag = true;
        } else {
            // A positive cursor position is checked as it stands, and only position zero skips
            // leading whitespace. Example: for "  ICY 200 OK" at position 0, pos moves to 2, and
            // substring(2, 5) is ICY, so the result is true.
            int pos = parsercursor.getPos();
            int protocolLength = "ICY".length();
            int length = chararraybuffer.length();
            if (length < protocolLength) {
                flag = false;
            } else {
                if (pos < 0) {
                    // no position given: check the tail of the buffer
                    pos = length - protocolLength;
                } else if (pos == 0) {
                    while (pos < length && HTTP.isWhitespace(chararraybuffer.charAt(pos))) {
                        pos++;
                    }
                }
                // The bound test keeps substring inside the buffer when skipped whitespace or a
                // late position leaves fewer than three characters.
                flag = pos + protocolLength <= length
                        && chararraybuffer.substring(pos, pos + protocolLength).equals("ICY");
            }
        }
        return flag;
    }

    @Override
    public final Header parseHeader(CharArrayBuffer chararraybuffer) {
        return super.parseHeader(chararraybuffer);
    }

    @Override
    public final ProtocolVersion parseProtocolVersion(CharArrayBuffer chararraybuffer, ParserCursor parsercursor) {
        int start;
        int upperBound;
        int protocolStart;
        if (chararraybuffer == null)
            throw new IllegalArgumentException("Char array buffer may not be null");
        if (parsercursor == null)
            throw new IllegalArgumentException("Parser cursor may not be null");
        start = parsercursor.getPos();
        upperBound = parsercursor.getUpperBound();
        skipWhitespace(chararraybuffer, parsercursor);
        protocolStart = parsercursor.getPos();
        // Needs seven characters between the token start and the upper bound. This runs before the
        // ICY test, so a short non-ICY line also fails here. "ICY 200 OK" passes, since 0 + 7 <=
        // 10.
        if (protocolStart + 3 + 4 > upperBound)
            throw new ParseException("Not a valid protocol version: " + chararraybuffer.substring(start, upperBound));
        if (!chararraybuffer.substring(protocolStart, protocolStart + 3).equals("ICY"))
            return super.parseProtocolVersion(chararraybuffer, parsercursor);
        // Leaves the cursor on the space before the status code, which the inherited status line
        // parsing reads next.
        parsercursor.updatePos(protocolStart + 3);
        return createProtocolVersion(1, 0);
    }

    @Override
    public final RequestLine parseRequestLine(CharArrayBuffer chararraybuffer, ParserCursor parsercursor) {
        return super.parseRequestLine(chararraybuffer, parsercursor);
    }

    @Override
    public final StatusLine parseStatusLine(CharArrayBuffer chararraybuffer, ParserCursor parsercursor) {
        return super.parseStatusLine(chararraybuffer, parsercursor);
    }
}
