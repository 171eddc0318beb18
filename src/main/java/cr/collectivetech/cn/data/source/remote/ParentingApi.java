/*
 * Fetches content lists over HTTP and parses the JSON with Gson. Both public calls go through get.
 * get builds the URL, rejects any status other than 200, reads the body as UTF-8 and parses it
 * into the requested generic list type. Every call blocks on the network, so on Android it has to
 * run off the main thread.
 */
package cr.collectivetech.cn.data.source.remote;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cr.collectivetech.cn.data.model.Category;
import cr.collectivetech.cn.data.model.Group;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Client of the content API: GET {base}categories?lang=xx and GET {base}groups?lang=xx, each a JSON
 * array of the models.
 */
public class ParentingApi {

    private final String mBaseUrl;
    private final Gson mGson = new Gson();

    public ParentingApi(@NonNull String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public List<Category> getCategories(@NonNull String language) throws IOException {
        // The anonymous TypeToken subclass keeps the List<Category> element type, which erasure
        // would otherwise drop, so Gson builds Category objects.
        return get("categories", language, new TypeToken<List<Category>>() {}.getType());
    }

    public List<Group> getGroups(@NonNull String language) throws IOException {
        return get("groups", language, new TypeToken<List<Group>>() {}.getType());
    }

    private <T> T get(String path, String language, Type type) throws IOException {
        // The base URL is concatenated as is, so it must end with "/". For example, path "groups"
        // and language "en" append "groups?lang=en". The language is URL-encoded.
        URL url = new URL(mBaseUrl + path + "?lang=" + URLEncoder.encode(language, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // A 404, for example, becomes an IOException reading "<url> answered 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " answered " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                // Malformed JSON raises Gson's unchecked parse exception here, not an IOException.
                return mGson.fromJson(reader, type);
            }
        } finally {
            // The connection is released after the reader closes, and also when any exception
            // leaves the method.
            connection.disconnect();
        }
    }
}
