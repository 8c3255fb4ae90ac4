/*
 * Stand-in for Baidu's sign-in and ad services, for running the library on this
 * machine: cas.baidu.com (captcha image and sign-in, https), fengchao.baidu.com
 * (the Fengchao console: index, security code image, request.ajax and the DWR word
 * lookup) and www.baidu.com (the search page). It listens on http port 80 and https
 * port 443 of the loopback address and serves one account read from a JSON file;
 * stubs/hosts points the three host names here, stubs/keystore.jks holds its
 * self-signed certificate.
 */
package stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class BaiduServer {

	private static final ObjectMapper mapper = new ObjectMapper();
	private static HttpServer http;
	private static HttpsServer https;
	private static JsonNode account;
	private static Map<String, String> tokens = new HashMap<String, String>();
	private static Set<String> sessions = new HashSet<String>();
	// the decoded keywords the search page was asked for
	public static final List<String> searches = Collections.synchronizedList(new ArrayList<String>());

	public static synchronized void start(String accountFile) throws Exception {
		if (http != null)
			return;
		account = mapper.readTree(new File(accountFile));
		InetAddress loopback = InetAddress.getLoopbackAddress();
		http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		http.createContext("/", BaiduServer::handle);
		https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		https.createContext("/", BaiduServer::handle);
		KeyStore keyStore = KeyStore.getInstance("JKS");
		keyStore.load(new FileInputStream("stubs/keystore.jks"), "changeit".toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		http.start();
		https.start();
	}

	public static synchronized void stop() {
		http.stop(0);
		https.stop(0);
		http = null;
	}

	private static synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
			Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
			if (host.equals("cas.baidu.com"))
				cas(ex, parse(query, "UTF-8").get("action"), form);
			else if (host.equals("fengchao.baidu.com"))
				fengchao(ex, path, form);
			else if (path.equals("/s"))
				search(ex, parse(query, "GBK").get("wd"));
			else
				send(ex, 200, "text/html", "<html>Baidu</html>".getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", e.toString().getBytes("UTF-8"));
		}
	}

	private static void cas(HttpExchange ex, String action, Map<String, String> form) throws IOException {
		String script = "<script>var url=\"%s\";</script>";
		if ("image".equals(action)) {
			send(ex, 200, "image/png", image(account.path("code").asText()));
		} else if ("login".equals(action) && !form.isEmpty()) {
			String url = "https://cas.baidu.com/?action=login&error=1";
			if (account.path("user").asText().equals(form.get("entered_login"))
					&& account.path("password").asText().equals(form.get("entered_password"))
					&& account.path("code").asText().equalsIgnoreCase(form.get("entered_imagecode"))) {
				String userid = account.path("userid").asText();
				String token = UUID.randomUUID().toString().replace("-", "");
				tokens.put(token, userid);
				ex.getResponseHeaders().add("Set-Cookie", "__cas__id__=" + userid + "; Domain=.baidu.com; Path=/");
				ex.getResponseHeaders().add("Set-Cookie", "__cas__st__3=" + token + "; Domain=.baidu.com; Path=/");
				url = "https://cas.baidu.com/?action=check&appid=3&u=" + userid;
			}
			send(ex, 200, "text/html", String.format(script, url).getBytes("UTF-8"));
		} else if ("check".equals(action)) {
			send(ex, 200, "text/html", String.format(script, "http://fengchao.baidu.com/?module=front").getBytes("UTF-8"));
		} else {
			send(ex, 200, "text/html", "<html>CAS</html>".getBytes("UTF-8"));
		}
	}

	private static void fengchao(HttpExchange ex, String path, Map<String, String> form) throws IOException {
		if (path.equals("/nirvana/vcode")) {
			send(ex, 200, "image/png", image(Integer.toString((int) (Math.random() * 9000) + 1000)));
		} else if (path.equals("/nirvana/request.ajax")) {
			ObjectNode answer = mapper.createObjectNode();
			String userid = tokens.get(form.get("token"));
			if (userid == null || !userid.equals(form.get("userid"))) {
				answer.put("status", 400);
			} else {
				answer.put("status", 200);
				answer.put("data", ajax(form.get("path"), mapper.readTree(form.get("params"))));
			}
			send(ex, 200, "application/json;charset=UTF-8", mapper.writeValueAsBytes(answer));
		} else if (path.startsWith("/dwr/call/plaincall/WordMgr.getWordInfoByStatAndName")) {
			String reply = "dwr.engine._remoteHandleException('0','0',{message:\"invalid session\"});";
			if (sessions.contains(form.get("httpSessionId"))) {
				String unitId = form.get("c0-param1").replace("number:", "");
				String name = URLDecoder.decode(form.get("c0-param3").replace("string:", ""), "UTF-8");
				ArrayNode words = mapper.createArrayNode();
				for (JsonNode word : account.path("wordinfo"))
					if (word.path("unitid").asText().equals(unitId) && word.path("showword").asText().contains(name))
						words.add(word);
				reply = "dwr.engine._remoteHandleCallback('0','0'," + mapper.writeValueAsString(words) + ");";
			}
			send(ex, 200, "text/javascript;charset=UTF-8", ("//#DWR-REPLY\n" + reply + "\n").getBytes("UTF-8"));
		} else {
			String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			sessions.add(session);
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
			send(ex, 200, "text/html", "<html>Fengchao</html>".getBytes("UTF-8"));
		}
	}

	private static JsonNode ajax(String path, JsonNode params) {
		ObjectNode data = mapper.createObjectNode();
		ArrayNode list = data.putArray("listData");
		if (path.equals("GET/material")) {
			for (JsonNode record : account.path(params.path("level").asText()))
				if (matches(record, params.path("condition")))
					list.add(record);
		} else if (path.equals("GET/accounttree/childrennodes")) {
			String nodeid = params.path("nodeid").asText();
			if (nodeid.equals(account.path("userid").asText()))
				list.addAll((ArrayNode) account.path("planinfo"));
			for (JsonNode unit : account.path("unitinfo"))
				if (unit.path("planid").asText().equals(nodeid))
					list.add(unit);
		} else if (path.equals("GET/avatar/monifolders")) {
			for (JsonNode folder : account.path("monifolders")) {
				ObjectNode copy = list.addObject();
				copy.putAll((ObjectNode) folder);
				copy.remove("moniwords");
			}
		} else if (path.equals("GET/avatar/moniwords")) {
			for (JsonNode folder : account.path("monifolders"))
				if (folder.path("folderid").asText().equals(params.path("folderid").asText()))
					list.addAll((ArrayNode) folder.path("moniwords"));
		} else if (path.equals("GET/material/offlinereason")) {
			ArrayNode reasons = mapper.createArrayNode();
			for (String winfoid : values(params.path("winfoid")))
				if (account.path("offlinereason").has(winfoid)) {
					ArrayNode reason = reasons.addArray();
					reason.add(Integer.parseInt(winfoid));
					reason.add(account.path("offlinereason").path(winfoid));
				}
			return reasons;
		} else if (path.equals("GET/Preview")) {
			for (JsonNode word : account.path("wordinfo"))
				if (word.path("showword").asText().contains(params.path("query").asText()))
					list.add(word);
		} else if (path.equals("MOD/keyword")) {
			ObjectNode changed = mapper.createObjectNode();
			List<String> winfoids = values(params.path("winfoid"));
			for (JsonNode word : account.path("wordinfo"))
				if (winfoids.contains(word.path("winfoid").asText()))
					changed.put(word.path("winfoid").asText(), ((ObjectNode) word).putAll((ObjectNode) params.path("items")));
			return changed;
		}
		return data;
	}

	// a record matches when each field of the condition equals its value, or one of its values
	private static boolean matches(JsonNode record, JsonNode condition) {
		Iterator<String> fields = condition.getFieldNames();
		while (fields.hasNext()) {
			String field = fields.next();
			if (!values(condition.path(field)).contains(record.path(field).asText()))
				return false;
		}
		return true;
	}

	private static List<String> values(JsonNode node) {
		List<String> values = new ArrayList<String>();
		if (node.isArray())
			for (JsonNode value : node)
				values.add(value.asText());
		else
			values.add(node.asText());
		return values;
	}

	private static void search(HttpExchange ex, String wd) throws IOException {
		if (wd == null || wd.isEmpty()) {
			ex.getResponseHeaders().add("Location", "http://www.baidu.com/");
			send(ex, 302, "text/html", new byte[0]);
			return;
		}
		searches.add(wd);
		send(ex, 200, "text/html;charset=GBK", ("<html><title>" + wd + "_百度搜索</title></html>").getBytes("GBK"));
	}

	private static byte[] image(String code) throws IOException {
		BufferedImage img = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 60, 20);
		g.setColor(Color.BLACK);
		g.drawString(code, 8, 15);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> parse(String encoded, String charset) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : encoded.split("&"))
			if (!pair.isEmpty())
				fields.put(URLDecoder.decode(pair.replaceAll("=.*", ""), charset),
						URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), charset));
		return fields;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip") && body.length > 0) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(zipped);
			gzip.write(body);
			gzip.close();
			body = zipped.toByteArray();
			ex.getResponseHeaders().add("Content-Encoding", "gzip");
		}
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
