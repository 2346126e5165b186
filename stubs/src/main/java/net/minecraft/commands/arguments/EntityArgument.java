// Stand-in for Minecraft's EntityArgument (plain host stand-in, not the real Minecraft).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Entity targets: @s (the source player), @p (the source player, else the first player),
 * @a (players in the level), @e (living entities in the level), @e[type=id],
 * a player name, or an entity number (entity id).
 */
public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private EntityArgument() {}

    /** A parsed selector: kind 's','p','a','e', or 0 for a name/number in {@code name}. */
    public record Selector(char kind, @Nullable ResourceLocation type, @Nullable String name) {}

    /** entities() */
    public static EntityArgument m_91460_() { return new EntityArgument(); }

    /** getEntities: the selected entities; throws when none. */
    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        List<Entity> found = select(context.getArgument(name, Selector.class), context.getSource());
        if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return found;
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Only the selector kinds @s, @p, @a and @e are accepted here, while Minecraft also
        // accepts @r.
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead() || "spae".indexOf(reader.peek()) < 0) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Unknown selector type");
            }
            char kind = reader.read();
            ResourceLocation type = null;
            if (reader.canRead() && reader.peek() == '[') {
                reader.skip();
                int optStart = reader.getCursor();
                while (reader.canRead() && reader.peek() != ']') reader.skip();
                if (!reader.canRead()) throw new CommandSyntaxException("Expected end of options");
                String options = reader.getString().substring(optStart, reader.getCursor());
                reader.skip();
                for (String opt : options.split(",")) {
                    if (opt.isBlank()) continue;
                    int eq = opt.indexOf('=');
                    String key = eq < 0 ? opt.trim() : opt.substring(0, eq).trim();
                    // Only the type option is read here, and it takes neither Minecraft's !
                    // negation nor # tags; any other option, such as limit or distance, throws,
                    // though Minecraft accepts it.
                    if (!key.equals("type") || eq < 0) throw new CommandSyntaxException("Unknown option '" + key + "'");
                    String id = opt.substring(eq + 1).trim();
                    type = ResourceLocation.m_135820_(id);
                    if (type == null || !ForgeRegistries.ENTITY_TYPES.containsKey(type)) {
                        throw new CommandSyntaxException("Invalid or unknown entity type '" + id + "'");
                    }
                }
            }
            return new Selector(kind, type, null);
        }
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String name = reader.getString().substring(start, reader.getCursor());
        if (name.isEmpty()) throw new CommandSyntaxException("Expected an entity");
        return new Selector((char) 0, null, name);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        for (String s : new String[] {"@s", "@p", "@a", "@e"}) builder.suggest(s);
        if (context.getSource() instanceof CommandSourceStack src) {
            for (Player p : players(src)) builder.suggest(p.getName().getString());
        }
        return builder.buildFuture();
    }

    private static List<Entity> select(Selector sel, CommandSourceStack src) {
        List<Entity> out = new ArrayList<>();
        switch (sel.kind()) {
            case 's' -> { if (src.getEntity() != null) out.add(src.getEntity()); }
            // @p gives the source player or else the first listed player, where Minecraft picks
            // the player nearest the source position.
            case 'p' -> {
                List<Player> ps = players(src);
                if (src.getPlayer() != null) out.add(src.getPlayer());
                else if (!ps.isEmpty()) out.add(ps.get(0));
            }
            case 'a' -> out.addAll(players(src));
            // @e keeps only living entities here, while Minecraft's @e selects every kind of
            // entity, dropped items included.
            case 'e' -> {
                for (Entity e : src.m_81372_().getAllEntities()) {
                    if (e instanceof LivingEntity && !e.isRemoved()) out.add(e);
                }
            }
            default -> {
                String n = sel.name();
                // An all-digit target is matched against entity ids first here; Minecraft reads no
                // numeric ids and takes such text as a player name, with a UUID as its other
                // non-selector form.
                if (n.chars().allMatch(Character::isDigit)) {
                    int id = Integer.parseInt(n);
                    for (Entity e : src.m_81372_().getAllEntities()) {
                        if (e.m_19879_() == id && !e.isRemoved()) out.add(e);
                    }
                }
                if (out.isEmpty()) {
                    for (Player p : players(src)) if (p.getName().getString().equals(n)) out.add(p);
                }
            }
        }
        if (sel.type() != null) {
            out.removeIf(e -> !sel.type().equals(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())));
        }
        return out;
    }

    /** Players in the source's level (the source player included). */
    private static List<Player> players(CommandSourceStack src) {
        List<Player> out = new ArrayList<>();
        ServerLevel level = src.m_81372_();
        if (level != null) {
            for (Entity e : level.getAllEntities()) {
                if (e instanceof Player p && !p.isRemoved()) out.add(p);
            }
        }
        if (src.getPlayer() != null && !out.contains(src.getPlayer())) out.add(0, src.getPlayer());
        return out;
    }
}
