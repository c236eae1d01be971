package com.talredex.Straxis.Desire2Learn.Activity;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Desire2Learn.Model.News;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Shows one news item passed in as "newsItem": its title, start date, HTML body and attachments.
 * Links in the body open through UrlClickableSpan; an attachment row downloads and opens the file
 * through AttachmentDownloadListener.
 */
public class D2LNewsDetails extends BaseDesire2Learn
{
	News.NewsItem newsItem;
	private View rootView;
	private SimpleDateFormat isoDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	// The trailing Z means UTC.
	{ isoDateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC")); }
	private SimpleDateFormat displayDateFormat = new SimpleDateFormat(
			"EEE. MMM dd, yyyy hh:mm:ss a");

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		newsItem = getIntent().getParcelableExtra("newsItem");
		rootView = LayoutInflater.from(frameActivity).inflate(LayoutIds.d2lNewsDetails, null);
		contentLayout.addView(rootView);
		if (newsItem == null)
			return;
		setTitleText(newsItem.getTitle());

		((TextView)rootView.findViewById(ViewIds.d2lNewsDetailsTitle)).setText(newsItem.getTitle());
		TextView dateText = (TextView)rootView.findViewById(ViewIds.d2lNewsDetailsDate);
		try
		{
			dateText.setText(displayDateFormat.format(isoDateFormat.parse(newsItem.getStartDate())));
		}
		catch (ParseException e)
		{
			// the date stays empty when it cannot be parsed
		}
		catch (NullPointerException e)
		{
			// no start date
		}

		// route link clicks through UrlClickableSpan instead of the default URL handling
		TextView bodyText = (TextView)rootView.findViewById(ViewIds.d2lNewsDetailsBody);
		if (newsItem.getBody() != null && newsItem.getBody().getHtml() != null)
		{
			SpannableString body = new SpannableString(Html.fromHtml(newsItem.getBody().getHtml()));
			for (URLSpan span : body.getSpans(0, body.length(), URLSpan.class))
			{
				int start = body.getSpanStart(span);
				int end = body.getSpanEnd(span);
				body.removeSpan(span);
				body.setSpan(new UrlClickableSpan(this, span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			bodyText.setText(body);
			bodyText.setMovementMethod(LinkMovementMethod.getInstance());
		}

		LinearLayout attachmentsLayout = (LinearLayout)rootView.findViewById(ViewIds.d2lNewsDetailsAttachments);
		View.OnClickListener attachmentListener = new AttachmentDownloadListener(this);
		for (News.NewsItem.Attachments attachment : newsItem.getAttachments())
		{
			TextView row = new TextView(frameActivity);
			row.setText(attachment.getFileName());
			row.setPadding(0, 10, 0, 10);
			// AttachmentDownloadListener reads the attachment back from the tag.
			row.setTag(attachment);
			row.setOnClickListener(attachmentListener);
			attachmentsLayout.addView(row);
		}
		attachmentsLayout.setVisibility(newsItem.getAttachments().isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		contentLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
}
