// The Desire2Learn LMS host (the config's DESIRE2LEARN HOSTURL points here): the web sign-in
// (d2l/auth/api/token, checked against d2l/users.json) and the Valence REST calls, each answered
// from the data file of its path under d2l/api (PATH.json, or an attachment's file) once the call
// is signed by a known user; calendar events are kept to the asked window; each discussion post's
// ReadStatus is the user's (d2l/readstatus.json to begin with), and a PUT to it marks the post read
// (the app's only ReadStatus write); a post to a topic is added to its posts and a group's edit (PUT)
// applied, kept in memory for this server, so a reload shows them.
package feedserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import feedserver.FeedServer.Reply;
import feedserver.FeedServer.Request;

public final class Desire2LearnFeeds {
	private static final String JSON = "application/json; charset=utf-8";

	private Desire2LearnFeeds() {
	}

	static void register(FeedServer server) {
		READ.clear();
		// the sign-in page: with a known user name and password it hands the callback its user id and key
		server.feed("d2l/auth/api/token", request -> {
			JsonObject user = user(request, "UserName", request.param("user"));
			if (user == null || !user.get("Password").getAsString().equals(request.param("password"))) {
				return Reply.text("text/html", "<html><body><form method=\"post\"><input name=\"user\"/>"
						+ "<input name=\"password\" type=\"password\"/><input type=\"submit\" value=\"Log in\"/></form></body></html>");
			}
			String target = request.param("x_target");
			String callback = target + (target.contains("?") ? "&" : "?") + "x_a=" + user.get("Identifier").getAsString()
					+ "&x_b=" + user.get("Key").getAsString();
			return Reply.text("text/html", "<html><body><a href=\"" + callback + "\">Continue</a></body></html>");
		});
		// one feed a REST path: the feed names are exact, so the data's paths are listed here (the
		// tests and the start serve stubs/server/data from the project folder)
		register(server, new File("stubs/server/data/d2l/api"), "d2l/api/", new ConcurrentHashMap<>());
	}

	/** store: the data files as the app's writes changed them, for this server. */
	private static void register(FeedServer server, File dir, String prefix, Map<File, JsonElement> store) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				register(server, f, prefix + f.getName() + "/", store);
			} else if (f.getName().endsWith(".json")) {
				String path = prefix + f.getName().substring(0, f.getName().length() - ".json".length());
				FeedServer.Feed feed = request -> f.getName().equals("posts.json") && request.method.equals("POST")
						? post(server, request, f, store, path + "/") : answer(request, f, store);
				server.feed(path, feed);
				server.feed(path + "/", feed);
				if (f.getName().equals("posts.json")) {
					registerReadStatus(server, f, path + "/");
				}
				if (f.getName().equals("groups.json")) {
					registerGroups(server, f, store, path + "/");
				}
			} else {
				// an attachment: its file's bytes
				String path = prefix + f.getName().substring(0, f.getName().lastIndexOf('.'));
				server.feed(path, request -> {
					Reply signed = answer(request, null, store);
					return signed.status != 200 ? signed : server.file(path);
				});
			}
		}
	}

	/** The file's JSON as kept for this server (the data file's until a write changes it). */
	private static JsonElement json(File file, Map<File, JsonElement> store) {
		return store.computeIfAbsent(file, f -> {
			try {
				return JsonParser.parseString(Files.readString(f.toPath()));
			} catch (IOException e) {
				throw new java.io.UncheckedIOException(e);
			}
		});
	}

	/** A post to a topic ({ParentPostId, Subject, Message {Content}, IsAnonymous}): added to its posts, read by its writer; the new post answers. */
	private static Reply post(FeedServer server, Request request, File posts, Map<File, JsonElement> store, String prefix) throws IOException {
		Reply signed = answer(request, null, store);
		if (signed.status != 200) {
			return signed;
		}
		JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
		Matcher ids = Pattern.compile("forums/(\\d+)/topics/(\\d+)/").matcher(prefix);
		ids.find();
		JsonObject post = new JsonObject();
		synchronized (store) {
			JsonArray all = json(posts, store).getAsJsonArray();
			int id = 0;
			int thread = 0;
			for (JsonElement e : all) {
				id = Math.max(id, e.getAsJsonObject().get("PostId").getAsInt());
				if (e.getAsJsonObject().get("PostId").equals(sent.get("ParentPostId"))) {
					thread = e.getAsJsonObject().get("ThreadId").getAsInt();
				}
			}
			post.addProperty("ForumId", Integer.parseInt(ids.group(1)));
			post.addProperty("PostId", ++id);
			post.addProperty("TopicId", Integer.parseInt(ids.group(2)));
			post.addProperty("ThreadId", thread == 0 ? id : thread);
			post.add("ParentPostId", sent.get("ParentPostId"));
			JsonObject message = new JsonObject();
			message.add("Text", sent.getAsJsonObject("Message").get("Content"));
			message.add("Html", sent.getAsJsonObject("Message").get("Content"));
			post.add("Message", message);
			post.add("Subject", sent.get("Subject"));
			post.addProperty("DatePosted", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now()));
			post.addProperty("PostingUserId", Integer.parseInt(request.param("x_b")));
			post.add("IsAnonymous", sent.get("IsAnonymous"));
			all.add(post);
			readStatus(server, prefix, String.valueOf(id));
			read(request).add(String.valueOf(id));
		}
		return Reply.text(JSON, post.toString());
	}

	/** Each group of a category by its id: the group, or with a PUT ({Name, Code, Description {Content}}) the group edited. */
	private static void registerGroups(FeedServer server, File groups, Map<File, JsonElement> store, String prefix) {
		for (JsonElement group : json(groups, store).getAsJsonArray()) {
			JsonObject stored = group.getAsJsonObject();
			server.feed(prefix + stored.get("GroupId").getAsString(), request -> {
				Reply signed = answer(request, null, store);
				if (signed.status != 200) {
					return signed;
				}
				synchronized (store) {
					if (request.method.equals("PUT")) {
						JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
						stored.add("Name", sent.get("Name"));
						stored.add("Code", sent.get("Code"));
						JsonObject description = new JsonObject();
						description.add("Text", sent.getAsJsonObject("Description").get("Content"));
						description.add("Html", sent.getAsJsonObject("Description").get("Content"));
						stored.add("Description", description);
					}
					return Reply.text(JSON, stored.toString());
				}
			});
		}
	}

	/** Post ids read, per user id; filled from d2l/readstatus.json when first asked. */
	private static final Map<String, Set<String>> READ = new ConcurrentHashMap<>();

	private static void registerReadStatus(FeedServer server, File posts, String prefix) {
		try {
			for (JsonElement post : JsonParser.parseString(Files.readString(posts.toPath())).getAsJsonArray()) {
				readStatus(server, prefix, post.getAsJsonObject().get("PostId").getAsString());
			}
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/** The user's ReadStatus of the post id; a PUT marks it read. */
	private static void readStatus(FeedServer server, String prefix, String id) {
		server.feed(prefix + id + "/ReadStatus", request -> {
			Reply signed = answer(request, null, null);
			if (signed.status != 200) {
				return signed;
			}
			Set<String> read = read(request);
			if (request.method.equals("PUT")) {
				read.add(id);
			}
			return Reply.text(JSON, "{\"IsRead\":" + read.contains(id) + "}");
		});
	}

	/** The post ids the request's user has read. */
	private static Set<String> read(Request request) {
		return READ.computeIfAbsent(request.param("x_b"), user -> {
			Set<String> ids = ConcurrentHashMap.newKeySet();
			try {
				JsonElement start = JsonParser.parseString(Files.readString(request.file("d2l/readstatus.json").toPath())).getAsJsonObject().get(user);
				if (start != null) {
					start.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
				}
			} catch (IOException e) {
				throw new java.io.UncheckedIOException(e);
			}
			return ids;
		});
	}

	/** A REST call signed by a known user (x_b, and x_d over METHOD&path&x_t under the user's key) gets the file; else 401. */
	private static Reply answer(Request request, File file, Map<File, JsonElement> store) throws IOException {
		JsonObject user = user(request, "Identifier", request.param("x_b"));
		String base = request.method.toUpperCase() + "&/" + request.name.toLowerCase() + "&" + request.param("x_t");
		if (user == null || !sign(user.get("Key").getAsString(), base).equals(request.param("x_d"))) {
			return new Reply(401, "text/plain", "Invalid token".getBytes(StandardCharsets.UTF_8));
		}
		if (file == null) {
			return Reply.text(JSON, "{}");
		}
		JsonElement body;
		synchronized (store) {
			body = json(file, store).deepCopy();
		}
		if (body.isJsonObject() && body.getAsJsonObject().has("Objects") && !request.param("startDateTime").isEmpty()) {
			Instant from = Instant.parse(request.param("startDateTime"));
			Instant to = Instant.parse(request.param("endDateTime"));
			JsonArray kept = new JsonArray();
			for (JsonElement event : body.getAsJsonObject().getAsJsonArray("Objects")) {
				Instant start = Instant.parse(event.getAsJsonObject().get("StartDateTime").getAsString());
				if (!start.isBefore(from) && !start.isAfter(to)) {
					kept.add(event);
				}
			}
			body.getAsJsonObject().add("Objects", kept);
		}
		return Reply.text(JSON, body.toString());
	}

	private static JsonObject user(Request request, String field, String value) throws IOException {
		for (JsonElement e : JsonParser.parseString(Files.readString(request.file("d2l/users.json").toPath())).getAsJsonArray()) {
			if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String sign(String key, String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return "";
		}
	}
}
