// Stand-in for net.minecraft.world.InteractionResultHolder (plain host stand-in, not the real Minecraft).
package net.minecraft.world;

/** A result plus the object (usually the held stack) it refers to; the host only reads the object. */
public class InteractionResultHolder<T> {
    private final T object;

    /**
     * No InteractionResult is kept, so success, consume, pass and fail give alike holders.
     */
    private InteractionResultHolder(T object) { this.object = object; }

    /** getObject */
    public T m_19095_() { return object; }

    public static <T> InteractionResultHolder<T> success(T object) { return new InteractionResultHolder<>(object); }
    public static <T> InteractionResultHolder<T> m_19090_(T object) { return success(object); }
    public static <T> InteractionResultHolder<T> consume(T object) { return new InteractionResultHolder<>(object); }
    public static <T> InteractionResultHolder<T> m_19096_(T object) { return consume(object); }
    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(object); }
    public static <T> InteractionResultHolder<T> fail(T object) { return new InteractionResultHolder<>(object); }
}
