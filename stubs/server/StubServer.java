// Stand-in for the app's three servers, which can't be had: mapi.forum.example, ardapp.lawyers.example
// and api.legalapp.example, on 127.0.0.1:80 (stubs/hosts points the names here). It works on what
// it is sent, from a few records of its own.
package server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
	/** id, name, area, province, specialties, address, phone, grade, years of practice */
	private static final String[][] LAWYERS = { { "101", "陈建国", "9", "8", ",11,14,", "广州市天河路1号", "020-81000001", "5", "15" },
			{ "102", "林晓华", "9", "8", ",4,11,", "广州市中山五路2号", "020-81000002", "4", "8" },
			{ "103", "黄志强", "10", "8", ",8,", "深圳市深南大道3号", "0755-8100003", "5", "20" },
			{ "104", "吴丽娟", "10", "8", ",15,", "深圳市科技园4号", "0755-8100004", "3", "6" } };
	/** type, title */
	private static final String[][] DOCUMENTS = { { "3", "陈某诉林某民间借贷纠纷判决书" }, { "3", "黄某劳动争议判决书" },
			{ "9", "中华人民共和国民法典" }, { "9", "中华人民共和国劳动合同法" }, { "10", "借款合同(范本)" }, { "10", "劳动合同(范本)" } };
	private static final Map<String, Integer> balances = new HashMap<>();
	/** newest first */
	public static final List<Map<String, String>> posts = new ArrayList<>();
	public static final Map<String, Map<String, String>> applications = new HashMap<>();
	private static final Map<String, String> refusals = new HashMap<>();
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", StubServer::handle);
			server.start();
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** A payment that the billing service would record: a test's own call. */
	public static synchronized void setBalance(String userToken, int gold) {
		balances.put(userToken, gold);
	}

	/** A reviewer refuses an application for one field: 0 name, 1 number, 2 place, 3 city. */
	public static synchronized void refuse(String userID, int field) {
		refusals.put(userID, "" + field);
	}

	private static synchronized void handle(HttpExchange exchange) throws IOException {
		String answer, charset = "UTF-8";
		int status = 200;
		try {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				query.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
			}
			List<Map<String, String>> content = new ArrayList<>();
			switch (exchange.getRequestURI().getPath()) {
			case "/bbs/checkusergold.aspx":
				answer = "" + balances.getOrDefault(query.get("UserToken"), 0);
				charset = "GB2312";
				break;
			case "/bbs/newaddpost.aspx":
				answer = "<root><ThreadID>" + addPost(multipart(exchange)) + "</ThreadID></root>";
				break;
			case "/bbs/postlist.aspx":
				for (Map<String, String> post : posts) {
					content.add(Map.of("Title", post.get("Title")));
				}
				answer = list(content);
				break;
			case "/ELaw/FindLawyer.aspx":
				String exper = "," + query.get("experID") + ",";
				for (String[] l : LAWYERS) {
					if ((l[2].equals(query.get("areaID")) || l[3].equals(query.get("ProvinceID")))
							&& (",0,".equals(exper) || l[4].contains(exper))) {
						content.add(Map.of("UserID", l[0], "RealName", l[1], "MAP", l[5], "Telephone", l[6],
								"AccountsGrade", l[7], "ProfessionalLife", l[8], "UserName", "lawyer" + l[0]));
					}
				}
				int pageSize = 3, from = Math.min((Integer.parseInt(query.get("PageIndex")) - 1) * pageSize, content.size());
				answer = list(content.subList(from, Math.min(from + pageSize, content.size())));
				charset = "GB2312";
				break;
			case "/law/SearchWS.aspx":
				for (String[] document : DOCUMENTS) {
					if (document[0].equals(query.get("type")) && document[1].contains(query.get("keyword"))) {
						content.add(Map.of("Title", document[1]));
					}
				}
				answer = list(content);
				break;
			case "/user/UserCheck.aspx":
				Map<String, String> application = multipart(exchange);
				String userID = application.get("userid");
				if ("1".equals(application.get("certificationType")) && applications.containsKey(userID)) {
					answer = "{\"ret\":\"-8\"}";
				} else {
					applications.put(userID, application);
					refusals.remove(userID);
					answer = "{\"ret\":\"0\"}";
				}
				break;
			case "/user/UserErrorType.aspx":
				String field = refusals.get(query.get("userID"));
				answer = field == null ? "{\"ret\":1}" : "{\"ret\":0,\"content\":[{\"errorType\":\"" + field + "\"}]}";
				break;
			default:
				status = 404;
				answer = "not found";
			}
		} catch (RuntimeException | IOException e) {
			status = 500;
			answer = e.toString();
		}
		byte[] body = answer.getBytes(charset);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=" + charset);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static String list(List<?> content) {
		return JSON.toJSONString(Map.of("ret", "0", "content", content));
	}

	/** @return the new thread id; 0 when a field is missing or the balance is short; -1 for a repeat */
	private static int addPost(Map<String, String> post) {
		String token = post.get("UserToken"), question = token + post.get("Title") + post.get("Content");
		for (String field : new String[] { "Title", "Content", "UserToken", "IsOriginal" }) {
			if (post.getOrDefault(field, "").isEmpty()) {
				return 0;
			}
		}
		for (Map<String, String> earlier : posts) {
			if (question.equals(earlier.get("UserToken") + earlier.get("Title") + earlier.get("Content"))) {
				return -1;
			}
		}
		int fee = Integer.parseInt(post.get("IsOriginal")), gold = balances.getOrDefault(token, 0);
		if (fee > gold) {
			return 0;
		}
		balances.put(token, gold - fee);
		posts.add(0, post);
		return posts.size();
	}

	/** Text fields as UTF-8; files (a filename in their header) as their bytes in ISO-8859-1. */
	private static Map<String, String> multipart(HttpExchange exchange) throws IOException {
		Matcher boundary = Pattern.compile("boundary=([^;]+)").matcher("" + exchange.getRequestHeaders().getFirst("Content-Type"));
		if (!boundary.find()) {
			throw new IOException("not multipart");
		}
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> fields = new HashMap<>();
		for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (head > 0 && name.find() && name.start() < head) {
				String value = part.substring(head + 4, part.length() - 2);
				fields.put(name.group(1), part.substring(0, head).contains("filename=") ? value
						: new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}
}
