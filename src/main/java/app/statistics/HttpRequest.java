/*
 * Sends one HTTP request via HttpURLConnection, with the connection passed through an
 * instrumentation wrapper, and returns the status code and full response body. Non-GET methods
 * write the body; GET asks for gzip. Bodies with a gzip Content-Encoding are decompressed. The
 * Builder defaults to GET with empty headers and an empty body.
 */
package app.statistics;

import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

@NBSInstrumented
public class HttpRequest {
    public String url;
    public String method;
    public Map<String, String> headers;
    public byte[] body;

    public HttpRequest(String url, String method, Map<String, String> headers, byte[] body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    /**
     * Copies the stream in 8192-byte chunks until read returns -1; an empty stream yields a
     * zero-length array. The caller closes the stream.
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = inStream.read(buffer, 0, 8192)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.flush();
        return outStream.toByteArray();
    }

    public Pair<Integer, byte[]> execute() {
        // Returned as is when any step throws, so a status of 0 with an empty body means the
        // request failed before a response was read.
        Pair<Integer, byte[]> responsePair = new Pair<>(0, new byte[0]);
        try {
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(60 * 1000);
            if (headers != null) {
                for (String key : headers.keySet()) {
                    conn.setRequestProperty(key, headers.get(key));
                }
            }
            // GET is HttpURLConnection's default method, so only other methods are set explicitly;
            // those always open the output stream, even with a null body.
            if (!method.equals("GET")) {
                conn.setRequestMethod(method);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                if (body != null) {
                    os.write(body);
                }
                os.flush();
                os.close();
            } else {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }

            // For status 400 and above the body is read from the error stream, so error bodies are
            // returned alongside their code rather than raising an exception.
            boolean isError = conn.getResponseCode() >= 400;
            InputStream inputStream;
            if (isError) {
                inputStream = conn.getErrorStream();
            } else {
                inputStream = conn.getInputStream();
            }


            try {
                String contentEncoding = conn.getHeaderField("Content-Encoding");
                // Decoding follows the server's header, not the request, so a gzip response to a
                // non-GET request is still decompressed.
                if ("gzip".equalsIgnoreCase(contentEncoding)) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                // Both values are read here, so a failure while reading the body leaves the
                // initial (0, empty) pair.
                responsePair = new Pair<>(conn.getResponseCode(), readStream(inputStream));
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            Logger.error("AT.HttpService", e.toString());
        }
        return responsePair;
    }


    public static class Builder {

        public String url;
        public String method = "GET";
        public Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];

        public HttpRequest build() {
            return new HttpRequest(url, method, headers, body);
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
