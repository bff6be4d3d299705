/*
 * Lets a request render itself as an unencoded query or as encoded text.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net;

public interface EncodeRequest {
    String toUnEncodeQuery();

    String toEncodeParams();

    String toEncodeRequest();
}
