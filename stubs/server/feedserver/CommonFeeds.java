// The feeds of the shared screens that answer from their parameters: the sub-module lists of a
// module (m, campus c), the links of a module or sub-module (mid, smid), the group login and the
// Settings access code (checked against common/group.xml), the campus access request form, the
// password request (emails checked against dir/accounts.xml) and the news (one story by its guid).
package feedserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import feedserver.FeedServer.Reply;
import feedserver.FeedServer.Request;

public final class CommonFeeds {
	private static final String XML = "text/xml; charset=utf-8";
	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");

	/** Access requests sent to accessRequest, in the order they came; each is the posted parameters. */
	public static final List<Map<String, String>> ACCESS_REQUESTS = new ArrayList<>();

	private CommonFeeds() {
	}

	static void register(FeedServer server) {
		ACCESS_REQUESTS.clear();
		// submodules/M.xml, or submodules/M_C.xml for a campus; a module with none gets an empty list
		server.feed("submodules", request -> {
			String m = id(request.param("m"));
			File file = request.file("submodules/" + m + "_" + id(request.param("c")) + ".xml");
			if (!file.isFile()) {
				file = request.file("submodules/" + m + ".xml");
			}
			return file.isFile() ? xml(file) : Reply.text(XML, "<SUBMODULES><MODULEID>" + m + "</MODULEID></SUBMODULES>");
		});
		// links/MID.xml, or links/MID_SMID.xml for a sub-module's links
		server.feed("linksFeed", request -> {
			String name = id(request.param("mid")) + (request.param("smid").isEmpty() ? "" : "_" + id(request.param("smid")));
			File file = request.file("links/" + name + ".xml");
			return file.isFile() ? xml(file) : Reply.notFound();
		});
		server.feed("groupLogin", request -> Reply.text("text/plain", groupPassword(request)
				.equals(request.params.containsKey("pass") ? request.param("pass") : request.param("password")) ? "1" : "0"));
		server.feed("passwordCheck", request -> Reply.text("text/plain", groupPassword(request).equals(request.param("password")) ? "1" : "0"));
		server.feed("accessRequest", request -> {
			if (request.param("firstname").isEmpty() || request.param("lastname").isEmpty()) {
				return Reply.text("text/plain", "FAILED [41] missing name");
			}
			if (!EMAIL.matcher(request.param("email")).matches()) {
				return Reply.text("text/plain", "FAILED [42] invalid email address");
			}
			ACCESS_REQUESTS.add(request.params);
			return Reply.text("text/plain", "SUCCESS");
		});
		// the news (newsFeedUrl.xml; a push message's story asks newsFeed), with guid that story alone
		FeedServer.Feed news = request -> {
			Matcher item = Pattern.compile("(?s)<item>.*?</item>\\s*").matcher(Files.readString(request.file("newsFeedUrl.xml").toPath()));
			StringBuilder kept = new StringBuilder();
			while (item.find()) {
				boolean asked = request.param("guid").isEmpty() || item.group().contains("<iservid>" + request.param("guid") + "</iservid>");
				item.appendReplacement(kept, asked ? Matcher.quoteReplacement(item.group()) : "");
			}
			return Reply.text(XML, item.appendTail(kept).toString());
		};
		server.feed("newsFeedUrl", news);
		server.feed("newsFeed", news);
		// a password is sent only to the email of a known account
		server.feed("passwordRequest", request -> {
			String accounts = Files.readString(request.file("dir/accounts.xml").toPath());
			String email = request.param("email").trim();
			boolean known = !email.isEmpty() && accounts.toLowerCase().contains("username=\"" + email.toLowerCase() + "\"");
			return known ? Reply.text("text/plain", "1") : Reply.notFound();
		});
	}

	private static String groupPassword(Request request) throws IOException {
		Matcher m = Pattern.compile("password=\"([^\"]*)\"").matcher(Files.readString(request.file("common/group.xml").toPath()));
		return m.find() ? m.group(1) : "";
	}

	private static String id(String value) {
		return value.replaceAll("[^A-Za-z0-9_-]", "");
	}

	private static Reply xml(File file) throws IOException {
		return new Reply(200, XML, Files.readAllBytes(file.toPath()));
	}
}
