/*
 * Runs a local HTTP server for tests and rewrites the two static feed URLs in AppConstants to
 * point at it. It must therefore be built before the code under test fetches them, and stopped
 * afterwards.
 */
package com.vd;

import com.sun.net.httpserver.HttpServer;
import com.vd.constants.AppConstants;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves the house-ads and other-dictionaries feeds on 127.0.0.1 and points AppConstants at them.
 * A null text answers 404.
 */
public class LocalFeed {
	private final HttpServer server;

	public LocalFeed(String houseAds, String otherDict) throws IOException {
		// Port 0 lets the system pick a free port, which is read back below to build the URLs.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/house_ads.txt", houseAds);
		serve("/other_dict.txt", otherDict);
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		AppConstants.HOUSE_ADS = base + "/house_ads.txt";
		AppConstants.OTHER_DICT_URL = base + "/other_dict.txt";
	}

	private void serve(String path, final String text) {
		server.createContext(path, exchange -> {
			byte[] body = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
			// A length of -1 sends the 404 with no body; for 200 the exact byte length is
			// announced.
			exchange.sendResponseHeaders(text == null ? 404 : 200, text == null ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	public void stop() {
		server.stop(0);
	}
}
