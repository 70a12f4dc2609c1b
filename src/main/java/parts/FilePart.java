package parts;

// A file field of a multipart body.
public final class FilePart {
    public final String mimeType;
    public final String fileName;
    public final byte[] bytes;

    public FilePart(String mimeType, String fileName, byte[] bytes) {
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.bytes = bytes;
    }
}
