/*
 * Unpacks a zip file into a target directory for ResourceDownloader, creating that directory on
 * construction. Entries whose canonical path falls outside it are skipped, directory entries are
 * created, and files are written through a 24 KB buffer. extract returns true once the whole
 * archive is read and false after any exception.
 */
package com.talredex.Straxis.Common.Resource;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor
{
 private String zipPath;
 private String extractDir;
 final ResourceDownloader owner;
 public ZipExtractor(ResourceDownloader res,String zipPath, String extractDir) {
  this.owner = res;
  this.zipPath = zipPath;
  this.extractDir = extractDir;
  makeDir("");
 }

 private void makeDir(String directory)
 {
  new File(extractDir+directory).mkdirs();
 }

 private boolean isInsideExtractDir(String entryName) throws IOException
 {
  String basePath = new File(extractDir).getCanonicalPath();
  String targetPath = new File(extractDir+entryName).getCanonicalPath();
  // The appended separator stops a sibling such as "res2" passing as inside "res"; entry names are
  // joined by plain concatenation, so extractDir is expected to end with a separator.
  return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
 }

 public boolean extract()
 {
  try
  {
   FileInputStream fin = new FileInputStream(zipPath);
   ZipInputStream zin = new ZipInputStream(fin);
   try {
   ZipEntry ze = null;
   byte[] buffer = new byte[24*1024];
   while ((ze = zin.getNextEntry()) != null) {
    Log.v("Decompress", "Unzipping " + ze.getName());

    if(!isInsideExtractDir(ze.getName())){
     Log.w("Decompress", "Skipping entry outside extract directory: " + ze.getName());
     zin.closeEntry();
     continue;
    }

    if(ze.isDirectory()){
     makeDir(ze.getName());
    } else {
     File unzipFile = new File(extractDir+ze.getName());
     // Created for each file because an archive may list a file before its directory entry, or
     // without one.
     unzipFile.getParentFile().mkdirs();
     Log.v("Decompress","file "+unzipFile.getAbsolutePath());
     FileOutputStream fout = new FileOutputStream(unzipFile);
     try {


     int len = 0;
     while ((len = zin.read(buffer)) != -1) {
      fout.write(buffer, 0, len);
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
   return true;
  }
  catch(Exception e)
  {
   Log.e("Decompress", "unzip", e);
  }
  return false;
 }
}
