/*
 * End-to-end tests. Each one loads the compiled plugin from target/classes into a fresh Server
 * rooted in a temporary folder. It then feeds in scripted console and player lines and asserts on
 * everything the server and plugin print to standard output. enable redirects System.out into the
 * buffer and calls restart. restart aims the JVM's HTTP proxy at a local UpdateServer that
 * publishes a chosen version, then waits for the update check's last message. run clears the
 * buffer, plays each line and checks the expected fragments.
 */
package cf.dragonlandia.staffutils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.UpdateServer;

class StaffUtilsTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    Path root;
    Server server;
    String version;

    @BeforeEach
    void enable() throws Exception {
        System.setOut(new PrintStream(out, true));
        restart("0");
    }

    void restart(String published) throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        // With null, the proxy port is 1, where no UpdateServer was started, so the request is
        // meant to fail. Otherwise port 0 lets the OS pick a free port, and the bound port is read
        // back.
        System.setProperty("http.proxyPort", published == null ? "1" : "" + UpdateServer.start(0, published).getAddress().getPort());
        out.reset();
        server = new Server(root.toFile());
        version = server.enable(new File("target/classes")).getDescription().getVersion();
        // This picks the text that ends the wait. With no server, or the same version, it waits
        // for the "Checking" line; otherwise it waits for the new-version notice. For example,
        // version 1.0 against published "0" waits for "new version".
        String last = published == null || published.equals(version) ? "Checking" : "new version";
        // Polls every 10 ms for at most 500 rounds, about five seconds, and then carries on even
        // if the text never appeared.
        for (int i = 0; i < 500 && !out.toString().contains(last); i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Lines are split on ", ", so no scripted line may contain that separator. Every part must
     * appear somewhere in the output, in any order. The whole output is returned so callers can
     * check more.
     */
    String run(String lines, String... parts) {
        out.reset();
        for (String line : lines.split(", ")) {
            server.run(line);
        }
        for (String part : parts) {
            assertTrue(out.toString().contains(part), part + " not in:\n" + out);
        }
        return out.toString();
    }

    @Test
    void enableGreetsAndWritesTheConfigOnlyWhenMissing() throws Exception {
        Path config = root.resolve("plugins/StaffUtils/config.yml");
        // The file is written before the restart, and the assertion below checks that enable left
        // it untouched rather than overwriting it with the default.
        Files.write(config, "ssfreeze-message: Kept".getBytes());
        restart("0");
        assertTrue(out.toString().contains("[StaffUtils] Please consider rating"));
        assertTrue(Files.readAllLines(config).contains("ssfreeze-message: Kept"));
    }

    @Test
    void updateCheckTellsOfAnotherVersionAndOfAFailure() throws Exception {
        restart(version);
        assertTrue(out.toString().endsWith("Checking for updates...\n"));
        // Appending ".1" to the current version, for example 1.0 becoming 1.0.1, gives a published
        // version that differs from the running one.
        restart(version + ".1");
        assertTrue(out.toString().contains("There's a new version"));
        restart(null);
        assertTrue(out.toString().contains("Error while checking"));
    }

    @Test
    void staffKeepsTheInventoryAsideAndGivesEachItemBackToItsSlot() {
        // Alice holds slot 0 by default, so drop removes the sword and leaves STONE 5 in slot 1.
        // Entering staff mode shows flight true and the tool items in slots 4 and 8. Leaving it
        // brings back only STONE, still in slot 1.
        run("/staff, Alice join, Alice give DIAMOND_SWORD, Alice give STONE 5, Alice drop, Alice /staff, Alice show", "Players only", "true, effects []\n  slot 4: 1 CARPET:3 BetterView\n  slot 8: 1 COMPASS TP to random player");
        assertTrue(run("Alice /staff, Alice show").endsWith("false, effects []\n  slot 1: 5 STONE\n"));
    }

    @Test
    void godModeCancelsTheDamageOfStaffOnly() {
        run("Alice join, Bob join, Alice /staff, Alice hurt, Bob hurt", "Alice hurt: cancelled\nBob hurt: done");
    }

    @Test
    void staffCannotDropItems() {
        run("Alice join, Alice /staff, Alice hold 8, Alice drop, Alice show", "drop: cancelled", "slot 8");
    }

    @Test
    void compassTeleportsToAnotherPlayerAndAloneDoesNothing() {
        run("Alice join, Alice /staff, Alice hold 8, Alice use, Alice show", "Alice at 0 64 0");
        // Bob is the second player created, so the harness places him at 1 * 16 = 16 64 0, and the
        // compass moves Alice there.
        run("Bob join, Alice use, Alice show", "Alice at 16 64 0");
    }

    @Test
    void betterViewTogglesNightVisionOnAirAndOnBlocks() {
        run("Alice join, Alice /staff, Alice hold 4, Alice use, Alice show", "[NIGHT_VISION 100 for 2147483647]");
        run("Alice use block, Alice show", "effects []");
    }

    @Test
    void rejoinRebuildsStaffModeOrTakesFlightAway() throws Exception {
        run("Bob join, Bob /staff, Bob /staff, Bob /fly, Bob quit, Bob join, Bob show", "flight false");
        run("Alice join, Alice /staff");
        restart("0"); // playerdata stays, flight and items don't
        // After the restart Bob joins first, so he is placed at 0 64 0 and Alice at 16. The
        // compass moving Alice to 0 64 0 shows that her staff tools came back on join.
        run("Bob join, Alice join, Alice hold 8, Alice use, Alice show", "Alice at 0 64 0, flight true, effects []\n  slot 8: 1 COMPASS");
    }

    @Test
    void flyTogglesTheSendersFlight() {
        run("/fly, Alice join, Alice /fly, Alice show, Alice /fly, Alice show", "Players only", "Fly enabled\nAlice at 0 64 0, flight true", "Fly disabled\nAlice at 0 64 0, flight false");
    }

    @Test
    void freezeTogglesAnOnlinePlayer() {
        run("Alice join, Bob join, Bob /freeze Alice, Alice show", "[to Bob] [StaffUtils] Alice is frozen\n[to Alice]", "JUMP 128 for 2147483647, SLOW 255");
        run("/freeze Alice, Alice show", "Alice is no longer frozen\n[to Alice]", "effects []");
        // With no argument, freeze returns false, so Command prints the plugin.yml usage with
        // <command> replaced by "freeze".
        run("Bob /freeze Carol, Bob /freeze", "Player not found\n[to Bob] /freeze <player>");
    }

    @Test
    void ssfreezeTellsTheFrozenPlayerTheConfigsMessage() throws Exception {
        Files.write(root.resolve("plugins/StaffUtils/config.yml"), "ssfreeze-message: Join us".getBytes());
        run("Alice join, /ssfreeze Alice, Alice show", "[to Alice] [StaffUtils] Join us", "SLOW 255");
        // The second call thaws Alice, so no SLOW remains and no config text is sent.
        assertFalse(run("/ssfreeze Alice").contains("Join us"));
    }
}
