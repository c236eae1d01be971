// The start's feeds: the app's config (config.xml, or the variant a test run names) and the push
// registration, which answers with the token it was sent.
package feedserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class CoreFeeds {
	private CoreFeeds() {
	}

	static void register(FeedServer server) {
		server.feed("config", CoreFeeds::config);
		server.feed("pushRegistration", CoreFeeds::pushRegistration);
	}

	/**
	 * The config the college publishes: the data file the system property "feeds.config" names
	 * (config by default, a missing file answers 404), with the home styles that
	 * "feeds.config.primary" and "feeds.config.secondary" give, when set.
	 */
	private static FeedServer.Reply config(FeedServer.Request request) throws java.io.IOException {
		File file = request.file(System.getProperty("feeds.config", "config") + ".xml");
		if (!file.isFile()) {
			return FeedServer.Reply.notFound();
		}
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		String primary = System.getProperty("feeds.config.primary");
		if (primary != null) {
			xml = xml.replaceFirst("<PRIMARY>[^<]*</PRIMARY>", "<PRIMARY>" + primary + "</PRIMARY>");
		}
		String secondary = System.getProperty("feeds.config.secondary");
		if (secondary != null) {
			xml = xml.replaceFirst("<SECONDARY>[^<]*</SECONDARY>", "<SECONDARY>" + secondary + "</SECONDARY>");
		}
		return FeedServer.Reply.text("text/xml; charset=utf-8", xml);
	}

	/** Registers a device's push token: SUCCESS with the token as the registration id, or FAILURE without one. */
	private static FeedServer.Reply pushRegistration(FeedServer.Request request) {
		String token = request.param("token");
		String device = request.param("device");
		if (token.isEmpty() || device.isEmpty()) {
			return FeedServer.Reply.text("text/xml; charset=utf-8", "<RESPONSE><TYPE>FAILURE</TYPE><REGISTRATIONID></REGISTRATIONID></RESPONSE>");
		}
		return FeedServer.Reply.text("text/xml; charset=utf-8", "<RESPONSE><TYPE>SUCCESS</TYPE><REGISTRATIONID>" + token + "</REGISTRATIONID></RESPONSE>");
	}
}
