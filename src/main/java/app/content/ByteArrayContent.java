package app.content;

import app.http.ContentType;

/**
 * Outgoing content whose body is a byte array known in full.
 */
public abstract class ByteArrayContent {
    public abstract Long getContentLength();

    public abstract ContentType getContentType();

    public abstract byte[] getBytes();
}
