/*
 * Stand-in for the restaurant's server (stubs/): a small TCP server on this machine, with the data of
 * stubs/server/dati.txt (written in the form that main's MainSyncDB parses; prices are integers).
 * It keeps the registered terminals and the orders sent, per table, in memory, and "prints" bills and orders
 * by writing them to its own output.
 *
 *   java -cp target/classes server.Server [port [data file [terminal limit [address]]]]
 *   (defaults: 4444, stubs/server/dati.txt, 3, 127.0.0.1)
 *
 * Request: 1 byte type, 4 bytes payload length (little-endian), UTF-8 payload: fields joined by "|",
 * the terminal id first. Reply: the same type, 4 bytes payload length (big-endian), UTF-8 payload, never empty.
 * The terminal sends one request per connection (the server answers any that follow on it too).
 *
 *   _  id                          OK, or SUPERATO MASSIMO NODI DI RETE past the terminal limit
 *   c  id                          the data file (it holds dbPalmare); a plain message to an unregistered terminal
 *   a  id|table|operator|line|...  line = article code;quantity;variant code,variant code...   reply OK
 *   b  id|room code                OCCUPATI, then |table for each table of the room that has orders
 *   \  id|table                    the table's lines, one a row ("quantity x article, variant..." and the
 *                                  amount), then "Totale amount"
 *   `  id|table                    prints the bill; reply "Conto tavolo N stampato. Totale amount"
 *   Z  id|table                    prints the pre-bill; reply "Preconto tavolo N stampato. Totale amount"
 *   ]  id|table                    prints the table's last order again; reply "Comanda tavolo N ristampata."
 *   ^  id|table                    the lines already sent for the table, one a row
 * A table without orders gets "Nessun ordine per il tavolo N".
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {
	private final String data;
	private final int terminalLimit;
	private final PrintStream printer;
	private final Set<String> terminals = new LinkedHashSet<>();
	private final Map<Integer, List<String[]>> orders = new HashMap<>();
	private final Map<Integer, List<String[]>> lastOrder = new HashMap<>();
	private ServerSocket listener;

	public Server(Path dataFile, int terminalLimit, PrintStream printer) throws IOException {
		this.data = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
		this.terminalLimit = terminalLimit;
		this.printer = printer;
	}

	public static void main(String[] args) throws IOException {
		Server s = new Server(Paths.get(args.length > 1 ? args[1] : "stubs/server/dati.txt"),
				args.length > 2 ? Integer.parseInt(args[2]) : 3, System.out);
		int port = s.start(args.length > 3 ? args[3] : "127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 4444);
		System.out.println("Server listening on port " + port);
	}

	/** Listens on the address and port (0: a free one), and returns the port. */
	public int start(String address, int port) throws IOException {
		listener = new ServerSocket(port, 50, InetAddress.getByName(address));
		Thread t = new Thread(() -> {
			try {
				while (true) {
					Socket client = listener.accept();
					new Thread(() -> serve(client)).start();
				}
			} catch (IOException closed) {
				// stopped
			}
		});
		t.start();
		return listener.getLocalPort();
	}

	public void stop() throws IOException {
		listener.close();
	}

	private void serve(Socket client) {
		try (Socket c = client) {
			DataInputStream in = new DataInputStream(c.getInputStream());
			OutputStream out = c.getOutputStream();
			byte[] header = new byte[5];
			while (in.read(header, 0, 1) == 1) {
				in.readFully(header, 1, 4);
				byte[] payload = new byte[ByteBuffer.wrap(header, 1, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt()];
				in.readFully(payload);
				byte[] reply = answer((char) header[0], new String(payload, StandardCharsets.UTF_8).split("\\|", -1))
						.getBytes(StandardCharsets.UTF_8);
				ByteArrayOutputStream packet = new ByteArrayOutputStream();
				packet.write(header[0]);
				packet.write(ByteBuffer.allocate(4).putInt(reply.length).array());
				packet.write(reply);
				out.write(packet.toByteArray());
				out.flush();
			}
		} catch (IOException e) {
			printer.println("Server: " + e);
		}
	}

	public synchronized String answer(char type, String[] f) {
		if (type == '_') {
			if (!terminals.contains(f[0]) && terminals.size() >= terminalLimit)
				return "SUPERATO MASSIMO NODI DI RETE";
			terminals.add(f[0]);
			return "OK";
		}
		if (type == 'c')
			return terminals.contains(f[0]) ? data : "Terminale " + f[0] + " non registrato sul server!";
		if (type == 'b') {
			Matcher room = Pattern.compile("<codsala>" + Pattern.quote(f[1]) + "</codsala>.*?<numtavoli>(\\d+)</numtavoli>"
					+ "<deltatavoli>(\\d+)</deltatavoli>").matcher(data);
			StringBuilder s = new StringBuilder("OCCUPATI");
			if (room.find())
				for (int t : orders.keySet())
					if (t > Integer.parseInt(room.group(2)) && t <= Integer.parseInt(room.group(2)) + Integer.parseInt(room.group(1)))
						s.append('|').append(t);
			return s.toString();
		}
		int table = Integer.parseInt(f[1]);
		if (type == 'a') {
			List<String[]> lines = new ArrayList<>();
			for (int i = 3; i < f.length; i++)
				lines.add(f[i].split(";", -1));
			orders.computeIfAbsent(table, k -> new ArrayList<>()).addAll(lines);
			lastOrder.put(table, lines);
			print("COMANDA tavolo " + table + ", operatore " + f[2], lines, false);
			return "OK";
		}
		if (!orders.containsKey(table))
			return "Nessun ordine per il tavolo " + table;
		switch (type) {
			case '\\':
				return text(orders.get(table), true);
			case '`':
				return "Conto tavolo " + table + " stampato. Totale " + print("CONTO tavolo " + table, orders.get(table), true);
			case 'Z':
				return "Preconto tavolo " + table + " stampato. Totale " + print("PRECONTO tavolo " + table, orders.get(table), true);
			case ']':
				print("COMANDA tavolo " + table + " (ristampa)", lastOrder.get(table), false);
				return "Comanda tavolo " + table + " ristampata.";
			case '^':
				return text(orders.get(table), false);
			default:
				return "Richiesta sconosciuta: " + type;
		}
	}

	private int print(String title, List<String[]> lines, boolean amounts) {
		printer.println("---- " + title + " ----");
		printer.print(text(lines, amounts));
		printer.println();
		return total(lines);
	}

	/** The lines, one a row: "quantity x article, variant..." and, with amounts, its amount; then the total. */
	private String text(List<String[]> lines, boolean amounts) {
		StringBuilder s = new StringBuilder();
		for (String[] l : lines) {
			s.append(l[1]).append(" x ").append(field("codart", l[0], "alfaart"));
			for (String v : l[2].isEmpty() ? new String[0] : l[2].split(","))
				s.append(", ").append(field("codvar", v, "alfavar"));
			s.append(amounts ? " " + amount(l) : "").append('\n');
		}
		return amounts ? s.append("Totale ").append(total(lines)).toString() : s.toString().trim();
	}

	private int total(List<String[]> lines) {
		int total = 0;
		for (String[] l : lines)
			total += amount(l);
		return total;
	}

	/** Quantity times the article's price and its variants' prices, from the data. */
	private int amount(String[] line) {
		int price = Integer.parseInt(field("codart", line[0], "prezzoart"));
		for (String v : line[2].isEmpty() ? new String[0] : line[2].split(","))
			price += Integer.parseInt(field("codvar", v, "prezzovar"));
		return Integer.parseInt(line[1]) * price;
	}

	/** The field of the data's record whose code is given. */
	private String field(String codeTag, String code, String tag) {
		Matcher m = Pattern.compile("<" + codeTag + ">" + Pattern.quote(code) + "</" + codeTag + ">.*?<" + tag + ">(.*?)</" + tag + ">")
				.matcher(data);
		return m.find() ? m.group(1) : code;
	}
}
