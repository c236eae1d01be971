// The Twitter module's feed that answers from its parameters: one account's tweets
// (screenname), taken from the merged tweets of twitter/merged.xml.
package feedserver;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import feedserver.FeedServer.Reply;

public final class TwitterFeeds {
	private static final Pattern TWEET = Pattern.compile("<TWEET>.*?<SCREENNAME>(.*?)</SCREENNAME>.*?</TWEET>", Pattern.DOTALL);

	private TwitterFeeds() {
	}

	static void register(FeedServer server) {
		server.feed("twitter/tweets", request -> {
			String merged = Files.readString(request.file("twitter/merged.xml").toPath());
			StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<TWEETS>\n");
			Matcher m = TWEET.matcher(merged);
			while (m.find()) {
				if (m.group(1).equalsIgnoreCase(request.param("screenname"))) {
					out.append(m.group()).append('\n');
				}
			}
			return Reply.text("text/xml; charset=utf-8", out.append("</TWEETS>\n").toString());
		});
	}
}
