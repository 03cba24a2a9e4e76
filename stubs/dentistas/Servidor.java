/*
 * Stand-in for the dentist web service (Localizador_de_dentistas.asmx), a server that can't be had
 * here. Serves HTTPS on 127.0.0.1:4430 with the self-signed certificate in servidor.p12 and answers
 * GETBuscaNormal from dentistas.txt: the dentists within distancia km of latitude/longitude whose
 * especialidades contain especialidade, nearest first, page index (from 1) of 10.
 * Start it from the project's root: java stubs/dentistas/Servidor.java
 */
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.*;
import javax.net.ssl.*;

public class Servidor {
    static final Path DIR = Path.of("stubs/dentistas");

    public static void main(String[] args) throws Exception {
        // The first line names the fields, in JSON's names; every other line is one dentist.
        List<String> lines = Files.readAllLines(DIR.resolve("dentistas.txt"));
        String[] fields = lines.get(0).substring(2).split(";");
        List<String> dentistas = lines.subList(1, lines.size());
        char[] password = "localizador".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("servidor.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 4430), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            int status = 404;
            byte[] body = new byte[0];
            if (exchange.getRequestURI().getPath().equals("/ws/Localizador_de_dentistas.asmx/GETBuscaNormal")) {
                try {
                    body = busca(fields, dentistas, exchange.getRequestURI().getRawQuery()).getBytes(UTF_8);
                    status = 200;
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                } catch (IllegalArgumentException e) {
                    status = 400;
                }
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Throws IllegalArgumentException (or NumberFormatException) on a missing or bad parameter. */
    static String busca(String[] fields, List<String> dentistas, String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], URLDecoder.decode(kv.length < 2 ? "" : kv[1], UTF_8));
        }
        if (!params.keySet().containsAll(List.of("especialidade", "distancia", "index", "latitude", "longitude"))) {
            throw new IllegalArgumentException("missing parameter");
        }
        String especialidade = params.get("especialidade").toLowerCase();
        double distancia = Double.parseDouble(params.get("distancia"));
        int index = Integer.parseInt(params.get("index"));
        double latitude = Double.parseDouble(params.get("latitude"));
        double longitude = Double.parseDouble(params.get("longitude"));
        StringJoiner json = new StringJoiner(",", "{\"endereco\":[", "]}");
        dentistas.stream()
                .map(line -> line.split(";", -1))
                .filter(d -> d[4].toLowerCase().contains(especialidade))
                .filter(d -> km(latitude, longitude, d) <= distancia)
                .sorted(Comparator.comparingDouble(d -> km(latitude, longitude, d)))
                .skip((index - 1) * 10L).limit(10)
                .forEach(d -> {
                    StringJoiner dentista = new StringJoiner(",", "{", "}");
                    for (int i = 0; i < fields.length; i++) {
                        // latitude and longitude go out as numbers, the rest as strings.
                        String value = i < 2 ? d[i] : '"' + d[i].replace("\\", "\\\\").replace("\"", "\\\"") + '"';
                        dentista.add('"' + fields[i] + "\":" + value);
                    }
                    json.add(dentista.toString());
                });
        return json.toString();
    }

    /** Great-circle distance in km from the point to the dentist d (latitude, longitude first). */
    static double km(double latitude, double longitude, String[] d) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(Double.parseDouble(d[0]));
        double dLng = Math.toRadians(Double.parseDouble(d[1]) - longitude);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
