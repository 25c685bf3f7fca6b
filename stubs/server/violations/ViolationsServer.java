// Stand-in for the traffic violations web service, which can't be had here: a small working server
// that answers GET /result?reg1=&reg2=&reg3=&reg4= from stubs/violations.csv with the matching
// violations as six parallel JSON arrays, or {} when the number has none.
// Run on its own from the project's root: java stubs/server/violations/ViolationsServer.java [port]
package violations;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ViolationsServer {

	static final String[] KEYS = { "NOTICE NUMBER", "DATE", "TIME (HH24MM)", "AMOUNT", "OFFENCE" };

	public static HttpServer start(int port, final File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/result", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = answer(exchange.getRequestURI().getRawQuery(), data).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	static String answer(String query, File data) throws IOException {
		Map<String, String> reg = new HashMap<String, String>();
		for (String pair : (query == null ? "" : query).split("&")) {
			String[] kv = pair.split("=", 2);
			reg.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8").trim() : "");
		}
		Map<String, StringBuilder> arrays = new HashMap<String, StringBuilder>();
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split(",", 9);
			if (line.startsWith("#") || f.length < 9 || !f[0].equalsIgnoreCase(reg.get("reg1"))
					|| !f[1].equalsIgnoreCase(reg.get("reg2")) || !f[2].equalsIgnoreCase(reg.get("reg3"))
					|| !f[3].equalsIgnoreCase(reg.get("reg4"))) {
				continue;
			}
			append(arrays, "VEHICLE", f[0] + f[1] + f[2] + f[3]);
			for (int i = 0; i < KEYS.length; i++) {
				append(arrays, KEYS[i], f[4 + i]);
			}
		}
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, StringBuilder> array : arrays.entrySet()) {
			json.append(json.length() > 1 ? "," : "").append(quote(array.getKey())).append(":[")
					.append(array.getValue()).append("]");
		}
		return json.append("}").toString();
	}

	static void append(Map<String, StringBuilder> arrays, String key, String value) {
		StringBuilder array = arrays.get(key);
		if (array == null) {
			arrays.put(key, array = new StringBuilder());
		} else {
			array.append(",");
		}
		array.append(quote(value));
	}

	static String quote(String value) {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80, new File("stubs/violations.csv"));
	}

}
