// Stand-in for the backend's two WebSockets (a Java-WebSocket server on 127.0.0.1) and for the TLS front of its HTTPS port.
package backendstub;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import javax.net.ssl.SSLContext;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Each connection signs in with its ?token= (else it is closed) and is greeted with "连接成功".
 * /websocket/message: a message naming an orderNo is answered with that order's progress steps, from the user's
 * order in BackendStub and seed.json "steps" ([time field, step] in order), newest first, in both forms the app
 * reads: {"orderMessage":[{message, salesOrderNo, factoryId}], "data":{"take_no", "list":[{content, create_time}]}}.
 * /zydl_trade/websocket: when one of the user's orders changes status, {"status":n,"orderId","orderNo"} is sent.
 */
final class SocketStub extends WebSocketServer {
    final BackendStub stub;

    SocketStub(BackendStub stub, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.stub = stub;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket c, ClientHandshake h) {
        String q = URI.create(h.getResourceDescriptor()).getQuery(), phone;
        synchronized (stub) {
            phone = q == null || !q.startsWith("token=") ? null : stub.tokens.get(q.substring(6));
        }
        if (phone == null) {
            c.close(1008, "您还没有登录或账号信息已过期，请重新登录");
            return;
        }
        c.setAttachment(phone);
        c.send("连接成功");
    }

    @Override
    public void onMessage(WebSocket c, String m) {
        JsonElement j = JsonParser.parseString(m);
        if (c.getResourceDescriptor().startsWith("/websocket/message") && j.isJsonObject())
            c.send(steps(c.getAttachment(), BackendStub.s(j.getAsJsonObject(), "orderNo")));
    }

    String steps(String phone, String no) {
        List<JsonObject> msgs = new ArrayList<>(), list = new ArrayList<>();
        synchronized (stub) {
            for (JsonObject o : stub.all(phone, "orders")) {
                if (!BackendStub.s(o, "orderNo").equals(no)) continue;
                for (JsonElement st : stub.seed.getAsJsonArray("steps")) {
                    String t = BackendStub.s(o, st.getAsJsonArray().get(0).getAsString()), name = st.getAsJsonArray().get(1).getAsString();
                    if (t.isEmpty()) continue;
                    JsonObject msg = new JsonObject(), item = new JsonObject();
                    msg.addProperty("message", name + " " + t);
                    msg.addProperty("salesOrderNo", no);
                    msg.addProperty("factoryId", BackendStub.s(o, "factoryId"));
                    msgs.add(0, msg);
                    item.addProperty("content", name);
                    item.addProperty("create_time", t);
                    list.add(0, item);
                }
                break;
            }
        }
        JsonObject data = new JsonObject(), out = new JsonObject();
        data.addProperty("take_no", no);
        data.add("list", BackendStub.GSON.toJsonTree(list));
        out.add("orderMessage", BackendStub.GSON.toJsonTree(msgs));
        out.add("data", data);
        return out.toString();
    }

    /** One of phone's orders changed status: its screens on /zydl_trade/websocket are told. */
    void changed(String phone, JsonObject order) {
        JsonObject m = new JsonObject();
        m.addProperty("status", Integer.parseInt(BackendStub.s(order, "status")));
        m.addProperty("orderId", BackendStub.s(order, "id"));
        m.addProperty("orderNo", BackendStub.s(order, "orderNo"));
        for (WebSocket c : getConnections())
            if (phone.equals(c.getAttachment()) && c.getResourceDescriptor().startsWith("/zydl_trade/websocket")) c.send(m.toString());
    }

    @Override
    public void onClose(WebSocket c, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket c, Exception e) {
        System.out.println("websocket: " + e);
    }

    @Override
    public void onStart() {
        System.out.println("listening on 127.0.0.1:" + getPort() + " (WebSocket)");
    }

    /**
     * HTTPS on port with the JVM's default SSLContext (-Djavax.net.ssl.keyStore=...): TLS ends here, a WebSocket
     * upgrade goes on to the stub's WebSocket server, any other request to its plain HTTP listener on httpPort.
     */
    static ServerSocket front(BackendStub stub, int port, int httpPort) throws IOException {
        ServerSocket ss;
        try {
            ss = SSLContext.getDefault().getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        daemon(() -> {
            while (!ss.isClosed()) {
                Socket c = ss.accept();
                daemon(() -> relay(c, stub.sockets != null ? stub.sockets.getPort() : httpPort, httpPort));
            }
        });
        return ss;
    }

    static void relay(Socket c, int wsPort, int httpPort) throws IOException {
        try (c) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b; !head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n"); head.write(b)) if ((b = in.read()) < 0) return;
            boolean upgrade = head.toString(StandardCharsets.ISO_8859_1).toLowerCase().contains("\nupgrade: websocket");
            try (Socket t = new Socket("127.0.0.1", upgrade ? wsPort : httpPort)) {
                t.getOutputStream().write(head.toByteArray());
                daemon(() -> {
                    in.transferTo(t.getOutputStream());
                    t.shutdownOutput();
                });
                t.getInputStream().transferTo(c.getOutputStream());
            }
        }
    }

    interface Io {
        void run() throws IOException;
    }

    static void daemon(Io r) {
        Thread t = new Thread(() -> {
            try {
                r.run();
            } catch (IOException e) {
                // the peer closed
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
