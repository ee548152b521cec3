package com.galtaren.tinb;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLModDisabledEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

/**
 * Accepts any client version, so vanilla clients can join; all monitoring runs on the server side.
 */
@Mod(modid = "watchfulchevsky", name = "Trust Is Nice, But...", version = "b6", acceptableRemoteVersions = "*", canBeDeactivated = true, acceptedMinecraftVersions = "[1.9,1.10)")

public class Main {

	private static String configPath;
	private static String worldName = "Unknown";

	private static boolean ignoreCreativePlayer;
	private static boolean informOpOnExplosion;	// Tells all server ops immediately when an explosion occurred

	private static boolean writeToConsole;	// informing about activities, plus debug messages
	private static boolean writeToFile;

	private static boolean saveToFileImmediately;	// Should the logs be written to file right away? Or only when the server shuts down?

	private static boolean monitorPlacing;	// Should we store info about the placing of blocks?
	private static boolean monitorBreaking;	// And breaking blocks (taking them out of the world)?
	private static boolean monitorTNT;	// And explosions?
	private static boolean monitorContainer;	// And containers being opened?
	private static boolean monitorDoors;	// And doors being used?
	private static boolean monitorLeversAndButtons;	// Or just levers and buttons?

	private static boolean deepLogExplosions;	// Should we give every block that got destroyed by an explosion a log entry on its own?
	private static boolean deepLogBlockUse;	// Should we log every block usage, and with what item it was done?

	/**
	 * Every recorded activity for the current world. It is set to null when the server stops or
	 * the mod is disabled, and getLog reloads it from file.
	 */
	private static ArrayList<_Log> logs = new ArrayList<_Log>();

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event){

		MinecraftForge.EVENT_BUS.register(new Event_Listener());

		// Getting the path of our config folder
		File configFolder = event.getModConfigurationDirectory();
		// All logs and the config live under this folder; configPath stays null if it cannot be
		// created, and every later path then begins with "null".
		String modFolderPath = configFolder.getAbsolutePath() + "/TINB";

		Main.initLogFolder(modFolderPath);	// Making the folder
		Main.initConfig(modFolderPath + "/config.cfg");	// Getting our options out

	}

	@Mod.EventHandler
	public void serverLoad(FMLServerStartingEvent event){

		event.registerServerCommand(new CommandReceiver());

		// Step 1: Register the current world's name
		worldName = event.getServer().func_71270_I();

		// Step 2: Try to read in the log from file

		String path = configPath + "/" + Main.worldName + "/log.gen";

		// Returns null both for a missing file and for one that failed to read; a broken log.gen
		// is kept aside under a new name, and an empty log is started.
		Object obj = Main.loadFromFile(path);

		if(obj == null){	// empty or missing file

			Main.logs = new ArrayList<_Log>();

		}
		else{

			// Unchecked cast: the file is trusted to hold an ArrayList of _Log written by
			// saveToFile.
			logs = ((ArrayList<_Log>)obj);

		}

	}

	@Mod.EventHandler
	public void serverStopping(FMLServerStoppingEvent event){

		// Saving and wiping the memory
		String path = configPath + "/" + Main.worldName + "/log.gen";
		if(Main.logs != null){	// Already saved and wiped by a disable
			Main.saveToFile(path, Main.logs);
		}
		// Anything that logs after this point reloads it through getLog.
		Main.logs = null;

	}

	@Mod.EventHandler
	public void modDisabled(FMLModDisabledEvent event){

		// Saving and wiping the memory
		String path = configPath + "/" + Main.worldName + "/log.gen";
		if(Main.logs != null){	// Already saved and wiped by a stop
			Main.saveToFile(path, Main.logs);
		}
		Main.logs = null;

	}

	/**
	 * Lazily reloads the list when it was wiped by a stop or disable, so commands and logging still
	 * work afterwards.
	 */
	static Iterator<_Log> getLog(){

		if(Main.logs == null){

			String path = configPath + "/" + Main.worldName + "/log.gen";
			Object obj = Main.loadFromFile(path);

			if(obj == null){	// empty or missing file

				Main.logs = new ArrayList<_Log>();

			}
			else{

				logs = ((ArrayList<_Log>)obj);

			}

		}

		// Callers iterate the live list; adding entries while iterating will throw.
		return Main.logs.iterator();

	}

	private static void initLogFolder(String path){

		// Checking our path
		if( (path == null) || (path.isEmpty()) ){

			// This message only appears if writeToConsole is already set, and initConfig has not
			// run yet at this point, so it is normally silent.
			Main.sendConsoleMessage("[TINB] No config folder given. I can't save anything to file like this.");
			return;	// Aborting

		}

		// Transforming the path into an actual file object
		File logFolder = new File(path);

		// The result is ignored; exists() below is what decides success, which also accepts an
		// already existing folder.
		logFolder.mkdirs();	// Making sure the folder is made and exists

		if(!logFolder.exists()){	// If that failed

			Main.sendConsoleMessage("Couldn't create my log and config folder. I can't save anything to file like this.");
			return;	// Aborting

		}

		Main.configPath = path;	// Having that path remembered for later

	}

	private static void initConfig(String path){

		// Checking our path
		if( (path == null) || (path.isEmpty()) ){

			Main.sendConsoleMessage("[TINB] No config folder given. I can't read my config file like this.");
			return;	// Aborting

		}

		File configFile = new File(path);

		// Generating the necessary config file
		Configuration config = new Configuration(configFile);
		// Config keys are the full question text, so rewording a question creates a new key and
		// drops the user's old setting.
		config.load();

		// Category, setting, default value
		Main.monitorPlacing = config.get("monitoring", "Should we keep track of blocks being placed? (default true)", true).getBoolean();
		Main.monitorBreaking = config.get("monitoring", "Should we keep track of blocks being broken? (default true)", true).getBoolean();
		Main.monitorTNT = config.get("monitoring", "Should we keep track of explosions going off? (default true)", true).getBoolean();
		Main.monitorContainer = config.get("monitoring", "Should we keep track of containers being opened? (default true)", true).getBoolean();
		Main.monitorDoors = config.get("monitoring", "Should we keep track of doors being used? (default false)", false).getBoolean();
		Main.monitorLeversAndButtons = config.get("monitoring", "Should we keep track of buttons and levers being used? (default false)", false).getBoolean();
		Main.deepLogExplosions = config.get("monitoring", "Should we give every block that got destroyed by an explosion a log entry on its own? (default false)", false).getBoolean();
		Main.deepLogBlockUse = config.get("monitoring", "Should we log EVERY block usage, and with what item it was done? (default false. Kinda excessive.)", false).getBoolean();

		Main.writeToConsole = config.get("output", "Should we write what we see to the server console? (default false)", false).getBoolean();
		Main.writeToFile = config.get("output", "Should we write what we see to a log file? (default true)", true).getBoolean();

		Main.ignoreCreativePlayer = config.get("output", "Should we ignore creative mode players? (default false)", false).getBoolean();
		Main.informOpOnExplosion = config.get("output", "Should we tell every op immediately when an explosion goes off? (default false)", false).getBoolean();
		Main.saveToFileImmediately = config.get("output", "Should we save our ingame logs immediately to file every time they occur? (default false, to only save on server shutdown)", false).getBoolean();

		// Saving writes any missing keys with their defaults, so the file lists every option after
		// the first run.
		config.save();	// Just to make sure

	}

	/**
	 * Writes the long text to the hourly text file and keeps the short text in the in-memory list;
	 * both steps are skipped entirely when writeToFile is off.
	 */
	static void saveActivityToLog(int x, int y, int z, String activity, String shortActivity){

		if(!Main.writeToFile){	// We shouldn't
			return;
		}

		if( (activity == null) || (activity.isEmpty()) ){

			return;	// Nothing to log

		}

		// First, we need a path to store this activity to
		// Since the activity can only happen right now, in sync with the system's current time, we can do this

		// We need:
		// Server in/ TINB / world name / year / month / day / hour.txt

		Calendar now = Calendar.getInstance();	// One instant for every field, so the path can't mix two hours

		int year = now.get(Calendar.YEAR);

		// Calendar months are zero-based, so January is 0 here.
		int month = now.get(Calendar.MONTH);
		month++;	// Counting starts from 1

		int day = now.get(Calendar.DAY_OF_MONTH);

		int hour = now.get(Calendar.HOUR_OF_DAY);

		// Now to just put that into a pathAddition string
		String pathAddition = "Year " + year + "/Month " + month + "/Day " + day;

		// For example, at 14:xx on 5 March 2016 this gives <configPath>/<world>/Year 2016/Month
		// 3/Day 5, and the file below is Hour 14.txt.
		String path = configPath + "/" + worldName + "/" + pathAddition;

		// Transforming the path into an actual file object
		File dayFolder = new File(path);

		dayFolder.mkdirs();	// Making sure the folder is made and exists

		File hourFile = new File(path + "/" + "Hour " + hour + ".txt");

		if( !hourFile.exists() || !hourFile.isFile() ){	// Log file for this hour doesn't exist

			try {

				hourFile.createNewFile();

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		try {

			// Opened in append mode, so each activity is added to the existing hour file. The line
			// separator is written before the text, so every file starts with an empty line.
			FileWriter fw = new FileWriter(hourFile, true);
			BufferedWriter bw = new BufferedWriter(fw);

			bw.write(System.getProperty("line.separator") + activity);

			bw.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// We don't process any changelogs, we're just storing them immediately
		Main.saveActivityToObject(x, y, z, shortActivity);

	}

	private static void saveActivityToObject(int x, int y, int z, String activity){

		if( (activity == null) || (activity.isEmpty()) ){

			return;	// Invalid data

		}

		_Log logEntry = new _Log(x, y, z, activity);

		Main.getLog();	// Reloads the list if a stop or disable wiped it
		logs.add(logEntry);

		if(!saveToFileImmediately){	// Only when told to

			// We do NOT save to file if this option is false
			return;

		}

		// Okay, saving the whole log object to file then
		String path = configPath + "/" + Main.worldName + "/log.gen";
		// This rewrites the whole serialized list on every activity, so its cost grows with the
		// log size.
		Main.saveToFile(path, Main.logs);

	}

	static void sendConsoleMessage(String msg){

		if(!writeToConsole){	// We shouldn't
			return;
		}

		if( (msg == null) || (msg.isEmpty()) ){

			return;	// No message given

		}

		System.out.println("[TINB] " + msg);

	}

	private static int getCurrentHour(){

		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

	}

	private static int getCurrentMinute(){

		return Calendar.getInstance().get(Calendar.MINUTE);

	}

	private static int getCurrentSecond(){

		return Calendar.getInstance().get(Calendar.SECOND);

	}

	/**
	 * Hours are not padded, so 9:05:03 has one fewer digit than 14:05:03.
	 */
	static String getCurrentTime(){

		// Seconds, padded to two digits
		String sec;
		int num = Main.getCurrentSecond();
		if(num <= 9){

			sec = "0" + num;

		}
		else{

			sec = "" + num;

		}

		// Minutes, padded to two digits
		String min;
		num = Main.getCurrentMinute();
		if(num <= 9){

			min = "0" + num;

		}
		else{

			min = "" + num;

		}

		return getCurrentHour() + ":" + min + ":" + sec;

	}

	static boolean ignoreCreative(){

		return Main.ignoreCreativePlayer;

	}

	static boolean informOpOnExplosion(){

		return Main.informOpOnExplosion;

	}

	static boolean deepLogExplosions(){

		return Main.deepLogExplosions;

	}

	static boolean deepLogBlockUse(){

		return Main.deepLogBlockUse;

	}

	static boolean monitorPlacing(){

		return Main.monitorPlacing;

	}

	static boolean monitorBreaking(){

		return Main.monitorBreaking;

	}

	static boolean monitorTNT(){

		return Main.monitorTNT;

	}

	static boolean monitorContainer(){

		return Main.monitorContainer;

	}

	static boolean monitorDoors(){

		return Main.monitorDoors;

	}

	static boolean monitorLeversAndButtons(){

		return Main.monitorLeversAndButtons;

	}

	static void sendActivityToOps(World world, String activity){

		PlayerList playerList = world.func_73046_m().func_184103_al();

		// Stops early when no players are online, before the player list is walked.
		if(playerList.func_72394_k() <= 0){	// Noone on the server
			return;
		}

		List<EntityPlayerMP> players = playerList.func_181057_v();

		Iterator<EntityPlayerMP> it = players.iterator();

		while(it.hasNext()){	// Going through every ingame player

			EntityPlayerMP player = it.next();

			if(playerList.func_152596_g(player.func_146103_bH())){	// This player is an op

				// Let's send them an ingame message so they know what's going on
				player.func_145747_a(new TextComponentString("[TINB] " + activity));

			}

		}

	}

	/**
	 * Errors are only printed, so a failed save loses nothing in memory but also gives no warning.
	 * The stream is not closed if writeObject throws.
	 */
	private static void saveToFile(String loc, Object obj){

		try {

			FileOutputStream saveFile = new FileOutputStream(loc);
			ObjectOutputStream saveHandle = new ObjectOutputStream(saveFile);

			saveHandle.writeObject(obj);

			saveHandle.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns null when the file is missing or cannot be read or deserialized; callers treat both
	 * cases as an empty log. An unreadable file is renamed to <loc>.unreadable-<millis>, so the next
	 * save does not overwrite it.
	 */
	public static Object loadFromFile(String loc){

		Object loadObj = null;

		File testFile = new File(loc);

		if(!testFile.exists()){

			return null;	// Nope.

		}

		try(FileInputStream loadFile = new FileInputStream(loc); ObjectInputStream loadHandle = new ObjectInputStream(loadFile)){

			loadObj = loadHandle.readObject();

		}
		catch(FileNotFoundException e){
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch(ClassNotFoundException e){
			e.printStackTrace();
		}

		if(loadObj == null){	// Couldn't read it, so keeping it aside

			testFile.renameTo(new File(loc + ".unreadable-" + System.currentTimeMillis()));

		}

		return loadObj;

	}

	public static int getLogCount(){

		if(Main.logs == null){

			return 0;

		}

		return Main.logs.size();

	}

}
