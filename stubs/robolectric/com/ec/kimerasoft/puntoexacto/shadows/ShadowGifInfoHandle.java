// Robolectric stand-in for the native GIF decoder of the GIF drawable library
// (pl.droidsonroids.gif.GifInfoHandle), whose native library is built for Android devices and
// cannot load on the JVM. The class loads without loading that library, and every constructor that
// would open a GIF throws IOException, so the library's views fall back to a plain drawable. The
// no-argument constructor (an empty handle) is left as it is.
// Registered in robolectric.properties (shadows=..., instrumentedPackages=pl.droidsonroids.gif).
package com.ec.kimerasoft.puntoexacto.shadows;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(FileDescriptor fd) throws IOException {
        throw unavailable();
    }

    @Implementation
    protected void __constructor__(byte[] bytes) throws IOException {
        throw unavailable();
    }

    @Implementation
    protected void __constructor__(ByteBuffer buffer) throws IOException {
        throw unavailable();
    }

    @Implementation
    protected void __constructor__(String filePath) throws IOException {
        throw unavailable();
    }

    @Implementation
    protected void __constructor__(InputStream stream) throws IOException {
        throw unavailable();
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        throw unavailable();
    }

    private static IOException unavailable() {
        return new IOException("GIF decoder not available on the JVM");
    }
}
