// Stand-in for the game's leaderboard server (a game's server, not rebuilt): keeps its players in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers registerPlayer.php, submitScore.php and getBoardInfo.php from what they carry. The game
 * reaches it as its HTTP proxy, so a request line carries the whole URL.
 */
public class LeaderboardServer {
	private static class Player {
		int number;
		String name;
		int score;
	}

	private final Map<String, Player> players = new LinkedHashMap<>();
	private final HttpServer http;

	public LeaderboardServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException {
		new LeaderboardServer(Integer.parseInt(args[0]));
	}

	private synchronized Player player(Map<String, String> query) {
		Player player = players.computeIfAbsent(query.get("id"), id -> new Player());
		if (player.number == 0) player.number = players.size();
		if (query.containsKey("name")) player.name = query.get("name");
		if (query.containsKey("score")) player.score = Integer.parseInt(query.get("score"));
		return player;
	}

	private synchronized String boardInfo(Player player, int count) {
		List<Player> board = new ArrayList<>(players.values());
		board.sort((a, b) -> b.score - a.score);
		int position = 1, toNextRank = 0;
		for (Player other : board) {
			if (other.score > player.score) {
				position++;
				toNextRank = other.score - player.score;
			}
		}
		StringBuilder json = new StringBuilder("{\"score\": " + player.score + ", \"position\": " + position
				+ ", \"toNextRank\": " + toNextRank + ", \"board\": [");
		for (int i = 0; i < Math.min(count, board.size()); i++) {
			String name = String.valueOf(board.get(i).name).replace("\\", "\\\\").replace("\"", "\\\"");
			json.append(i == 0 ? "" : ", ").append("{\"NAME\": \"" + name + "\", \"SCORE\": " + board.get(i).score + "}");
		}
		return json.append("]}").toString();
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		Map<String, String> query = new HashMap<>();
		for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		String path = uri.getPath(), answer = null;
		if (query.containsKey("id")) {
			if (path.endsWith("/registerPlayer.php")) answer = "{\"id\": " + player(query).number + "}";
			else if (path.endsWith("/submitScore.php")) answer = "{\"score\": " + player(query).score + "}";
			else if (path.endsWith("/getBoardInfo.php")) answer = boardInfo(player(query), Integer.parseInt(query.get("count")));
		}
		byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
