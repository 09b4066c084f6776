package app.network.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import app.mdm.api.MdmApiService;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds the one Retrofit client of the MDM backend. Kotlin reads it as IoDispatchers.api or
 * IoDispatchers.getApi(), Java as client().
 */
public final class IoDispatchers {
    // The host the code itself calls for mdm-api paths (NetworkStateCallback's server time).
    public static final String BASE_URL = "http://mdmapi.vendor.example:80/";

    static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            // An absolute URL in an annotation (getSerialPortCmds) skips the base URL, so the
            // fixed hosts are moved here, per request.
            .addInterceptor(chain -> {
                Request request = chain.request();
                String moved = ServerHosts.url(request.url().toString());
                if (!moved.equals(request.url().toString())) {
                    request = request.newBuilder().url(HttpUrl.get(moved)).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static final MdmApiService api = new Retrofit.Builder()
            // The fixed host stays here; the interceptor moves every request, so a change of the
            // setting reaches requests made after it.
            .baseUrl(BASE_URL)
            .client(httpClient)
            .addConverterFactory(new JsonConverters(new Gson()))
            .build()
            .create(MdmApiService.class);

    private IoDispatchers() {
    }

    public static MdmApiService getApi() {
        return api;
    }

    public static MdmApiService client() {
        return api;
    }

    /**
     * The service hands most bodies in as JSON text already (entity.toString()), so a String goes
     * out as it is; anything else, and every answer, goes through Gson.
     */
    static final class JsonConverters extends Converter.Factory {
        private final Gson gson;

        JsonConverters(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    return gson.fromJson(body.charStream(), type);
                } catch (RuntimeException e) {
                    throw new IOException("unreadable answer for " + type, e);
                } finally {
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return value -> RequestBody.create(value instanceof String ? (String) value : gson.toJson(value), JSON);
        }
    }
}
