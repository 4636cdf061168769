package com.baidu.appx.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Guarantees that skip(n) skips n bytes unless the stream ends, even when the wrapped stream's
 * skip returns 0.
 */
public class SkipSafeInputStream extends FilterInputStream {
    
    public SkipSafeInputStream(InputStream is) {
        super(is);
    }

    @Override
    public long skip(long n) throws IOException {
        long count = 0;

        while (count < n) {
            long skipped = in.skip(n - count);
            if (skipped == 0) {
                // No data left to skip, but distinguish between end-of-stream
                // and a skip() implementation that artificially injects
                // a zero
                int b = read();
                // A read of -1 means end of stream. Otherwise the byte just read counts as one
                // skipped.
                if (b < 0) {
                    break;
                } else {
                    skipped = 1;
                }
            }
            
            count += skipped;
        }

        return count;
    }
}
