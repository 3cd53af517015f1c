/*
 * Builds and caches an OkHttpClient that presents a client certificate loaded from a PKCS12 file.
 * createClient first checks the path and password. It rebuilds the static socket factory through
 * initSsl and SslSocketFactoryBuilder only when none exists or the path or password has changed.
 * It then rebuilds the client only in that case or when no client exists yet. The factory is
 * static and shared, while the path, password and client belong to each instance; getInstance
 * always returns the one holder-created instance.
 */
package com.fensaza.network2;

import android.text.TextUtils;

import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class HttpsClientWrap {
    /**
     * Path and password used for the current socket factory. createClient compares them against
     * new arguments to decide whether to rebuild. They start as empty strings, never null, so the
     * equals calls below cannot hit null.
     */
    public String certPath = "";
    public String password = "";

    /**
     * Applied to connect, read and write timeouts alike. A change takes effect only the next time
     * the client is rebuilt.
     */
    public int timeoutSeconds = 5;

    /**
     * Static, so a rebuild from any instance replaces it for all instances. A client that was
     * already built keeps the factory it was given.
     */
    public static SSLSocketFactory sslSocketFactory;

    public OkHttpClient client;

    public HttpsClientWrap() {
    }

    /**
     * The JVM creates instance when InstanceHolder is first initialised, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static HttpsClientWrap instance = new HttpsClientWrap();

        public static HttpsClientWrap getInstance() {
            return instance;
        }
    }

    public static HttpsClientWrap getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Throws before touching any state if the password is empty or the path is not an existing
     * file. Example: a first call with path A and password P builds the factory and client. A
     * repeat call with A and P returns the cached client. A call with A and password Q rebuilds
     * both.
     */
    public OkHttpClient createClient(String certPath, String password) throws Exception {
        //证书无法找到
        if (TextUtils.isEmpty(password) || !isCertFileValid(certPath)) {
            AppMethods.logInfo("HttpsClientWrap setSSL else");
            throw new RuntimeException("未找到证书文件，请确认证书文件是否已经放置于指定目录下");
        }

        boolean recreateSSLSocketFactory = false;

        if (sslSocketFactory == null) {
            // These fields must be assigned before initSsl, because initSsl reads them rather than
            // taking parameters.
            this.certPath = certPath;
            this.password = password;

            initSsl();
            recreateSSLSocketFactory = true;
        } else {
            // This instance's fields may still be "" if another instance created the static
            // factory. In that case they differ from the arguments and force a rebuild.
            if (!this.password.equals(password) || !this.certPath.equals(certPath)) {
                this.certPath = certPath;
                this.password = password;

                initSsl();
                recreateSSLSocketFactory = true;
            }
        }

        if (client == null || recreateSSLSocketFactory) {
            if (sslSocketFactory != null) {
                client = new OkHttpClient().newBuilder()
                        .sslSocketFactory(sslSocketFactory, new TrustAllManager())
                        .hostnameVerifier(new TrustAllManager.AllowAllHostnameVerifier())
                        .connectTimeout((long) timeoutSeconds, TimeUnit.SECONDS)
                        .readTimeout((long) timeoutSeconds, TimeUnit.SECONDS)
                        .writeTimeout((long) timeoutSeconds, TimeUnit.SECONDS)
                        .build();
            }
        }
        return client;
    }

    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        public static class AllowAllHostnameVerifier implements HostnameVerifier {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        }
    }

    /**
     * The same password is passed as both the key password and the keystore password, so the
     * PKCS12 file must use one password for both.
     */
    public final void initSsl() throws Exception {
        AppMethods.logInfo("HttpsClientWrap initSSL path:" + certPath);
        sslSocketFactory = SslSocketFactoryBuilder.createSslSocketFactory(certPath, password, password);
    }

    /**
     * Wraps a JSON string as a request body whose media type is JSON with UTF-8 charset.
     */
    public static RequestBody toJsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Returns true only for a non-empty path that names an existing regular file. Directories,
     * missing paths and any exception raised while checking all give false.
     */
    public final boolean isCertFileValid(String certPath) {
        if (TextUtils.isEmpty(certPath)) {
            return false;
        }
        try {
            File file = new File(certPath);
            if (file.isFile()) {
                return file.exists();
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static class SslSocketFactoryBuilder {

        public static SSLSocketFactory createSslSocketFactory(String resPath,
                                                              String keyPassword,
                                                              String keyStorePassword) throws Exception {
            // Fills in the defaults: TLS protocol, the platform's default key manager algorithm,
            // and a PKCS12 keystore.
            return createSslSocketFactoryWithAlgorithms(resPath, "TLS",
                    KeyManagerFactory.getDefaultAlgorithm(), "SunJSSE",
                    keyPassword, "PKCS12", keyStorePassword);
        }

        public static SSLSocketFactory createSslSocketFactoryWithAlgorithms(String resPath,
                                                                            String protocol,
                                                                            String algorithm,
                                                                            String provider,
                                                                            String keyPassword,
                                                                            String keyStoreType,
                                                                            String keyStorePassword)
                throws Exception {
            KeyManagerFactory factory = KeyManagerFactory.getInstance(algorithm);

            KeyStore keyStore = loadKeyStore(resPath, keyStoreType, keyStorePassword);
            // The key managers built here hold the client certificate and private key that the SSL
            // context presents during the handshake.
            factory.init(keyStore, keyPassword.toCharArray());

            // 信任所有服务器证书
            TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};

            SSLContext sslContext = SSLContext.getInstance(protocol);
            // Each call gets a fresh SecureRandom, and a new socket factory is returned from this
            // context.
            sslContext.init(factory.getKeyManagers(), trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        }

        /**
         * 加载指定的KeyStore文件
         *
         * @param resPath       cert file
         * @param keyStoreType  证书类型
         * @param keyStorePassword 密码
         */
        public static KeyStore loadKeyStore(String resPath,
                                            String keyStoreType,
                                            String keyStorePassword)
                throws Exception {
            InputStream inputStream = null;
            File certFile = new File(resPath);
            // A file at resPath takes priority. Otherwise the bundled asset client.p12 is opened,
            // and AssetManager.open throws if that asset is missing.
            if (certFile.exists()) {
                inputStream = new FileInputStream(certFile);
            } else {
                inputStream = App.getAppContext().getAssets().open("client.p12");
            }

            try {
                if (inputStream == null) {
                    AppMethods.logInfo("cannot find KeyStore file client.p12：" + resPath);
                    throw new FileNotFoundException(String.format("证书文件client.p12不存在:%s, 请将证书放置于SD卡<.appfiles/hs/>目录下", resPath));
                }
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // A wrong password or corrupt file makes load throw. The exception propagates only
                // after the finally block closes the stream.
                keyStore.load(inputStream, keyStorePassword.toCharArray());
                return keyStore;
            } finally {
                try {
                    // The stream is closed on both success and failure. Errors while closing are
                    // only printed, so they never hide the keystore or its exception.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
