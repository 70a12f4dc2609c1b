/*
 * Encodes the text once, at construction, in the given charset. A null text gives an empty body,
 * and the charset is kept so the part's header can name it.
 */
package parts;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

// A text field of a multipart body.
public final class StringPart {
    public final byte[] bytes;
    public final Charset charset;

    public StringPart(String text, Charset charset) throws UnsupportedEncodingException {
        this.bytes = (text == null ? "" : text).getBytes(charset);
        this.charset = charset;
    }
}
