// Stand-in for the game's statistics server, which can't be had here: on loopback, it prints each
// report that ChargeRecord sends with its reply and, once the reply is sent, keeps it for its
// caller to read; order requests get increasing order numbers, the other reports an
// acknowledgement, both in JSON.
// In-process: new StatisticsServer(port); alone: java stubs/statistics/StatisticsServer.java PORT
package statistics;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StatisticsServer {
	private static final AtomicInteger orders = new AtomicInteger();
	private final List<String> reports = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public StatisticsServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			String reply = uri.getPath().equals("/order") ? "{\"order\":\"" + orders.incrementAndGet() + "\"}"
					: "{\"result\":\"ok\"}";
			String report = uri.getPath() + "?" + uri.getQuery() + " -> " + reply;
			System.out.println("statistics server: " + report);
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
			reports.add(report);
		});
		server.start();
	}

	/** Each report answered, as "path?query -> reply", in order. */
	public List<String> reports() {
		return reports;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new StatisticsServer(Integer.parseInt(args[0]));
	}
}
