/*
 * Opens the journal edit screen on the client with the given pages, hand index and locked-page
 * count.
 */
package net.fenmenia.client;

import java.util.ArrayList;
import java.util.List;

import net.fenmenia.screen.JournalEditScreen;
import net.minecraft.client.Minecraft;

/**
 * Client-side handler for opening the journal edit screen.
 */
public final class ClientJournalHandler {
    private ClientJournalHandler() {
    }

    public static void openJournal(List<String> pages, int hand, int lockedCount) {
        // The pages are copied into a new list, so the screen never edits the caller's list.
        var screen = new JournalEditScreen(new ArrayList<>(pages), hand);
        screen.setLockedCount(lockedCount);
        Minecraft.m_91087_().m_91152_(screen);
    }
}
