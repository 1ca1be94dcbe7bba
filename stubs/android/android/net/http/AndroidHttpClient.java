// Stand-in for android.net.http.AndroidHttpClient, the framework class of the Apache HTTP legacy
// library that no registry serves: the old service screens ask Google's geocoder through it. It
// hands the requests to Apache HttpClient 4.5 (a Maven dependency of the app).
package android.net.http;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

import java.io.IOException;

public final class AndroidHttpClient {
    private final CloseableHttpClient client;

    private AndroidHttpClient(String userAgent) {
        client = HttpClients.custom().setUserAgent(userAgent).useSystemProperties().build();
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler) throws IOException {
        return client.execute(request, handler);
    }

    public void close() {
        try {
            client.close();
        } catch (IOException ignored) {
        }
    }
}
