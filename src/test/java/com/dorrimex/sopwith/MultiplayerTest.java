/*
 * Plays the second phone of a local match against BaseActivity over loopback, on the game port.
 * Create is driven by probing over UDP and then connecting a TCP peer; Search is driven by binding
 * the game port in the test and echoing the probe back. After connecting, the test writes and
 * reads frames in the same form as BaseActivity.sendMessage: a reliable flag, a length, and
 * MpUpdate JSON. The order matters: Create must be touched before connectPeer, because only
 * advertising opens the listener.
 */
package com.dorrimex.sopwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.provider.Settings;

import com.dorrimex.sopwith.entity.Bullet;
import com.dorrimex.sopwith.hud.TextButton;
import com.dorrimex.sopwith.multiplayer.MpGameScene;
import com.dorrimex.sopwith.multiplayer.MpPlane;
import com.dorrimex.sopwith.multiplayer.MpUpdate;
import com.dorrimex.sopwith.multiplayer.MultiplayerMenuScene;
import com.dorrimex.sopwith.multiplayer.NoWifiScene;
import com.dorrimex.sopwith.scene.StartMenuScene;
import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The test plays the other phone over loopback sockets on the game port. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

	/**
	 * JUnit builds a new instance per test, so each test gets a freshly started activity.
	 */
	private final GameHost host = new GameHost();
	private final BaseActivity activity = host.activity;
	/**
	 * The same bytes the activity compares each probe with, and echoes back when they match.
	 */
	private final String serviceId = activity.getString(R.string.service_id);
	private Socket peer;
	private DataInputStream in;
	private DataOutputStream out;

	@After
	public void disconnect() throws IOException {
		// Closing every game socket frees GAME_PORT, so the next test can bind it again.
		activity.disconnectConnections();
		if (peer != null) {
			peer.close();
		}
	}

	@Test
	public void noWifiSettingsLeadToTheLobbyWhereCreateSearchAndStopWork() throws Exception {
		// With no active network, isConnectedToNetwork is false, so the multiplayer touch lands on
		// NoWifiScene.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		host.touch(400, 130);
		assertTrue(host.scene() instanceof NoWifiScene);
		// With this on, an intent that no activity resolves fails, and the scene shows the
		// asserted apology.
		shadowOf(activity.getApplication()).checkActivities(true);
		host.touch(420, 220);
		assertTrue(GameHost.texts(host.scene()).contains("It did not work. Sorry :( "));

		// Declares a settings activity with the DEFAULT category, which implicit intents need, so
		// the same touch now resolves and leads on to the lobby.
		ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
		IntentFilter filter = new IntentFilter(Settings.ACTION_WIRELESS_SETTINGS);
		filter.addCategory("android.intent.category.DEFAULT");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, filter);
		host.touch(420, 220);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(host.scene() instanceof MultiplayerMenuScene);

		// In tree order, index 0 is Create, 1 is Search and 2 is stop, as the alpha checks below
		// show; 0.3 marks a button that is switched off.
		List<TextButton> buttons = GameHost.findAll(host.scene(), TextButton.class);
		host.touch(200, 230);
		// Create started advertising, so a probe carrying the service id comes back unchanged.
		assertEquals(serviceId, probe(serviceId));
		assertEquals(0.3f, buttons.get(1).getAlpha(), 0.01f);
		host.touch(400, 50); // stop: Create and Search on again, stop off
		for (int i = 0; i < 3; i++) {
			assertEquals(i < 2 ? 1f : 0.3f, buttons.get(i).getAlpha(), 0.01f);
		}

		// Discovery reads this key, so its probes go to loopback, where the test's sockets below
		// receive them.
		activity.getSharedPreferences("multiplayer", 0).edit().putString("discoveryAddress", "127.0.0.1").commit();
		// Binding the game port succeeds only because stop closed the game's listener.
		try (ServerSocket server = new ServerSocket(); DatagramSocket udp = new DatagramSocket(null)) {
			server.setReuseAddress(true);
			server.bind(new InetSocketAddress("127.0.0.1", BaseActivity.GAME_PORT));
			// The 5 s timeouts make a missing probe or connect fail the test instead of hanging
			// it.
			server.setSoTimeout(5000);
			udp.setReuseAddress(true);
			udp.bind(new InetSocketAddress("127.0.0.1", BaseActivity.GAME_PORT));
			udp.setSoTimeout(5000);
			host.touch(600, 230);
			assertEquals(0.3f, buttons.get(0).getAlpha(), 0.01f);
			DatagramPacket probe = new DatagramPacket(new byte[256], 256);
			udp.receive(probe);
			assertEquals(serviceId, new String(probe.getData(), 0, probe.getLength()));
			// Echoing the exact bytes satisfies carries(), so discovery connects over TCP to the
			// answer's address on GAME_PORT, which is this server.
			udp.send(new DatagramPacket(probe.getData(), probe.getLength(), probe.getSocketAddress()));
			// Closing the server at the end of the try leaves the accepted peer open.
			peer = server.accept();
		}
		// onConnected switches scenes on the update thread, so frames must be played until the
		// switch shows.
		host.playUntil(() -> host.scene() instanceof MpGameScene);
		MpGameScene joined = (MpGameScene) host.scene();
		// The joiner (iamHost false) flies purple and starts at 5000 minus the map's plane start.
		assertTrue(joined.plane.isPlayingAsPurple());
		assertEquals(5000 - joined.map.getPlaneStart(), joined.plane.getX(), 0);
	}

	@Test
	public void matchTradesPosesAndShotsAndEndsInVictoryOrDefeat() throws Exception {
		lobby();
		host.touch(200, 230);
		connectPeer();
		MpGameScene match = (MpGameScene) host.scene();
		MpPlane opponent = GameHost.findAll(match, MpPlane.class).get(0);
		ResourceManager resources = ResourceManager.getInstance();
		assertEquals(resources.planeTextureRegion, match.plane.getSprite().getTextureRegion());
		assertEquals(resources.planeEnemyTextureRegion, opponent.getSprite().getTextureRegion());

		// Pose id 1 puts the opponent at x 1000 with hit set, which shows it as destroyed.
		send(false, pose(1, 1000, true));
		host.playUntil(() -> opponent.getX() == 1000);
		assertTrue(opponent.isDestroyed());
		send(true, shot(2));
		host.playUntil(() -> bulletFlies(match));

		// Unreliable pose frames carry this side's plane x truncated to an int.
		assertEquals((int) match.plane.getX(), receive(false, u -> u.mpPlane != null).mpPlane.x);
		host.play(0.3);
		host.touch(60, 300);
		// The touch at (60, 300) sends a reliable shot frame that starts 25 ahead of the plane's
		// x, within 1.
		assertEquals(match.plane.getX() + 25, receive(true, u -> u.mpShot != null).mpShot.posX, 1);

		// A reliable defeat from the opponent ends the match as a victory here.
		send(true, "{\"id\":3,\"defeat\":true}");
		host.playUntil(() -> GameHost.texts(host.scene()).contains("Victory!"));
		// After the victory the game closes the connection, so reading on hits the end of the
		// stream.
		assertThrows(EOFException.class, () -> receive(true, u -> false));
		host.touch(400, 80);
		assertTrue(host.scene() instanceof MultiplayerMenuScene);

		// Create again; connectPeer closes the old peer before connecting a new one.
		host.touch(200, 230);
		connectPeer();
		MpGameScene rematch = (MpGameScene) host.scene();
		// No lives left and the plane destroyed give Defeat here, and a reliable defeat frame to
		// the peer.
		rematch.lives = 0;
		rematch.plane.destroy();
		host.playUntil(() -> GameHost.texts(rematch).contains("Defeat"));
		assertTrue(receive(true, u -> u.defeat).defeat);
	}

	@Test
	public void opponentLeavingMidMatchShowsDisconnectedAndMenuGoesToStart() throws Exception {
		lobby();
		host.touch(200, 230);
		connectPeer();
		host.play(0.5);
		// The reader thread fails while connection is still this socket, so it reports the
		// opponent as gone.
		peer.close();
		host.playUntil(() -> GameHost.texts(host.scene()).contains("Opponent Disconnected"));
		host.touch(400, 80);
		// Unlike after a finished match, this button leads to the start menu.
		assertTrue(host.scene() instanceof StartMenuScene);
	}

	@Test
	public void foreignProbesGetNoAnswerAndStaleUnreliableFramesAreDropped() throws Exception {
		lobby();
		host.touch(200, 230);
		// The bytes differ from the service id, so carries() fails and no answer comes;
		// advertising keeps running, so connectPeer still works.
		assertNull(probe("com.example.other"));
		connectPeer();
		MpPlane opponent = GameHost.findAll(host.scene(), MpPlane.class).get(0);
		send(false, pose(10, 1000, false));
		host.playUntil(() -> opponent.getX() == 1000);
		// Id 5 is below the last pose's 10, so this unreliable frame is dropped.
		send(false, pose(5, 2000, false));
		send(true, shot(3));
		// Frames are posted to the update thread in arrival order, so once the shot's bullet
		// flies, the stale pose has already been handled.
		host.playUntil(() -> bulletFlies((MpGameScene) host.scene()));
		assertEquals(1000, opponent.getX(), 0);
	}

	private ConnectivityManager connectivity() {
		return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private void lobby() {
		// A connected Wi-Fi network makes isConnectedToNetwork true, so the same touch opens the
		// lobby.
		shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
		host.touch(400, 130);
		assertTrue(host.scene() instanceof MultiplayerMenuScene);
	}

	private void connectPeer() throws IOException {
		if (peer != null) {
			peer.close();
		}
		peer = new Socket("127.0.0.1", BaseActivity.GAME_PORT);
		// Lets receive fail after 5 s instead of blocking when the expected frame never comes.
		peer.setSoTimeout(5000);
		in = new DataInputStream(peer.getInputStream());
		out = new DataOutputStream(peer.getOutputStream());
		host.playUntil(() -> host.scene() instanceof MpGameScene);
	}

	/** The answer to a probe sent to the game port, or null if none comes within a second. */
	private static String probe(String id) throws IOException {
		try (DatagramSocket udp = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			udp.setSoTimeout(1000);
			// id.length() counts chars, which equals the byte count only for single-byte text such
			// as the ids used here.
			udp.send(new DatagramPacket(id.getBytes(), id.length(), InetAddress.getByName("127.0.0.1"),
					BaseActivity.GAME_PORT));
			DatagramPacket answer = new DatagramPacket(new byte[256], 256);
			udp.receive(answer);
			return new String(answer.getData(), 0, answer.getLength());
		} catch (SocketTimeoutException e) {
			return null;
		}
	}

	private void send(boolean reliable, String json) throws IOException {
		out.writeBoolean(reliable);
		out.writeInt(json.getBytes().length);
		out.write(json.getBytes());
		out.flush();
	}

	/** Skips the game's frames up to the first one with the reliability and content wanted. */
	private MpUpdate receive(boolean reliable, Predicate<MpUpdate> wanted) throws IOException {
		while (true) {
			boolean frameReliable = in.readBoolean();
			byte[] bytes = new byte[in.readInt()];
			in.readFully(bytes);
			// Reads to the end of the stream throw EOFException from readBoolean, which the
			// victory check relies on.
			MpUpdate update = new Gson().fromJson(new String(bytes), MpUpdate.class);
			if (frameReliable == reliable && wanted.test(update)) {
				return update;
			}
		}
	}

	private static String pose(int id, int x, boolean hit) {
		// y is fixed at 300; id orders unreliable poses against one another.
		return "{\"id\":" + id + ",\"mpPlane\":{\"x\":" + x + ",\"y\":300,\"r\":0,\"v\":0,\"hit\":" + hit
				+ ",\"flip\":false}}";
	}

	private static String shot(int id) {
		// A bullet starting at (1000, 300), heading left at 400.
		return "{\"id\":" + id + ",\"mpShot\":{\"posX\":1000,\"posY\":300,\"rot\":180,\"velX\":-400,\"velY\":0}}";
	}

	private static boolean bulletFlies(MpGameScene match) {
		return GameHost.findAll(match, Bullet.class).stream().anyMatch(Bullet::isVisible);
	}
}
