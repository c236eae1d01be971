// The feeds of the contact form, directory, courses, dining, discussions and groups that answer
// from their parameters: logins are checked against dir/accounts.xml, the directory search filters
// dir/directory.xml, posted forms and replies are checked and kept for the server's lifetime.
package feedserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import feedserver.FeedServer.Reply;
import feedserver.FeedServer.Request;

public final class DirFeeds {
	private static final String XML = "text/xml; charset=utf-8";

	/** Forms sent to contact_submit_url, in the order they came; each is the posted parameters. */
	public static final List<Map<String, String>> SUBMISSIONS = new ArrayList<>();

	private DirFeeds() {
	}

	static void register(FeedServer server) {
		// replies posted while the server runs: [topic or group id, author, text, date]
		List<String[]> discussionReplies = new ArrayList<>();
		List<String[]> groupReplies = new ArrayList<>();
		SUBMISSIONS.clear();

		// the app's login (BaseLoginActivity, Settings) and the discussion and group re-logins
		FeedServer.Feed login = request -> text(loggedIn(request) ? "1" : "0");
		server.feed("loginUrl", login);
		server.feed("discussionLoginUrl", login);
		server.feed("groupsLoginUrl", login);

		server.feed("directoryUrl", DirFeeds::directory);
		server.feed("directoryCategoryUrl", request -> {
			StringBuilder tags = new StringBuilder("<TAGS>");
			for (String tag : directories(request)) {
				tags.append("<TAG><NAME>").append(tag.replace("&", "&amp;")).append("</NAME></TAG>");
			}
			return xml(tags.append("</TAGS>").toString());
		});
		server.feed("contact_layout_url", request -> xml(contactLayout(request)));
		server.feed("contact_submit_url", DirFeeds::submitContact);

		FeedServer.Feed courses = request -> {
			String guid = request.param("iservguid");
			File folder = request.file("dir/course/" + (guid.isEmpty() ? "root" : guid.replaceAll("[^A-Za-z0-9_-]", "")) + ".xml");
			return folder.isFile() ? xml(Files.readString(folder.toPath())) : Reply.notFound();
		};
		server.feed("courseFeed", courses);
		server.feed("course_feed", courses);
		server.feed("altCourseFeed", courses);
		server.feed("touchBarCourseFeed", courses);

		server.feed("dining_menu_url", request -> xml(Files.readString(request.file("dir/dining_menu.xml").toPath())));
		server.feed("dining_login_url", DirFeeds::diningBalance);

		server.feed("discussionListUrl", request -> loggedIn(request)
				? xml(Files.readString(request.file("dir/discussions.xml").toPath())) : xml("<DISCUSSIONS/>"));
		server.feed("discussionPostsUrl", request -> posts(request, "dir/discussion_posts.xml", discussionReplies));
		server.feed("discussionReplyUrl", request -> reply(request, discussionReplies, request.param("topicId"), request.param("replyText")));

		server.feed("groupsUrl", request -> loggedIn(request)
				? xml(Files.readString(request.file("dir/groups.xml").toPath())) : xml("<GROUPS/>"));
		server.feed("groupDiscussionsUrl", request -> posts(request, "dir/group_posts.xml", groupReplies));
		server.feed("groupReplyUrl", request -> reply(request, groupReplies, request.param("groupId"), request.param("txtMessage")));
	}

	/** The account of the request's username (or email) and password, or null. */
	private static Element account(Request request, String user, String password) throws IOException {
		for (Element account : elements(read(request.file("dir/accounts.xml")).getDocumentElement(), "ACCOUNT")) {
			if (!user.isEmpty() && account.getAttribute("username").equalsIgnoreCase(user.trim())
					&& account.getAttribute("password").equals(password)) {
				return account;
			}
		}
		return null;
	}

	private static boolean loggedIn(Request request) throws IOException {
		String user = request.param("username").isEmpty() ? request.param("email") : request.param("username");
		return account(request, user, request.param("password")) != null;
	}

	/** The directories (contact tags) the account named by the username parameter may see. */
	private static List<String> directories(Request request) throws IOException {
		for (Element account : elements(read(request.file("dir/accounts.xml")).getDocumentElement(), "ACCOUNT")) {
			if (account.getAttribute("username").equalsIgnoreCase(request.param("username").trim())) {
				return List.of(account.getAttribute("directories").split(","));
			}
		}
		return List.of();
	}

	/**
	 * The directory, filtered by q on first, last and full name and department when q is given.
	 * With a username, only the directories of that account (and of the tag, when given) are seen.
	 */
	private static Reply directory(Request request) throws IOException {
		Document doc = read(request.file("dir/directory.xml"));
		String q = request.param("q").trim().toLowerCase(Locale.US);
		List<String> allowed = directories(request);
		for (Element contact : elements(doc.getDocumentElement(), "CONTACT")) {
			String first = child(contact, "FIRSTNAME"), last = child(contact, "LASTNAME");
			String haystack = (first + " " + last + "\n" + last + ", " + first + "\n" + child(contact, "DEPARTMENT")).toLowerCase(Locale.US);
			String tag = contact.getAttribute("tag");
			boolean seen = request.param("username").isEmpty()
					|| allowed.contains(tag) && (request.param("tag").isEmpty() || request.param("tag").equals(tag));
			if (!seen || !haystack.contains(q)) {
				contact.getParentNode().removeChild(contact);
			}
		}
		return xml(write(doc));
	}

	/** The form of the module named by mid (dir/contact_layout_MID.xml), else the app's own form. */
	private static String contactLayout(Request request) throws IOException {
		File form = request.file("dir/contact_layout_" + request.param("mid").replaceAll("[^0-9]", "") + ".xml");
		return Files.readString((form.isFile() ? form : request.file("dir/contact_layout.xml")).toPath());
	}

	/** Checks a posted form against its layout: required fields filled, email fields well formed. */
	private static Reply submitContact(Request request) throws IOException {
		if (request.param("instance").isEmpty()) {
			return text("FAILED [10] no instance");
		}
		Document form = parse(contactLayout(request));
		for (Element field : elements(form.getDocumentElement(), "field")) {
			String value = request.param(child(field, "fieldname")).trim();
			if ("1".equals(child(field, "required")) && value.isEmpty()) {
				return text("FAILED [41] " + child(field, "title") + " is required");
			}
			if ("3".equals(child(field, "type")) && !value.isEmpty() && !value.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
				return text("FAILED [42] " + child(field, "title") + " is not an email address");
			}
		}
		synchronized (SUBMISSIONS) {
			SUBMISSIONS.add(request.params);
		}
		return text("SUCCESS");
	}

	/** The dining login: HTTP Basic credentials of an account give its balances. */
	private static Reply diningBalance(Request request) throws IOException {
		String auth = request.param("Authorization");
		if (auth.startsWith("Basic ")) {
			String[] pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
			Element account = pair.length == 2 ? account(request, pair[0], pair[1]) : null;
			if (account != null) {
				Element balances = elements(account, "balances").get(0);
				Document doc = parse("<BALANCE/>");
				doc.getDocumentElement().appendChild(doc.importNode(balances, true));
				return xml(write(doc));
			}
		}
		return new Reply(401, "text/plain", "login required".getBytes(StandardCharsets.UTF_8))
				.header("WWW-Authenticate", "Basic realm=\"ASA Dining\"");
	}

	/** The posts of a topic (or group) named by id, the data file's and those posted since. */
	private static Reply posts(Request request, String file, List<String[]> replies) throws IOException {
		Document doc = read(request.file(file));
		Element channel = elements(doc.getDocumentElement(), "channel").get(0);
		String id = request.param("id");
		if (!loggedIn(request)) {
			id = "";
		}
		String topic = "";
		for (Element item : elements(channel, "item")) {
			if (child(item, "topicid").equals(id)) {
				topic = child(item, "topic");
			} else {
				channel.removeChild(item);
			}
		}
		synchronized (replies) {
			for (String[] reply : replies) {
				if (reply[0].equals(id)) {
					Element item = doc.createElement("item");
					String[][] fields = {{"pubDate", reply[3]}, {"description", reply[2]}, {"topic", topic},
							{"topicid", id}, {"author", reply[1]}, {"authorimage", ""}, {"iservid", "r" + replies.indexOf(reply)}};
					for (String[] field : fields) {
						Element e = doc.createElement(field[0]);
						e.setTextContent(field[1]);
						item.appendChild(e);
					}
					channel.appendChild(item);
				}
			}
		}
		return xml(write(doc));
	}

	/** Keeps a reply of a logged-in user to a topic or group: "1", else "0". */
	private static Reply reply(Request request, List<String[]> replies, String id, String text) throws IOException {
		if (!loggedIn(request) || id.isEmpty() || text.trim().isEmpty()) {
			return text("0");
		}
		String date = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date());
		synchronized (replies) {
			replies.add(new String[] {id, request.param("email"), text.trim(), date});
		}
		return text("1");
	}

	private static Reply text(String body) {
		return Reply.text("text/plain; charset=utf-8", body);
	}

	private static Reply xml(String body) {
		return Reply.text(XML, body);
	}

	private static Document read(File file) throws IOException {
		return parse(Files.readString(file.toPath()));
	}

	private static Document parse(String text) throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new org.xml.sax.InputSource(new java.io.StringReader(text)));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private static String write(Document doc) throws IOException {
		try {
			StringWriter out = new StringWriter();
			javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/** The elements with this tag under a parent, at any depth, as a list that removals don't change. */
	private static List<Element> elements(Element parent, String tag) {
		List<Element> list = new ArrayList<>();
		NodeList nodes = parent.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	/** The trimmed text of an element's first child element with this tag, "" when there is none. */
	private static String child(Element parent, String tag) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equalsIgnoreCase(tag)) {
				return n.getTextContent().trim();
			}
		}
		return "";
	}
}
