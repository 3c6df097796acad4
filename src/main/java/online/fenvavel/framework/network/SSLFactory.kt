package online.fenvavel.framework.network

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS for the HTTP clients, checked against the platform's trusted certificate authorities.
 */
class SSLFactory private constructor() {

    private val trustManager: X509TrustManager

    private val sslSocketFactory: SSLSocketFactory

    init {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null key store means the system's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        sslSocketFactory = sslContext.socketFactory
    }

    fun getSSLSocketFactory(): SSLSocketFactory = sslSocketFactory

    fun getX509TrustManager(): X509TrustManager = trustManager

    companion object {
        private val sslFactory by lazy { SSLFactory() }

        @JvmStatic
        fun getInstance(): SSLFactory = sslFactory
    }
}
