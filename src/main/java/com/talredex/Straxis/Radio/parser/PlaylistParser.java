/*
 * Contract for reading the stream URLs out of a downloaded playlist file.
 */
package com.talredex.Straxis.Radio.parser;

import java.util.List;

public interface PlaylistParser
{
    List<String> readUrls();
}
