package com.dorrimex.sopwith;

import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrimex.sopwith.multiplayer.MpGameScene;
import com.dorrimex.sopwith.scene.StartMenuScene;
import com.dorrimex.sopwith.utility.Levels;
import com.google.android.gms.ads.AdView;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The launcher activity. It starts the engine on an 800x480 camera, loads the resources, shows the
 * start menu with the ad banner over the game, keeps the player's level and carries a
 * two-player match over the local network.
 */
public class BaseActivity extends SimpleBaseGameActivity {

	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	/**
	 * Create listens here for the joining player (TCP) and for discovery probes (UDP).
	 */
	public static final int GAME_PORT = 47474;

	/**
	 * Search sends its probes to this address, read from the "multiplayer" preferences. Its default
	 * reaches every phone on the local network.
	 */
	public static final String DISCOVERY_ADDRESS_KEY = "discoveryAddress";
	private static final String BROADCAST_ADDRESS = "255.255.255.255";

	private static BaseActivity instance;

	public boolean isDebuggable;

	private BoundCamera boundCamera;
	private AdView adView;
	private int level;

	private volatile ServerSocket serverSocket;
	private volatile DatagramSocket advertiseSocket;
	private volatile DatagramSocket discoverySocket;
	private volatile Socket connection;
	private DataOutputStream connectionOutput;
	private MpGameScene mpGameScene;

	public static BaseActivity getInstance() {
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		instance = this;
		isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		boundCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), boundCamera);
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		adView = new AdView(this);
		addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	@Override
	protected void onCreateResources() {
		// A new activity must not reuse regions captured from an earlier one.
		ResourceManager.clean();
		ResourceManager.getInstance().loadResources();
		sfxPool.getInstance();
		level = Levels.loadSave().levelReached;
	}

	@Override
	protected Scene onCreateScene() {
		return new StartMenuScene();
	}

	@Override
	protected void onDestroy() {
		disconnectConnections();
		super.onDestroy();
	}

	public BoundCamera getBoundCamera() {
		return boundCamera;
	}

	public void setCurrentScene(Scene scene) {
		mEngine.setScene(scene);
	}

	/**
	 * Called when a game puts up its end screen: the banner shows again.
	 */
	public void sceneChanged(Scene scene) {
		setAdVisibility(View.VISIBLE);
	}

	public void hideAd() {
		setAdVisibility(View.GONE);
	}

	private void setAdVisibility(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(visibility);
			}
		});
	}

	public int getLevel() {
		return level;
	}

	public void nextLevel() {
		if (level < Levels.MAX_LEVEL) {
			level++;
		}
	}

	// ===========================================================
	// Multiplayer over the local network
	// ===========================================================

	public boolean isConnectedToNetwork() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected()
				&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static boolean carries(DatagramPacket packet, byte[] serviceId) {
		return Arrays.equals(serviceId, Arrays.copyOf(packet.getData(), packet.getLength()));
	}

	/**
	 * Create: answers each probe that carries our service id and waits for one player to connect.
	 */
	public void startAdvertising() {
		disconnectConnections();
		try {
			serverSocket = new ServerSocket();
			serverSocket.setReuseAddress(true);
			serverSocket.bind(new InetSocketAddress(GAME_PORT));
			advertiseSocket = new DatagramSocket(null);
			advertiseSocket.setReuseAddress(true);
			advertiseSocket.bind(new InetSocketAddress(GAME_PORT));
		} catch (IOException e) {
			disconnectConnections();
			return;
		}
		final ServerSocket server = serverSocket;
		final DatagramSocket udp = advertiseSocket;
		final byte[] serviceId = getString(R.string.service_id).getBytes();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						DatagramPacket probe = new DatagramPacket(new byte[256], 256);
						udp.receive(probe);
						if (carries(probe, serviceId)) {
							udp.send(new DatagramPacket(serviceId, serviceId.length, probe.getSocketAddress()));
						}
					}
				} catch (IOException e) {
					// closed: advertising has stopped
				}
			}
		}).start();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Socket socket = server.accept();
					close(server);
					close(udp);
					onConnected(socket, true);
				} catch (IOException e) {
					// closed: advertising has stopped
				}
			}
		}).start();
	}

	/**
	 * Search: sends a probe about once a second and joins the first host that answers it.
	 */
	public void startDiscovery() {
		disconnectConnections();
		try {
			discoverySocket = new DatagramSocket();
			discoverySocket.setBroadcast(true);
			discoverySocket.setSoTimeout(1000);
		} catch (IOException e) {
			return;
		}
		final DatagramSocket udp = discoverySocket;
		final byte[] serviceId = getString(R.string.service_id).getBytes();
		final String address = getSharedPreferences("multiplayer", 0).getString(DISCOVERY_ADDRESS_KEY, BROADCAST_ADDRESS);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InetAddress discoveryAddress = InetAddress.getByName(address);
					while (true) {
						udp.send(new DatagramPacket(serviceId, serviceId.length, discoveryAddress, GAME_PORT));
						DatagramPacket answer = new DatagramPacket(new byte[256], 256);
						try {
							udp.receive(answer);
						} catch (SocketTimeoutException e) {
							continue;
						}
						if (carries(answer, serviceId)) {
							Socket socket = new Socket(answer.getAddress(), GAME_PORT);
							close(udp);
							onConnected(socket, false);
							return;
						}
					}
				} catch (IOException e) {
					// closed: searching has stopped
				}
			}
		}).start();
	}

	private void onConnected(final Socket socket, final boolean iamHost) throws IOException {
		final DataInputStream input = new DataInputStream(socket.getInputStream());
		connectionOutput = new DataOutputStream(socket.getOutputStream());
		connection = socket;
		final String endpointId = socket.getRemoteSocketAddress().toString();
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mpGameScene = new MpGameScene(iamHost);
				setCurrentScene(mpGameScene);
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						final boolean reliable = input.readBoolean();
						final byte[] payload = new byte[input.readInt()];
						input.readFully(payload);
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mpGameScene.onMessage(endpointId, payload, reliable);
							}
						});
					}
				} catch (IOException e) {
					// Only a connection that we did not close ourselves was lost.
					if (connection == socket) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mpGameScene.opponentDisconnected();
							}
						});
					}
				}
			}
		}).start();
	}

	/**
	 * One frame per message: the reliable flag, the length and the bytes. Without a connection the
	 * message is dropped.
	 */
	public void sendMessage(byte[] payload, boolean reliable) {
		Socket socket = connection;
		if (socket == null) {
			return;
		}
		try {
			synchronized (socket) {
				connectionOutput.writeBoolean(reliable);
				connectionOutput.writeInt(payload.length);
				connectionOutput.write(payload);
				connectionOutput.flush();
			}
		} catch (IOException e) {
			// the reader thread reports the lost connection
		}
	}

	public void disconnectConnections() {
		Socket socket = connection;
		connection = null;
		close(socket);
		close(serverSocket);
		close(advertiseSocket);
		close(discoverySocket);
	}

	private static void close(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// already closed
		}
	}
}
