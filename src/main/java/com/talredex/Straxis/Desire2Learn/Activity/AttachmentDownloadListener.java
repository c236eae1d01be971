/*
 * Handles a tap on a news attachment by building a local file path and an authenticated download
 * URL, then either downloading the file or opening the copy already on disk. The attachment comes
 * from the clicked view's tag. The course id, news item, session and activity all come from the
 * D2LNewsDetails instance passed to the constructor.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.talredex.Straxis.Desire2Learn.Model.News;
import com.talredex.Straxis.Utils.FileDownloadTask;

import java.io.File;

final class AttachmentDownloadListener implements View.OnClickListener
{
    final D2LNewsDetails details;

    AttachmentDownloadListener(D2LNewsDetails instance)
    {
        details = instance;
    }

    @Override
    public final void onClick(View view)
    {
        // The local path is external storage root, then package name, then attachment file name.
        // The view's tag must be a News.NewsItem.Attachments or the cast throws.
        String s = (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append(File.separator).append(details.getPackageName()).append(File.separator).append(((News.NewsItem.Attachments)view.getTag()).getFileName()).toString();
        int i = ((News.NewsItem.Attachments)view.getTag()).getFileId();
        // Example: orgId 123, news item 45 and file id 6 give the buildLePath("1.2", 123) prefix
        // followed by "news/45/attachments/6".
        StringBuilder attachmentPath = (new StringBuilder()).append(D2LNewsDetails.buildLePath("1.2", details.orgId)).append("news/").append(details.newsItem.getId()).append("/attachments/").append(i);
        String url = details.session.createAuthenticatedUri(attachmentPath.toString(), "GET").toString();
        File file = new File(s);
        // The task is built before the existence check because both branches use it: one to
        // download, the other only to open.
        FileDownloadTask fileDownloadTask = new FileDownloadTask(details.frameActivity, url, s);
        // Files already downloaded are opened instead of fetched again
        if (!file.exists() || file.length() <= 0L)
            fileDownloadTask.execute(new Context[] { details.getApplication() });
        else
            fileDownloadTask.openFile(file);
    }
}
