/*
 * Loads a token from a bundled class-path resource when the object is built and hands it out
 * through getToken after passing it through the codec. The constructor opens the stream with
 * openTokenStream. parseToken reads the bytes, runs them through a library routine and keeps the
 * result only when it is non-empty. If the resource is missing or reading fails, token stays null
 * and getToken returns null. Log messages are written only when debugEnabled is set, and the
 * static block clears it.
 */
package com.ixvadex.control.core;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

class TokenLoader
{
    private static boolean debugEnabled;
    private com.uei.a.b.a codec;
    private byte[] token;

    static {
        TokenLoader.debugEnabled = false;
    }

    public TokenLoader() {
        this.codec = new com.uei.a.b.a();
        final InputStream tokenStream = this.openTokenStream();
        if (tokenStream != null) {
            this.parseToken(tokenStream);
            return;
        }
        if (TokenLoader.debugEnabled) {
            Log.d("Initializer", "Problem with resources to initialize additional functionalities (e.g. learning) of IR blaster.");
        }
    }

    public String getToken() {
        if (this.token != null) {
            // The stored bytes go through the codec again on every call; no string result is kept.
            return this.codec.a(this.token);
        }
        return null;
    }

    private void parseToken(final InputStream inputStream) {
        if (TokenLoader.debugEnabled) {
            Log.d("Initializer", "parseToken start");
        }
        byte[] tokenBytes = null;
        try {
            // The buffer is sized from available() and filled by a single read. The stream is then
            // closed before the bytes are transformed.
            tokenBytes = new byte[inputStream.available()];
            inputStream.read(tokenBytes);
            inputStream.close();
            tokenBytes = com.uei.a.a.b.a(tokenBytes);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            if (TokenLoader.debugEnabled) {
                Log.d("Initializer", "parseToken fail");
            }
        }
        if (tokenBytes != null && tokenBytes.length > 0) {
            this.token = tokenBytes;
        }
        else {
            if (TokenLoader.debugEnabled) {
                Log.w("Initializer", "Token of additional functionalities had initialization problem.");
            }
        }
        if (TokenLoader.debugEnabled) {
            Log.d("Initializer", "parseToken OK");
        }
    }

    protected InputStream openTokenStream() {
        final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        ClassLoader classLoader;
        // Falls back to the class loader of Class when the current thread has no context loader.
        // Because this method is protected, a subclass can override it to supply another stream.
        if (contextClassLoader != null) {
            classLoader = contextClassLoader;
        }
        else {
            classLoader = Class.class.getClassLoader();
        }
        return classLoader.getResourceAsStream("assets/util");
    }
}
