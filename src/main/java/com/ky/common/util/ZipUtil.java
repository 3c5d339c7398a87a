/*
 * Unpacks a zip stream onto disk, one entry at a time in stream order. Each entry's name is
 * resolved under destPath. Directory entries are created with mkdirs, and file entries get their
 * parent folders first, so a file listed before its folder entry still opens. Closing the
 * ZipInputStream also closes the caller's stream.
 */
package com.ky.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

	/**
	 * Expands every entry of the zip stream under destPath, which ends with "/". The stream is
	 * closed afterwards.
	 */
	public static void unzip(InputStream in, String destPath) throws IOException {
		ZipInputStream zin = new ZipInputStream(in);
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File file = new File(destPath, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Creates the parent folders, because the zip may list this file before its folder
				// entry.
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					int n;
					// ZipInputStream.read returns -1 at the end of the current entry, so this loop
					// copies exactly one file.
					while ((n = zin.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			zin.close();
		}
	}
}
