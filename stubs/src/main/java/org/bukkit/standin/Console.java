// Stand-in for the Bukkit server (not the real one): the console main: reads lines from standard input and prints what players receive.
// Options: --plugin <name or main class>, --version <v1_7_R4|v1_8_R3>, --dir <working dir>, --mongo <port>.
package org.bukkit.standin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

public final class Console {
    public static void main(String[] args) throws IOException {
        String plugin = null, version = null, dir = ".";
        int mongo = 0;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--plugin": plugin = args[i + 1]; break;
                case "--version": version = args[i + 1]; break;
                case "--dir": dir = args[i + 1]; break;
                case "--mongo": mongo = Integer.parseInt(args[i + 1]); break;
                default: throw new IllegalArgumentException("Unknown option " + args[i] + " (--plugin, --version, --dir, --mongo)");
            }
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        StandInConsole c = StandInConsole.start(Paths.get(dir), plugin, version, mongo, out::println);
        Thread exit = new Thread(() -> {
            try { c.getServer().awaitStop(); } catch (InterruptedException ignored) {}
            System.exit(0);
        });
        exit.setDaemon(true);
        exit.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !c.getServer().isStopped()) {
            if (line.trim().equals("stop")) break;
            c.run(line);
        }
        c.stop();
        System.exit(0);
    }
}
