package com.galvatro.jobs.home;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Another user's doing, straight on the backend replacement (that user's own app is not part of the test). */
final class OtherUser {

    private OtherUser() {
    }

    /** Signs the user in on the backend and sends one request with that user's token; the answer's body. */
    static String act(int port, String email, String password, String method, String path) throws Exception {
        String token = com.google.gson.JsonParser.parseString(send(port, null, "POST", "/auth/users/sign_in",
                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")).getAsJsonObject().get("jwtToken").getAsString();
        return send(port, token, method, path, "{}");
    }

    private static String send(int port, String token, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("x_api_token", token);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
