package com.talredex.Straxis.Utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream whose skip keeps skipping until the requested number of bytes
 * has been skipped or the end of the stream is reached.
 */
final class FullSkipInputStream extends FilterInputStream {
	public FullSkipInputStream(InputStream in) {
		super(in);
	}

	public final long skip(long offset) throws IOException {
		long n = offset;
		long total = 0;
		while (total < n) {
			long cur = in.skip(n - total);
			// When the wrapped stream skips nothing, one byte is read to tell a stall from the
			// end. At the end, the shorter count is returned.
			if (cur == 0) {
				// try to read a single byte at least.
				int val = read();
				if (val < 0)
					break;
				cur = 1;
			}
			total += cur;
		}
		return total;

	}
}
