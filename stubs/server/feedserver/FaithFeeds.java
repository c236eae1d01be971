// The feeds of the Faith Service, Admissions, Alumni, Polls and Checklist modules that answer from
// their parameters: a module's polls and checklists by mid, votes counted, poll results summed,
// counselors and high schools searched. Data under stubs/server/data/faith.
package feedserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

final class FaithFeeds {
	private static final String XML = "text/xml; charset=utf-8";

	/** Votes cast since the server started, by "mid|iservguid|option". */
	private final Map<String, Integer> votes = new ConcurrentHashMap<>();

	private FaithFeeds() {
	}

	static void register(FeedServer server) {
		FaithFeeds feeds = new FaithFeeds();
		server.feed("pollsUrl", request -> file(request, "polls_" + id(request.param("mid")) + ".xml"));
		server.feed("pollVoteUrl", feeds::vote);
		server.feed("pollResultUrl", feeds::results);
		server.feed("FEED_KEY_CHECKLIST", request -> file(request, "checklist_" + id(request.param("mid")) + ".xml"));
		// the Faith Service screens: one data file each, readings and podcasts under two names
		String[][] faith = { { "prayersFeed", "prayers.json" }, { "saintsFeed", "saints.json" }, { "readingsFeed", "readings.json" },
				{ "readings_feed", "readings.json" }, { "podcastsFeed", "podcasts.json" }, { "podcasts_feed", "podcasts.json" },
				{ "daily_readings_feed", "readings.json" }, { "bibleFeed", "bible.json" }, { "scheduleFeed", "schedule.json" },
				{ "faithContact", "contact.xml" } };
		for (String[] feed : faith) {
			server.feed(feed[0], request -> file(request, feed[1]));
		}
		server.feed("counselorFeedUrl", FaithFeeds::counselors);
		server.feed("schoolFeedUrl", FaithFeeds::schools);
	}

	private static String id(String value) {
		return value.replaceAll("[^A-Za-z0-9_-]", "");
	}

	private static FeedServer.Reply file(FeedServer.Request request, String name) throws IOException {
		File f = request.file("faith/" + name);
		if (!f.isFile()) {
			return FeedServer.Reply.notFound();
		}
		return new FeedServer.Reply(200, name.endsWith(".json") ? "application/json; charset=utf-8" : XML, Files.readAllBytes(f.toPath()));
	}

	private static Document read(FeedServer.Request request, String name) {
		File f = request.file("faith/" + name);
		if (!f.isFile()) {
			return null;
		}
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
		} catch (Exception e) {
			throw new IllegalStateException(name + ": " + e);
		}
	}

	private static String write(Document doc) {
		try {
			StringWriter out = new StringWriter();
			javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String text(Element parent, String tag) {
		NodeList list = parent.getElementsByTagName(tag);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
	}

	private static Element child(Document doc, Element parent, String tag, String text) {
		Element e = doc.createElement(tag);
		if (text != null) {
			e.setTextContent(text);
		}
		parent.appendChild(e);
		return e;
	}

	/** The POLL of the module's polls whose ISERVGUID is the given one. */
	private static Element poll(FeedServer.Request request) {
		Document polls = read(request, "polls_" + id(request.param("mid")) + ".xml");
		if (polls == null) {
			return null;
		}
		NodeList list = polls.getElementsByTagName("POLL");
		for (int i = 0; i < list.getLength(); i++) {
			Element poll = (Element) list.item(i);
			if (text(poll, "ISERVGUID").equals(request.param("iservguid").trim())) {
				return poll;
			}
		}
		return null;
	}

	/** Counts a vote for an option (1-based) of a known poll: "1" when counted, "0" otherwise. */
	private FeedServer.Reply vote(FeedServer.Request request) {
		Element poll = poll(request);
		int option;
		try {
			option = Integer.parseInt(request.param("option"));
		} catch (NumberFormatException e) {
			option = 0;
		}
		if (poll == null || option < 1 || option > poll.getElementsByTagName("OPTION").getLength()
				|| request.param("clientguid").isEmpty()) {
			return FeedServer.Reply.text("text/plain", "0");
		}
		votes.merge(request.param("mid") + "|" + text(poll, "ISERVGUID") + "|" + option, 1, Integer::sum);
		return FeedServer.Reply.text("text/plain", "1");
	}

	/** The poll's options and, in the same order, their counts: the votes before plus those cast here. */
	private FeedServer.Reply results(FeedServer.Request request) throws IOException {
		Element poll = poll(request);
		if (poll == null) {
			return FeedServer.Reply.notFound();
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("POLLRESULTS");
			doc.appendChild(root);
			child(doc, root, "TEXT", text(poll, "TEXT"));
			child(doc, root, "ISERVGUID", text(poll, "ISERVGUID"));
			Element options = child(doc, root, "OPTIONS", null);
			Element results = child(doc, root, "RESULTS", null);
			NodeList list = poll.getElementsByTagName("OPTION");
			for (int i = 0; i < list.getLength(); i++) {
				Element option = (Element) list.item(i);
				String id = option.getAttribute("id");
				child(doc, options, "OPTION", option.getTextContent().trim()).setAttribute("id", id);
				int count = option.getAttribute("votes").isEmpty() ? 0 : Integer.parseInt(option.getAttribute("votes"));
				count += votes.getOrDefault(request.param("mid") + "|" + text(poll, "ISERVGUID") + "|" + (i + 1), 0);
				child(doc, results, "RESULT", "" + count).setAttribute("id", id);
			}
			return FeedServer.Reply.text(XML, write(doc));
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IOException(e);
		}
	}

	private static boolean listed(String list, String value) {
		for (String item : list.split(",")) {
			if (item.trim().equalsIgnoreCase(value.trim())) {
				return true;
			}
		}
		return false;
	}

	/** Whether a counselor serves what the search asks for: every criterion given must match. */
	private static boolean serves(Element counselor, FeedServer.Request request) {
		String zip = request.param("zip").trim();
		if (!zip.isEmpty()) {
			boolean found = false;
			for (String prefix : text(counselor, "zips").split(",")) {
				found |= !prefix.trim().isEmpty() && zip.startsWith(prefix.trim());
			}
			if (!found) {
				return false;
			}
		}
		if (!request.param("state").isEmpty() && !listed(text(counselor, "states"), request.param("state"))) {
			return false;
		}
		if (!request.param("country").isEmpty() && !text(counselor, "country").equalsIgnoreCase(request.param("country").trim())) {
			return false;
		}
		if (!request.param("highschool").isEmpty() && !listed(text(counselor, "schools"), request.param("highschool"))) {
			return false;
		}
		if (!request.param("lat").isEmpty() || !request.param("long").isEmpty()) {
			if (text(counselor, "latitude").isEmpty()) {
				return false;
			}
			try {
				double dLat = Double.parseDouble(request.param("lat")) - Double.parseDouble(text(counselor, "latitude"));
				double dLong = Double.parseDouble(request.param("long")) - Double.parseDouble(text(counselor, "longitude"));
				// within about 30 miles
				return Math.sqrt(dLat * dLat + dLong * dLong) < 0.5;
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return true;
	}

	/** The counselors of the admissions module; a search (zip, state, country, highschool, lat/long) keeps those who serve it. */
	private static FeedServer.Reply counselors(FeedServer.Request request) {
		Document doc = read(request, "counselors.xml");
		NodeList list = doc.getElementsByTagName("counselor");
		for (int i = list.getLength() - 1; i >= 0; i--) {
			Element counselor = (Element) list.item(i);
			if (!serves(counselor, request)) {
				counselor.getParentNode().removeChild(counselor);
			}
		}
		return FeedServer.Reply.text(XML, write(doc));
	}

	/** The high schools in a state and/or near a zip code (same first three digits). */
	private static FeedServer.Reply schools(FeedServer.Request request) {
		Document doc = read(request, "schools.xml");
		String state = request.param("state").trim();
		String zip = request.param("zipcode").trim();
		NodeList list = doc.getElementsByTagName("school");
		for (int i = list.getLength() - 1; i >= 0; i--) {
			Element school = (Element) list.item(i);
			boolean keep = (state.isEmpty() || text(school, "state").equalsIgnoreCase(state))
					&& (zip.length() < 3 || text(school, "zipcode").startsWith(zip.substring(0, 3)));
			if (!keep) {
				school.getParentNode().removeChild(school);
			}
		}
		return FeedServer.Reply.text(XML, write(doc));
	}
}
