package app.scan;

import remote.GsonSettings;
import remote.GsonSettingsBuilder;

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
     * existing Retrofit.
     */
    protected static String baseUrl = "https://appverify.example";

    private ApiClient(String str){
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
        GsonSettings gson = new GsonSettingsBuilder().configure().create();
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
