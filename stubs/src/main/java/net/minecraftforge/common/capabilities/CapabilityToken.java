// Stand-in for Forge's CapabilityToken (plain host stand-in, not the real Forge).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Made as an anonymous subclass so the type argument is kept: new CapabilityToken<>() {}. */
public abstract class CapabilityToken<T> {

    protected final String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType p)) {
            throw new IllegalStateException("CapabilityToken must be an anonymous subclass with a type argument");
        }
        Type arg = p.getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType pt) arg = pt.getRawType();
        return arg instanceof Class<?> c ? c.getName() : arg.getTypeName();
    }
}
