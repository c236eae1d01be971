// The feeds of the campus tour, campus map and library that answer from their parameters: a tour
// place's audio file (f), the library catalogue search (q, matched against title, author and
// publisher of library/records.xml) and the holdings lookup (by book id b or call number c, from
// library/holdings.xml).
package feedserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import feedserver.FeedServer.Reply;
import feedserver.FeedServer.Request;

public final class MapFeeds {
	private static final String XML = "text/xml; charset=utf-8";
	private static final Pattern RECORD = Pattern.compile("<record>(.*?)</record>", Pattern.DOTALL);
	private static final Pattern HOLDING = Pattern.compile("<holding bookid=\"([^\"]*)\" callnumber=\"([^\"]*)\">(.*?)</holding>", Pattern.DOTALL);

	private MapFeeds() {
	}

	static void register(FeedServer server) {
		// tour/F, the MP3 a tour place plays
		server.feed("tourAudio", request -> {
			File file = request.file("tour/" + new File(request.param("f")).getName());
			return file.isFile() ? new Reply(200, "audio/mpeg", Files.readAllBytes(file.toPath())) : Reply.notFound();
		});
		// the records whose title, author or publisher holds the query, ignoring case
		server.feed("librarySearchFeed", request -> {
			String query = request.param("q").trim().toLowerCase(Locale.ROOT);
			StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<records>\n");
			Matcher m = RECORD.matcher(read(request, "library/records.xml"));
			while (m.find()) {
				String searched = (field(m.group(1), "booktitle") + " " + field(m.group(1), "author") + " "
						+ field(m.group(1), "publisher")).toLowerCase(Locale.ROOT);
				if (!query.isEmpty() && searched.contains(query)) {
					out.append("<record>").append(m.group(1)).append("</record>\n");
				}
			}
			return Reply.text(XML, out.append("</records>\n").toString());
		});
		// the holdings of one book, by id (b) or call number (c)
		server.feed("library_lookup_url", request -> {
			StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<details>\n");
			Matcher m = HOLDING.matcher(read(request, "library/holdings.xml"));
			while (m.find()) {
				boolean byId = request.params.containsKey("b") && m.group(1).equals(request.param("b"));
				boolean byNumber = request.params.containsKey("c") && m.group(2).equalsIgnoreCase(request.param("c").trim());
				if (byId || byNumber) {
					out.append(m.group(3).trim()).append('\n');
				}
			}
			return Reply.text(XML, out.append("</details>\n").toString());
		});
	}

	private static String read(Request request, String name) throws IOException {
		return new String(Files.readAllBytes(request.file(name).toPath()), StandardCharsets.UTF_8);
	}

	private static String field(String record, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(record);
		return m.find() ? m.group(1) : "";
	}
}
