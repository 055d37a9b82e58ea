// Stand-in for the Alibaba number-authentication SDK (not served): callback of a token request.
package com.mobile.auth.gatewayauth;

/**
 * Receives the service's results as JSON text (see model.TokenRet).
 */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
