/*
 * Runs on the scheduler thread. On its first run it downloads a list of server address fragments.
 * About every 30 seconds it compares the current server address with that list and sets or clears
 * CISTJClient.forceDisable, warning the player in chat when the flag first turns on. While the mod
 * is active, each run also calls Utils.updateProtectionLevel. Only run and its helper touch ini,
 * lastChecked and the list.
 */
package de.tortebex.cistj.client.runnables;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.tortebex.cistj.client.config.Config;
import de.tortebex.cistj.client.main.CISTJClient;
import de.tortebex.cistj.client.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class Worker implements Runnable {

    long lastChecked = 0;
    boolean ini = false;

    ArrayList<String> forbiddenServers = new ArrayList<>();

    @Override
    public void run() {

        // The download happens once, on this background thread, so the client thread is not held
        // up. If the download fails, the list stays empty and no server is blocked.
        if(!ini){
            ini = true;
            iniForbiddenServers();
        }

        // lastChecked starts at 0, so the first run checks at once. With a 3 s period, later
        // checks come roughly every 30 to 33 s.
        if(System.currentTimeMillis() - lastChecked >= 30000){
            LocalPlayer player = Minecraft.getInstance().player;
            var server = Minecraft.getInstance().getCurrentServer();
            lastChecked = System.currentTimeMillis();
            // Matching is a case-insensitive substring test: an entry found anywhere in the
            // lowercased address counts.
            if(server != null && forbiddenServers.stream().anyMatch(s -> server.ip.toLowerCase().contains(s))){
                // The forceDisable test limits the chat warning to the switch from enabled to
                // disabled, rather than repeating it every check.
                if(player != null && !CISTJClient.forceDisable)
                    player.sendSystemMessage(Component.literal("§3CISTJ is §cnot allowed §3on this Server and has been §cdisabled."));
                CISTJClient.forceDisable = true;
            } else
                CISTJClient.forceDisable = false;
        }

        if(!Config.enabled || CISTJClient.forceDisable)
            return;

        Utils.updateProtectionLevel();
    }

    void iniForbiddenServers(){
        try {
            // The cistj.forbiddenUrl system property can override the endpoint.
            URL url = new URL(System.getProperty("cistj.forbiddenUrl", "https://www.mod-author.example/CISTJ/api/forbidden"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            StringBuilder sb = new StringBuilder();
            try (BufferedReader reader =
                    new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            }

            // Expects a JSON object whose "servers" member is an array of strings. Entries are
            // lowercased to match the address test.
            JsonObject json = JsonParser.parseString(sb.toString()).getAsJsonObject();

            JsonArray array = json.getAsJsonArray("servers");

            for(var e : array)
                forbiddenServers.add(e.getAsString().toLowerCase());
        } catch (Exception e) {
            // A network or parse error leaves the list empty, or partly filled if it fails partway
            // through the loop.
            e.printStackTrace();
        }
    }
}
