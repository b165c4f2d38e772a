/*
 * Makes one blocking HTTP request on the calling thread and tells the listener before execute
 * returns: onFinish with the UTF-8 body for a 2xx status, onError with a text otherwise. A POST
 * sends the params from addParameterListParam as a URL-encoded form; a GET sends no body. The
 * connection is closed in every case.
 */
package com.ralviza.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Makes one HTTP request and reports the response body, or an error text, to the listener before
 * execute returns.
 */
public class HttpRequest<T> {
    String url;
    RequesMode mode;
    RequestListener listener;
    ArrayList<Param> listParam;

    /**
     * @param sync true: execute runs on the caller's thread, which is already a background one
     */
    public HttpRequest(boolean sync, String url, RequesMode mode, RequestListener listener) {
        this.url = url;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Call this before execute; without it a POST goes out with an empty form.
     */
    public void addParameterListParam(ArrayList<Param> listParam) {
        this.listParam = listParam;
    }

    public void execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (mode == RequesMode.Post) {
                StringBuilder form = new StringBuilder();
                if (listParam != null) {
                    for (Param param : listParam) {
                        // Puts & only between fields, so q=a b&c and n=1 become q=a+b%26c&n=1, as
                        // MyHttpRequestTest expects.
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
                                .append(URLEncoder.encode(param.value, "UTF-8"));
                    }
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Any 2xx counts as success: 204 / 100 is 2, while 500 gives 5, and onError gets HTTP
            // 500 followed by the reason phrase.
            if (code / 100 == 2) {
                listener.onFinish(read(connection.getInputStream()));
            } else {
                listener.onError("HTTP " + code + " " + connection.getResponseMessage());
            }
        } catch (IOException e) {
            // Connection failures land here, so the text names the exception class, such as
            // ConnectException for a port with no listener.
            listener.onError(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }
}
