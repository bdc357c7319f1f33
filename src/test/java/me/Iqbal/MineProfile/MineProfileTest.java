/*
 * Drives the plug-in end to end through the stub Server: each test gets a new Server over an empty
 * temporary folder, and run feeds it console lines and returns what it printed since the last
 * call. Results are checked two ways, by the exact messages each player got and by the profile
 * files left under plugins/MineProfile/Profiles, read as raw text or through YamlConfiguration in
 * key. A message list ending in "[name]" + USAGE shows the command's executor returned false,
 * since PluginCommand then sends the usage line.
 */
package me.Iqbal.MineProfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in as the server does, from plugin.yml on the test class path, and acts as
 * players through the server's console lines.
 */
class MineProfileTest {

    /**
     * Starts with a space because print writes "[name] " before each message, so "[Alice]" + USAGE
     * gives "[Alice] /profile ...".
     */
    static final String USAGE = " /profile [create|edit|user <name>|location help]";

    /**
     * A fresh empty folder for each test, so no profile carries over from one test to the next;
     * the plug-in's data folder is plugins/MineProfile inside it.
     */
    @TempDir
    File folder;
    /**
     * Collects every message the server prints; run empties it before each batch.
     */
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        // Fixes the default locale so that locale-dependent number formatting writes a decimal
        // dot, as the "12.346" expected below needs.
        Locale.setDefault(Locale.US);
        // Autoflush on, and UTF-8 matches the decoding in run, so output already holds each
        // message when it is read.
        server = new Server(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
        // plugin.yml and the main class it names are found through the test class path.
        server.load(getClass().getClassLoader());
    }

    /** Runs the lines and returns the messages the players got. */
    List<String> run(String... lines) throws Exception {
        // Without this reset the returned list would also hold messages from earlier calls.
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        // Empty output gives an empty list, which is what the click on a plain sign expects.
        return output.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /**
     * The name is pasted into the path as is, so "../Bob" points at plugins/MineProfile/Bob.yml,
     * outside Profiles.
     */
    File profile(String name) {
        return new File(folder, "plugins/MineProfile/Profiles/" + name + ".yml");
    }

    /**
     * Gives null for a key the file lacks.
     */
    String key(String name, String key) throws Exception {
        YamlConfiguration config = new YamlConfiguration();
        config.load(profile(name));
        return config.getString(key);
    }

    @Test
    void mineprofileAloneAnnouncesBetterUsage() throws Exception {
        assertEquals(List.of("[Alice] This Comand Will have much better usage in the future. Wait and see!", "[Alice] /mineprofile"),
                run("Alice /mineprofile"));
    }

    @Test
    void createWritesTheDefaultsOnce() throws Exception {
        assertEquals(List.of("[Alice] Profile Created! Use /profile to view it, And /profile edit To Start editing your Profile.", "[Alice]" + USAGE),
                run("Alice /profile create"));
        // Checks exact file text: one key per line in block style, in the order the defaults are
        // set.
        assertEquals("Name: Alice\nDisplay Name: Alice\nNick Name: What nickname?\nAge: Default Age\nLocation: SomeWhere\n"
                + "Description: Default MineProfile description :(\n", Files.readString(profile("Alice").toPath()));
        // Changes a value so the second create can be seen not to overwrite the file.
        run("Alice /profile nickname Al");
        assertEquals(List.of("[Alice] Your Profile Has Already Been Created use /profile to access it.", "[Alice]" + USAGE),
                run("Alice /profile create"));
        assertEquals("Al", key("Alice", "Nick Name"));
    }

    @Test
    void profileShowsYourOwn() throws Exception {
        assertEquals(List.of("[Alice] You don't have a profile yet, use /profile create to create one.", "[Alice]" + USAGE),
                run("Alice /profile"));
        // The console is no player: it gets the usage line and no profile.
        assertEquals(List.of("[console]" + USAGE, "[console]" + USAGE), run("console /profile", "console /profile create"));
        run("Alice /profile create");
        assertEquals(List.of("[Alice] Your Profile:", "[Alice] Name: Alice", "[Alice] Display Name: Alice", "[Alice] Nick Name: What nickname?",
                "[Alice] Age: Default Age", "[Alice] Location: SomeWhere", "[Alice] Description: Default MineProfile description :(", "[Alice]" + USAGE),
                run("Alice /profile"));
    }

    @Test
    void userShowsAnotherProfileInsideProfilesOnly() throws Exception {
        run("Alice /profile create");
        // Another player's view leaves out the Nick Name line that the owner's view at 105 shows.
        assertEquals(List.of("[Bob] Alice's profile:", "[Bob] Name: Alice", "[Bob] Display Name: Alice", "[Bob] Age: Default Age",
                "[Bob] Location: SomeWhere", "[Bob] Description: Default MineProfile description :(", "[Bob]" + USAGE),
                run("Bob /profile user Alice"));
        // Plants a valid profile file one folder above Profiles; the reply to "../Bob" shows that
        // user lookup does not reach it.
        Files.writeString(new File(folder, "plugins/MineProfile/Bob.yml").toPath(), "Name: Bob\n");
        assertEquals(List.of("[Bob] Carol Does not have a profile.", "[Bob]" + USAGE, "[Bob] ../Bob Does not have a profile.", "[Bob]" + USAGE),
                run("Bob /profile user Carol", "Bob /profile user ../Bob"));
    }

    @Test
    void editAndLocationHelp() throws Exception {
        assertEquals(List.of("[Alice] Edit Nickname: /profile nickname", "[Alice] Edit Age: /profile age", "[Alice] Location edit Info /profile location help",
                "[Alice] Edit Description:/ profile description", "[Alice]" + USAGE), run("Alice /profile edit"));
        assertEquals(List.of("[Alice] Edit Location: /profile location", "[Alice] Set Location to Current location: /profile location current",
                "[Alice] Check in to a location: /profile checkin", "[Alice]" + USAGE), run("Alice /profile location help"));
    }

    @Test
    void freeTextEditsShowTheOldValueAndSaveTheWords() throws Exception {
        run("Alice /profile create");
        assertEquals(List.of("[Alice] Your old nickname was What nickname?", "[Alice] Your new nickname is: Big Bob",
                "[Alice] Your old Age was Default Age", "[Alice] Your new Age is: 15 years",
                "[Alice] Your old Description was Default MineProfile description :(", "[Alice] Your new Description is: Likes trains",
                "[Alice] Your old Location was SomeWhere", "[Alice] Your new Location is: Spawn Town"),
                run("Alice /profile nickname Big Bob", "Alice /profile age 15 years", "Alice /profile description Likes trains",
                        "Alice /profile location edit Spawn Town"));
        assertEquals("Name: Alice\nDisplay Name: Alice\nNick Name: Big Bob\nAge: 15 years\nLocation: Spawn Town\nDescription: Likes trains\n",
                Files.readString(profile("Alice").toPath()));
        // Bob never created a profile: each edit gets only the usage line and no file appears.
        assertEquals(List.of("[Bob]" + USAGE, "[Bob]" + USAGE, "[Bob]" + USAGE, "[Bob]" + USAGE),
                run("Bob /profile nickname Big Bob", "Bob /profile age 15", "Bob /profile description Hi", "Bob /profile location edit Hut"));
        assertFalse(profile("Bob").exists());
    }

    @Test
    void locationCurrentSavesWhereThePlayerStands() throws Exception {
        // The "at" line moves Alice, so "location current" has a position to save.
        run("Alice /profile create", "Alice at 12.34567 64 -7.5");
        // 12.34567 is shown as 12.346, while 64 and -7.5 keep no trailing zeros.
        assertEquals(List.of("[Alice] Your old location was SomeWhere", "[Alice] Your new Location is: X: 12.346 Y: 64 Z: -7.5"),
                run("Alice /profile location current"));
        assertEquals("X: 12.346 Y: 64 Z: -7.5", key("Alice", "Location"));
    }

    @Test
    void writingCheckInSigns() throws Exception {
        // The server pads "[check in]" with "|||", so the second line is empty, which the plug-in
        // rejects.
        assertEquals(List.of("[Alice] Second Line of Checkin Sign must have Text on it."), run("Alice sign [check in]"));
        assertEquals(List.of("[Alice] Checkin point Spawn Town Has been set"), run("Alice sign [check in]|Spawn Town"));
        // The denied permission makes the plug-in cancel the event, and the server then drops the
        // sign.
        assertEquals(List.of("[Alice] Im sorry you can't create Checkin Signs. Speak to an Admin if This is a problem"),
                run("Alice deny mineprofile.checkin.set", "Alice sign [check in]|Hut"));
        // The cancelled sign is not kept, so the click reaches the Spawn Town one.
        run("Alice /profile create", "Alice click");
        assertEquals("Spawn Town", key("Alice", "Location"));
    }

    @Test
    void clickingCheckInSigns() throws Exception {
        // Bob's line mainly makes Bob known to the server, whose broadcast reaches every player
        // seen so far; 0 64 0 is also the default position.
        run("Alice /profile create", "Bob at 0 64 0", "Alice sign [check in]|Spawn Town");
        assertEquals(List.of("[Alice] Alice Has just checked into Spawn Town", "[Bob] Alice Has just checked into Spawn Town",
                "[Alice] You Current Location was Set to Spawn Town"), run("Alice click"));
        assertEquals("Spawn Town", key("Alice", "Location"));
        // A click by a player without a profile only answers with a message and creates no file.
        assertEquals(List.of("[Bob] You don't have a profile yet, use /profile createto create one."), run("Bob click"));
        assertFalse(profile("Bob").exists());
        // A sign whose first line is not "[check in]" gets no reply and leaves the location as it
        // was.
        assertEquals(List.of(), run("Alice sign Welcome|Home", "Alice click"));
        assertEquals("Spawn Town", key("Alice", "Location"));
    }

    @Test
    void missingPermissionGivesNoReplyAndChangesNothing() throws Exception {
        // Only the usage line comes back, and no profile file is written.
        assertEquals(List.of("[Alice]" + USAGE), run("Alice deny mineprofile.profile.create", "Alice /profile create"));
        assertFalse(profile("Alice").exists());
    }

    @Test
    void profileThatIsNotYamlCouldNotBeLoaded() throws Exception {
        run("Alice /profile create");
        // An unclosed flow sequence makes the YAML load throw, which the plug-in reports instead
        // of showing the profile.
        Files.writeString(profile("Alice").toPath(), "Name: [unclosed\n");
        assertEquals("[Alice] Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.", run("Alice /profile").get(0));
    }
}
