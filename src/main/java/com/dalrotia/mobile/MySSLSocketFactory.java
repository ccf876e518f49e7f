package com.dalrotia.mobile;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HTTPS socket factory for Apache HttpClient whose sockets come from the given SSLContext. The host
 * name of each connection is checked with the factory's hostname verifier.
 */
public class MySSLSocketFactory extends SSLSocketFactory {

	private final SSLContext sslContext;

	public MySSLSocketFactory(SSLContext sslContext) throws KeyManagementException,
			NoSuchAlgorithmException, KeyStoreException, UnrecoverableKeyException {
		// Passing no KeyStore only satisfies the parent constructor; the sockets themselves come
		// from sslContext.
		super((KeyStore) null);
		this.sslContext = sslContext;
	}

	@Override
	public Socket createSocket() throws IOException {
		// An unconnected socket from the given context, not from the parent's own context.
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket,
				host, port, autoClose);
		// verify throws an IOException when the name does not match, so a socket for the wrong
		// host is never returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
