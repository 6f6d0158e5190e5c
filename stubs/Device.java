// Stand-in for the robot: decodes the Wi-Fi password from the lengths of the packets that
// SmartConfigActivity.sendConfig broadcasts, prints it, answers the sender with its MAC and stops.
// Run: java stubs/Device.java
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class Device {
    static final int CONFIG_PORT = 48899; // PacketSender.CONFIG_PORT
    static final String MAC = "02:00:00:00:00:42";

    public static void main(String[] args) throws Exception {
        try (DatagramSocket socket = new DatagramSocket(CONFIG_PORT)) {
            System.out.println("Device listening on port " + CONFIG_PORT);
            StringBuilder read = null;
            String password = null;
            while (true) {
                DatagramPacket packet = new DatagramPacket(new byte[65536], 65536);
                socket.receive(packet);
                int length = packet.getLength();
                if (length == 89) {
                    read = new StringBuilder();
                } else if (length == 86 && read != null) {
                    password = read.toString();
                    read = null;
                } else if (length > 76 && read != null) {
                    read.append((char) (length - 76));
                } else if (password != null && length == 256 + password.length() + 76) {
                    System.out.println("Password: " + password);
                    socket.send(new DatagramPacket(MAC.getBytes(), MAC.length(), packet.getSocketAddress()));
                    System.out.println("Answered " + packet.getSocketAddress() + " with MAC " + MAC);
                    return;
                }
            }
        }
    }
}
