/*
 * Stand-in for the app's backend server: a small working replacement on the JDK's com.sun.net.httpserver that
 * answers the form and multipart POSTs to <base>/chat/*.php with JSON, serves the web pages and the pictures
 * under /files/, and keeps its state in memory (see Backend). Operator content comes from operator.txt beside it.
 * Start: new BackendServer().start(0) in-process (a free loopback port), or `java backend.BackendServer [port]`.
 */
package backend;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

	private HttpServer server;
	private ExecutorService executor;
	private String baseUrl;
	public final Backend backend;

	public BackendServer() throws IOException {
		String path = System.getProperty("backend.data", "stubs/backend/operator.txt");
		InputStream in = BackendServer.class.getResourceAsStream("operator.txt");
		byte[] data = in != null ? readAll(in) : Files.readAllBytes(new File(path).toPath());
		backend = new Backend(new String(data, StandardCharsets.UTF_8));
	}

	/** Binds to 127.0.0.1 (port 0 = a free port) and returns the base URL, e.g. http://127.0.0.1:8080 */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		executor = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		backend.base = baseUrl;
		return baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdown();
			server = null;
		}
	}

	public static void main(String[] args) throws IOException {
		String base = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend: " + base);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> params = new HashMap<>();
			Map<String, byte[]> files = new java.util.LinkedHashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0];
				parseMultipart(body, boundary.replace("\"", "").trim(), params, files);
			} else {
				parseForm(new String(body, StandardCharsets.ISO_8859_1), params);
			}
			if (path.startsWith("/files/")) {
				byte[] file = backend.file(path.substring(7));
				send(ex, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
						file == null ? new byte[0] : file);
			} else if (path.startsWith("/chat/") && path.endsWith(".php")) {
				String name = path.substring(6, path.length() - 4);
				String page = backend.page(name, params);
				if (page != null) {
					send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
					return;
				}
				Map<String, Object> answer = backend.api(name, params, files);
				if (answer == null) {
					send(ex, 404, "text/plain", new byte[0]);
				} else {
					send(ex, 200, "application/json; charset=utf-8",
							json(answer, new StringBuilder()).toString().getBytes(StandardCharsets.UTF_8));
				}
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static void parseForm(String form, Map<String, String> params) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** Text parts go to params (UTF-8), file parts to files under "<part name>/<index>/<file name>". */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
			Map<String, byte[]> files) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String content = part.substring(head + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			String name = attr(headers, "name");
			String fileName = attr(headers, "filename");
			if (name == null) {
				continue;
			}
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (fileName != null) {
				files.put(name + "/" + files.size() + "/" + fileName, bytes);
			} else {
				params.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static String attr(String headers, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	/** Writes maps, lists, strings, numbers and booleans as JSON. */
	@SuppressWarnings("unchecked")
	static StringBuilder json(Object o, StringBuilder sb) {
		if (o instanceof Map) {
			sb.append('{');
			for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
				json(e.getKey(), sb.length() > 0 && sb.charAt(sb.length() - 1) != '{' ? sb.append(',') : sb).append(':');
				json(e.getValue(), sb);
			}
			return sb.append('}');
		}
		if (o instanceof List) {
			sb.append('[');
			for (Object item : (List<Object>) o) {
				json(item, sb.charAt(sb.length() - 1) != '[' ? sb.append(',') : sb);
			}
			return sb.append(']');
		}
		if (o instanceof Number || o instanceof Boolean) {
			return sb.append(o);
		}
		String s = String.valueOf(o);
		sb.append('"');
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"');
	}
}
