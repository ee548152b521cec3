// Stands in for the Forge server that loads the mod (not the real host): it starts the mod as Forge
// would and turns typed lines into player actions, events and commands.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.galtaren.tinb.Main;

import net.minecraft.block.Block;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockLever;
import net.minecraft.block.state.IBlockState;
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

/**
 * Usage: java -cp target/classes example.ExampleServer [SERVER_FOLDER]
 */
public class ExampleServer {

	private static final MinecraftServer server = new MinecraftServer("world");
	private static final World world = server.getWorld();
	private static EntityPlayerMP player;	// The acting player

	public static void main (String[] args) throws IOException {

		Main main = new Main();
		main.preInit(new FMLPreInitializationEvent(new File(args.length > 0 ? args[0] : ".", "config")));
		main.serverLoad(new FMLServerStartingEvent(server));

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;

		while ((line = in.readLine()) != null) {

			if (line.trim().isEmpty()) {

				continue;
			}

			try {

				if (line.equals("disable")) {

					main.modDisabled(new FMLModDisabledEvent());

				} else if (line.startsWith("console /")) {

					check(server.executeCommand(server, line.substring(9)));

				} else if (line.startsWith("/")) {

					check(player != null && server.executeCommand(player, line.substring(1)));

				} else {

					act(line.trim().split(" +"));
				}

			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {

				System.out.println("?");
			}

			for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {

				print(p.func_70005_c_(), p.chat);
			}

			print("Server", server.chat);
		}

		main.serverStopping(new FMLServerStoppingEvent());
	}

	private static void act (String[] w) {

		List<String> flags = Arrays.asList(w);

		if (w[0].equals("player")) {

			player = null;

			for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {

				player = p.func_70005_c_().equals(w[1]) ? p : player;
			}

			if (player == null) {

				player = new EntityPlayerMP(world, w[1]);
				server.func_184103_al().func_181057_v().add(player);
			}

			player.position = pos(w, 2);
			server.func_184103_al().setOp(player.func_146103_bH(), flags.contains("op"));
			player.field_71075_bZ.field_75098_d = flags.contains("creative");
			return;
		}

		if (w[0].equals("explode")) {

			explode(w, flags.contains("player"));
			return;
		}

		check(player != null);
		BlockPos pos = pos(w, 1);

		if (w[0].equals("place")) {

			BlockSnapshot snapshot = new BlockSnapshot(world, pos, world.func_180495_p(pos), block(w[4]));
			world.setBlockState(pos, snapshot.getCurrentBlock());
			MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(snapshot, player));

		} else if (w[0].equals("replace")) {

			MinecraftForge.EVENT_BUS.post(new BlockEvent.MultiPlaceEvent(new BlockSnapshot(world, pos, world.func_180495_p(pos), block(w[4])), player));
			world.setBlockState(pos, block(w[4]));

		} else if (w[0].equals("break")) {

			MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, player));
			world.setBlockState(pos, null);

		} else if (w[0].equals("use")) {

			EnumFacing face = EnumFacing.valueOf(w[4].toUpperCase());
			ItemStack stack = null;

			for (int i = 5; i < w.length; i++) {

				if (!w[i].equals("sneak") && !w[i].equals("offhand")) {

					stack = new ItemStack(w[i].equals("blaze_rod") ? Items.field_151072_bj : new Item(w[i]));
				}
			}

			boolean offhand = flags.contains("offhand");
			player.mainHand = offhand ? null : stack;
			player.offHand = offhand ? stack : null;
			player.sneaking = flags.contains("sneak");
			MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, offhand ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND, pos, face));
			player.sneaking = false;

		} else {

			throw new IllegalArgumentException();
		}
	}

	/**
	 * Touches the set blocks within 2 and the online players within 4 of the centre, then clears
	 * those blocks.
	 */
	private static void explode (String[] w, boolean byPlayer) {

		double x = Double.parseDouble(w[1]), y = Double.parseDouble(w[2]), z = Double.parseDouble(w[3]);
		check(!byPlayer || player != null);
		List<BlockPos> blocks = new ArrayList<BlockPos>();
		List<Entity> entities = new ArrayList<Entity>();

		// Real Minecraft explosions choose blocks by casting rays whose reach depends on explosion
		// power and block resistance; this one takes every set block whose centre lies within a
		// fixed radius, whatever its kind.
		for (BlockPos pos : world.getSetPositions()) {

			if (distance(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, x, y, z) <= 2) {

				blocks.add(pos);
			}
		}

		for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {

			if (distance(p.position.func_177958_n(), p.position.func_177956_o(), p.position.func_177952_p(), x, y, z) <= 4) {

				entities.add(p);
			}
		}

		Explosion explosion = new Explosion(byPlayer ? player : null, new Vec3d(x, y, z));
		MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, explosion, blocks, entities));

		for (BlockPos pos : blocks) {

			world.setBlockState(pos, null);
		}
	}

	private static double distance (double x1, double y1, double z1, double x2, double y2, double z2) {

		return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2));
	}

	private static BlockPos pos (String[] w, int i) {

		return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	private static IBlockState block (String word) {

		String name = word.substring(0, 1).toUpperCase() + word.substring(1);

		if (word.equals("chest") || word.equals("furnace")) {

			return new BlockContainer(name).getDefaultState();
		}

		if (word.equals("door")) {

			return new BlockDoor(name).getDefaultState();
		}

		if (word.equals("lever")) {

			return new BlockLever(name).getDefaultState();
		}

		if (word.equals("button")) {

			return new BlockButton(name).getDefaultState();
		}

		return new Block(name).getDefaultState();
	}

	private static void check (boolean readable) {

		if (!readable) {

			throw new IllegalArgumentException();
		}
	}

	private static void print (String name, List<String> chat) {

		for (String text : chat) {

			System.out.println("[to " + name + "] " + text);
		}

		chat.clear();
	}
}
