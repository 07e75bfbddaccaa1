/*
 * Stand-in for the content server, which can't be had here: a small working replacement on the JDK's HTTP
 * server that keeps the contract of shared/PROTOCOL.md. It checks each request's MD5 against the app's key,
 * then answers from what it keeps: accounts, tokens, feedback, tags, and the catalogue in stubs/catalogue.json.
 * The client reaches it unchanged through the JVM's proxy settings, which proxy() points at it.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentServer {
    static final String APP_KEY = "YOUR_APP_KEY";

    private final HttpServer server;
    private final Map<String, JSONObject> objects = new HashMap<>();
    private final Map<String, JSONObject> tracks = new HashMap<>();
    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Map<String, Map<String, Set<String>>> tags = new HashMap<>();

    private ContentServer() throws Exception {
        JSONObject catalogue = new JSONObject(Files.readString(Path.of("stubs/catalogue.json")));
        index(catalogue.getJSONArray("objects"), "objID", objects);
        index(catalogue.getJSONArray("tracks"), "trackid", tracks);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port and points the JVM's HTTP proxy at it. */
    public static ContentServer start() throws Exception {
        ContentServer server = new ContentServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.server.getAddress().getPort()));
        return server;
    }

    public void stop() {
        server.stop(0);
    }

    private static void index(JSONArray array, String key, Map<String, JSONObject> map) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            map.put(array.getJSONObject(i).optString(key), array.getJSONObject(i));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = answer(exchange.getRequestURI().getRawPath().split("/")).toString();
        } catch (Exception e) {
            reply = "{\"code\":1,\"msg\":" + JSONObject.quote(e.getMessage()) + "}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Answers /appclient/CMD/APPID/MD5/50/JSON/TIME/PAYLOAD; a refusal is thrown with its message. */
    private JSONObject answer(String[] part) throws Exception {
        String cmd = part[2];
        String payload = URLDecoder.decode(part[8], StandardCharsets.UTF_8);
        byte[] signed = String.join("#", cmd, part[3], part[7], payload, APP_KEY).getBytes(StandardCharsets.UTF_8);
        check(HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(signed)).equals(part[4]), "bad signature");
        JSONObject reply = new JSONObject().put("code", 0).put("msg", "");
        if (cmd.startsWith("S.")) {
            return reply;
        }
        JSONObject p = new JSONObject(payload);
        String puid = p.optString("PUID");
        switch (cmd) {
            case "U.1.2": {
                check(!p.optString("PU").isEmpty() && !p.optString("password").isEmpty(), "PU and password are needed");
                check(!accounts.containsKey(p.getString("PU")), "PU is taken");
                accounts.put(p.getString("PU"), p.put("PUID", "P" + (accounts.size() + 1)));
                return reply.put("PUID", p.getString("PUID"));
            }
            case "U.1.1": {
                JSONObject account = accounts.get(p.optString("PU"));
                check(account != null && account.getString("password").equals(p.optString("password")), "wrong PU or password");
                tokens.put(account.getString("PUID"), UUID.randomUUID().toString());
                return reply.put("PUID", account.getString("PUID")).put("token", tokens.get(account.getString("PUID")));
            }
            case "U.1.3": {
                JSONObject account = accounts.get(p.optString("PU"));
                check(account != null && account.optString("email").equals(p.optString("email")), "email is not the account's");
                return reply;
            }
            case "U.2.2":
                check(!p.optString("content").isEmpty(), "content is empty");
                feedback.add(p);
                return reply;
            case "A.U.1.2":
                check(p.optString("token").equals(tokens.get(puid)), "token is not the user's");
                return reply;
            case "A.C.0":
            case "A.C.4":
                return merge(reply, new JSONObject(object(p), new String[] {"objID", "name", "UUID"}));
            case "A.C.3":
                return merge(reply, new JSONObject(object(p), new String[] {"objID", "info"}));
            case "A.C.5":
                check(tracks.containsKey(p.optString("objID")), "unknown track");
                return merge(reply, tracks.get(p.optString("objID")));
            case "A.1.1":
                return page(reply, p, List.of(object(p).getString("tracks").split(",")));
            case "A.0.7":
                return page(reply, p, new ArrayList<>(tags.getOrDefault(puid, Map.of()).keySet()));
            case "A.S.3":
                return reply.put("list", cut(List.of(p.optString("objIDs").split(",")), p.optString("outs")));
            case "L.0.1":
            case "L.0.2":
                for (String id : p.optString("objIDs").split(",")) {
                    Map<String, Set<String>> tagged = tags.computeIfAbsent(puid, k -> new LinkedHashMap<>());
                    Set<String> its = tagged.computeIfAbsent(id, k -> new LinkedHashSet<>());
                    if (cmd.equals("L.0.1")) {
                        its.add(p.optString("tags"));
                    } else {
                        its.remove(p.optString("tags"));
                    }
                    if (its.isEmpty()) {
                        tagged.remove(id);
                    }
                }
                return reply;
            case "A.C.6":
            case "A.C.6.1": {
                JSONObject object = object(p);
                check(object.getString("UUID").equals(p.optString("UUID")), "UUID is not the object's");
                JSONArray list = new JSONArray();
                for (int i = p.optInt("position"); i < object.getInt("frames"); i++) {
                    list.put(new JSONObject().put("position", i).put("url", "http://api.example:8808/appclient/A.S.2/"
                            + part[3] + "/" + object.getInt("objID") + "/" + object.getString("UUID") + "/" + i + ".jpg"));
                }
                return reply.put("list", list);
            }
            default:
                throw new IllegalArgumentException("unknown command " + cmd);
        }
    }

    private static void check(boolean ok, String refusal) {
        if (!ok) {
            throw new IllegalArgumentException(refusal);
        }
    }

    private JSONObject object(JSONObject p) {
        check(objects.containsKey(p.optString("objID")), "unknown object");
        return objects.get(p.optString("objID"));
    }

    private static JSONObject merge(JSONObject reply, JSONObject fields) throws Exception {
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            reply.put(key, fields.get(key));
        }
        return reply;
    }

    /** total counts all ids; list holds at most rows of them from start, each cut to outs. */
    private JSONObject page(JSONObject reply, JSONObject p, List<String> ids) throws Exception {
        int start = Math.min(p.optInt("start"), ids.size());
        List<String> rows = ids.subList(start, Math.min(ids.size(), start + p.optInt("rows")));
        return reply.put("total", ids.size()).put("list", cut(rows, p.optString("outs")));
    }

    /** The known tracks among ids, each with just the fields named in outs. */
    private JSONArray cut(List<String> ids, String outs) throws Exception {
        JSONArray list = new JSONArray();
        for (String id : ids) {
            if (tracks.containsKey(id)) {
                list.put(new JSONObject(tracks.get(id), outs.split(",")));
            }
        }
        return list;
    }
}
