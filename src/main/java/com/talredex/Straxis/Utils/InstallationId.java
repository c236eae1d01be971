/*
 * Gives the install a random UUID that survives restarts by storing it in a private file named
 * INSTALLATION. The first constructor call creates or reads that file and caches its text in a
 * static field. Later constructions skip the disk, and getInstallationId returns the cached value,
 * which is null until an instance has been built.
 */
package com.talredex.Straxis.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class InstallationId {
	
    protected static String installationId;
    
    public InstallationId(Context context) {
    	
        // Because the cache is static, only the first successful construction touches the files
        // directory.
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                // The file is written only once, so later runs read back the same id.
                if (!installation.exists())
                    writeInstallationFile(installation);
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                // Reads the whole file, 36 bytes for a UUID string, and decodes it with the
                // platform charset.
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                installationId = new String(bytes);
            } catch (Exception e) {
                // Any failure is rethrown unchecked, and installationId stays null, so the next
                // construction tries again.
                throw new RuntimeException(e);
            }
        }
    }

    private void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    /**
     * Returns the installationId value.
     * @return Returns the installationId. The value can be null if no instance has been constructed yet.
     */
    public static String getInstallationId() {
        return installationId;
    }
}
