// Stand-in for Brigadier's RootCommandNode (plain host stand-in, not the real Brigadier).
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null, null); }

    @Override public String getName() { return ""; }
}
