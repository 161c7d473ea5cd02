/*
 * Stand-in for the kindergarten backend, which can't be had here: a small working replacement on
 * the JDK's HTTP server. It answers the POST paths of the app's AppApi with the reply envelope
 * {"state", "message", "data"}, keeps its data in memory (seeded from stubs/server/seed.json) and
 * serves back the images the app uploads. Start it standalone with a port argument, or in-process
 * with StubServer.start(port).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

	/** One backend path: the request body in, the reply envelope out. */
	public interface Path {
		Reply answer(JsonObject request);
	}

	/** The reply envelope; extra top-level keys sit beside state, message and data. */
	public static final class Reply {
		final LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();

		Reply(String state, String message, Object data) {
			body.put("state", state);
			body.put("message", message);
			body.put("data", data);
		}

		public Reply with(String key, Object value) {
			body.put(key, value);
			return this;
		}
	}

	public static Reply ok(Object data) {
		return new Reply("success", "成功", data);
	}

	public static Reply error(String message) {
		return new Reply("error", message, "");
	}

	static final Gson GSON = new GsonBuilder().serializeNulls().create();

	private final HttpServer http;
	private final Map<String, Path> paths = new HashMap<String, Path>();
	public final Store store;
	private final String address;

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		address = "http://127.0.0.1:" + http.getAddress().getPort();
		store = new Store(address);
		AccountPaths.register(this);
		CommunityPaths.register(this);
		TaskPaths.register(this);
		AttendancePaths.register(this);
		HealthPaths.register(this);
		NoticePaths.register(this);
		MessagePaths.register(this);
		DynamicPaths.register(this);
		BearingPaths.register(this);
		GrowthPaths.register(this);
		http.createContext("/", this::handle);
		// One thread per exchange: a client slow to send its body holds up no other request.
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	/** Starts a server on 127.0.0.1; port 0 takes a free one. */
	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	/** scheme://host:port, the value the app's wisekindergarten.server setting takes */
	public String address() {
		return address;
	}

	public void stop() {
		http.stop(0);
	}

	void add(String path, Path handler) {
		paths.put("/" + path, handler);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String uri = exchange.getRequestURI().getPath();
		byte[] in = exchange.getRequestBody().readAllBytes();
		byte[] out;
		int status = 200;
		String type = "application/json;charset=utf-8";
		if (uri.startsWith(Store.IMAGES) && store.image(uri) != null) {
			out = store.image(uri);
			type = "image/jpeg";
		} else if (paths.containsKey(uri)) {
			String text = new String(in, StandardCharsets.UTF_8);
			JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
			Reply reply;
			synchronized (store) {
				reply = paths.get(uri).answer(parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
			}
			out = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
		} else {
			status = 404;
			out = GSON.toJson(error("no such path: " + uri).body).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		// No kept-alive connections: a pooled one the server has dropped would fail the app's
		// next POST, which its HTTP client does not retry.
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in backend on " + server.address());
	}
}
