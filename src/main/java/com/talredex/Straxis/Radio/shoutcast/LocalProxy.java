package com.talredex.Straxis.Radio.shoutcast;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * Local stream proxy for old platforms whose MediaPlayer cannot read SHOUTcast streams. It listens
 * on the loopback address, takes requests of the form GET /&lt;upstream url&gt;, fetches the upstream
 * url through IcyConnManager (so an "ICY 200 OK" status line reads as HTTP/1.0) and relays the
 * status line, the headers and the body to the player.
 */
public class LocalProxy implements Runnable {
	private ServerSocket socket;
	private Thread thread;
	private volatile boolean running;
	private int port;

	public LocalProxy() {
		super();
	}

	/**
	 * Opens the listening socket on a free loopback port.
	 */
	public final void init() {
		try {
			socket = new ServerSocket(0, 1, InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }));
			socket.setSoTimeout(5000);
			port = socket.getLocalPort();
			Log.d("LocalProxy", "port " + port + " obtained");
		} catch (IOException e) {
			Log.e("LocalProxy", "Error initializing server", e);
		}
	}

	public final void start() {
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	public final void stop() {
		running = false;
		thread.interrupt();
		try {
			socket.close();
		} catch (IOException e) {
			Log.e("LocalProxy", "Error closing server", e);
		}
		try {
			thread.join(5000);
		} catch (InterruptedException e) {
			Log.e("LocalProxy", "Interrupted while stopping", e);
		}
	}

	public final int getPort() {
		return port;
	}

	@Override
	public final void run() {
		Log.d("LocalProxy", "running");
		while (running) {
			Socket client = null;
			try {
				client = socket.accept();
				if (client == null) {
					continue;
				}
				Log.d("LocalProxy", "client connected");
				processRequest(client);
			} catch (java.net.SocketTimeoutException e) {
				// Wakes up to look at running again
			} catch (IOException e) {
				if (running) {
					Log.e("LocalProxy", "Error connecting to client", e);
				}
			} finally {
				if (client != null) {
					try {
						client.close();
					} catch (IOException e) {
						Log.e("LocalProxy", "Error closing client", e);
					}
				}
			}
		}
		Log.d("LocalProxy", "Proxy interrupted. Shutting down.");
	}

	/**
	 * Reads the player's request line, takes the upstream url from its path and relays the
	 * upstream response.
	 */
	private void processRequest(Socket client) throws IOException {
		InputStream is = client.getInputStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
		String firstLine = reader.readLine();
		if (firstLine == null) {
			Log.i("LocalProxy", "Proxy client closed connection without a request.");
			return;
		}
		// Skips the request headers up to the blank line
		String line;
		do {
			line = reader.readLine();
		} while (line != null && line.length() > 0);

		String[] parts = firstLine.split(" ");
		if (parts.length < 2 || !parts[1].startsWith("/")) {
			Log.e("LocalProxy", "Bad request: " + firstLine);
			return;
		}
		String url = parts[1].substring(1);
		Log.d("LocalProxy", "relaying " + url);

		HttpResponse response = download(url);
		if (response == null) {
			return;
		}

		OutputStream out = client.getOutputStream();
		StatusLine status = response.getStatusLine();
		StringBuilder head = new StringBuilder();
		head.append("HTTP/").append(status.getProtocolVersion().getMajor()).append('.')
				.append(status.getProtocolVersion().getMinor()).append(' ')
				.append(status.getStatusCode()).append(' ')
				.append(status.getReasonPhrase() == null ? "" : status.getReasonPhrase())
				.append("\r\n");
		for (Header h : response.getAllHeaders()) {
			if ("Transfer-Encoding".equalsIgnoreCase(h.getName())) {
				continue;
			}
			head.append(h.getName()).append(": ").append(h.getValue()).append("\r\n");
		}
		head.append("\r\n");
		HttpEntity entity = response.getEntity();
		try {
			out.write(head.toString().getBytes("ISO-8859-1"));
			out.flush();
		} catch (IOException e) {
			if (entity != null) {
				entity.getContent().close();
			}
			throw e;
		}

		if (entity == null) {
			return;
		}
		InputStream data = entity.getContent();
		try {
			byte[] buff = new byte[8192];
			int len;
			while (running && (len = data.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
			out.flush();
		} catch (IOException e) {
			// The player closed the connection (stop or seek)
			Log.d("LocalProxy", "relay ended: " + e.getMessage());
		} finally {
			data.close();
		}
	}

	/**
	 * Fetches the upstream url with a client whose connections parse ICY status lines.
	 */
	private HttpResponse download(String url) {
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		HttpParams params = new BasicHttpParams();
		DefaultHttpClient seed = new DefaultHttpClient(new IcyConnManager(this, params, schemeRegistry), params);
		try {
			return seed.execute(new HttpGet(url));
		} catch (IOException e) {
			Log.e("LocalProxy", "Error downloading " + url, e);
		} catch (IllegalArgumentException e) {
			Log.e("LocalProxy", "Bad url " + url, e);
		}
		return null;
	}
}
