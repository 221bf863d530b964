// A stand-in for the game-center server the game talks to (netsdk), keeping players, nicknames and scores from what it is sent, for running the game and its tests on this machine.
package gamecenter;

import com.sun.net.httpserver.*;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * In-memory game center at http://127.0.0.1:PORT/GameCenter. Codes the client knows: 3001 login,
 * 3007 nickname accepted, 1007 rank data error, 1008 upload error, 1015 no nickname yet, 1016
 * score stored but nobody overtaken. Codes of its own (any other code fails on the client):
 * 3002 login refused (no device id), 3008 nickname refused, 1001 unknown endpoint.
 */
public class GameCenterServer {
	public static final String BASE = "/GameCenter";
	public static final String COOKIE_NAME = "GCSESSION";
	private static final JSONObject UNKNOWN = code(1001, "unknown endpoint");

	private static class Player {
		String device, token, nickname;
		boolean scored;
		int best;
		long order;// when the best score was reached, ties rank the earlier one first
	}

	private final HttpServer server;
	private final Map<String, Player> byDevice = new HashMap<String, Player>();
	private final Map<String, Player> byToken = new HashMap<String, Player>();
	private long counter = 0;

	private GameCenterServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(BASE, new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				Headers out = ex.getResponseHeaders();
				String op = ex.getRequestURI().getPath().substring(BASE.length());
				Object body = answer(op, query(ex.getRequestURI().getRawQuery()),
						ex.getRequestHeaders().getFirst("Cookie"), out);
				byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
				out.set("Content-Type", "application/json; charset=utf-8");
				ex.sendResponseHeaders(body == UNKNOWN ? 404 : 200, bytes.length);
				OutputStream os = ex.getResponseBody();
				os.write(bytes);
				os.close();
			}
		});
		server.start();
	}

	public static GameCenterServer start(int port) throws IOException {
		return new GameCenterServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		GameCenterServer gc = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("game center stand-in on http://127.0.0.1:" + gc.getPort() + BASE);
	}

	private synchronized Object answer(String op, Map<String, String> q, String cookie, Headers out) {
		if (op.equals("/fastloginregist")) {
			String no = q.get("no");
			if (no == null || no.trim().isEmpty()) {
				return code(3002, "device id (no) missing");
			}
			Player p = byDevice.get(no);
			if (p == null) {
				p = new Player();
				p.device = no;
				p.token = UUID.randomUUID().toString().replace("-", "");
				byDevice.put(no, p);
				byToken.put(p.token, p);
			}
			out.set("Set-Cookie", COOKIE_NAME + "=" + p.token + "; Path=" + BASE);
			return code(3001, null);
		}
		if (!Arrays.asList("/querynickname", "/modifynickname", "/pkquery", "/pksend").contains(op)) {
			return UNKNOWN;
		}
		Player p = byToken.get(token(cookie));
		if (p == null) {
			return code(op.equals("/pksend") ? 1008 : 1007, "not logged in");
		}
		if (op.equals("/querynickname")) {
			return new JSONObject().put("nickname", p.nickname == null ? JSONObject.NULL : p.nickname);
		}
		if (op.equals("/modifynickname")) {
			String name = q.get("nickname");
			if (name == null || name.trim().isEmpty()) {
				return code(3008, "nickname empty");
			}
			for (Player o : byToken.values()) {
				if (o != p && name.equals(o.nickname)) {
					return code(3008, "nickname taken");
				}
			}
			p.nickname = name;
			return code(3007, "nickname set");
		}
		if (p.nickname == null) {
			return code(1015, null);
		}
		if (op.equals("/pkquery")) {
			int limit = number(q.containsKey("limit") ? q.get("limit") : "6");
			if (limit < 0) {
				return code(1007, "bad limit");
			}
			List<Player> rank = ranking();
			JSONArray ja = new JSONArray();
			for (int i = 0; i < rank.size() && i < limit; i++) {
				Player r = rank.get(i);
				ja.put(new JSONObject().put("rank", i + 1).put("nickname", r.nickname).put("pkvalue", r.best));
			}
			return ja;
		}
		int value = number(q.get("pkvalue"));
		if (value < 0) {
			return code(1008, "bad pkvalue");
		}
		List<Player> before = ranking();
		int old = before.indexOf(p);
		Player above = old > 0 ? before.get(old - 1)
				: old < 0 && !before.isEmpty() ? before.get(before.size() - 1) : null;
		if (!p.scored || value > p.best) {
			p.scored = true;
			p.best = value;
			p.order = ++counter;
		}
		List<Player> after = ranking();
		int mine = after.indexOf(p);
		if (above == null || after.indexOf(above) < mine) {
			return code(1016, null);
		}
		return new JSONArray().put(new JSONObject().put("pkvalue", p.best).put("rank", mine + 1))
				.put(new JSONObject().put("nickname", above.nickname).put("pkvalue", above.best)
						.put("rank", after.indexOf(above) + 1));
	}

	/** Players with a score, best first; equal scores keep who reached them first. */
	private List<Player> ranking() {
		List<Player> list = new ArrayList<Player>();
		for (Player p : byToken.values()) {
			if (p.scored) {
				list.add(p);
			}
		}
		Collections.sort(list, new Comparator<Player>() {
			@Override
			public int compare(Player a, Player b) {
				return a.best != b.best ? (a.best > b.best ? -1 : 1) : Long.compare(a.order, b.order);
			}
		});
		return list;
	}

	private static JSONObject code(int no, String msg) {
		JSONObject jo = new JSONObject().put("_no", no);
		return msg == null ? jo : jo.put("_msg", msg);
	}

	/** A non-negative int, or -1. */
	private static int number(String s) {
		try {
			return s == null ? -1 : Math.max(-1, Integer.parseInt(s.trim()));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** The session token from a Cookie header, which the client sends as the whole Set-Cookie value. */
	private static String token(String cookie) {
		if (cookie != null) {
			for (String part : cookie.split("[;,]")) {
				String s = part.trim();
				if (s.startsWith(COOKIE_NAME + "=")) {
					return s.substring(COOKIE_NAME.length() + 1);
				}
			}
		}
		return null;
	}

	/** Query values arrive %-escaped as UTF-8; a stray '%' is kept. */
	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null) {
			return q;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				v = URLDecoder.decode(v.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			} catch (IllegalArgumentException e) {
				// keep the raw value
			}
			if (!q.containsKey(k)) {
				q.put(k, v);
			}
		}
		return q;
	}
}
