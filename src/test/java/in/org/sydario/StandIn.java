package in.org.sydario;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import in.org.sydario.activity.HomeScreenActivity;

import in.org.sydario.utils.Links;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Test support: starts stubs/server.py once for the whole run, on the port Links.BASE_LINK names,
 * and waits for work that the app does on background threads.
 */
public final class StandIn {

	private static final List<Runnable> held = new ArrayList<Runnable>();

	private StandIn() {
	}

	/** Starts the server if it isn't up, and gives the host a data connection. */
	public static synchronized void start() throws Exception {
		setConnected(true);
		trustServerCertificate();
		int port = new URL(Links.BASE_LINK).getPort();
		if (isListening(port)) {
			return;
		}
		final Process server = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port))
				.inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 100 && !isListening(port); i++) {
			Thread.sleep(100);
		}
	}

	/** Turns the host's data connection on or off (Robolectric starts with it off). */
	public static void setConnected(boolean connected) {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setBackgroundDataSetting(connected);
	}

	/** Builds the home screen, its network answers coming after its first layout. */
	public static HomeScreenActivity openHome() {
		holdBackgroundWork();
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
		releaseBackgroundWork();
		return home;
	}

	/** The fragment the home pager shows at this position, or null before it is made. */
	public static Fragment homePage(FragmentActivity home, int position) {
		return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	public static String latestAlertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** What the app's service answers at Links.BASE_LINK + path. */
	public static String get(String path) throws IOException {
		try (InputStream in = new URL(Links.BASE_LINK + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The server's TLS port (twitter4j's xAuth) uses the self-signed stubs/localhost.pem. */
	private static void trustServerCertificate() throws Exception {
		String pem = new String(Files.readAllBytes(Paths.get("stubs/localhost.pem")), StandardCharsets.US_ASCII);
		String certificate = pem.substring(pem.indexOf("-----BEGIN CERTIFICATE-----"),
				pem.indexOf("-----END CERTIFICATE-----") + 25);
		KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
		trusted.load(null, null);
		trusted.setCertificateEntry("stand-in", CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(certificate.getBytes(StandardCharsets.US_ASCII))));
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(trusted);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, trust.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
	}

	private static boolean isListening(int port) {
		try (Socket socket = new Socket("localhost", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Holds the app's background tasks until releaseBackgroundWork(), so that the network answers
	 * after the first frame is laid out, as on a phone.
	 */
	public static void holdBackgroundWork() {
		ShadowPausedAsyncTask.overrideExecutor(held::add);
	}

	public static void releaseBackgroundWork() {
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(task).start());
		for (Runnable task : held) {
			new Thread(task).start();
		}
		held.clear();
	}

	/** Runs the held background tasks on this thread, leaving what they post to the main looper. */
	public static void runHeldWork() {
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(task).start());
		for (Runnable task : held) {
			task.run();
		}
		held.clear();
	}

	/** Runs the main looper until the condition holds; fails after about ten seconds. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for the app");
	}
}
