/*
 * Gives one disease four of the mod's symptom effects, runs it to its last stage, then drinks milk
 * and checks that each effect still holds and acts. drop turns the health figures in the output
 * into the damage or healing between them.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SymptomEffectsJobTest {
    @TempDir
    Path world;

    @Test
    void symptomsActAndSurviveMilk() {
        Host h = Host.start(world);
        h.run("/disease create Foo", "/disease symptom Foo add fenmenia:insomnia", "/disease symptom Foo add fenmenia:frailty",
                "/disease symptom Foo add fenmenia:brittle_bones", "/disease symptom Foo add fenmenia:weakened_immunity",
                "/disease set Foo stage1 1", "/disease set Foo stage2 1", "/disease set Foo stage3 1",
                "/disease infect @s Foo", "tick 200");
        // Milk comes before status, so the listed effects are the ones that outlived it.
        String out = h.run("give milk_bucket", "use", "status", "sleep");
        assertTrue(out.contains("effect fenmenia:insomnia") && out.contains("effect fenmenia:brittle_bones"), out);
        assertFalse(out.contains("/20.0"), out); // frailty lowers max health
        assertTrue(out.contains("You are too restless to sleep."), out);
        assertEquals(4f, drop(h.run("hurt me 2 fall")));  // brittle bones doubles fall damage
        assertEquals(2f, drop(h.run("hurt me 2")));
        // Healing 2 raises health by 1, and drop is first minus last, hence -1.
        assertEquals(-1f, drop(h.run("status", "heal me 2", "status"))); // weakened immunity halves healing
        h.stop();
    }

    /** Health lost between the first and the last health figure printed. */
    private static float drop(String out) {
        List<Float> hp = new ArrayList<>();
        // 'ealth' matches both Health and health, and '->' catches the figure after a change.
        Matcher m = Pattern.compile("(?:ealth|->) ([\\d.]+)").matcher(out);
        while (m.find()) hp.add(Float.parseFloat(m.group(1)));
        // Needs at least one match; with a single figure the result is 0.
        return hp.get(0) - hp.get(hp.size() - 1);
    }
}
