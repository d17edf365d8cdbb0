/*
 * Performs one blocking HTTP request per call and keeps its outcome in four fields that the
 * getters read afterwards. connectGetData opens the connection and reads it directly. The two POST
 * methods build the whole body in memory and pass it to postData, which writes it and then uses
 * the same readResponse as the GET path. Each public method catches any IOException, prints it and
 * sets isTimeout, so callers check isTimeout() before the code, reason and body. The fields are
 * never reset.
 */
package in.org.sydario.connectionmanager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * One HTTP exchange. A failure is recorded, not thrown: isTimeout() is true when no answer came,
 * otherwise the status code, reason phrase and body describe the answer.
 */
public class InternetConnection {

	/**
	 * In milliseconds, applied separately to connecting and to each read, so a slow server can
	 * stretch one call beyond 20 seconds in total.
	 */
	private static final int TIMEOUT = 20000;

	private boolean isTimeout = false;
	/**
	 * Stays -1 when the request failed before a status line arrived.
	 */
	private int responseCode = -1;
	private String responseTypeString = "";
	private String stringResponseData = "";

	public void connectGetData(String url) {
		try {
			HttpURLConnection con = openConnection(url);
			readResponse(con);
		} catch (IOException e) {
			e.printStackTrace();
			isTimeout = true;
		}
	}

	/** Posts the pairs as an url-encoded form; a null value goes as an empty one. */
	public void connectPostData(String url, List<NameValuePair> nameValuePairs) {
		StringBuilder body = new StringBuilder();
		try {
			for (NameValuePair pair : nameValuePairs) {
				// The separator goes only between pairs, so the pairs (a, "x y") and (b, null)
				// give "a=x+y&b=".
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				if (pair.getValue() != null) {
					body.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
			postData(url, "application/x-www-form-urlencoded", body.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
			isTimeout = true;
		}
	}

	/** Uploads the JPEG as the multipart field "source", as the Graph photo upload takes it. */
	public void postStringData(String url, byte[] imageData) {
		String boundary = "----SydaRio" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			body.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"source\"; filename=\"image.jpg\"\r\n"
					+ "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
			body.write(imageData);
			body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			postData(url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			isTimeout = true;
		}
	}

	private void postData(String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection con = openConnection(url);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", contentType);
		// Sends the exact Content-Length instead of buffering or chunking, so the bytes written
		// below must match this count.
		con.setFixedLengthStreamingMode(body.length);
		OutputStream out = con.getOutputStream();
		out.write(body);
		out.close();
		readResponse(con);
	}

	private HttpURLConnection openConnection(String url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(TIMEOUT);
		con.setReadTimeout(TIMEOUT);
		return con;
	}

	private void readResponse(HttpURLConnection con) throws IOException {
		try {
			responseCode = con.getResponseCode();
			String message = con.getResponseMessage();
			responseTypeString = (message != null) ? message : "";
			// HttpURLConnection throws from getInputStream for error statuses, so 4xx and 5xx
			// bodies come from the error stream; that stream can be null, and then the body keeps
			// its previous value.
			InputStream in = (responseCode < 400) ? con.getInputStream() : con.getErrorStream();
			if (in != null) {
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int read;
				while ((read = in.read(buffer)) != -1) {
					data.write(buffer, 0, read);
				}
				in.close();
				stringResponseData = data.toString("UTF-8");
			}
		} finally {
			// Runs even when reading throws, so the connection is released before the IOException
			// reaches the public method.
			con.disconnect();
		}
	}

	public boolean isTimeout() {
		return isTimeout;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponseTypeString() {
		return responseTypeString;
	}

	public String getStringResponseData() {
		return stringResponseData;
	}
}
