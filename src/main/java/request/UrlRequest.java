/*
 * Holds a URL, its RequestPayload and an extra string in final fields that only the constructor
 * sets.
 */
package request;

import java.net.URL;

import model.RequestPayload;

public final class UrlRequest {
    public final URL url;
    public final RequestPayload payload;
    public final String extra;

    public UrlRequest(URL url, RequestPayload payload, String extra) {
        this.url = url;
        this.payload = payload;
        this.extra = extra;
    }
}
