// Stand-in for the servers the app calls, which cannot be reached here: the account server (a
// sign-in stand-in), the new-word and feedback servers, the news server with its thumbnails, the
// version server and the activation server (a licence-server stand-in that always refuses).
// The app's URLs stay as written: the JVM's proxy settings send them to this program, which
// answers absolute-form requests itself and, for CONNECT, speaks TLS with its own certificate for
// the https hosts (made with keytool at first start, with a trust store beside it for the app).
// Run: java stubs/StandIn.java PORT DIR   (DIR holds the certificate stores and what is posted)
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.*;

public class StandIn {

	static final String PASSWORD = "changeit";
	static final Path STUBS = Paths.get("stubs");
	static Path dir;
	static SSLSocketFactory tls;
	static final Map<String, String> accounts = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		dir = Files.createDirectories(Paths.get(args[1]));
		tls = tlsFactory();
		try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
			System.out.println("stand-in listening on " + port);
			while (true) {
				Socket socket = server.accept();
				new Thread(() -> serve(socket)).start();
			}
		}
	}

	/** Makes the certificate for the https hosts and the app's trust store, once. */
	static SSLSocketFactory tlsFactory() throws Exception {
		Path keys = dir.resolve("standin.p12"), trust = dir.resolve("truststore.p12"), cert = dir.resolve("standin.cer");
		if (!Files.exists(trust)) {
			Files.deleteIfExists(keys);
			keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=account.example",
					"-ext", "san=dns:account.example,dns:app.example,dns:api.example,dns:service.app.example",
					"-keystore", keys.toString(),
					"-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
			keytool("-exportcert", "-alias", "standin", "-keystore", keys.toString(), "-storepass", PASSWORD,
					"-file", cert.toString());
			keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.toString(), "-keystore",
					trust.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keys)) {
			store.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context.getSocketFactory();
	}

	static void keytool(String... args) throws Exception {
		List<String> command = new ArrayList<>();
		command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
		command.addAll(Arrays.asList(args));
		if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
			throw new IOException("keytool failed: " + command);
		}
	}

	static void serve(Socket socket) {
		try (Socket s = socket) {
			InputStream in = new BufferedInputStream(s.getInputStream());
			String[] line = readLine(in).split(" ");
			if (line.length < 2) {
				return; // a connection that only checks the port
			}
			Map<String, String> headers = readHeaders(in);
			if ("CONNECT".equals(line[0])) {
				OutputStream out = s.getOutputStream();
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
				SSLSocket secure = (SSLSocket) tls.createSocket(s, in, true);
				secure.setUseClientMode(false);
				InputStream sin = new BufferedInputStream(secure.getInputStream());
				String[] inner = readLine(sin).split(" ");
				Map<String, String> innerHeaders = readHeaders(sin);
				handle(inner[0], URI.create("https://" + innerHeaders.get("host") + inner[1]), innerHeaders, sin,
						secure.getOutputStream());
			} else {
				handle(line[0], URI.create(line[1]), headers, in, s.getOutputStream());
			}
		} catch (Exception e) {
			System.err.println("stand-in: " + e);
		}
	}

	static void handle(String method, URI uri, Map<String, String> headers, InputStream in, OutputStream out)
			throws IOException {
		byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
		Map<String, String> params = parse(uri.getRawQuery());
		params.putAll(parse(new String(body, StandardCharsets.ISO_8859_1)));
		String target = uri.getHost() + uri.getPath();
		System.out.println("stand-in: " + method + " " + target + " " + params.keySet());
		if (target.startsWith("mobile.api.example/thumbs/")) {
			Path thumb = STUBS.resolve("thumb.png");
			respond(out, 200, "image/png", Files.readAllBytes(thumb));
			return;
		}
		String json;
		switch (target) {
		case "account.example/api/auth/get_access":
			String uid = params.getOrDefault("uid", "");
			json = params.containsKey("passwd") && params.get("passwd").equals(accounts.get(uid))
					? "{\"token\":\"" + UUID.randomUUID() + "\"}" : "{\"err_msg\":\"用户名或密码错误\"}";
			break;
		case "account.example/api/auth/user_reg":
			json = params.getOrDefault("uid", "").isEmpty() || accounts.putIfAbsent(params.get("uid"), params.getOrDefault("passwd", "")) != null
					? "{\"err_msg\":\"用户名已被注册\"}" : "{\"token\":\"" + UUID.randomUUID() + "\"}";
			break;
		case "app.example/phone/saveNewWord.do":
			json = keep("newword.log", params);
			break;
		case "api.example/phone/saveFeedback.do":
			json = keep("feedback.log", params);
			break;
		case "mobile.api.example/mobile/api/getInfo.php":
			json = news(params);
			break;
		case "service.app.example/mapi/getinfo.php":
			json = version(params);
			break;
		case "www.partner.example/api/reg_m":
			json = "{\"success\":false,\"err_msg\":\"激活码无效，激活失败\"}";
			break;
		default:
			respond(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		respond(out, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
	}

	/** Appends what was posted to a file in DIR; succeeds when there is content. */
	static synchronized String keep(String file, Map<String, String> params) throws IOException {
		boolean ok = !params.getOrDefault("content", "").isEmpty();
		if (ok) {
			Files.write(dir.resolve(file), (params.toString() + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		return "{\"success\":" + ok + "}";
	}

	/** ac=list: a page of stubs/news.properties; ac=show: one item with its content. */
	static String news(Map<String, String> params) throws IOException {
		Properties news = load("news.properties");
		if ("show".equals(params.get("ac"))) {
			String id = params.getOrDefault("contentid", "");
			if (news.getProperty(id + ".title") == null) {
				return "{\"err_msg\":\"资讯不存在\"}";
			}
			return item(news, id, "title", "content", "username", "inputtime", "thumb", "copyfrom");
		}
		List<String> items = new ArrayList<>();
		for (String id : news.getProperty("ids").split(",")) {
			items.add(item(news, id, "contentid", "title", "username", "inputtime", "thumb", "type"));
		}
		int start = Integer.parseInt(params.getOrDefault("start", "0"));
		int num = Integer.parseInt(params.getOrDefault("num", "50"));
		return "[" + String.join(",", items.subList(Math.min(start, items.size()), Math.min(start + num, items.size()))) + "]";
	}

	static String item(Properties news, String id, String... keys) {
		StringBuilder sb = new StringBuilder("{");
		for (String key : keys) {
			String value = "contentid".equals(key) ? id : news.getProperty(id + "." + key, "");
			sb.append(sb.length() > 1 ? "," : "").append('"').append(key).append("\":");
			sb.append(key.equals("contentid") || key.equals("inputtime") ? value : quote(value));
		}
		return sb.append('}').toString();
	}

	/** Offers the version in stubs/version.properties when it is newer than the one asked about. */
	static String version(Map<String, String> params) throws IOException {
		Properties version = load("version.properties");
		int newest = Integer.parseInt(version.getProperty("ver_code"));
		int asked = Integer.parseInt(params.getOrDefault("version", "0"));
		String update = asked < newest ? "1" : "0";
		return "{\"ver_code\":" + newest + ",\"update\":" + update + ",\"force\":" + version.getProperty("force")
				+ ",\"title\":" + quote(version.getProperty("title")) + ",\"msg\":"
				+ quote(asked < newest ? version.getProperty("msg") : "当前已是最新版本") + ",\"url\":"
				+ quote(version.getProperty("url")) + "}";
	}

	static Properties load(String name) throws IOException {
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(STUBS.resolve(name), StandardCharsets.UTF_8)) {
			properties.load(reader);
		}
		return properties;
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}

	static Map<String, String> parse(String query) {
		Map<String, String> params = new LinkedHashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				params.put(eq < 0 ? pair : pair.substring(0, eq),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	static void respond(OutputStream out, int code, String type, byte[] body) throws IOException {
		out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}

	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				line.write(c);
			}
		}
		return line.toString(StandardCharsets.UTF_8);
	}

	static Map<String, String> readHeaders(InputStream in) throws IOException {
		Map<String, String> headers = new HashMap<>();
		for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
			int colon = line.indexOf(':');
			headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
		}
		return headers;
	}
}
