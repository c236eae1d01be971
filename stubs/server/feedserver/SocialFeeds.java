// The Facebook Graph API host (the app's facebook_graph_url points at /graph/ here), answered from
// social/graph: the app token for the app's id and secret (app.json), the signed-in user or the
// app for /me, the page (page.json) with its posts paged by limit/after (posts.json), its albums
// and their photos (albums.json), one post or photo by id, pictures as redirects, and places near
// a centre (places.json); what the app writes (comments, likes, shares and check-ins) is kept per
// object in memory for this server. A call whose access_token is neither the app token nor a token
// the Facebook SDK stand-in issued for this app fails with Graph's error 190.
// Also LinkedIn's OAuth 1.0a end points that linkedin-j calls (pointed at /linkedin/uas/oauth/ here):
// a request token for the app's consumer key, the sign-in page that hands the callback a verifier
// for a member's email and password (linkedin_oauth.json), and the access token for that request
// token and verifier.
package feedserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import feedserver.FeedServer.Reply;
import feedserver.FeedServer.Request;

public final class SocialFeeds {
	private static final String JSON = "application/json; charset=utf-8";
	private static final String GRAPH = "http://127.0.0.1:8094/graph/";

	private SocialFeeds() {
	}

	static void register(FeedServer server) {
		try {
			registerGraph(server);
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	private static void registerGraph(FeedServer server) throws IOException {
		registerLinkedIn(server);
		server.feed("graph/oauth/access_token", request -> {
			JsonObject app = read(request, "app.json").getAsJsonObject();
			if (!string(app, "id").equals(request.param("client_id")) || !string(app, "secret").equals(request.param("client_secret"))) {
				return error(101, "Error validating application.");
			}
			return Reply.text("text/plain", "access_token=" + appToken(app));
		});
		FeedServer.Feed me = request -> {
			JsonObject self = me(request);
			return self != null ? json(self) : error(190, "Invalid OAuth access token.");
		};
		server.feed("graph/me", me);
		server.feed("graph/me/profile", me);
		server.feed("graph/search", request -> checked(request, () -> places(request)));

		// the objects of the data, one feed an id (the feed names are exact; the tests and the
		// start serve stubs/server/data from the project folder), kept in memory for this server
		// with what the app writes: a post's or photo's comments and likes, the posts (shares,
		// check-ins) to a user's feed
		File data = new File("stubs/server/data/social/graph");
		JsonObject page = JsonParser.parseString(Files.readString(new File(data, "page.json").toPath())).getAsJsonObject();
		String pageId = string(page, "id");
		JsonArray posts = JsonParser.parseString(Files.readString(new File(data, "posts.json").toPath())).getAsJsonArray();
		JsonArray albums = JsonParser.parseString(Files.readString(new File(data, "albums.json").toPath())).getAsJsonArray();
		server.feed("graph/" + pageId, request -> checked(request, () -> json(read(request, "page.json"))));
		server.feed("graph/" + pageId + "/posts", request -> checked(request, () -> paged(request, posts, "graph/" + pageId + "/posts")));
		server.feed("graph/" + pageId + "/albums", request -> checked(request, () -> {
			JsonArray list = new JsonArray();
			for (JsonElement album : albums) {
				JsonObject copy = album.getAsJsonObject().deepCopy();
				copy.remove("photos");
				list.add(copy);
			}
			return paged(request, list, "graph/" + pageId + "/albums");
		}));
		for (JsonElement post : posts) {
			object(server, post.getAsJsonObject());
		}
		for (JsonElement album : albums) {
			String albumId = string(album.getAsJsonObject(), "id");
			JsonArray photos = album.getAsJsonObject().getAsJsonArray("photos");
			server.feed("graph/" + albumId + "/photos", request -> checked(request, () -> paged(request, photos, "graph/" + albumId + "/photos")));
			for (JsonElement photo : photos) {
				object(server, photo.getAsJsonObject());
				server.feed("graph/" + string(photo.getAsJsonObject(), "id") + "/picture", request -> redirect(string(photo.getAsJsonObject(), "source")));
			}
		}
		for (JsonElement user : JsonParser.parseString(Files.readString(new File(data, "users.json").toPath())).getAsJsonArray()) {
			String id = string(user.getAsJsonObject(), "id");
			server.feed("graph/" + id + "/picture", request -> redirect(string(find(read(request, "users.json").getAsJsonArray(), id), "picture")));
			JsonArray feed = new JsonArray();
			server.feed("graph/" + id + "/feed", request -> checked(request, () -> {
				if (!request.method.equals("POST")) {
					return paged(request, feed, "graph/" + id + "/feed");
				}
				JsonObject post = new JsonObject();
				post.addProperty("id", id + "_" + (feed.size() + 1));
				post.add("from", me(request));
				for (String key : new String[] {"message", "link", "picture", "name", "caption", "description", "place", "tags"}) {
					if (!request.param(key).isEmpty()) {
						post.addProperty(key, request.param(key));
					}
				}
				post.addProperty("created_time", now());
				feed.add(post);
				return created(string(post, "id"));
			}));
		}
	}

	/** A post or photo by its id (GET), liked or unliked by the caller (POST or DELETE .../likes), commented on (POST .../comments). */
	private static void object(FeedServer server, JsonObject object) {
		String id = string(object, "id");
		server.feed("graph/" + id, request -> checked(request, () -> json(object)));
		server.feed("graph/" + id + "/likes", request -> checked(request, () -> {
			JsonArray likes = object.getAsJsonObject("likes").getAsJsonArray("data");
			JsonObject self = me(request);
			likes.remove(find(likes, string(self, "id")));
			if (request.method.equals("POST")) {
				likes.add(self);
			}
			object.getAsJsonObject("likes").getAsJsonObject("summary").addProperty("total_count", likes.size());
			return Reply.text(JSON, "{\"success\":true}");
		}));
		server.feed("graph/" + id + "/comments", request -> checked(request, () -> {
			JsonArray comments = object.getAsJsonObject("comments").getAsJsonArray("data");
			JsonObject comment = new JsonObject();
			comment.addProperty("id", id + "_" + (comments.size() + 1));
			comment.add("from", me(request));
			comment.addProperty("message", request.param("message"));
			comment.addProperty("created_time", now());
			comment.addProperty("like_count", "0");
			comment.addProperty("user_likes", false);
			comments.add(comment);
			object.getAsJsonObject("comments").getAsJsonObject("summary").addProperty("total_count", comments.size());
			return created(string(comment, "id"));
		}));
	}

	/** The caller: the app for the app token, the signed-in user for a token the SDK stand-in issued for this app; else null. */
	private static JsonObject me(Request request) throws IOException {
		JsonObject app = read(request, "app.json").getAsJsonObject();
		String token = request.param("access_token");
		JsonObject self = new JsonObject();
		if (token.equals(appToken(app))) {
			self.addProperty("id", string(app, "id"));
			self.addProperty("name", string(app, "name"));
			return self;
		}
		if (!token.startsWith("local-" + string(app, "id") + "-")) {
			return null;
		}
		for (JsonElement user : read(request, "users.json").getAsJsonArray()) {
			if (user.getAsJsonObject().has("me")) {
				self.addProperty("id", string(user.getAsJsonObject(), "id"));
				self.addProperty("name", string(user.getAsJsonObject(), "name"));
				return self;
			}
		}
		return null;
	}

	private static String now() {
		return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC).format(Instant.now());
	}

	private static Reply created(String id) {
		JsonObject reply = new JsonObject();
		reply.addProperty("id", id);
		return json(reply);
	}

	/** Request tokens issued and not yet exchanged: token to {secret, callback, verifier once signed in}. */
	private static final Map<String, String[]> REQUEST_TOKENS = new ConcurrentHashMap<>();

	private static void registerLinkedIn(FeedServer server) {
		REQUEST_TOKENS.clear();
		server.feed("linkedin/uas/oauth/requestToken", request -> {
			Map<String, String> oauth = oauthHeader(request);
			JsonObject app = JsonParser.parseString(Files.readString(request.file("social/linkedin_oauth.json").toPath())).getAsJsonObject();
			if (!string(app, "consumerKey").equals(oauth.get("oauth_consumer_key"))) {
				return new Reply(401, "text/plain", "oauth_problem=consumer_key_unknown".getBytes(StandardCharsets.UTF_8));
			}
			String token = UUID.randomUUID().toString();
			String secret = UUID.randomUUID().toString();
			REQUEST_TOKENS.put(token, new String[] {secret, oauth.getOrDefault("oauth_callback", ""), null});
			return Reply.text("text/plain", "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
		});
		// the sign-in page: with a member's email and password it hands the callback a verifier
		server.feed("linkedin/uas/oauth/authorize", request -> {
			String[] issued = REQUEST_TOKENS.get(request.param("oauth_token"));
			if (issued == null) {
				return new Reply(400, "text/html", "<html><body>This request is no longer valid.</body></html>".getBytes(StandardCharsets.UTF_8));
			}
			JsonObject app = JsonParser.parseString(Files.readString(request.file("social/linkedin_oauth.json").toPath())).getAsJsonObject();
			for (JsonElement member : app.getAsJsonArray("members")) {
				if (string(member.getAsJsonObject(), "email").equals(request.param("session_key"))
						&& string(member.getAsJsonObject(), "password").equals(request.param("session_password"))) {
					issued[2] = UUID.randomUUID().toString().substring(0, 8);
					String callback = issued[1] + (issued[1].contains("?") ? "&" : "?") + "oauth_token=" + request.param("oauth_token") + "&oauth_verifier=" + issued[2];
					return Reply.text("text/html", "<html><body><a href=\"" + callback + "\">Continue</a></body></html>");
				}
			}
			return Reply.text("text/html", "<html><body><form method=\"post\"><input name=\"session_key\"/>"
					+ "<input name=\"session_password\" type=\"password\"/><input type=\"submit\" value=\"Allow access\"/></form></body></html>");
		});
		server.feed("linkedin/uas/oauth/accessToken", request -> {
			Map<String, String> oauth = oauthHeader(request);
			String[] issued = REQUEST_TOKENS.get(oauth.getOrDefault("oauth_token", ""));
			if (issued == null || issued[2] == null || !issued[2].equals(oauth.get("oauth_verifier"))) {
				return new Reply(401, "text/plain", "oauth_problem=token_rejected".getBytes(StandardCharsets.UTF_8));
			}
			REQUEST_TOKENS.remove(oauth.get("oauth_token"));
			return Reply.text("text/plain", "oauth_token=" + UUID.randomUUID() + "&oauth_token_secret=" + UUID.randomUUID() + "&oauth_expires_in=5183999");
		});
	}

	/** The oauth_ parameters of the Authorization header (OAuth k="v", ...). */
	static Map<String, String> oauthHeader(Request request) {
		Map<String, String> oauth = new HashMap<>();
		Matcher m = Pattern.compile("(oauth_[a-z_]+)=\"([^\"]*)\"").matcher(request.param("Authorization"));
		while (m.find()) {
			oauth.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
		}
		return oauth;
	}

	private interface Answer {
		Reply get() throws IOException;
	}

	/** The answer, for a call made with the app token or a token the SDK stand-in issued for this app. */
	private static Reply checked(Request request, Answer answer) throws IOException {
		JsonObject app = read(request, "app.json").getAsJsonObject();
		String token = request.param("access_token");
		if (!token.equals(appToken(app)) && !token.startsWith("local-" + string(app, "id") + "-")) {
			return error(190, "Invalid OAuth access token.");
		}
		return answer.get();
	}

	/** One page of a list: limit items (3 unless asked: small pages) from the index after; next names the following page. */
	private static Reply paged(Request request, JsonArray all, String path) {
		int limit = request.param("limit").isEmpty() ? 3 : Integer.parseInt(request.param("limit"));
		int from = request.param("after").isEmpty() ? 0 : Integer.parseInt(request.param("after"));
		JsonArray data = new JsonArray();
		for (int i = from; i < Math.min(all.size(), from + limit); i++) {
			data.add(all.get(i));
		}
		JsonObject paging = new JsonObject();
		if (from + limit < all.size()) {
			StringBuilder next = new StringBuilder(GRAPH).append(path.substring("graph/".length())).append('?');
			for (String key : new String[] {"access_token", "fields"}) {
				if (!request.param(key).isEmpty()) {
					next.append(key).append('=').append(URLEncoder.encode(request.param(key), StandardCharsets.UTF_8)).append('&');
				}
			}
			paging.addProperty("next", next.append("limit=").append(limit).append("&after=").append(from + limit).toString());
		}
		JsonObject reply = new JsonObject();
		reply.add("data", data);
		reply.add("paging", paging);
		return json(reply);
	}

	/** Places of type place within distance metres (1000 unless asked) of the centre "lat,lng", nearest first kept in data order. */
	private static Reply places(Request request) throws IOException {
		String[] center = request.param("center").split(",");
		double lat = Double.parseDouble(center[0]);
		double lng = Double.parseDouble(center[1]);
		double distance = request.param("distance").isEmpty() ? 1000 : Double.parseDouble(request.param("distance"));
		JsonArray near = new JsonArray();
		for (JsonElement place : read(request, "places.json").getAsJsonArray()) {
			JsonObject location = place.getAsJsonObject().getAsJsonObject("location");
			if (metres(lat, lng, location.get("latitude").getAsDouble(), location.get("longitude").getAsDouble()) <= distance) {
				near.add(place);
			}
		}
		return paged(request, near, "graph/search");
	}

	private static double metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static String appToken(JsonObject app) {
		return string(app, "id") + "|" + Integer.toHexString(string(app, "secret").hashCode());
	}

	private static JsonObject find(JsonArray items, String id) {
		for (JsonElement item : items) {
			if (string(item.getAsJsonObject(), "id").equals(id)) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	private static String string(JsonObject object, String key) {
		return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
	}

	private static JsonElement read(Request request, String name) throws IOException {
		return JsonParser.parseString(Files.readString(request.file("social/graph/" + name).toPath()));
	}

	private static Reply json(JsonElement body) {
		return Reply.text(JSON, body.toString());
	}

	private static Reply redirect(String location) {
		return new Reply(302, "text/plain", location.getBytes(StandardCharsets.UTF_8)).header("Location", location);
	}

	private static Reply error(int code, String message) {
		JsonObject error = new JsonObject();
		error.addProperty("message", message);
		error.addProperty("type", "OAuthException");
		error.addProperty("code", code);
		JsonObject reply = new JsonObject();
		reply.add("error", error);
		return new Reply(400, JSON, reply.toString().getBytes(StandardCharsets.UTF_8));
	}
}
