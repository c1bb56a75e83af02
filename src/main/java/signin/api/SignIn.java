/*
 * Collects the sign-in API descriptors. SIGN_IN_API pairs SignInClientFactory with its own client
 * key, while SIGN_IN_INTERNAL_API pairs StubClientFactory, whose builder always throws, with a
 * separate key.
 */
package signin.api;

import app.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignIn {
	
	public static final Api.ClientKey SIGN_IN_CLIENT_KEY = new Api.ClientKey();
    
	public static final Api.ClientKey INTERNAL_CLIENT_KEY = new Api.ClientKey();
	
    public static final Api.ClientBuilder SIGN_IN_FACTORY = new SignInClientFactory();
    
    /**
     * Package-private; outside code reaches it only through SIGN_IN_INTERNAL_API.
     */
    static final Api.ClientBuilder INTERNAL_FACTORY = new StubClientFactory();

    public static final Scope PROFILE_SCOPE = new Scope("profile");

    public static final Scope EMAIL_SCOPE = new Scope("email");

    public static final Api SIGN_IN_API = new Api(
    	"SignIn.API",SIGN_IN_FACTORY,SIGN_IN_CLIENT_KEY);
    
    public static final Api SIGN_IN_INTERNAL_API = new Api(
    	"SignIn.INTERNAL_API",INTERNAL_FACTORY,INTERNAL_CLIENT_KEY);
}
