// Stand-in for the college's feed server, which can't be had: a small HTTP server on this machine
// that answers the app's requests from the data files under stubs/server/data and from each
// request's parameters.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FeedServer {
	public static final int PORT = 8094;

	/** Answers one feed: the parameters of the request (query, form body and headers) and its body in, a reply out. */
	public interface Feed {
		Reply answer(Request request) throws IOException;
	}

	public static final class Request {
		public final String method;
		public final String name;
		public final Map<String, String> params;
		public final File data;
		/** The request's body as sent (a JSON body reaches the feed only here). */
		public final String body;

		Request(String method, String name, Map<String, String> params, File data, String body) {
			this.method = method;
			this.name = name;
			this.params = params;
			this.data = data;
			this.body = body;
		}

		public String param(String key) {
			String value = params.get(key);
			return value == null ? "" : value;
		}

		public File file(String fileName) {
			return new File(data, fileName);
		}
	}

	public static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		final Map<String, String> headers = new LinkedHashMap<>();

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		/** Adds a response header (a login challenge such as WWW-Authenticate). */
		public Reply header(String name, String value) {
			headers.put(name, value);
			return this;
		}

		public static Reply text(String type, String body) {
			return new Reply(200, type, body.getBytes(StandardCharsets.UTF_8));
		}

		public static Reply notFound() {
			return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private final File data;
	private final Map<String, Feed> feeds = new ConcurrentHashMap<>();
	private HttpServer server;

	public FeedServer(File data) {
		this.data = data;
		feeds.put("resources", request -> new Reply(200, "application/zip", zip(request.file("resources"))));
		// the feeds that answer from their parameters, one class an area
		DirFeeds.register(this);
		AthleticsFeeds.register(this);
		FaithFeeds.register(this);
		MediaFeeds.register(this);
		CoreFeeds.register(this);
		CommonFeeds.register(this);
		TwitterFeeds.register(this);
		Desire2LearnFeeds.register(this);
		SocialFeeds.register(this);
		MapFeeds.register(this);
	}

	/** Registers the feed that answers /feeds/NAME (also while serving: a new object's feed). */
	public FeedServer feed(String name, Feed feed) {
		feeds.put(name, feed);
		return this;
	}

	public FeedServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			String path = exchange.getRequestURI().getPath();
			String name = path.startsWith("/feeds/") ? path.substring("/feeds/".length()) : path.substring(1);
			Map<String, String> params = new LinkedHashMap<>();
			exchange.getRequestHeaders().forEach((key, values) -> params.put(key, values.get(0)));
			parse(exchange.getRequestURI().getRawQuery(), params);
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
			parse(body, params);
			Feed feed = feeds.get(name);
			reply = feed != null ? feed.answer(new Request(exchange.getRequestMethod(), name, params, data, body)) : file(name);
		} catch (RuntimeException e) {
			reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		exchange.getResponseHeaders().set("Content-Type", reply.type);
		reply.headers.forEach(exchange.getResponseHeaders()::set);
		if (exchange.getRequestMethod().equals("HEAD")) {
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
			exchange.sendResponseHeaders(reply.status, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply.body);
		}
	}

	/** A feed with no parameters of its own is its data file, asked for with or without its extension. */
	Reply file(String name) throws IOException {
		File f = new File(data, name);
		if (!f.isFile()) {
			File[] named = f.getParentFile().listFiles((dir, n) -> n.startsWith(f.getName() + ".") && n.indexOf('.', f.getName().length() + 1) < 0);
			if (named == null || named.length == 0) {
				return Reply.notFound();
			}
			return file(name + named[0].getName().substring(f.getName().length()));
		}
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		return new Reply(200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(f.toPath()));
	}

	private static final Map<String, String> TYPES = Map.ofEntries(
			Map.entry("xml", "text/xml; charset=utf-8"), Map.entry("json", "application/json; charset=utf-8"),
			Map.entry("html", "text/html; charset=utf-8"), Map.entry("txt", "text/plain; charset=utf-8"),
			Map.entry("jpg", "image/jpeg"), Map.entry("png", "image/png"), Map.entry("gif", "image/gif"),
			Map.entry("pdf", "application/pdf"), Map.entry("mp3", "audio/mpeg"), Map.entry("mp4", "video/mp4"),
			Map.entry("pls", "audio/x-scpls"), Map.entry("zip", "application/zip"));

	private static void parse(String query, Map<String, String> params) {
		if (query == null || query.isEmpty() || query.startsWith("{") || query.startsWith("<")) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	/** Zips a folder of the data, so the resource download gets the files as they stand. */
	static byte[] zip(File dir) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			add(zip, dir, "");
		}
		return bytes.toByteArray();
	}

	private static void add(ZipOutputStream zip, File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				add(zip, f, prefix + f.getName() + "/");
			} else {
				zip.putNextEntry(new ZipEntry(prefix + f.getName()));
				zip.write(Files.readAllBytes(f.toPath()));
				zip.closeEntry();
			}
		}
	}

	public static void main(String[] args) throws IOException {
		new FeedServer(new File(args.length > 0 ? args[0] : "stubs/server/data")).start();
		System.out.println("feed server on http://127.0.0.1:" + PORT);
	}
}
