/*
 * Each added part is stored as a header and a body at the same index of two lists. writeTo emits,
 * for each part, the boundary line, its headers, a blank line, the body and CRLF, then writes the
 * closing boundary. getContentType must go with the body so the server learns the boundary.
 */
package multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

import parts.FilePart;
import parts.StringPart;

// A multipart/form-data body, posted by AppUtils.postMultipart.
public final class MultipartBuilder {
    /**
     * A random UUID without dashes, after four dashes, is unlikely to occur inside part bytes. It
     * is fixed for the builder, so the header and the body agree.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final ArrayList<byte[]> heads = new ArrayList<byte[]>();
    private final ArrayList<byte[]> bodies = new ArrayList<byte[]>();

    public void addPart(String name, StringPart part) {
        // The declared charset is the one StringPart used to encode the bytes.
        add("Content-Disposition: form-data; name=\"" + name + "\"\r\n"
                + "Content-Type: text/plain; charset=" + part.charset.name() + "\r\n", part.bytes);
    }

    public void addPart(String name, FilePart part) {
        add("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + part.fileName + "\"\r\n"
                + "Content-Type: " + part.mimeType + "\r\n", part.bytes);
    }

    private void add(String head, byte[] body) {
        // The head ends with an extra CRLF, which gives the blank line between headers and body.
        heads.add(("--" + boundary + "\r\n" + head + "\r\n").getBytes(StandardCharsets.UTF_8));
        bodies.add(body);
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    public void writeTo(OutputStream out) throws IOException {
        for (int i = 0; i < heads.size(); i++) {
            out.write(heads.get(i));
            out.write(bodies.get(i));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The closing delimiter is the boundary followed by two dashes; with no parts added, only
        // this line is written.
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
