/*
 * Fourteen file categories, with NONE and ALL beside the concrete formats.
 */
package com.talredex.Straxis.Utils;

public enum FileType {
    PDF,
    ZIP,
    TEXT,
    DOC,
    CHM,
    VIDEO,
    MP3,
    WAV,
    BMP,
    JPG,
    XLS,
    PNG,
    NONE,
    ALL
}
