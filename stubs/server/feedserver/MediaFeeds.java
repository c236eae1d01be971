// The Radio and Multimedia feeds that answer from their parameters: the song now on the air on the
// station that rid names (radioMeta.json, by station iservguid), the stations' playlists
// (radio/*.pls) as text, and the Vimeo videos list (vimeo.json).
package feedserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import feedserver.FeedServer.Reply;
import feedserver.FeedServer.Request;

final class MediaFeeds {
	private MediaFeeds() {
	}

	static void register(FeedServer server) {
		server.feed("radioMetaUrl", MediaFeeds::nowPlaying);
		server.feed("radio/jazz.pls", request -> playlist(request.file("radio/jazz.pls")));
		// the Vimeo feed's .xml URL is asked for as .json (Vimeo's simple API form)
		server.feed("vimeo.json", request -> Reply.text("application/json; charset=utf-8", read(request.file("vimeo.json"))));
	}

	/** {"RadioMeta":{song, artist, album}} of the station rid names; an unknown station has none. */
	private static Reply nowPlaying(Request request) throws IOException {
		JsonElement song = JsonParser.parseString(read(request.file("radioMeta.json"))).getAsJsonObject().get(request.param("rid"));
		if (song == null) {
			return Reply.notFound();
		}
		JsonObject reply = new JsonObject();
		reply.add("RadioMeta", song);
		return Reply.text("application/json; charset=utf-8", reply.toString());
	}

	private static Reply playlist(File file) throws IOException {
		return Reply.text("audio/x-scpls", read(file));
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
