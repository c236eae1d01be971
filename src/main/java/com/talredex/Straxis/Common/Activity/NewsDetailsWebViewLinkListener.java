/*
 * Click handler that opens the web news screen's link according to its file extension. A PDF is
 * saved once under external storage and opened in a viewer. Audio and video go to an external app,
 * and any other link opens in the in-app web view screen.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.PdfDownloadTask;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

final class NewsDetailsWebViewLinkListener
    implements android.view.View.OnClickListener
{
    NewsDetailsWebViewLinkListener(NewsDetailsWebView newsdetailswebview)
    {
        view = newsdetailswebview;
    }

    public final void onClick(View view)
    {
        String s = AppUtils.getFileExtension(this.view.link);
        if(s.equalsIgnoreCase("pdf"))
        {
            // This fallback name is used only when the link is not a valid URL.
            String s1 = "pdfFile.pdf";
            try
            {
                s1 = (new File((new URL(this.view.link)).getPath())).getName();
            }
            catch(MalformedURLException e)
            {
                e.printStackTrace();
            }
            // Spaces become hyphens, so a path ending in my report.pdf is saved as my-report.pdf.
            s1 = s1.replace(' ', '-');
            // The local path is external storage, then the package name, then the file name, so it
            // is fixed for each link.
            String path = (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append(File.separator).append(this.view.getPackageName()).append(File.separator).append(s1).toString();
            PdfDownloadTask pdfdownloadtask = new PdfDownloadTask(this.view, this.view.link, path);
            // If no app handles application/pdf, the no-viewer dialog is shown instead of any
            // download.
            if(AppUtils.isIntentHandled((Context)this.view, Intent.ACTION_VIEW, "application/pdf"))
            {
                File file = new File(path);
                // A download needs the file to be absent and the link to be longer than 10
                // characters. A shorter link with no saved file fails both checks, and nothing
                // happens.
                if(!file.exists() && this.view.link.length() > 10)
                {
                    try
                    {
                        pdfdownloadtask.execute(new Context[] {
                            this.view.getApplication()
                        });
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    return;
                }
                if(file.exists())
                {
                    // An existing file opens directly, which reuses the earlier download.
                    pdfdownloadtask.openPdf(file);
                    return;
                }
            } else
            {
                pdfdownloadtask.showNoViewerDialog();
                return;
            }
        } else
        if(s.equalsIgnoreCase("mp4") || s.equalsIgnoreCase("mp3") || s.equalsIgnoreCase("m4a"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.view.link));
            this.view.startActivity(intent);
            return;
        } else
        {
            // Other links open the web view screen for a result with request code 0, titled News.
            Intent intent = new Intent(this.view, URLWebView.class);
            intent.putExtra("Link", this.view.link);
            intent.putExtra("Callingfrom", "NewsDetails");
            intent.putExtra("Title", "News");
            this.view.startActivityForResult(intent, 0);
            return;
        }
    }

    final NewsDetailsWebView view;
}
