// Stand-in for MidnightLib's config: static @Entry fields kept in <config dir>/<modid>.json.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public abstract class MidnightConfig {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
        /**
         * Category has no default here, so each entry must name one, unlike MidnightLib, where it
         * defaults.
         */
        String category();
    }

    public static void init(String modid, Class<?> config) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        Path file = FabricLoader.getInstance().getConfigDir().resolve(modid + ".json");
        try {
            JsonObject json = Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
            for(Field field : config.getFields()) {
                if(!field.isAnnotationPresent(Entry.class))
                    continue;
                if(json.has(field.getName()))
                    field.set(null, gson.fromJson(json.get(field.getName()), field.getGenericType()));
                json.add(field.getName(), gson.toJsonTree(field.get(null)));
            }
            Files.createDirectories(file.getParent());
            Files.writeString(file, gson.toJson(json));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
