/*
 * Runs one Bluetooth link to a reader, over either a classic socket or a BLE GATT characteristic,
 * framing outgoing commands and unpacking incoming frames. connectSocket/startSocket or
 * connectGatt store the streams, reset the sequence counters and start ReceiveThread and
 * ProcessThread instances. While dualMode is set, sendCommand wraps each command in a sequenced
 * envelope; writeBytes then sends bytes to the socket stream or the writer thread's queue,
 * depending on the controller's mode. handleFrame checks envelopes, acknowledges data frames and
 * advances sendSeq on matching acks. handleResponse unescapes, length-checks and checksum-checks
 * payloads before passing an Ack or Packet to the controller.
 */
package com.bbpos.bluetooth;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;

import com.bbpos.core.CipherWrapper;
import com.bbpos.core.PacketQueue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

final class BluetoothLink {
	static final Object lock = new Object();
	/**
	 * Passed to handleResponse three seconds after a socket starts, as if it had arrived from the
	 * reader.
	 */
	protected static final byte[] signature = { (byte)0x73, (byte)0x16,
			(byte)0x0B, (byte)0xC3 };
	/**
	 * The well-known Serial Port Profile UUID.
	 */
	static final UUID sppServiceUuid = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final UUID bleServiceUuid = UUID
			.fromString("0000FFA0-0000-1000-8000-00805F9B34FB");
	private static final UUID bleRxCharUuid = UUID
			.fromString("0000FFA1-0000-1000-8000-00805F9B34FB");
	/**
	 * connectGatt compares the characteristic it is given against this UUID; a match sets
	 * notifyEnabled.
	 */
	private static final UUID bleTxCharUuid = UUID
			.fromString("0000FFA2-0000-1000-8000-00805F9B34FB");
	private static final UUID bleFfa3CharUuid = UUID
			.fromString("0000FFA3-0000-1000-8000-00805F9B34FB");
	/**
	 * The standard Client Characteristic Configuration descriptor UUID.
	 */
	private static final UUID bleCccUuid = UUID
			.fromString("00002902-0000-1000-8000-00805F9B34FB");
	/**
	 * Static, so every BluetoothLink shares this device and socket; closeConnection closes the
	 * shared socket.
	 */
	protected static BluetoothDevice connectedDevice = null;
	protected static BluetoothSocket socket = null;

	/**
	 * Set by connectGatt; in BLE mode writeBytes notifies on it after queuing bytes for
	 * writerThread.
	 */
	protected static Object writeLock;
	private Context context;
	WisePadController2 listener;
	protected BluetoothGatt gatt;
	protected BluetoothGattCharacteristic gattCharacteristic;
	boolean notifyEnabled = true;
	/**
	 * Set true when a link starts; closeConnection, stopThreads and disconnectGatt clear it before
	 * or instead of joining the worker threads.
	 */
	protected boolean running = false;
	BluetoothAdapter bluetoothAdapter; 
	BluetoothDevice pendingDevice = null;

	/**
	 * setState sets it to 5 when a socket starts, 6 once the module type is known, 7 while
	 * closing, and 0 when closed; closeConnection returns at once on 7 or 0.
	 */
	int state;
	private BroadcastReceiver stateReceiver;

	/**
	 * enqueue adds to it while holding its own monitor, then notifies queueLock.
	 */
	ArrayList<Command> commandQueue = new ArrayList<Command>();
	Object queueLock = new Object();
	private ReceiveThread receiveThread = new ReceiveThread();
	private ProcessThread processThread = new ProcessThread();
	private SenderThread senderThread;
	private CipherWrapper cipherWrapper;
	private PacketQueue dataQueue;

	/**
	 * 16-bit number stamped into each envelope; it advances only on a matching ack and wraps, e.g.
	 * 65535 becomes 0.
	 */
	int sendSeq;
	/**
	 * Starts at -1, so the first data frame is delivered whatever its sequence; a repeat of the
	 * last sequence is acknowledged again but not handled again.
	 */
	int lastRecvSeq;
	/**
	 * Set only for Packet commands in sendCommand; while it is non-null, enqueue refuses further
	 * Packets.
	 */
	Command pendingCommand;
	boolean awaitingAck = false;
	/**
	 * True from link start until the first reply is classified; that reply decides whether
	 * onConnected or onGattConnected is reported.
	 */
	boolean dualModeCheck = false;
	int retryCount;
	SocketReader socketReader;
	/**
	 * While true, outgoing commands are wrapped in the envelope and incoming frames are checked as
	 * envelopes; a reply starting with 102 clears it.
	 */
	boolean dualMode;
	InputStream inputStream;
	private OutputStream outputStream;

	protected BluetoothLink(Context context, WisePadController2 controller) {
		listener = controller;
		this.context = context;
		// May be null on a device without Bluetooth; connectGatt checks for that.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	protected final void release() {
		this.closeConnection();
		try {
			// Exceptions are ignored because the receiver may be null or not registered.
			context.unregisterReceiver(stateReceiver);
			stateReceiver = null;
		} catch(Exception e) {}
	}

	private synchronized void setState(int s) {
		state = s;
	}

	/**
	 * 保存已连接的设备与socket，并启动socket通信。
	 * @param bd BluetoothDevice
	 * @param socket BluetoothSocket
	 */
	protected final synchronized void connectSocket(BluetoothDevice bd, BluetoothSocket socket) {
		// Starting in dual mode makes the first exchange use the envelope.
		dualMode = true;
		connectedDevice = bd;
		BluetoothLink.socket = socket;
		this.startSocket(socket);
	}

	/**
	 * 处理BLE连接成功。
	 * @param gatt，BluetoothGatt
	 * @param gc，BluetoothGattCharacteristic
	 * @param cw，输入流
	 * @param writeLock2，写入锁
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	protected final synchronized void connectGatt(BluetoothGatt gatt,
			BluetoothGattCharacteristic gc, CipherWrapper cw, Object writeLock2) {
		// A missing adapter reports failure before any state is changed.
		if(bluetoothAdapter == null) {
			listener.notifyError(ErrorCode.FAIL_TO_START_BTV4, "");
			return;
		}
		this.gatt = gatt;
		gattCharacteristic = gc;
		if(gattCharacteristic.getUuid().equals(bleTxCharUuid)) {
			this.notifyEnabled = true;
		}
		this.inputStream = cw;
		receiveThread = new ReceiveThread();
		receiveThread.start();
		writeLock = writeLock2;
		running = true;
		dualMode = true;
		dualModeCheck = true;
		// sendSeq 0 makes the first envelope carry sequence 0, and lastRecvSeq -1 matches no real
		// sequence.
		sendSeq = 0;
		lastRecvSeq = -1;

		processThread = new ProcessThread();
		processThread.start();
		writerThread = new WriterThread();
		writerThread.start();
		// This initial frame is written to the characteristic directly rather than through
		// writeBytes.
		this.gattCharacteristic.setValue(HexUtil.toBytes("5507003F0000000101B8"));
		this.gatt.writeCharacteristic(this.gattCharacteristic);
	}

	/**
	 * socket连接成功后，启动收发线程并发送初始指令
	 * @param socket
	 */
	protected final synchronized void startSocket(BluetoothSocket socket) {
		// Any previous reader is closed before the new socket's streams replace the old ones.
		if(socketReader != null) {
			socketReader.close();
			socketReader = null;
		}

		try {
			BluetoothLink.socket = socket;
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
		} catch (IOException e1) {
			// On stream failure, the mode is reset to NONE, release() runs closeConnection, the
			// pending device is dropped and the error is reported.
			WisePadController2.setMode(ConnectionType.NONE);
			release();
			pendingDevice = null;
			listener.notifyError(ErrorCode.FAIL_TO_START_BTV2, "");
			return;
		}
		running = true;
		dualModeCheck = true;
		setState(5);
		sendSeq = 0;
		lastRecvSeq = -1;

		receiveThread = new ReceiveThread();
		receiveThread.start();

		processThread = new ProcessThread();
		processThread.start();

		// Goes through writeBytes, so it reaches outputStream only when the controller mode is
		// BLUETOOTH_2.
		this.writeBytes(HexUtil.toBytes("5507013F0000000101B8"));
		// Trace of the injected signature: its bytes contain none of the escape values, so all
		// four survive unescaping; the first byte is not -15 and the length 4 is under 5, so
		// handleResponse logs "Wrong Length" and returns.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(3000);
					handleResponse(signature);
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Non-Packet commands are always accepted; a Packet gets false while another is pending.
	 * Accepting stops the sender, resets retryCount, queues the command and wakes any thread
	 * waiting on queueLock.
	 */
	protected final boolean enqueue(Command c) {
		boolean b = true;
		if(pendingCommand == null || !(c instanceof Packet)) {
			this.stopSender();
			retryCount = 0;
			synchronized(commandQueue) {
				commandQueue.add(c);
			}
			synchronized(queueLock) {
				queueLock.notify();
			}
		} else {
			b = false;
		}
		return b;
	}

	protected final void stopSender() {
		if(senderThread != null) {
			senderThread.close();
			senderThread = null;
		}
	}

	protected final void clearPending() {
		pendingCommand = null;
		this.stopSender();
	}

	/**
	 * Sums the signed bytes, keeps the low 8 bits and subtracts them from 0x55; e.g. {0x55, 0x06}
	 * sums to 0x5B, and 0x55 - 0x5B gives byte 0xFA.
	 */
	private static byte computeChecksum(byte[] arr) {
		int i = 0;
		for(int j = 0; j < arr.length; j++) {
			i += arr[j];
		}
		i &= 0xFF ;
		return (byte)(0x55 - i);
	}

	/**
	 * Like computeChecksum, but adds twice the length and subtracts from 0x75; e.g. {0x01, 0x02}
	 * gives 3 + 2 + 2 = 7, and 0x75 - 7 = 0x6E.
	 */
	private static byte computeChecksumAlt(byte[] arr) {
		int i = 0;
		for(int j = 0; j < arr.length; j++) {
			i += arr[j];
		}
		i = i + arr.length + arr.length ;
		i &= 0xFF ;
		return (byte)(0x75 - i);
	}

	/**
	 * 发送指定命令给刷卡器
	 * @param command，包含了命令字节内容
	 */
	private void sendCommand(Command command) {
		if(command == null) {
			return;
		}
		byte[] originalCmd = command.getBytes();
		if(command instanceof Packet) {
			// stopSender runs first so that only one SenderThread watches the pending Packet.
			pendingCommand = (Packet) command;
			this.stopSender();
			senderThread = new SenderThread();
			senderThread.start();
		}
		awaitingAck = true;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// The envelope is a 15-byte header, the n command bytes, an inner checksum over the
		// command alone and an outer checksum over all preceding bytes, n + 17 bytes in all. For n
		// = 3 it is 20 bytes, with byte 1 = 17 and byte 10 = 11.
		if(dualMode) {
			b.write(0x55);
			b.write((byte)(14 + originalCmd.length));
			b.write(0x00);
			b.write(0x43);
			b.write((byte)(sendSeq >> 8));
			b.write((byte)sendSeq);
			b.write(0x00);
			b.write(0x01);
			b.write(0x95);
			b.write(0x19);
			b.write((byte)(8 + originalCmd.length));
			b.write(0x1B);
			b.write(0x12);
			b.write((byte)0x82);
			b.write((byte)originalCmd.length);
			b.write(originalCmd, 0, originalCmd.length);
			b.write(computeChecksumAlt(originalCmd));
			b.write(computeChecksum(b.toByteArray()));

			writeBytes(b.toByteArray());
		} else {
			// Once dualMode is off, the command bytes go out unwrapped.
			this.writeBytes(originalCmd);
		}
	}

	@SuppressLint("NewApi")
	final synchronized void writeBytes(byte[] bytes) {
		try {
			// Modes other than BLUETOOTH_2 and BLUETOOTH_4 send nothing.
			if(WisePadController2.getMode() == ConnectionType.BLUETOOTH_2){
				outputStream.write(bytes, 0, bytes.length);
				outputStream.flush();
			} else if(WisePadController2.getMode() == ConnectionType.BLUETOOTH_4) {
				writerThread.writeQueue.add(bytes);
				synchronized(writeLock) {
					writeLock.notify();
				}
			}
		} catch (IOException e) {
			// The close runs on its own thread, so a worker thread that hits the error does not
			// wait on its own join.
			new Thread(new Runnable() {
				public void run() {
					closeConnection();
				}
			}).start();
		}
	}
	/**
	 * 停止接收与处理线程
	 */
	protected final void stopThreads() {
		try {
			context.unregisterReceiver(stateReceiver);
		} catch(Exception e) {}
		// running is cleared, and queueLock is notified before processThread is joined, so a
		// thread waiting on queueLock wakes and sees the flag.
		running = false;
		if(receiveThread != null) {
			try {
				receiveThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			receiveThread = null;
		}
		synchronized(queueLock) {
			queueLock.notify();
		}
		if(processThread != null) {
			try {
				processThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			processThread = null;
		}
	}
	@SuppressLint("NewApi")
	protected final CipherWrapper createCipher() {
		CipherWrapper cipherWrapper2;
		try {
			// Each call makes a fresh PacketQueue and wraps it; on failure the error is reported,
			// any gatt is disconnected and closed, and null is returned.
			dataQueue = new PacketQueue();
			cipherWrapper2 = new CipherWrapper(dataQueue);
			cipherWrapper = cipherWrapper2;
		} catch(Exception e) {
			listener.notifyError(ErrorCode.FAIL_TO_START_BTV4, "");
			if(gatt != null) {
				gatt.disconnect();
				gatt.close();
				gatt = null;
			}
			cipherWrapper2 = null;
		}
		return cipherWrapper2;
	}

	/**
	 * 关闭BT2.0连接
	 */
	protected final synchronized void closeConnection() {
		// The 7/0 guard makes repeated or nested calls return at once while a close is running or
		// finished.
		if(state == 7 || state == 0) {
			return;
		}
		running = false;
		synchronized(queueLock) {
			queueLock.notify();
		}
		setState(7);
		// The streams are closed before the joins, so threads blocked on them can end.
		if(outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(receiveThread != null) {
			try {
				receiveThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			receiveThread = null;
		}
		if(processThread != null) {
			try {
				processThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			processThread = null;
		}
		if(BluetoothLink.socket != null) {
			try {
				BluetoothLink.socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(socketReader != null) {
			socketReader.close();
			socketReader = null;
		}
		setState(0);
		// The disconnect callback is skipped while the controller reports an active session.
		if(!WisePadController2.sessionActive) {
			listener.onDisconnected();
		}
	}

	/**
	 * 关闭BLE连接
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	protected final synchronized void disconnectGatt() {
		// Only the GATT link is disconnected; no thread is joined or stream closed here.
		running = false;
		setState(0);
		if(gatt != null) {
			gatt.disconnect();
		}
	}

	/**
	 * 在新线程中连接pendingDevice
	 */
	protected final void reconnectAsync() {
		(new Thread(new Runnable() {
			public void run() {
				// Connects pendingDevice through the controller singleton, off the calling thread.
				WisePadController2.getInstance().connect(pendingDevice, BluetoothLink.this);
			}
		})).start();
	}

	/**
	 *	收到对应的回应时清空待处理的指令
	 * @param ack
	 */
	protected final void clearIfMatches(Ack ack) {
		// An ack clears the pending Packet only when its id matches.
		if(pendingCommand != null && ack.getId() == pendingCommand.getId()) {
			this.clearPending();
		}
	}

	protected final byte getPendingType() {
		// Gives -1 when no Packet is pending.
		return pendingCommand != null ? pendingCommand.getId() : (byte)-1;
	}

	/**
	 * 处理收到的一帧数据
	 * @param frame
	 */
	private void handleFrame(byte[] frame) {
		try {
			// In dual mode the last byte must equal computeChecksum of the rest; frames that fail
			// are dropped silently.
			if(dualMode) {
				byte[] body = new byte[frame.length - 1];
				System.arraycopy(frame, 0, body, 0, body.length);
				if(computeChecksum(body) != frame[body.length]) {
					return;
				}
			}
			if(!dualMode) {
				handleResponse(frame);
				synchronized(queueLock) {
					queueLock.notify();
				}
			} else if(frame[0] == 102) {
				clearPending();
				dualModeCheck = false;
				listener.notifyLog("This is dual mode module");
				setState(6);
				connectedDevice = pendingDevice;
				pendingDevice = null;
				dualMode = false;
				byte[] params = new byte[3];
				params[0] = WisePadController2.deviceCode;
				params[2] = -6;
				sendCommand(new Packet((byte)80, params));
			} else if(frame[0] == 119) {
				// 在新线程中关闭，避免接收线程join自身
				new Thread(new Runnable() {
					public void run() {
						closeConnection();
					}
				}).start();
			} else if(frame[3] == 2) {
				clearPending();
				dualModeCheck = false;
				if(WisePadController2.getMode() == ConnectionType.BLUETOOTH_2) {
					listener.onConnected(pendingDevice);
				} else if(WisePadController2.getMode() == ConnectionType.BLUETOOTH_4) {
					listener.onGattConnected();
				}
				listener.notifyLog("This is NOT dual mode module");
				setState(6);
				connectedDevice = pendingDevice;
				pendingDevice = null;
			} else if(frame[3] == 65) {
				// Bytes 4 and 5 hold the big-endian sequence; e.g. sendSeq 0x0102 matches 0x01,
				// 0x02.
				if((((frame[4] & 0xff) << 8) | (frame[5] & 0xff)) == sendSeq) {
					awaitingAck = false;
					sendSeq = (sendSeq + 1) % 65536;
					if(dualModeCheck) {
						dualModeCheck = false;
						if(WisePadController2.getMode() == ConnectionType.BLUETOOTH_2) {
							listener.onConnected(pendingDevice);
						} else if(WisePadController2.getMode() == ConnectionType.BLUETOOTH_4) {
							listener.onGattConnected();
						}
						listener.notifyLog("This is NOT dual mode module");
						setState(6);
						connectedDevice = pendingDevice;
						pendingDevice = null;
					}
					synchronized(queueLock) {
						queueLock.notify();
					}
				}
			} else if(frame[3] == 66) {
				// A data frame has its payload length at byte 15, the payload from byte 16 and the
				// inner checksum at 16 + len. A valid frame always gets an 8-byte ack echoing its
				// sequence bytes.
				int len = frame[15] & 0xff;
				int seq = ((frame[4] & 0xff) << 8) | (frame[5] & 0xff);
				byte[] payload = new byte[len];
				System.arraycopy(frame, 16, payload, 0, payload.length);
				if(computeChecksumAlt(payload) == frame[len + 16]) {
					// 回复确认
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					b.write(0x55);
					b.write(0x06);
					b.write(0x00);
					b.write(0x02);
					b.write(frame[4]);
					b.write(frame[5]);
					b.write(0x00);
					b.write(0x42);
					b.write(computeChecksum(b.toByteArray()));
					writeBytes(b.toByteArray());
					// Duplicates are acked but handed on only once.
					if(lastRecvSeq != seq) {
						lastRecvSeq = seq;
						handleResponse(payload);
					}
				}
			}
		} catch(Exception e) {}
	}

	final void handleResponse(byte[] frame) {
		ByteArrayOutputStream scratch = new ByteArrayOutputStream();
		for(int i=0; i<frame.length; i++) {
			// Bytes -86 and -69 are dropped; -52 is dropped and the byte after it is kept as is,
			// even if it is -86 or -69.
			if(!(frame[i] == -86 || frame[i] == -69)) {
				if(frame[i] == -52) {
					i++;
				}
				scratch.write(frame[i]);
			}
		}
		frame = scratch.toByteArray();

		/*
		 * 解包
		 */
		int checksumError = 0;
		if(frame.length < 4) {
			checksumError = -3;
		} else if(frame[0] == -15) {
			byte[] result = new byte[3];
			System.arraycopy(frame, 0, result, 0, result.length);
			byte checksum = Checksum.calculate(result);
			if(checksum != frame[result.length]) {
				checksumError = -2;
			}
			result = new byte[4];
			System.arraycopy(frame, 0, result, 0, result.length);
			frame = result;
		} else if(frame.length < 5) {
			checksumError = -3;
		} else {
			// Otherwise bytes 2–3 give a big-endian length len; the frame needs len + 5 bytes,
			// with the checksum at index len + 4. For len 3 that is at least 8 bytes, with the
			// checksum at index 7.
			int hi = (frame[2] & 0xff);
			int lo = (frame[3] & 0xff);
			int len = (hi << 8) | lo;
			if(frame.length < len + 5) {
				checksumError = -3;
			} else {
				byte[] result = new byte[len + 4];
				System.arraycopy(frame, 0, result, 0, result.length);
				byte checksum = Checksum.calculate(result);
				if(checksum != frame[result.length]) {
					checksumError = -2;
				}
				result = new byte[len + 5];
				System.arraycopy(frame, 0, result, 0, result.length);
				frame = result;
			}
		}

		/*
		 * Print log
		 */
		try {
			String logStr = HexUtil.toHex(frame);
			if(checksumError == -2) {
				listener.notifyLog("in:" + logStr + " (CRC Fail)");
				Logger2.log("in:" + logStr + " (CRC Fail)");
			} else if(checksumError == -3) {
				listener.notifyLog("in:" + logStr + " (Wrong Length)");
				Logger2.log("in:" + logStr + " (Wrong Length)");
			} else {
				listener.notifyLog("in:" + logStr + " (CRC Success)");
				Logger2.log("in:" + logStr + " (CRC Success)");
			}
		} catch(Exception e) {}

		// Every outcome is logged above, but length and CRC failures go no further.
		if(checksumError == -3 || checksumError == -2) {
			return;
		} else if(frame[0] == -15) {
			listener.handleResponse(new Ack(frame[1], frame[2]));
		} else {
			try {
				// The packet body is the len bytes after the 4-byte header.
				byte[] split = new byte[((frame[2] & 0xff) << 8) | (frame[3] & 0xff)];
				System.arraycopy(frame, 4, split, 0, split.length);
				WisePadController2.handlePacket(new Packet(frame[0], frame[1], split));
			} catch(Exception ex) { } // out of bounds
		}
	}

	/**
	 * Created only by connectGatt and used only in BLUETOOTH_4 mode.
	 */
	private WriterThread writerThread;

	static {
		connectedDevice = null;
	}
}
