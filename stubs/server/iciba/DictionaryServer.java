/*
 * Stand-in for the iciba dictionary API (GET http://dict-co.iciba.com/api/dictionary.php?w=WORD),
 * which these machines can't reach; compiled with the tests only. It looks the word up in a word
 * file (stubs/dictionary.json) and builds the JSON answer that the app's KingEnDicRequest reads:
 * word_name, symbols[0] with phonetics, mp3 addresses and meanings by part of speech, and
 * exchange with a list for each word form (empty where the form does not apply). A word it does
 * not hold gets an empty word_name. stubs/hosts points the host name at this machine.
 */
package iciba;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class DictionaryServer {

    private static final String[] FORMS = {"word_pl", "word_past", "word_done", "word_ing", "word_third", "word_er", "word_est"};

    private final Map<String, JsonObject> mWords = new HashMap<>();
    private final HttpServer mServer;

    /**
     * Serves the words of wordFile on the loopback address at port.
     */
    public DictionaryServer(String wordFile, int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(wordFile)), StandardCharsets.UTF_8);
        for (JsonElement entry : JsonParser.parseString(json).getAsJsonArray()) {
            mWords.put(entry.getAsJsonObject().get("word").getAsString(), entry.getAsJsonObject());
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/api/dictionary.php", this::answer);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String word = "";
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            if (pair.startsWith("w=")) {
                word = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
            }
        }
        byte[] body = lookUp(word).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject lookUp(String word) {
        JsonObject reply = new JsonObject();
        JsonObject entry = mWords.get(word);
        if (entry == null) {
            reply.addProperty("word_name", "");
            return reply;
        }
        reply.addProperty("word_name", word);
        JsonObject symbol = new JsonObject();
        symbol.addProperty("ph_en", entry.get("en").getAsString());
        symbol.addProperty("ph_am", entry.get("am").getAsString());
        symbol.addProperty("ph_en_mp3", "http://dict-co.iciba.com/mp3/en/" + word + ".mp3");
        symbol.addProperty("ph_am_mp3", "http://dict-co.iciba.com/mp3/am/" + word + ".mp3");
        JsonArray parts = new JsonArray();
        for (Map.Entry<String, JsonElement> part : entry.getAsJsonObject("parts").entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("part", part.getKey());
            item.add("means", part.getValue());
            parts.add(item);
        }
        symbol.add("parts", parts);
        JsonArray symbols = new JsonArray();
        symbols.add(symbol);
        reply.add("symbols", symbols);
        JsonObject forms = new JsonObject();
        for (String form : FORMS) {
            JsonArray list = new JsonArray();
            if (entry.getAsJsonObject("forms").has(form)) {
                list.add(entry.getAsJsonObject("forms").get(form));
            }
            forms.add(form, list);
        }
        reply.add("exchange", forms);
        return reply;
    }
}
