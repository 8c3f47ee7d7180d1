/* Stand-in of the game's own server (not part of this project): takes the notices on 127.0.0.1, keeps each body, replies "success". See README. */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GameServer {
	private final HttpServer server;
	private final List<String> bodies = new ArrayList<String>();

	/** Starts on a free port of 127.0.0.1. */
	public GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				synchronized (bodies) {
					bodies.add(body);
				}
				System.out.println("[game server] got " + body);
				byte[] reply = "success".getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public List<String> bodies() {
		synchronized (bodies) {
			return new ArrayList<String>(bodies);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
