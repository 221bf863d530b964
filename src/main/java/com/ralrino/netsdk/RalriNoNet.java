/*
 * An implementation of the libGDX Net interface in which every operation does nothing: HTTP sends
 * and cancels are ignored, the socket factories return null, and openURI returns false.
 */
package com.ralrino.netsdk;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.ServerSocket;
import com.badlogic.gdx.net.ServerSocketHints;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;

/**
 * 这是PC网络控件
 * 
 */
public class RalriNoNet implements Net {
	public RalriNoNet() {

	}

	@Override
	public void sendHttpRequest(HttpRequest httpRequest,
			HttpResponseListener httpResponseListener) {
	}

	@Override
	public void cancelHttpRequest(HttpRequest httpRequest) {

	}

	@Override
	public ServerSocket newServerSocket(Protocol protocol, int port,
			ServerSocketHints hints) {
		// Callers receive null rather than a socket, so the result must be null-checked.
		return null;
	}

	@Override
	public ServerSocket newServerSocket(Protocol protocol, String hostname, int port,
			ServerSocketHints hints) {
		return null;
	}

	@Override
	public Socket newClientSocket(Protocol protocol, String host, int port,
			SocketHints hints) {
		return null;
	}

	/**
	 * 打开一个URI网页
	 * 
	 * @param URI
	 */
	@Override
	public boolean openURI(String URI) {
		// Always reports that the URI could not be opened.
		return false;
	}
}
