// Stand-in for the app's server, which can't be had here: a small HTTP server on this machine with
// one endpoint per HttpInterface call. Its data is the JSON file named on its command line; the
// comments and favourites posted are kept in memory. Run: AppServer <data.json> [port]
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppServer implements HttpHandler {
	public static final int PORT = 8765;
	private static final String JSON = "application/json; charset=utf-8";
	private final JsonObject data;
	private final Path dir;
	private final Set<String> favourites = new HashSet<String>();

	private AppServer(Path file) throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
				.getAsJsonObject();
		dir = file.toAbsolutePath().getParent();
	}

	public static HttpServer start(String dataFile, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new AppServer(Paths.get(dataFile)));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
		start(args[0], port);
		System.out.println("Server stand-in on http://127.0.0.1:" + port + "/ with " + args[0]);
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = params(ex.getRequestURI().getRawQuery());
		q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String path = ex.getRequestURI().getPath();
		String base = "http://" + ex.getRequestHeaders().getFirst("Host");
		JsonElement reply;
		if (path.startsWith("/files/")) {
			Path file = dir.resolve(path.substring("/files/".length()));
			boolean found = Files.isRegularFile(file);
			send(ex, found ? 200 : 404, Files.probeContentType(file), found ? Files.readAllBytes(file) : new byte[0]);
			return;
		} else if (path.equals("/qr")) {
			send(ex, 200, "image/png", qr(q.get("text")));
			return;
		} else if (path.equals("/invite")) {
			if ("LIST".equals(q.get("type"))) {
				JsonArray users = find("users", Collections.singletonMap("inviter", q.get("uid")));
				int points = 0;
				for (JsonElement user : users) {
					points += user.getAsJsonObject().get("point").getAsInt();
				}
				JsonObject list = new JsonObject();
				list.addProperty("count", String.valueOf(users.size()));
				list.addProperty("totalpoint", String.valueOf(points));
				list.add("LIST", users);
				reply = list;
			} else {
				String url = base + "/register?inviter=" + enc(q.get("uid"));
				JsonObject invite = new JsonObject();
				invite.addProperty("Qr", base + "/qr?text=" + enc(url));
				invite.addProperty("Url", url);
				reply = invite;
			}
		} else if (path.equals("/faq") || path.equals("/comments") || path.equals("/stores")) {
			reply = page(find(path.substring(1), q), q);
		} else if (path.equals("/news") || path.equals("/diy") || path.equals("/storeinfo")) {
			JsonArray found = find(path.substring(1), q);
			reply = found.size() > 0 ? found.get(0) : new JsonObject();
		} else if (path.equals("/comment")) {
			JsonObject comment = new JsonObject();
			for (String key : new String[] { "infoid", "uid", "username", "note" }) {
				comment.addProperty(key, q.get(key));
			}
			comment.addProperty("createdate_D", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			data.getAsJsonArray("comments").asList().add(0, comment);
			reply = state("0", "OK");
		} else if (path.equals("/fav")) {
			boolean added = favourites.add(q.get("uid") + "|" + q.get("url"));
			reply = added ? state("0", "OK") : state("107", "Already held");
		} else {
			send(ex, 404, JSON, new byte[0]);
			return;
		}
		send(ex, 200, JSON, reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The items of a list whose keys equal the parameters of the same name. */
	private JsonArray find(String name, Map<String, String> q) {
		JsonArray found = new JsonArray();
		for (JsonElement item : data.getAsJsonArray(name)) {
			boolean match = true;
			for (Map.Entry<String, String> p : q.entrySet()) {
				JsonElement value = item.getAsJsonObject().get(p.getKey());
				if (value != null && !value.getAsString().equals(p.getValue())) {
					match = false;
				}
			}
			if (match) {
				found.add(item);
			}
		}
		return found;
	}

	/** Page "page" (from 1) of "size" items; the whole list without them. */
	private static JsonArray page(JsonArray all, Map<String, String> q) {
		if (q.get("page") == null || q.get("size") == null) {
			return all;
		}
		int size = Integer.parseInt(q.get("size"));
		long from = (Long.parseLong(q.get("page")) - 1) * size;
		JsonArray page = new JsonArray();
		for (long i = from; i < all.size() && i < from + size; i++) {
			page.add(all.get((int) i));
		}
		return page;
	}

	private static JsonObject state(String state, String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("State", state);
		reply.addProperty("Message", message);
		return reply;
	}

	private static byte[] qr(String text) throws IOException {
		try {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200), "PNG", png);
			return png.toByteArray();
		} catch (WriterException e) {
			throw new IOException(e);
		}
	}

	private static Map<String, String> params(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null && query.length() > 0) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	private static String enc(String s) {
		return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type == null ? JSON : type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
