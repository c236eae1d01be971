// The Twitter module's feed that answers from its parameters: one account's tweets
// (screenname), taken from the merged tweets of twitter/merged.xml.
// Also the Twitter API that the share screen calls (its twitter_api_url points at /twitter-api/ here):
// OAuth 1.0a request token, the authorize page that hands the callback a verifier, the access token
// for that request token and verifier, and statuses/update, which keeps a status of 140 characters
// at most (statuses/user_timeline.json lists the kept ones, newest first); and bit.ly's v3 shorten
// (bitly_api_url points at /bitly/ here), which makes a short link from a hash of the long URL.
package feedserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import feedserver.FeedServer.Reply;
import feedserver.FeedServer.Request;

public final class TwitterFeeds {
	private static final Pattern TWEET = Pattern.compile("<TWEET>.*?<SCREENNAME>(.*?)</SCREENNAME>.*?</TWEET>", Pattern.DOTALL);
	private static final String API = "twitter-api/";
	private static final String JSON = "application/json; charset=utf-8";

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
		registerApi(server);
		registerBitly(server);
	}

	private static void registerApi(FeedServer server) {
		// request token -> {callback, verifier once authorized}; access tokens issued; statuses kept
		Map<String, String[]> requestTokens = new ConcurrentHashMap<>();
		Set<String> accessTokens = ConcurrentHashMap.newKeySet();
		JsonArray statuses = new JsonArray();
		server.feed(API + "oauth/request_token", request -> {
			Map<String, String> oauth = oauth(request);
			if (oauth == null || !oauth.containsKey("oauth_callback")) {
				return error(401, 32, "Could not authenticate you.");
			}
			String token = UUID.randomUUID().toString();
			requestTokens.put(token, new String[] {oauth.get("oauth_callback"), null});
			return Reply.text("text/plain", "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID() + "&oauth_callback_confirmed=true");
		});
		// the page where the user authorizes the app: its link takes the callback the token and a verifier
		server.feed(API + "oauth/authorize", request -> {
			String[] issued = requestTokens.get(request.param("oauth_token"));
			if (issued == null) {
				return new Reply(401, "text/html", "<html><body>This page is no longer valid.</body></html>".getBytes(StandardCharsets.UTF_8));
			}
			issued[1] = UUID.randomUUID().toString().substring(0, 8);
			String callback = issued[0] + (issued[0].contains("?") ? "&" : "?") + "oauth_token=" + request.param("oauth_token") + "&oauth_verifier=" + issued[1];
			return Reply.text("text/html", "<html><body><a href=\"" + callback + "\">Authorize app</a></body></html>");
		});
		server.feed(API + "oauth/access_token", request -> {
			Map<String, String> oauth = oauth(request);
			String[] issued = oauth == null ? null : requestTokens.get(oauth.getOrDefault("oauth_token", ""));
			if (issued == null || issued[1] == null || !issued[1].equals(oauth.get("oauth_verifier"))) {
				return error(401, 89, "Invalid or expired token.");
			}
			requestTokens.remove(oauth.get("oauth_token"));
			String token = UUID.randomUUID().toString();
			accessTokens.add(token);
			return Reply.text("text/plain", "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID());
		});
		server.feed(API + "1.1/statuses/update.json", request -> {
			Map<String, String> oauth = oauth(request);
			if (oauth == null || !accessTokens.contains(oauth.getOrDefault("oauth_token", ""))) {
				return error(401, 89, "Invalid or expired token.");
			}
			String text = request.param("status");
			if (text.codePointCount(0, text.length()) > 140) {
				return error(403, 186, "Status is over 140 characters.");
			}
			JsonObject status = new JsonObject();
			synchronized (statuses) {
				status.addProperty("id_str", String.valueOf(statuses.size() + 1));
				status.addProperty("text", text);
				status.addProperty("source", request.param("source"));
				statuses.add(status);
			}
			return Reply.text(JSON, status.toString());
		});
		server.feed(API + "1.1/statuses/user_timeline.json", request -> {
			JsonArray newest = new JsonArray();
			synchronized (statuses) {
				for (int i = statuses.size() - 1; i >= 0; i--) {
					newest.add(statuses.get(i));
				}
			}
			return Reply.text(JSON, newest.toString());
		});
	}

	/** The oauth_ parameters of the Authorization header (OAuth k="v", ...), or null when a signature parameter is missing. */
	private static Map<String, String> oauth(Request request) {
		Map<String, String> oauth = SocialFeeds.oauthHeader(request);
		for (String key : new String[] {"oauth_consumer_key", "oauth_nonce", "oauth_signature", "oauth_signature_method", "oauth_timestamp"}) {
			if (!oauth.containsKey(key)) {
				return null;
			}
		}
		return oauth;
	}

	private static Reply error(int status, int code, String message) {
		return new Reply(status, JSON, ("{\"errors\":[{\"code\":" + code + ",\"message\":\"" + message + "\"}]}").getBytes(StandardCharsets.UTF_8));
	}

	private static void registerBitly(FeedServer server) {
		// the links each login has shortened, so new_hash tells a first shortening
		Set<String> shortened = ConcurrentHashMap.newKeySet();
		server.feed("bitly/v3/shorten", request -> {
			String longUrl = request.param("longUrl");
			String hash = hash(request.param("login") + " " + longUrl);
			JsonObject data = new JsonObject();
			data.addProperty("url", "http://bit.ly/" + hash);
			data.addProperty("hash", hash);
			data.addProperty("long_url", longUrl);
			data.addProperty("new_hash", shortened.add(hash) ? 1 : 0);
			data.addProperty("global_hash", hash(longUrl));
			JsonObject reply = new JsonObject();
			reply.addProperty("status_code", 200);
			reply.addProperty("status_txt", "OK");
			reply.add("data", data);
			return Reply.text(JSON, reply.toString());
		});
	}

	/** A short code for a text, as a bit.ly hash is: base 36 of its hash. */
	private static String hash(String text) {
		return Integer.toString(text.hashCode() & 0x7fffffff, 36);
	}
}
