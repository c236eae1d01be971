package com.talredex.Straxis.BGService.Service;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip archive into extractPath. Entry names are appended to extractPath as plain
 * strings, so "out/" + "a.txt" gives "out/a.txt", but "out" + "a.txt" gives "outa.txt".
 */
public final class Unzipper {

	final ImageFeedDownloadService owner;
	private String zipPath, extractPath;

	/**
	 * Purpose: Initialization of zip file loading path to save the result file
	 * after unzip operation
	 * 
	 * @param zipPath
	 *            Zipfile path
	 * @param extractPath
	 *            Unzip file path
	 * 
	 */
	public Unzipper(final ImageFeedDownloadService owner, final String zipPath, final String extractPath) {
		this.owner = owner;
		this.zipPath = zipPath;
		this.extractPath = extractPath;
		// Creates the extract folder itself up front.
		createDirectory("");

	}

	/**
	 * @param directoryName
	 *            folder to create below the extract path
	 */
	private void createDirectory(final String directoryName) {
		final File outStream = new File(extractPath + directoryName);
		outStream.mkdirs();

	}

	// Rejects entry names that would step out of the extract folder
	private static boolean isSafeEntryName(final String name) {
		// Splits on both / and \ so ".." is caught with either separator; "a/../b" is rejected,
		// "a..b" is kept.
		for (final String part : name.split("[/\\\\]")) {
			if (part.equals("..")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return true if the archive was extracted
	 */
	public final boolean extract() {
		try {

			final FileInputStream fin = new FileInputStream(zipPath);
			final ZipInputStream zin = new ZipInputStream(fin);
			try {

			final byte[] buffer = new byte[24 * 1024];
			ZipEntry ze = null;
			while ((ze = zin.getNextEntry()) != null) {
				Log.v("Decompress", "Unzipping " + ze.getName());

				// Unsafe entries are skipped and the rest of the archive still extracts.
				if (!isSafeEntryName(ze.getName())) {
					continue;
				}

				if (ze.isDirectory()) {
					createDirectory(ze.getName());
				} else {
					final File file = new File(extractPath + ze.getName());

					// File entries may come before, or without, their directory entries, so
					// parents are created here.
					file.getParentFile().mkdirs();
					Log.v("Decompress", "file " + file.getAbsolutePath());

					final FileOutputStream fout = new FileOutputStream(file);
					try {

					int count = 0;
					// read returns -1 at the end of the current entry, not of the whole archive.
					while ((count = zin.read(buffer)) != -1) {
						fout.write(buffer, 0, count);
					}

					zin.closeEntry();
					fout.flush();
					} finally {
						fout.close();
					}

				}

			}
			} finally {
				zin.close();
			}
		} catch (Exception e) {
			// Any failure returns false. Files already written stay on disk.
			Log.e("Decompress", "unzip", e);
			return false;
		}
		return true;
	}

}
