// Stand-in for the update server.
package standin;

import java.io.IOException;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {
  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]), args[1]);
  }

  public static HttpServer start(int port, String version) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/staffutils.php", exchange -> {
      exchange.sendResponseHeaders(200, version.length());
      exchange.getResponseBody().write(version.getBytes());
      exchange.close();
    });
    server.start();
    return server;
  }
}
