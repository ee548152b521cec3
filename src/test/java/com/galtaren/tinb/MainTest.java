/*
 * Drives the mod through its Forge lifecycle against the stub server and checks what ends up in
 * the hour files under a temp folder, in chat lists and on the console. Each test calls start,
 * which runs preInit on a new event bus to write config.cfg, flips chosen options by rewriting
 * that file, runs preInit again so the edits are read, and then serverLoad. Player actions are
 * faked by posting block, explosion and right-click events straight onto MinecraftForge.EVENT_BUS.
 * Commands go through the stub server's executeCommand, whose replies land in the sender's chat
 * list. System.out is swapped for a buffer around every test so console output can be searched.
 */
package com.galtaren.tinb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.block.Block;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockLever;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.common.event.FMLModDisabledEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventBus;

/**
 * Runs the mod as Forge does: preInit on a fresh event bus, serverLoad, events, commands.
 */
class MainTest {

	/**
	 * JUnit gives each test a new empty folder, and preInit is pointed at it, so config.cfg, hour
	 * files and log.gen from one test never reach another.
	 */
	@TempDir
	Path dir;

	/**
	 * JUnit builds a new test instance for each test method by default, so the mod, server, world
	 * and both players start fresh every time.
	 */
	private final Main main = new Main();
	private final MinecraftServer server = new MinecraftServer("world");
	private final World world = server.getWorld();
	private final EntityPlayerMP alex = player(world, "Alex", false);	// survival, not an op
	private final EntityPlayerMP steve = player(world, "Steve", true);	// creative, not an op
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private final PrintStream out = System.out;

	@BeforeEach
	void captureConsole () {

		// Autoflush pushes each println into the buffer at once, so console.toString() right after
		// an event already holds whatever was printed.
		System.setOut(new PrintStream(console, true));
	}

	@AfterEach
	void restoreConsole () {

		System.setOut(out);
	}

	/**
	 * Starts the mod; each option whose question contains one of the words is switched in
	 * config.cfg first.
	 */
	private void start (String... switched) throws IOException {

		// The first preInit writes config.cfg with every option at its default; the loading test
		// expects 13 such lines. That gives this loop a file to read and edit.
		load();
		List<String> lines = new ArrayList<String>();

		for (String line : Files.readAllLines(config())) {

			for (String word : switched) {

				// Each word toggles every line containing it: a line ending in =true becomes
				// =false, any other matching line has =false turned into =true. Two words hitting
				// the same line flip it back. The match is case sensitive, which keeps "EVERY
				// block" apart from "every op". Example: "being broken" turns "Should we keep
				// track of blocks being broken? (default true)=true" into "...=false".
				line = !line.contains(word) ? line : line.endsWith("=true") ? line.replace("=true", "=false") : line.replace("=false", "=true");
			}

			lines.add(line);
		}

		Files.write(config(), lines);
		load();
		// serverLoad comes last, once the config is final; every command the tests send depends on
		// it, because executeCommand finds no tinb command and replies nothing until one is
		// registered.
		main.serverLoad(new FMLServerStartingEvent(server));
	}

	private void load () {

		// A new bus before every preInit drops whatever an earlier preInit in the same test
		// registered, so later posts reach only the latest registration.
		MinecraftForge.EVENT_BUS = new EventBus();
		main.preInit(new FMLPreInitializationEvent(dir.toFile()));
	}

	private Path config () {

		return dir.resolve("TINB/config.cfg");
	}

	private static EntityPlayerMP player (World world, String name, boolean creative) {

		EntityPlayerMP player = new EntityPlayerMP(world, name);
		player.field_71075_bZ.field_75098_d = creative;
		world.func_73046_m().func_184103_al().func_181057_v().add(player);
		return player;
	}

	private static BlockPos pos (int x, int y, int z) {

		return new BlockPos(x, y, z);
	}

	private void set (BlockPos pos, Block block) {

		world.setBlockState(pos, block.getDefaultState());
	}

	/**
	 * The block that stands at X1 Y64 Z2, as just placed there.
	 */
	private static BlockSnapshot snapshot (World world) {

		// The snapshot's replaced state is null and its current state is read from the world, so
		// callers must set the block first; placingIsLogged sets Stone and expects [Stone] in the
		// entry.
		return new BlockSnapshot(world, pos(1, 64, 2), null, world.func_180495_p(pos(1, 64, 2)));
	}

	private boolean post (Event event) {

		// Returns what the bus returns for the post; the blaze rod tests expect true when the mod
		// cancels the click and false when it does not.
		return MinecraftForge.EVENT_BUS.post(event);
	}

	private void breakStone (EntityPlayerMP player, BlockPos pos) {

		set(pos, new Block("Stone"));
		// The block is set before the event fires because the event carries no block state here;
		// the expected [Stone] can only come from the world at pos.
		post(new BlockEvent.BreakEvent(player.field_70170_p, pos, player));
	}

	private boolean use (EntityPlayerMP player, EnumHand hand, BlockPos pos, EnumFacing face) {

		return post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, face));
	}

	private void explode (World world, Entity cause, BlockPos... blocks) {

		// Every explosion is centred at -3.5, 64.06, -3.5, which lies in block X-4 Y64 Z-4 (the
		// floor of each coordinate). Alex is always the one entity touched, whatever cause is
		// passed, and cause may be null.
		post(new ExplosionEvent.Detonate(world, new Explosion(cause, new Vec3d(-3.5, 64.06, -3.5)), Arrays.asList(blocks), Arrays.<Entity>asList(alex)));
	}

	private List<String> run (EntityPlayerMP player, String command) {

		// Cleared first so the returned list holds only this command's replies; it is the player's
		// live chat list, so later messages also show up in it.
		player.chat.clear();
		server.executeCommand(player, command);
		return player.chat;
	}

	private List<String> console (String command) {

		server.chat.clear();
		server.executeCommand(server, command);
		return server.chat;
	}

	private List<String> hourLines () throws IOException {

		// Walks the whole temp folder, so hour files in any subfolder count; the stream holds
		// directory handles open, hence try-with-resources.
		try (Stream<Path> files = Files.walk(dir)) {

			List<String> lines = new ArrayList<String>();

			for (Path file : files.filter(f -> f.getFileName().toString().startsWith("Hour ")).collect(Collectors.toList())) {

				lines.addAll(Files.readAllLines(file));
			}

			// Blank lines are dropped, so a size equals the number of entries written.
			lines.removeIf(String::isEmpty);
			return lines;
		}
	}

	/**
	 * The hour file holds the line once, and /tinb check at the position shows the entry.
	 */
	private void assertLogged (BlockPos pos, String line, String entry) throws IOException {

		// Entries are matched by what follows " - ", so whatever the mod writes before that is
		// ignored. Exactly one match is required, which also catches an entry written twice.
		assertEquals(1, hourLines().stream().filter(l -> l.endsWith(" - " + line)).count(), line);
		// The check runs from the console, which commandIsForOpsCreativePlayersAndTheConsole shows
		// needs no op status, with pos spelled out as three numbers.
		List<String> shown = console("tinb check " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p());
		assertTrue(shown.stream().anyMatch(l -> l.startsWith("[TINB] ") && l.endsWith(" - " + entry)), shown.toString());
	}

	@Test
	void loadingWritesEveryOptionAtItsDefaultAndReadsEditsBack () throws IOException {

		start();
		// Only lines holding = count as options.
		List<String> options = Files.readAllLines(config()).stream().filter(l -> l.contains("=")).collect(Collectors.toList());
		assertEquals(13, options.size());
		// The backreference \1 makes the value after = equal the default named in "(default true"
		// or "(default false", so after a fresh start every option sits at its default.
		assertTrue(options.stream().allMatch(o -> o.matches(".*\\(default (true|false)\\W.*=\\1")), options.toString());

		// The config written by the first start is still in dir, so this start toggles its
		// breaking line from true to false.
		start("being broken");
		assertTrue(Files.readAllLines(config()).contains("Should we keep track of blocks being broken? (default true)=false"));
		breakStone(alex, pos(1, 64, 2));
		assertEquals(0, hourLines().size());
	}

	@Test
	void breakingIsLogged () throws IOException {

		start();
		breakStone(alex, pos(1, 64, 2));
		assertLogged(pos(1, 64, 2), "Block [Stone] was BROKEN at [X1 Y64 Z2] by [Alex] in dimension [0].", "Block [Stone] was BROKEN by [Alex].");
	}

	@Test
	void placingIsLogged () throws IOException {

		start();
		set(pos(1, 64, 2), new Block("Stone"));
		post(new BlockEvent.PlaceEvent(snapshot(world), alex));
		assertLogged(pos(1, 64, 2), "Block [Stone] was PLACED at [X1 Y64 Z2] by [Alex] in dimension [0].", "Block [Stone] was PLACED by [Alex].");
	}

	@Test
	void replacingIsLoggedWithBothNames () throws IOException {

		start();
		// The snapshot carries Dirt as the replaced state and Stone as the current one, which is
		// why the expected entry names Dirt first.
		post(new BlockEvent.MultiPlaceEvent(new BlockSnapshot(world, pos(1, 64, 2), new Block("Dirt").getDefaultState(), new Block("Stone").getDefaultState()), alex));
		assertLogged(pos(1, 64, 2), "Block [Dirt] was REPLACED with [Stone] at [X1 Y64 Z2] by [Alex] in dimension [0].", "Block [Dirt] was REPLACED with [Stone] by [Alex].");
	}

	@Test
	void explosionIsLoggedAtTheBlockHoldingItsCentreAndToldToOps () throws IOException {

		// Switches on op notification, the per-block explosion entry and console output; the last
		// assertion needs both of the latter two.
		start("every op", "explosion a log entry", "server console");
		// Only alex is made op, so only he should get the notice; steve is listed online but must
		// receive nothing.
		server.func_184103_al().setOp(alex.func_146103_bH(), true);
		set(pos(-4, 64, -4), new Block("Tnt"));
		explode(world, alex, pos(-4, 64, -4));

		// The position is the block holding the centre, X-4 Y64 Z-4, and the counts come from the
		// one block and the one entity that explode passes.
		String line = "An EXPLOSION occured at [X-4 Y64 Z-4] by [Alex]. It touched [1] blocks and [1] entities in dimension [0].";
		assertLogged(pos(-4, 64, -4), line, "An EXPLOSION occured here, caused by [Alex]. It touched [1] blocks and [1] entities");
		assertTrue(alex.chat.size() == 1 && alex.chat.get(0).endsWith(line), alex.chat.toString());
		assertEquals(0, steve.chat.size());
		assertTrue(console.toString().contains(" - Block [Tnt] was TOUCHED at [X-4 Y64 Z-4] by [EXPLOSION] in dimension [0]."));
	}

	@Test
	void containerUseIsLogged () throws IOException {

		start();
		set(pos(5, 64, 5), new BlockContainer("Chest"));
		// Containers are logged by default; doors, levers and buttons need the toggles the next
		// test passes.
		use(alex, EnumHand.MAIN_HAND, pos(5, 64, 5), EnumFacing.UP);
		assertLogged(pos(5, 64, 5), "A CONTAINER was used at [X5 Y64 Z5] by [Alex] in dimension [0].", "A CONTAINER was used by [Alex].");
	}

	@Test
	void doorLeverAndButtonUseIsLoggedWhenSwitchedOn () throws IOException {

		// Doors and the shared "buttons and levers" option are off by default.
		start("doors", "buttons and levers");
		set(pos(1, 64, 1), new BlockDoor("Door"));
		set(pos(2, 64, 2), new BlockLever("Lever"));
		set(pos(3, 64, 3), new BlockButton("Button"));

		// Block i sits at (i, 64, i), so the loop clicks the door, the lever and the button in
		// turn.
		for (int i = 1; i <= 3; i++) {

			use(alex, EnumHand.MAIN_HAND, pos(i, 64, i), EnumFacing.NORTH);
		}

		assertLogged(pos(1, 64, 1), "A DOOR was used at [X1 Y64 Z1] by [Alex] in dimension [0].", "A DOOR was used by [Alex].");
		assertLogged(pos(2, 64, 2), "A LEVER was used at [X2 Y64 Z2] by [Alex] in dimension [0].", "A LEVER was used by [Alex].");
		assertLogged(pos(3, 64, 3), "A BUTTON was used at [X3 Y64 Z3] by [Alex] in dimension [0].", "A BUTTON was used by [Alex].");
	}

	@Test
	void everyBlockUseIsLoggedWithItemAndHandWhenSwitchedOn () throws IOException {

		start("EVERY block");
		// Nothing is set at 1 64 2, yet the every-block option is expected to log the touch with
		// the held item and the hand.
		alex.mainHand = new ItemStack(new Item("stick"));
		use(alex, EnumHand.MAIN_HAND, pos(1, 64, 2), EnumFacing.UP);
		assertLogged(pos(1, 64, 2), "A block was TOUCHED at [X1 Y64 Z2] by [Alex] with [stick] in their [MAINHAND] in dimension [0].", "A block was TOUCHED by [Alex] with [stick] in their [MAINHAND].");
	}

	@Test
	void blazeRodChecksTheBlockOrWhenSneakingTheSpaceAtTheFace () throws IOException {

		start();
		breakStone(alex, pos(1, 64, 2));
		// Steve is creative and not op, yet the rod check still answers him; the click must come
		// back cancelled with block use denied.
		steve.mainHand = new ItemStack(Items.field_151072_bj);

		PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(steve, EnumHand.MAIN_HAND, pos(1, 64, 2), EnumFacing.UP);
		assertTrue(post(click));
		assertEquals(Event.Result.DENY, click.getUseBlock());
		assertEquals("[TINB] Displaying activity for X1 Y64 Z2.", steve.chat.get(0));
		assertTrue(steve.chat.get(1).endsWith(" - Block [Stone] was BROKEN by [Alex]."));

		steve.chat.clear();
		// While sneaking, the click at Y63 on the UP face is expected to report Y64, the space
		// that face opens onto: 63 + 1 in the face's direction.
		steve.sneaking = true;
		assertTrue(use(steve, EnumHand.MAIN_HAND, pos(1, 63, 2), EnumFacing.UP));
		// Two lines: the header and the single BROKEN entry.
		assertEquals(2, steve.chat.size());
		assertEquals("[TINB] Displaying activity for X1 Y64 Z2.", steve.chat.get(0));
	}

	@Test
	void commandShowsHelpCountAndChecks () throws IOException {

		start();
		breakStone(alex, pos(1, 64, 2));
		server.func_184103_al().setOp(alex.func_146103_bH(), true);
		// Setting position makes "check here" resolve to 1 64 2, the same spot as the explicit
		// form.
		alex.position = pos(1, 64, 2);

		List<String> help = run(alex, "tinb");
		// Bare tinb gives the header plus five more help lines.
		assertEquals(6, help.size());
		assertEquals("[TINB] Displaying help text...", help.get(0));
		assertEquals(Arrays.asList("[TINB] Currently known log entries for this world: 1"), run(alex, "tinb count"));

		for (String check : new String[] { "tinb check here", "tinb check 1 64 2" }) {

			List<String> shown = run(alex, check);
			assertEquals("[TINB] Displaying activity for X1 Y64 Z2.", shown.get(0));
			assertTrue(shown.size() == 2 && shown.get(1).endsWith(" - Block [Stone] was BROKEN by [Alex]."), shown.toString());
		}
	}

	@Test
	void logIsKeptAcrossARestartAndSavedAtOnceWhenAsked () throws IOException {

		Path logGen = dir.resolve("TINB/world/log.gen");
		start();
		breakStone(alex, pos(1, 64, 2));
		// Without the immediate option log.gen is only written on server stop, so it is absent
		// right after the break.
		assertFalse(Files.exists(logGen));
		main.serverStopping(new FMLServerStoppingEvent());
		assertTrue(Files.exists(logGen));
		main.modDisabled(new FMLModDisabledEvent());

		// Restarting after modDisabled is expected to bring the BROKEN entry back from log.gen.
		start();
		List<String> shown = console("tinb check 1 64 2");
		assertTrue(shown.size() == 2 && shown.get(1).endsWith(" - Block [Stone] was BROKEN by [Alex]."), shown.toString());

		// With log.gen deleted, the file appearing after one break under the "immediately" start
		// shows it was written on the spot.
		Files.delete(logGen);
		start("immediately");
		breakStone(alex, pos(1, 64, 3));
		assertTrue(Files.exists(logGen));

		// An unreadable log.gen: after start and stop another regular file in the same folder must
		// hold its exact bytes, so the bad content is kept under some other name.
		Files.write(logGen, "not a log".getBytes());
		start();
		main.serverStopping(new FMLServerStoppingEvent());

		try (Stream<Path> files = Files.list(logGen.getParent())) {

			// Any regular file other than log.gen is taken, so the kept copy's name does not
			// matter; get() fails the test if there is none.
			Path kept = files.filter(f -> !f.equals(logGen) && Files.isRegularFile(f)).findFirst().get();
			assertEquals("not a log", new String(Files.readAllBytes(kept)));
		}
	}

	@Test
	void monitoringSwitchesOffLogNothing () throws IOException {

		// Switches off placing, breaking, explosions and containers; doors and levers are off by
		// default, so every action below must leave the hour files empty.
		start("being placed", "being broken", "explosions going off", "containers");
		breakStone(alex, pos(1, 64, 2));
		post(new BlockEvent.PlaceEvent(snapshot(world), alex));
		post(new BlockEvent.MultiPlaceEvent(snapshot(world), alex));
		explode(world, null, pos(1, 64, 2));
		set(pos(5, 64, 5), new BlockContainer("Chest"));
		set(pos(6, 64, 6), new BlockDoor("Door"));
		set(pos(7, 64, 7), new BlockLever("Lever"));

		for (int i = 5; i <= 7; i++) {

			use(alex, EnumHand.MAIN_HAND, pos(i, 64, i), EnumFacing.UP);
		}

		assertEquals(0, hourLines().size());
	}

	@Test
	void creativePlayersAreIgnoredWhenAsked () throws IOException {

		// Creative players are ignored, and the door and every-block options are on, so each of
		// steve's actions would otherwise have a reason to be logged.
		start("ignore creative", "doors", "EVERY block");
		breakStone(steve, pos(1, 64, 2));
		post(new BlockEvent.PlaceEvent(snapshot(world), steve));
		post(new BlockEvent.MultiPlaceEvent(snapshot(world), steve));
		explode(world, steve, pos(1, 64, 2));
		set(pos(6, 64, 6), new BlockDoor("Door"));
		steve.mainHand = new ItemStack(new Item("stick"));
		use(steve, EnumHand.MAIN_HAND, pos(6, 64, 6), EnumFacing.UP);
		assertEquals(0, hourLines().size());

		// Alex plays survival, so the same break by him gives exactly one line, showing logging
		// itself still works.
		breakStone(alex, pos(1, 64, 2));
		assertEquals(1, hourLines().size());
	}

	@Test
	void fileOutputOffKeepsNothing () throws IOException {

		// With the log file off, no world folder is created and the count stays 0 after a break.
		start("log file");
		breakStone(alex, pos(1, 64, 2));
		assertFalse(Files.exists(dir.resolve("TINB/world")));
		assertEquals(Arrays.asList("[TINB] Currently known log entries for this world: 0"), console("tinb count"));
	}

	@Test
	void consoleOutputOnlyWhenSwitchedOn () throws IOException {

		start();
		breakStone(alex, pos(1, 64, 2));
		// By default nothing tagged [TINB] reaches System.out.
		assertFalse(console.toString().contains("[TINB]"));

		// This start reads the config left by the first and switches console output on.
		start("server console");
		breakStone(alex, pos(1, 64, 2));
		assertTrue(console.toString().contains("[TINB] ") && console.toString().contains(" - Block [Stone] was BROKEN at [X1 Y64 Z2] by [Alex] in dimension [0]."));
	}

	@Test
	void clientSideEventsAreIgnored () throws IOException {

		start("doors", "EVERY block");
		// A second World built with true where the server's own uses false. Events in it, even
		// from a listed creative player holding the rod, must leave no entry and no chat.
		World client = new World(server, true);
		EntityPlayerMP ghost = player(client, "Ghost", true);
		ghost.mainHand = new ItemStack(Items.field_151072_bj);
		client.setBlockState(pos(1, 64, 2), new BlockDoor("Door").getDefaultState());

		post(new BlockEvent.BreakEvent(client, pos(1, 64, 2), ghost));
		post(new BlockEvent.PlaceEvent(snapshot(client), ghost));
		explode(client, ghost, pos(1, 64, 2));
		// The rod click in this world must not be cancelled.
		assertFalse(use(ghost, EnumHand.MAIN_HAND, pos(1, 64, 2), EnumFacing.UP));
		client.setBlockState(pos(1, 64, 2), new BlockContainer("Chest").getDefaultState());
		use(ghost, EnumHand.MAIN_HAND, pos(1, 64, 2), EnumFacing.UP);

		assertEquals(0, hourLines().size());
		// The command must send ghost no reply at all, neither a header nor the permission text.
		assertEquals(0, run(ghost, "tinb check 1 64 2").size());
	}

	@Test
	void commandIsForOpsCreativePlayersAndTheConsole () throws IOException {

		start();
		String count = "[TINB] Currently known log entries for this world: 0";
		// Alex, in survival and not op, gets the stub server's permission text; steve passes by
		// being creative, and the console by being the server.
		assertEquals(Arrays.asList("You do not have permission to use this command."), run(alex, "tinb count"));
		assertEquals(Arrays.asList(count), run(steve, "tinb count"));
		assertEquals(Arrays.asList(count), console("tinb count"));

		server.func_184103_al().setOp(alex.func_146103_bH(), true);
		assertEquals(Arrays.asList(count), run(alex, "tinb count"));
	}

	@Test
	void wrongArgumentsFallBackToHelpAndWordsCountAsZero () throws IOException {

		start();

		// Missing coordinates, an unknown subcommand, an extra argument and an unknown position
		// word each fall back to help.
		for (String command : new String[] { "tinb check 1 64", "tinb bogus", "tinb count 1", "tinb check there" }) {

			assertEquals("[TINB] Displaying help text...", console(command).get(0), command);
		}

		// Non-numeric coordinates read as 0, so "a 64 b" checks X0 Y64 Z0.
		assertEquals("[TINB] Displaying activity for X0 Y64 Z0.", console("tinb check a 64 b").get(0));
	}

	@Test
	void emptyLogAndUntouchedPositionAnswerDifferently () throws IOException {

		start();
		// Index 1 is the line after the header; with no entries at all the reply differs from the
		// one for an untouched spot.
		assertEquals("[TINB] No activity recorded at all at the moment.", console("tinb check 2 64 2").get(1));
		breakStone(alex, pos(1, 64, 2));
		assertEquals("[TINB] Looks untouched.", console("tinb check 2 64 2").get(1));
	}

	@Test
	void offHandClicksAreLoggedButNotChecked () throws IOException {

		start("doors", "EVERY block");
		set(pos(1, 64, 2), new BlockDoor("Door"));
		steve.mainHand = new ItemStack(Items.field_151072_bj);
		steve.offHand = new ItemStack(new Item("stick"));

		// An off-hand click with the rod in the main hand must not be cancelled and must send
		// nothing.
		assertFalse(use(steve, EnumHand.OFF_HAND, pos(1, 64, 2), EnumFacing.UP));
		assertEquals(0, steve.chat.size());
		// Exactly one line although both the door and every-block options are on, and it is the
		// TOUCHED entry naming the off-hand item.
		assertEquals(1, hourLines().size());
		assertLogged(pos(1, 64, 2), "A block was TOUCHED at [X1 Y64 Z2] by [Steve] with [stick] in their [OFFHAND] in dimension [0].", "A block was TOUCHED by [Steve] with [stick] in their [OFFHAND].");
	}
}
