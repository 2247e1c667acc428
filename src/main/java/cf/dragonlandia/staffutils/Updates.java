/*
 * Periodically asks a remote endpoint for a version string and prints a console notice when it
 * differs from the running plugin's version. main schedules run on a java.util.Timer, and run
 * calls getData, which returns the response body as one string, or "none" on any failure. run then
 * compares that string with the version in the plugin description. The plugin reference sits in a
 * static field set by the constructor, so the static getData can still reach the console.
 */
package cf.dragonlandia.staffutils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimerTask;

import org.bukkit.ChatColor;

class Updates extends TimerTask {

    static main plugin;

    public Updates(main main) {
        plugin = main;
    }

    @Override
    public void run() {
        // The second argument is non-null, so getData sends a POST whose body is the text "null".
        String cloudVersion = getData( "http://api.updates.example/staffutils.php", "null");
        plugin.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[StaffUtils] " + ChatColor.AQUA + "Checking for updates...");
        // Any difference but a failed check ("none") prints the update notice, not only a newer
        // cloud version.
        if (!cloudVersion.equals("none") && !plugin.getDescription().getVersion().equals(cloudVersion)) {
            plugin.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[StaffUtils] " + ChatColor.GREEN + "There's a new version available. Please visit the spigot page to update. https://www.spigotmc.org/resources/staffutils.64355/");
        }
    }

    private static String getData(String getPage, String postPage) {
        URL url = null;
        String response = null;
        HttpURLConnection connection = null;
        try {
            url = new URL(getPage);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Output must be enabled before getOutputStream is opened for a POST body. With a null
            // postPage nothing is written and the default GET is kept.
            connection.setDoOutput(true);
            if (postPage != null) {
                connection.setRequestMethod("POST");
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                out.writeBytes(postPage);
                out.flush();
                out.close();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String temp;
            StringBuilder buff = new StringBuilder();
            // readLine drops line terminators, so a reply of "1.3\n" becomes "1.3" and can equal
            // the plain version text in the plugin description.
            while ((temp = reader.readLine()) != null) {
                buff.append(temp);
            }
            reader.close();
            response = buff.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[StaffUtils] Error while checking for updates" + ex.getMessage());
            // The "none" sentinel tells run to skip the notice. Connect or read timeouts, each 30
            // s, also end up here.
            response = "none";
        }
        return response;
    }
}
