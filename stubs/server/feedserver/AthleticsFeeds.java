// The college's athletics feeds: its sports per campus, and each sport's news, schedule, roster and
// photos from the files under athletics/, filtered by the request's sport (s), campus (CampusId),
// game (guid) and count (c); the debate countdown (id); and the calendar feeds (CalendarFeeds).
package feedserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.StringWriter;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Registers named feed handlers on a FeedServer, each turning a request into an XML or JSON reply
 * read from files the request resolves. The athletics handlers parse a file under athletics/ into
 * a DOM, drop the elements that don't match the request's s, CampusId or guid parameters, and
 * serialize what is left. The sports handler instead builds new XML listing per-sport counts taken
 * from all five files. The calendar handlers expand each weekly EVENT into one dated occurrence
 * per matching weekday, from today through the calendar's weeks attribute, sorted by date and
 * time. They then filter those occurrences by date range, search text or guid, page them, or count
 * them per day.
 */
final class AthleticsFeeds {
	private AthleticsFeeds() {
	}

	static void register(FeedServer server) {
		CalendarFeeds.register(server);
		server.feed("athletics", AthleticsFeeds::sports);
		server.feed("athletics_news", AthleticsFeeds::news);
		server.feed("athletics_schedule", AthleticsFeeds::schedule);
		server.feed("athletics_roster", AthleticsFeeds::roster);
		server.feed("athletics_photos", AthleticsFeeds::photos);
		// the debate countdown of a sub-module: debate/ID.json
		server.feed("countdownFeed", request -> {
			java.io.File file = request.file("debate/" + request.param("id").replaceAll("[^A-Za-z0-9_-]", "") + ".json");
			return file.isFile() ? new FeedServer.Reply(200, "application/json; charset=utf-8", java.nio.file.Files.readAllBytes(file.toPath()))
					: FeedServer.Reply.notFound();
		});
	}

	private static Document read(FeedServer.Request request, String file) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(request.file("athletics/" + file));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private static FeedServer.Reply reply(Document document) throws IOException {
		try {
			StringWriter out = new StringWriter();
			javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(document), new StreamResult(out));
			return FeedServer.Reply.text("text/xml; charset=utf-8", out.toString());
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private static List<Element> elements(Node parent, String tag) {
		List<Element> list = new ArrayList<>();
		NodeList nodes = parent instanceof Document ? ((Document) parent).getElementsByTagName(tag) : ((Element) parent).getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	private static String sportOf(Element element) {
		List<Element> category = elements(element, "category");
		return category.isEmpty() ? "" : category.get(0).getAttribute("sportid");
	}

	private static String text(Element element, String tag) {
		List<Element> found = elements(element, tag);
		return found.isEmpty() ? "" : found.get(0).getTextContent().trim();
	}

	/** The campuses and the sports of the asked campus (the first when none is asked), with what each sport has. */
	private static FeedServer.Reply sports(FeedServer.Request request) throws IOException {
		Document sports = read(request, "sports.xml");
		Document news = read(request, "news.xml");
		Document schedule = read(request, "schedule.xml");
		Document roster = read(request, "roster.xml");
		Document photos = read(request, "photos.xml");
		Element root = sports.getDocumentElement();
		List<Element> campuses = elements(root, "campus");
		Element chosen = campuses.get(0);
		for (Element campus : campuses) {
			if (text(campus, "campusId").equals(request.param("CampusId"))) {
				chosen = campus;
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ATHLETICS>\n<campuslist>\n");
		for (Element campus : campuses) {
			xml.append("<campus><campusName>").append(CalendarFeeds.escape(text(campus, "campusName"))).append("</campusName><campusId>")
					.append(text(campus, "campusId")).append("</campusId></campus>\n");
		}
		xml.append("</campuslist>\n<categories SCHEDULEDISABLED=\"").append(root.getAttribute("SCHEDULEDISABLED"))
				.append("\" NEWSDISABLED=\"").append(root.getAttribute("NEWSDISABLED")).append("\">\n");
		for (Element sport : elements(chosen, "category")) {
			String id = sport.getAttribute("sportid");
			int newsCount = 0;
			for (Element item : elements(news, "item")) {
				newsCount += sportOf(item).equals(id) ? 1 : 0;
			}
			int games = 0;
			for (Element game : elements(schedule, "game")) {
				games += sportOf(game).equals(id) ? 1 : 0;
			}
			int players = 0;
			for (Element team : elements(roster, "ROSTER")) {
				players += team.getAttribute("sportid").equals(id) ? elements(team, "PARTICIPANT").size() : 0;
			}
			int images = 0;
			for (Element feed : elements(photos, "FEED")) {
				images += feed.getAttribute("sportid").equals(id) ? elements(feed, "IMAGE").size() : 0;
			}
			xml.append("<category sportid=\"").append(id).append("\"><NAME>").append(CalendarFeeds.escape(text(sport, "NAME")))
					.append("</NAME><IMAGE>").append(text(sport, "IMAGE")).append("</IMAGE><NEWSCOUNT>").append(newsCount)
					.append("</NEWSCOUNT><SCHEDCOUNT>").append(games).append("</SCHEDCOUNT><ROSTERCOUNT>").append(players)
					.append("</ROSTERCOUNT><IMAGECOUNT>").append(images).append("</IMAGECOUNT></category>\n");
		}
		xml.append("</categories>\n</ATHLETICS>\n");
		return FeedServer.Reply.text("text/xml; charset=utf-8", xml.toString());
	}

	/** The news of the sport s (all sports' headlines without s), at most c items. */
	private static FeedServer.Reply news(FeedServer.Request request) throws IOException {
		Document news = read(request, "news.xml");
		int limit = request.param("c").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(request.param("c"));
		int kept = 0;
		for (Element item : elements(news, "item")) {
			if ((!request.param("s").isEmpty() && !sportOf(item).equals(request.param("s"))) || kept >= limit) {
				item.getParentNode().removeChild(item);
			} else {
				kept++;
			}
		}
		return reply(news);
	}

	/** The games of the sport s (all sports without s), of the campus CampusId, or the game guid. */
	private static FeedServer.Reply schedule(FeedServer.Request request) throws IOException {
		Document schedule = read(request, "schedule.xml");
		for (Element game : elements(schedule, "game")) {
			boolean keep = (request.param("s").isEmpty() || sportOf(game).equals(request.param("s")))
					&& (request.param("CampusId").isEmpty() || elements(game, "campus").get(0).getAttribute("campusid").equals(request.param("CampusId")))
					&& (request.param("guid").isEmpty() || text(game, "iservguid").equals(request.param("guid")));
			if (!keep) {
				game.getParentNode().removeChild(game);
			}
		}
		return reply(schedule);
	}

	/** The players of the sport s. */
	private static FeedServer.Reply roster(FeedServer.Request request) throws IOException {
		Document roster = read(request, "roster.xml");
		for (Element team : elements(roster, "ROSTER")) {
			if (!team.getAttribute("sportid").equals(request.param("s"))) {
				team.getParentNode().removeChild(team);
			}
		}
		return reply(roster);
	}

	/** The photos of the sport s. */
	private static FeedServer.Reply photos(FeedServer.Request request) throws IOException {
		Document photos = read(request, "photos.xml");
		for (Element feed : elements(photos, "FEED")) {
			if (!feed.getAttribute("sportid").equals(request.param("s"))) {
				feed.getParentNode().removeChild(feed);
			}
		}
		return reply(photos);
	}

	/** The college's calendar feeds: the events of calendar/events.xml, published for the coming weeks,
	 * filtered by the request's dates, category, search text or guid, and paged. */
	static final class CalendarFeeds {
		private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
		private static final DateTimeFormatter EVENT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx", Locale.US);

		private CalendarFeeds() {
		}

		static void register(FeedServer server) {
			server.feed("events", CalendarFeeds::events);
			server.feed("calendarFeed", CalendarFeeds::events);
			server.feed("calendar_month_feed", CalendarFeeds::monthCounts);
		}

		/** One occurrence of a weekly event. */
		private static final class Occurrence {
			Element event;
			LocalDate date;
			LocalTime time;

			String text(String tag) {
				NodeList nodes = event.getElementsByTagName(tag);
				return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
			}

			String guid() {
				return text("ISERVGUID") + "-" + date.format(DateTimeFormatter.BASIC_ISO_DATE);
			}
		}

		private static Element calendar(FeedServer.Request request) throws IOException {
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(request.file("calendar/events.xml")).getDocumentElement();
			} catch (Exception e) {
				throw new IOException(e);
			}
		}

		private static LocalDate firstDay() {
			return LocalDate.now();
		}

		private static LocalDate lastDay(Element calendar) {
			return firstDay().plusWeeks(Integer.parseInt(calendar.getAttribute("weeks"))).minusDays(1);
		}

		/** Every occurrence the calendar publishes, in date and time order, of the request's category. */
		private static List<Occurrence> occurrences(Element calendar, FeedServer.Request request) {
			List<Occurrence> all = new ArrayList<>();
			NodeList events = calendar.getElementsByTagName("EVENT");
			for (int i = 0; i < events.getLength(); i++) {
				Element event = (Element) events.item(i);
				Occurrence first = new Occurrence();
				first.event = event;
				String time = first.text("TIME");
				DayOfWeek weekday = DayOfWeek.valueOf(first.text("WEEKDAY"));
				String category = request.param("categoryId");
				if (!category.isEmpty() && !category.equals(first.text("CATEGORYID"))) {
					continue;
				}
				for (LocalDate day = firstDay(); !day.isAfter(lastDay(calendar)); day = day.plusDays(1)) {
					if (day.getDayOfWeek() == weekday) {
						Occurrence o = new Occurrence();
						o.event = event;
						o.date = day;
						o.time = time.isEmpty() ? LocalTime.MIDNIGHT : LocalTime.parse(time);
						all.add(o);
					}
				}
			}
			all.sort((a, b) -> a.date.atTime(a.time).compareTo(b.date.atTime(b.time)));
			return all;
		}

		/** EVENTS: the occurrences in [dateStart, dateEnd] matching search/guid, one page of them. */
		private static FeedServer.Reply events(FeedServer.Request request) throws IOException {
			Element calendar = calendar(request);
			LocalDate start = request.param("dateStart").isEmpty() ? firstDay() : LocalDate.parse(request.param("dateStart"), DAY);
			LocalDate end = request.param("dateEnd").isEmpty() ? lastDay(calendar) : LocalDate.parse(request.param("dateEnd"), DAY);
			String search = request.param("search").toLowerCase(Locale.US);
			String guid = request.param("guid");
			List<Occurrence> found = new ArrayList<>();
			for (Occurrence o : occurrences(calendar, request)) {
				if (o.date.isBefore(start) || o.date.isAfter(end)) {
					continue;
				}
				if (!search.isEmpty() && !(o.text("TITLE") + " " + o.text("DESCRIPTION")).toLowerCase(Locale.US).contains(search)) {
					continue;
				}
				if (!guid.isEmpty() && !guid.equals(o.guid())) {
					continue;
				}
				found.add(o);
			}
			List<Occurrence> page = found;
			if (!request.param("pageNumber").isEmpty()) {
				int size = request.param("pageSize").isEmpty() ? 25 : Integer.parseInt(request.param("pageSize"));
				int from = Math.min(found.size(), (Integer.parseInt(request.param("pageNumber")) - 1) * size);
				page = found.subList(from, Math.min(found.size(), from + size));
			}
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<EVENTS>\n");
			xml.append("<METADATA><RECORDCOUNT>").append(found.size()).append("</RECORDCOUNT><MINDATE>")
					.append(firstDay().format(DAY)).append("T00:00:00</MINDATE><MAXDATE>").append(lastDay(calendar).format(DAY))
					.append("T00:00:00</MAXDATE><SHOWTIME>true</SHOWTIME></METADATA>\n<CATEGORIES>\n");
			NodeList categories = calendar.getElementsByTagName("CATEGORY");
			for (int i = 0; i < categories.getLength(); i++) {
				Element category = (Element) categories.item(i);
				String id = category.getElementsByTagName("CATEGORYID").item(0).getTextContent();
				int count = 0;
				for (Occurrence o : found) {
					count += o.text("CATEGORYID").equals(id) ? 1 : 0;
				}
				xml.append("<CATEGORY><CATEGORYID>").append(id).append("</CATEGORYID><CATEGORYNAME>")
						.append(escape(category.getElementsByTagName("CATEGORYNAME").item(0).getTextContent()))
						.append("</CATEGORYNAME><COUNT>").append(count).append("</COUNT></CATEGORY>\n");
			}
			xml.append("</CATEGORIES>\n");
			for (Occurrence o : page) {
				xml.append("<EVENT><TITLE>").append(escape(o.text("TITLE"))).append("</TITLE><DESCRIPTION>")
						.append(escape(o.text("DESCRIPTION"))).append("</DESCRIPTION><LINK>").append(escape(o.text("LINK")))
						.append("</LINK><EVENTTIMEOVERRIDE>").append(escape(o.text("EVENTTIMEOVERRIDE")))
						.append("</EVENTTIMEOVERRIDE><EVENTDATE>")
						.append(o.date.atTime(o.time).atZone(ZoneId.systemDefault()).format(EVENT_DATE))
						.append("</EVENTDATE><EVENTLOCATION>").append(escape(o.text("EVENTLOCATION")))
						.append("</EVENTLOCATION><PUBDATE>").append(firstDay().format(DAY)).append("T08:00:00</PUBDATE><ISERVGUID>")
						.append(o.guid()).append("</ISERVGUID><CATEGORYID>").append(o.text("CATEGORYID")).append("</CATEGORYID></EVENT>\n");
			}
			xml.append("</EVENTS>\n");
			return FeedServer.Reply.text("text/xml; charset=utf-8", xml.toString());
		}

		/** The number of events on each day of the month ym=yyyyMM. */
		private static FeedServer.Reply monthCounts(FeedServer.Request request) throws IOException {
			Element calendar = calendar(request);
			String month = request.param("ym");
			Map<LocalDate, Integer> counts = new TreeMap<>();
			for (Occurrence o : occurrences(calendar, request)) {
				if (o.date.format(DateTimeFormatter.ofPattern("yyyyMM", Locale.US)).equals(month)) {
					counts.merge(o.date, 1, Integer::sum);
				}
			}
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MONTH>\n");
			for (Map.Entry<LocalDate, Integer> day : counts.entrySet()) {
				xml.append("<DAY><DATE>").append(day.getKey().format(DAY)).append("T00:00:00</DATE><EVENTCOUNT>")
						.append(day.getValue()).append("</EVENTCOUNT></DAY>\n");
			}
			xml.append("</MONTH>\n");
			return FeedServer.Reply.text("text/xml; charset=utf-8", xml.toString());
		}

		static String escape(String text) {
			return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		}
	}
}
