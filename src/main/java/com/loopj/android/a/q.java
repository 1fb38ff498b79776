package com.loopj.android.a;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One file part of a multipart body. b holds the prebuilt part header, and a is the file streamed
 * after it.
 */
class q {
    public File a;
    public byte[] b;
    final p c;

    public q(p owner, String name, File file, String type) {
        // c must be assigned before the header is built, because a(...) reads c.
        this.c = owner;
        this.b = a(name, file.getName(), type);
        this.a = file;
    }

    private byte[] a(String key, String filename, String type) {
        ByteArrayOutputStream headerStream = new ByteArrayOutputStream();
        try {
            headerStream.write(c.e);
            headerStream.write(c.b(key, filename));
            headerStream.write(p.access$700(c, type));
            headerStream.write(p.b);
            headerStream.write(p.a);
        } catch (IOException e) {
            Log.e("SimpleMultipartEntity", "createHeader ByteArrayOutputStream exception", e);
        }

        return headerStream.toByteArray();
    }

    public long a() {
        // The size is header plus file. For example, a 120-byte header and a 1000-byte file give
        // 1120.
        return a.length() + b.length;
    }

    public void a(OutputStream out) throws IOException {
        out.write(b);
        // Every write is followed by p.access$400 with the bytes just written: header, each chunk
        // and trailer alike.
        p.access$400(c, b.length);

        FileInputStream inputStream = new FileInputStream(a);
        // Reads up to 4096 bytes at a time. The last read may be shorter, which is why only l
        // bytes are written.
        final byte[] tmp = new byte[4096];
        int l;
        while ((l = inputStream.read(tmp)) != -1) {
            out.write(tmp, 0, l);
            p.access$400(c, l);
        }
        out.write(p.a);
        p.access$400(c, p.a.length);
        out.flush();
        try {
            inputStream.close();
        } catch (IOException e) {
            Log.w("SimpleMultipartEntity", "Cannot close input stream", e);
        }
    }
}
