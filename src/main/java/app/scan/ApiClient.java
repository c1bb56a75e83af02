package app.scan;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily created singleton holding the one shared Retrofit instance.
 */
public class ApiClient {

    private static ApiClient obj=null;
    private static Retrofit retrofit = null;
    /**
     * Read only when the instance is first built. Changing it afterwards does not affect the
     * existing Retrofit. The system property "verifier.url" points the app at a verifier server
     * (for example the stand-in stubs/standin/verifier); without it the placeholder stands.
     */
    protected static String baseUrl = System.getProperty("verifier.url", "https://appverify.example");

    private ApiClient(String str){
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
        Gson gson = new GsonBuilder().setLenient().create();
        ApiClient.retrofit = new Retrofit.Builder().baseUrl(ApiClient.baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Later calls return that
     * first instance whatever str they pass.
     */
    public static synchronized ApiClient getInstance(String str) {
        if (ApiClient.obj == null) {
            ApiClient.obj = new ApiClient(str);
        }
        return ApiClient.obj;
    }

    public ChaincodeService getService() {
        // Each call creates a new service proxy over the shared Retrofit.
        return retrofit.create(ChaincodeService.class);
    }
}
